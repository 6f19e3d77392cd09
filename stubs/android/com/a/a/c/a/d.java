// Stands in for xUtils 2 RequestCallBack under its obfuscated name: a(h) = onSuccess, a(b_2, String) = onFailure, a(long, long, boolean) = onLoading, b() = onStart.
package com.a.a.c.a;

import com.a.a.b.b_2;
import com.a.a.c.h;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public abstract class d extends RequestCallBack<Object> {
    public abstract void a(h response);

    public abstract void a(b_2 error, String msg);

    public void a(long total, long current, boolean isUploading) {
    }

    public void b() {
    }

    @Override
    public void onSuccess(ResponseInfo<Object> responseInfo) {
        a(new h(responseInfo.result));
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        a(new b_2(error.getMessage(), error.getCause()), msg);
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        a(total, current, isUploading);
    }

    @Override
    public void onStart() {
        b();
    }
}
