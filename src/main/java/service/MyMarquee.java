/*
 * TextView that always reports itself focused, so marquee scrolling set in a layout runs without
 * the view holding real focus.
 */
package service;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyMarquee extends TextView {
    public MyMarquee(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyMarquee(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyMarquee(Context context) {
        super(context);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
