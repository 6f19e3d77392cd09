/*
 * Shows or hides one of three question explanation views when its label is clicked, and keeps the
 * hidden state for each one in a flag on the activity. The clicked label's tag holds the view it
 * controls, and that view's own Integer tag (1000, 1001 or 1002) picks which of the flags
 * item1Hidden, item2Hidden or item3Hidden is read and flipped.
 */
package com.evravex.wl.quiz;

import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

class ExplainToggleListener implements OnClickListener {

    final Activity_kwfyt activity;

    ExplainToggleListener(Activity_kwfyt activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // View.findViewById checks the view itself first, so looking up v's own id returns v; the
        // clicked view must therefore be a TextView.
        TextView t = (TextView) v.findViewById(v.getId());
        QuestionItemView view = (QuestionItemView) v.getTag();
        // The Integer tag is unboxed here, so a missing tag throws; any value other than 1000 to
        // 1002 falls to default and changes nothing.
        switch (((Integer) view.getTag())) {
            case 1000:
                // A true flag means the view is currently gone: it is shown, the label turns
                // green, and the flag is cleared, so the next click takes the else branch.
                if (activity.item1Hidden) {
                    t.setTextColor(Color.GREEN);
                    t.setText("题1-点击闭");
                    view.setVisibility(View.VISIBLE);
                    activity.item1Hidden = false;
                } else {
                    t.setTextColor(Color.RED);
                    view.setVisibility(View.GONE);
                    t.setText("题1-点击开");
                    activity.item1Hidden = true;
                }
                break;
            case 1001:
                if (activity.item2Hidden) {
                    t.setTextColor(Color.GREEN);
                    t.setText("题2-点击闭");
                    view.setVisibility(View.VISIBLE);
                    activity.item2Hidden = false;
                } else {
                    t.setTextColor(Color.RED);
                    t.setText("题2-点击开");
                    view.setVisibility(View.GONE);
                    activity.item2Hidden = true;
                }
                break;
            case 1002:
                if (activity.item3Hidden) {
                    t.setTextColor(Color.GREEN);
                    t.setText("题3-点击闭");
                    view.setVisibility(View.VISIBLE);
                    activity.item3Hidden = false;
                } else {
                    t.setTextColor(Color.RED);
                    t.setText("题3-点击开");
                    view.setVisibility(View.GONE);
                    activity.item3Hidden = true;
                }
                break;
            default:
                break;
        }
    }
}
