/*
 * Handles the reply to the question request of Activity_mjmx_sj. Success parses a JSON array into
 * service.MjItem objects and stores them in the activity's questions list. It then updates the
 * picked-count label and renders the list. Failure marks the activity as not loaded and shows the
 * network toast. Both paths hide the progress bar first, so the spinner goes away whatever the
 * outcome.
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

/**
 * Fills the activity's question list from the response, then shows how many were picked and
 * renders them.
 */
class SjQuestionLoadCallback extends RequestCallBack<String> {
    final Activity_mjmx_sj activity;

    SjQuestionLoadCallback(Activity_mjmx_sj activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // Set before parsing, so a malformed body still leaves loaded true.
        this.activity.loaded = true;
        this.activity.progressBar.setVisibility(View.GONE);
        try {
            // A reply that is not a JSON array text throws JSONException here, before the list is
            // touched, so the old questions remain.
            JSONArray array = new JSONArray(responseInfo.result);
            // The existing list is cleared and reused, so anything holding that reference sees the
            // new contents.
            if (this.activity.questions == null) {
                this.activity.questions = new ArrayList();
            } else {
                this.activity.questions.clear();
            }
            int length = array.length();
            // A missing key throws and ends the loop; items already added stay in the list and
            // nothing is rendered.
            for (int i = 0; i < length; i++) {
                JSONObject obj = array.getJSONObject(i);
                // Each element needs the strings timu, daan and daanjx and an integer id, which go
                // to the MjItem constructor in that order.
                this.activity.questions.add(new service.MjItem(obj.getString("timu"), obj.getString("daan"), obj.getString("daanjx"), obj.getInt("id")));
            }
            if (this.activity.questions == null) {
                Toast.makeText(this.activity.getApplicationContext(), "数据库获取数据失败！", Toast.LENGTH_LONG).show();
            } else {
                // The label and the rendering are reached only when every element parsed, because
                // any exception jumps straight to the catch below.
                this.activity.info2View.setText("抽取了" + this.activity.countPicked() + "题");
                this.activity.renderItems(this.activity.questions);
            }
        } catch (JSONException e) {
            // A parse error is only logged: no toast is shown and loaded stays true.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(HttpException httpException, String s) {
        // On failure the old questions stay in place.
        this.activity.loaded = false;
        this.activity.progressBar.setVisibility(View.GONE);
        Utils.ToastUtil.show(this.activity.getApplicationContext(), "请您检查“网络”，然后重新进入该页。");
    }
}
