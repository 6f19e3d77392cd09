/*
 * Handles taps on four buttons of the quiz screen by asking the activity to rebuild its option
 * views from the loaded question's answer, or by showing a toast when no question has loaded yet.
 */
package com.evravex.wl.quiz;

import android.view.View;

class ChoiceButtonListener  implements View.OnClickListener{
    final Activity_knfy activity;

    ChoiceButtonListener(Activity_knfy activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // currentQuestion stays null until a question has loaded, so the buttons only show a message
        // before then.
        if (activity.currentQuestion != null) {
            // All four cases pass the same answer, so the button id only decides whether a rebuild
            // happens; any other id does nothing.
            switch (v.getId()){
                case com.evravex.wll.mjzzbwl.R.id.nan_button:
                    activity.buildViews(activity.currentQuestion.getAnswer());
                    break;
                case com.evravex.wll.mjzzbwl.R.id.zhong_button:
                    activity.buildViews(activity.currentQuestion.getAnswer());
                    break;
                case com.evravex.wll.mjzzbwl.R.id.yi_button:
                    activity.buildViews(activity.currentQuestion.getAnswer());
                    break;
                case com.evravex.wll.mjzzbwl.R.id.yij_button:
                    activity.buildViews(activity.currentQuestion.getAnswer());
                    break;
            }
        } else {
            Utils.ToastUtil.show(activity.getApplicationContext(), "此项没有数据");
        }
    }
}
