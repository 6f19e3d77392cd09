/*
 * Click handler that clears one SetItemMj row. It restores the row's circled number mark in black,
 * empties the learner's input, and blanks and hides the answer and analysis.
 */
package service;

import android.graphics.Color;
import android.view.View;

import com.evravex.wll.mjzzbwl.R;

class ResetClickListener implements View.OnClickListener {
    final SetItemMj holder;

    ResetClickListener(SetItemMj holder){
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        // The mark depends on the row's view id. A row whose id matches none of the four cases
        // keeps its current mark text, but the remaining steps still reset it.
        switch(holder.getId())
        {
            case R.id.mj_item0:
                this.holder.setAnswerNumText("\u2460");
                break;
            case R.id.mj_item1:
                this.holder.setAnswerNumText("\u2461");
                break;
            case R.id.mj_item2:
                this.holder.setAnswerNumText("\u2462");
                break;
            case R.id.mj_item3:
                this.holder.setAnswerNumText("\u2463");
                break;
        }
        this.holder.setAnswerNumColor(Color.BLACK);
        this.holder.setAnswerEditText("");
        this.holder.setAnswerText("");
        this.holder.setAnswerVisibility(View.GONE);
        this.holder.setAnalysisText("");
        this.holder.setAnalysisVisibility(View.GONE);
    }
}
