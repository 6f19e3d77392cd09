/*
 * Removes the file that ZlxSaveAndExitClickListener writes for the same module: bj.xml for module
 * 5, cy.xml for module 6, and bddt1.xml or bddt2.xml for module 9, chosen by lesson. Other modules
 * remove nothing, but the service is still unbound and the activity finished.
 */
package com.evravex.wl.quiz;

import android.view.View;

class ZlxExportClickListener implements View.OnClickListener {
    final Activity_zlx activity;

    ZlxExportClickListener(Activity_zlx activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Utils.BankLoader loader = new Utils.BankLoader(this.activity.getApplicationContext());
        if (this.activity.moduleId == 5) {
            loader.remove("bj.xml");
        } else if (this.activity.moduleId == 6) {
            loader.remove("cy.xml");
        } else if (this.activity.moduleId == 9) {
            if (this.activity.lessonId == 1) {
                loader.remove("bddt1.xml");
            } else {
                loader.remove("bddt2.xml");
            }
        }
        this.activity.unbindService(this.activity.serviceConnection);
        this.activity.finish();
    }
}
