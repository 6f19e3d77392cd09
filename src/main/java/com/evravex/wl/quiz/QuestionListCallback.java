/*
 * Parses a JSON array of questions into the activity's list and rebuilds the content layout with
 * one QuestionView per item; a failed request instead marks the network as missing and shows a
 * toast.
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

class QuestionListCallback extends RequestCallBack<String> {

    final Activity_kwfy activity;

    QuestionListCallback(Activity_kwfy activity) {
        this.activity=activity;
    }

    @Override
    public void onFailure(HttpException error, String s) {
        activity.hasNetwork=false;
        activity.progressBar.setVisibility(View.GONE);
        Utils.ToastUtil.show(activity.getApplicationContext(), "请您检查“网络”，然后重新进入该页。");
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        JSONArray jsonArray = null;
        activity.hasNetwork=true;
        activity.progressBar.setVisibility(View.GONE);
        try {
            // With a null body, nothing but hasNetwork and the progress bar changes.
            if (null != response.result) {
                jsonArray = new JSONArray(response.result);
                // The list is reused and emptied rather than replaced, so items from an earlier
                // response never remain.
                if(activity.questions==null){
                    activity.questions = new ArrayList<service.MjItem>();
                }else{
                    activity.questions.clear();
                }
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject j = jsonArray.getJSONObject(i);

                    // Each element needs the string keys timu, daan and daanjx and an int id; a
                    // missing key throws JSONException and leaves the list partly filled.
                    service.MjItem item = new service.MjItem(j.getString("timu"), j.getString("daan"), j.getString("daanjx"), j.getInt("id"));
                    activity.questions.add(item);
                }
                if (activity.questions == null) {
                    Toast.makeText(activity.getApplicationContext(), "数据库获取数据失败！", Toast.LENGTH_LONG).show();

                } else {
                    // nextWordId restarts at 0 for each parsed response.
                    activity.nextWordId = 0;
                    activity.contentLayout.removeAllViews();// 清空内容View
                    for (int i = 0; i < activity.questions.size(); i++) {
                        QuestionView questionView = new QuestionView(activity, activity.getApplicationContext());
                        // Each item is given its zero-based position within this response before
                        // showQuestion is called.
                        questionView.bindQuestion((service.MjItem) activity.questions.get(i), i);
                        questionView.showQuestion();
                        activity.contentLayout.addView(questionView);
                    }

                }
            }
        } catch (JSONException e) {
            // Views are rebuilt only after parsing ends, so a parse error leaves the old views on
            // screen while questions holds only the items read so far.
            e.printStackTrace();
        }
    }
}
