/*
 * Handles the HTTP reply for one page of questions. The JSON array is turned into MjItem objects
 * in the activity's questions list, which then backs a new MjItemAdapter on the list view. A
 * failed request switches network mode off and shows a toast.
 */
package com.evravex.wl.quiz;

import android.view.View;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.evravex.wll.mjzzbwl.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import service.MjItem;
import service.MjItemAdapter;

/** 载入网络加载题目的回调 */
class MjmxQuestionListCallback extends RequestCallBack<String> {

    final Activity_mjmx activity;

    MjmxQuestionListCallback(Activity_mjmx activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        activity.networkMode = true;
        activity.progressBar.setVisibility(View.GONE);
        JSONArray jsonArray;

        try {
            // If the body is not a JSON array, the catch below only logs it; the spinner is
            // already hidden and networkMode stays true.
            jsonArray = new JSONArray(responseInfo.result);
            // The list is reused and cleared, so each reply replaces the previous page instead of
            // adding to it.
            if (activity.questions == null)
                activity.questions = new ArrayList<>();
            else
                activity.questions.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // Every element needs string fields timu, daan and daanjx and an int id. If any is
                // missing the loop stops at that element; the items added so far stay in the list
                // and the adapter is not replaced.
                MjItem item = new MjItem(jsonObject.getString("timu"),
                        jsonObject.getString("daan"),
                        jsonObject.getString("daanjx"), jsonObject.getInt("id"));
                activity.questions.add(item);
            }
            if (activity.questions == null) {
                Toast.makeText(activity.getApplicationContext(), "数据库获取数据失败！", Toast.LENGTH_LONG)
                        .show();
            } else {
                // 加载列表
                MjItemAdapter adapter = new MjItemAdapter(activity.getApplicationContext(),
                        activity.questions, R.layout.list_item);
                // A new adapter is built for each reply rather than refreshing the old one.
                activity.listView.setAdapter(adapter);
                // The list's height is fixed after the adapter is set.
                activity.fixListViewHeight(activity.listView);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.networkMode = false;
        activity.progressBar.setVisibility(View.GONE);
        Utils.ToastUtil.show(activity.getApplicationContext(),
                "请您检查“网络”，然后重新进入该页。");
    }

}
