/*
 * Handles one page of questions fetched from the network for Activity_mjmxt. It rebuilds the
 * activity's questions list from a JSON array of objects, passes the list to showItems, and labels
 * the page number when hasTimuInfo is set. On failure, isNetworkMode is cleared and a toast asks
 * the user to check the network.
 */
package com.evravex.wl.quiz;

import android.view.View;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MjmxtQuestionListCallback extends RequestCallBack<String> {
    /**
     * Divided by four to give the page label: pageIndex 0 to 3 shows page 1, and pageIndex 8 shows
     * page 3.
     */
    final int pageIndex;
    final Activity_mjmxt activity;

    MjmxtQuestionListCallback(Activity_mjmxt activity, int pageIndex) {
        this.activity = activity;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // Network mode is set before parsing, so a malformed body still leaves it on.
        this.activity.isNetworkMode = true;
        this.activity.progressBar.setVisibility(View.GONE);
        try {
            JSONArray array = new JSONArray(responseInfo.result);
            // An existing list is cleared rather than replaced, so anything else holding it sees
            // the new page. A parse error partway through leaves only the items read before it and
            // skips showItems.
            if (this.activity.questions == null) {
                this.activity.questions = new ArrayList();
            } else {
                this.activity.questions.clear();
            }
            int length = array.length();
            for (int i = 0; i < length; i++) {
                JSONObject obj = array.getJSONObject(i);
                // Each element needs string fields timu, daan and daanjx and an int id; otherwise
                // a JSONException ends the loop.
                this.activity.questions.add(new service.MjItem(obj.getString("timu"), obj.getString("daan"), obj.getString("daanjx"), obj.getInt("id")));
            }
            if (this.activity.questions == null) {
                Toast.makeText(this.activity.getApplicationContext(), "数据库获取数据失败！", Toast.LENGTH_LONG).show();
                return;
            }
            this.activity.showItems(this.activity.questions);
            if (this.activity.hasTimuInfo) {
                // Four questions per page
                this.activity.numTimuText.setText("第" + ((this.pageIndex / 4) + 1) + "页");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(HttpException httpException, String s) {
        // Failure hides the progress bar and keeps the questions already
        // loaded.
        this.activity.isNetworkMode = false;
        this.activity.progressBar.setVisibility(View.GONE);
        Utils.ToastUtil.show(this.activity.getApplicationContext(), "请您检查“网络”，然后重新进入该页。");
    }
}
