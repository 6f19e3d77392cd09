/*
 * Handles the total question count for Activity_mjmxt. It turns the body into itemCount and
 * derives pageCount at four items per page, showing the total when hasTimuInfo is set. It then
 * hides the current items and requests the first page, starting from 0.
 */
package com.evravex.wl.quiz;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class MjmxtTotalCountCallback extends RequestCallBack<String> {
    final Activity_mjmxt activity;

    MjmxtTotalCountCallback(Activity_mjmxt activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        this.activity.isNetworkMode = true;
        this.activity.progressBar.setVisibility(View.GONE);
        // A body that is not a decimal integer is handled as a failed request.
        try {
            this.activity.itemCount = Integer.parseInt(responseInfo.result.trim());
        } catch (NumberFormatException e) {
            // onFailure receives a null exception here, so it must keep ignoring its first
            // argument.
            onFailure(null, e.getMessage());
            return;
        }
        // Rounds up: 9 items give 9 / 4 = 2, and the remainder of 1 adds a page, making 3. Eight
        // items give exactly 2, and zero items give 0 pages.
        this.activity.pageCount = this.activity.itemCount / 4;
        if (this.activity.itemCount % 4 > 0) {
            this.activity.pageCount++;
        }
        if (this.activity.hasTimuInfo) {
            this.activity.totalTimuText.setText("共" + this.activity.pageCount + "页");
        }
        this.activity.hideItems();
        this.activity.loadNetworkPage(0);
    }

    @Override
    public void onFailure(HttpException httpException, String s) {
        this.activity.isNetworkMode = false;
        this.activity.progressBar.setVisibility(View.GONE);
        Utils.ToastUtil.show(this.activity.getApplicationContext(), "请您检查“网络”，然后重新进入该页。");
    }
}
