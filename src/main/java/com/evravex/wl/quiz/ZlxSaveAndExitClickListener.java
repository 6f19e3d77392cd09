/*
 * Saves the current question's index, together with the module and lesson ids, to a per-module
 * file, then unbinds the service and finishes the activity. With no current question nothing is
 * saved, but the activity still exits.
 */
package com.evravex.wl.quiz;

import android.view.View;

class ZlxSaveAndExitClickListener implements View.OnClickListener {
    final Activity_zlx activity;

    ZlxSaveAndExitClickListener(Activity_zlx activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!(this.activity.currentQuestion == null)) {
            Utils.BankLoader loader = new Utils.BankLoader(this.activity.getApplicationContext());
            Utils.QuestionBank bank = new Utils.QuestionBank(this.activity.currentQuestion.getIndex(), this.activity.moduleId, this.activity.lessonId);
            if (this.activity.moduleId == 5) {
                loader.save(bank, "bj.xml");
            }
            // Module 6 is saved only for lesson 10, while the export listener removes cy.xml for
            // any lesson of module 6.
            if (this.activity.moduleId == 6 && this.activity.lessonId == 10) {
                loader.save(bank, "cy.xml");
            }
            // Lesson 1 goes to bddt1.xml and every other lesson to bddt2.xml, the same split the
            // export listener uses.
            if (this.activity.moduleId == 9) {
                if (this.activity.lessonId == 1) {
                    loader.save(bank, "bddt1.xml");
                } else {
                    loader.save(bank, "bddt2.xml");
                }
            }
        }
        this.activity.unbindService(this.activity.serviceConnection);
        this.activity.finish();
    }
}
