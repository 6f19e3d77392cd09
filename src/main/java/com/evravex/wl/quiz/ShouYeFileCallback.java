package com.evravex.wl.quiz;

import com.a.a.b.b_2;
import com.a.a.c.a.d;
import com.a.a.c.h;

import java.io.File;

class ShouYeFileCallback extends d {
    final ActivityShouYe activity;

    ShouYeFileCallback(ActivityShouYe activity) {
        this.activity = activity;
    }

    @Override
    public void a(long current, long total, boolean uploading) {
        super.a(current, total, uploading);
    }

    @Override
    public void a(h response) {
        final File file = (File) response.a;
        activity.installApk(file);
    }

    @Override
    public void a(b_2 error, String s) {
        activity.goHome();
    }

    @Override
    public void b() {
        super.b();
    }
}
