/*
 * Each click on a mark view switches it between a green "正确" and a red "错误". The alternation is
 * kept in the activity's markCorrectNext flag, which every mark bound to the same activity shares.
 */
package com.evravex.wl.quiz;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

class AnswerMarkListener implements View.OnClickListener {
    final Activity_zlx activity;

    AnswerMarkListener(Activity_zlx activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The view is looked up by its own id, so this resolves to the clicked view itself. The
        // cast throws if that view is not a TextView.
        TextView answerMark = (TextView) v.findViewById(v.getId());
        // Each click flips between the two marks.
        if (activity.markCorrectNext) {
            answerMark.setText("正确");
            answerMark.setTextColor(Color.GREEN);
            // The flag belongs to the activity, not to this view. Marking one answer therefore
            // decides which mark the next click on any other answer gets.
            activity.markCorrectNext = false;
        } else {
            answerMark.setText("错误");
            answerMark.setTextColor(Color.RED);
            activity.markCorrectNext = true;
        }
    }
}
