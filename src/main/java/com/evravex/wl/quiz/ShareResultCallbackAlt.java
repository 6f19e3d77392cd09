package com.evravex.wl.quiz;

import com.a.a.b.b_2;
import com.a.a.c.a.d;
import com.a.a.c.h;

/**
 * Each outcome only shows a toast; no field of Activity_zxlx is changed here.
 */
class ShareResultCallbackAlt extends d {
    final Activity_zxlx activity;

    ShareResultCallbackAlt(Activity_zxlx activity) {
        this.activity = activity;
    }

    @Override
    public void a(b_2 arg0, String arg1) {
        Utils.Toaster.show(activity.getApplicationContext(),
                "请您连接网络");
    }

    @Override
    public void a(h arg0) {
        Utils.Toaster.show(activity.getApplicationContext(),
                "分享回掷成功！");
    }
}
