/*
 * Shows a borderless loading dialog: a rounded, mostly opaque dark panel holding a spinning icon
 * beside one line of text. onCreate builds the whole view tree in code, turning every size from dp
 * to pixels through a(Context, float), and decodes the icon from the string a_2.a through
 * a(Context, String). The a_2 object is stored by the constructor and read only in onCreate: a.e
 * gives the label and a.d is the context used to scale the icon margins.
 */
package com.alipay.sdk.k;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public final class b_2 extends AlertDialog {

    /**
     * Set once by the constructor and read in onCreate for the label text and for the margin
     * context.
     */
    final a_2 a;

    protected b_2(a_2 o, Context ctx) {
        super(ctx);

        a = o;
    }

    // Converts a dp value to pixels, falling back to the system resources without a context
    private static int a(Context ctx, float dpValue) {
        // A null ctx is allowed: the system resources still report a display density, so the
        // margin code works even if the context it passes is null.
        Resources res = null;
        if (ctx == null) {
            res = Resources.getSystem();
        } else {
            res = ctx.getResources();
        }
        final float scale = res.getDisplayMetrics().density;
        // The cast truncates, e.g. 50dp at density 2.625 is 131.25, returned as 131.
        return (int) (dpValue * scale);
    }

    // Builds a drawable from the encoded image data; returns null on any failure
    private static Drawable a(Context context, String str) {
        InputStream ims = null;
        try {
            // com.alipay.sdk.d.a_2.a turns the string into image bytes; any exception here or in
            // decoding is swallowed by the empty catch below.
            byte[] buffer = com.alipay.sdk.d.a_2.a(str);
            ims = new ByteArrayInputStream(buffer);

            BitmapFactory.Options options = new BitmapFactory.Options();
            // The source bitmap is treated as 480 dpi and rescaled to the device density, so a
            // 96px-wide image becomes 48px on a 240 dpi screen.
            options.inDensity = 480;
            options.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;

            // decodeStream can return null for bytes it cannot decode; a BitmapDrawable is still
            // built in that case, so this method returns null only when an exception is thrown.
            Bitmap bm = BitmapFactory.decodeStream(ims, null, options);
            return new BitmapDrawable(context.getResources(), bm);
        } catch (Throwable throwable) {

        } finally {
            // The stream is closed on both the success and failure paths, and a failure while
            // closing is ignored.
            if (null != ims) {
                try {
                    ims.close();
                } catch (Exception e) {
                }
            }
        }
        return null;
    }

    /**
     * @see android.app.AlertDialog#onCreate(android.os.Bundle)
     */
    @Override
    protected final void onCreate(Bundle in) {
        super.onCreate(in);

        Context ctx = this.getContext();

        LinearLayout layout = new LinearLayout(ctx);
        // The row has a fixed 50dp height, and its width wraps the icon plus the text.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, a(ctx, 50f));

        params.gravity = Gravity.CENTER;

        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setLayoutParams(params);

        GradientDrawable gradientDraw = new GradientDrawable();
        // This is an ARGB colour: alpha 0xe5 (229 of 255) makes the panel about 90% opaque.
        gradientDraw.setColor(0xe51f2337);
        gradientDraw.setCornerRadius(a(ctx, 5f));

        layout.setBackgroundDrawable(gradientDraw);

        ImageView imageView = new ImageView(ctx);

        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(a(ctx, 20f),
                a(ctx, 20f));
        imageParams.gravity = Gravity.CENTER_VERTICAL;

        // The margins scale with a.d instead of ctx; because the dp helper accepts null, they
        // still resolve when a.d is null.
        imageParams.setMargins(a(a.d, 17f), a(a.d, 10f),
                a(a.d, 8f), a(a.d, 10f));
        imageView.setLayoutParams(imageParams);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // If decoding failed, this sets a null drawable and the 20dp icon area stays empty.
        imageView.setImageDrawable(a(ctx, a_2.a));

        // The icon pivots on its own centre and repeats forever at 900 ms per turn; the linear
        // interpolator keeps the speed constant, with no easing at the loop point.
        Animation animation = new RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setDuration(900);
        animation.setInterpolator(new LinearInterpolator());

        imageView.startAnimation(animation);

        TextView textView = new TextView(ctx);

        // A fixed default label is used when a.e is null or empty.
        textView.setText(TextUtils.isEmpty(a.e) ? "正在加载" : a.e);
        textView.setTextSize(16f);
        textView.setTextColor(Color.WHITE);

        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.gravity = Gravity.CENTER_VERTICAL;

        // Only a right margin is set, because the icon's 8dp right margin already separates it
        // from the text; the 17dp here mirrors the icon's 17dp left inset.
        textParams.setMargins(0, 0, a(ctx, 17f), 0);
        textView.setLayoutParams(textParams);

        layout.addView(imageView);
        layout.addView(textView);

        setContentView(layout);

        // The window background is made transparent so only the rounded panel shows, not the
        // default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


}
