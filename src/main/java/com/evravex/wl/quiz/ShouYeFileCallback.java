/*
 * Download callback from ActivityShouYe that receives a File. A finished download is passed to
 * installApk, and any failure falls back to goHome.
 */
package com.evravex.wl.quiz;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

class ShouYeFileCallback extends RequestCallBack<File> {
    final ActivityShouYe activity;

    ShouYeFileCallback(ActivityShouYe activity) {
        this.activity = activity;
    }

    @Override
    public void onLoading(long current, long total, boolean uploading) {
        // Only defers to the base class, so download progress is not shown here.
        super.onLoading(current, total, uploading);
    }

    @Override
    public void onSuccess(ResponseInfo<File> response) {
        activity.installApk(response.result);
    }

    @Override
    public void onFailure(HttpException error, String s) {
        activity.goHome();
    }

    @Override
    public void onStart() {
        // Also only defers to the base class; nothing extra happens when the download starts.
        super.onStart();
    }
}
