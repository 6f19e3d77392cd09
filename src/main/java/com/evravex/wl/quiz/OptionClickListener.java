/*
 * Appends a tapped option's text to the activity's answer string, greys out and disables that
 * option, and shows the running answer.
 */
package com.evravex.wl.quiz;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

class OptionClickListener implements View.OnClickListener{
    final Activity_knfy activity;

    OptionClickListener(Activity_knfy activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Tapped ids are stored in order at index, which then moves forward; more taps than ids
        // has slots throw ArrayIndexOutOfBoundsException.
        activity.ids[activity.index++] = id;
        TextView text = (TextView) v.findViewById(id);
        String option = text.getText().toString();
        text.setTextColor(Color.parseColor("#e9efe8"));
        text.setEnabled(false);
        activity.answer += option;//按顺序先后显示选择出来的答案。
        if (activity.answerView.getVisibility() == View.GONE) {
            activity.answerView.setVisibility(View.VISIBLE);
        }
        activity.answerView.setText(activity.answer);
    }
}
