/*
 * Saves progress when a question set is loaded, then unbinds the exercise service and closes the
 * activity.
 */
package com.evravex.wl.quiz;

import android.view.View;

class SaveAndExitListener
  implements View.OnClickListener
{
  final Activity_kwfyt activity;

  SaveAndExitListener(Activity_kwfyt activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    if (this.activity.questionBank != null)
    {
      Utils.BankLoader loader = new Utils.BankLoader(this.activity.getApplicationContext());
      // Stores the set's index, together with the activity's module and counter, in the file
      // "kwfy.xml".
      loader.save(new Utils.QuestionBank(this.activity.questionBank.getIndex(), this.activity.module, this.activity.unusedCounter), "kwfy.xml");
    }
    // The activity's unbindService does nothing if serviceConnection is not currently bound.
    this.activity.unbindService(this.activity.serviceConnection);
    this.activity.finish();
  }
}
