/*
 * Rebuilds the question list from the activity's loaded question set, or shows a "no data" toast
 * when no set has been loaded.
 */
package com.evravex.wl.quiz;

import android.view.View;

class DataStartListener
  implements View.OnClickListener
{
  final Activity_kwfyt activity;

  DataStartListener(Activity_kwfyt activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    if (this.activity.questionBank != null)
    {
      this.activity.buildQuestionList();
      return;
    }
    Utils.ToastUtil.show(this.activity.getApplicationContext(), "此项没有数据");
  }
}
