/*
 * Handles the reply for one question: it fills currentQuestion from the JSON, decides from the
 * question's length whether yijButton shows, then rebuilds the option views and the question
 * number label.
 */
package com.evravex.wl.quiz;

import android.view.View;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class QuestionLoadCallback extends RequestCallBack<String>{
    final Activity_knfy activity;
    /**
     * Zero-based position of the requested question, used only for the label; index 2 shows 第3题.
     */
    final int index;

    QuestionLoadCallback(Activity_knfy activity, int index) {
        this.activity = activity;
        this.index = index;
    }
    @Override
    public void onFailure(HttpException error, String s) {
        activity.hasNetwork = false;
        activity.progressBar.setVisibility(View.GONE);
        Utils.ToastUtil.show(activity.getApplicationContext(), "请您检查“网络”，然后重新进入该页。");
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        JSONObject jsonObject;
        activity.hasNetwork = true;
        activity.progressBar.setVisibility(View.GONE);
        try {
            if (null != response.result) {
                jsonObject = new JSONObject(response.result);

                // currentQuestion is replaced before its fields are read, so a JSONException here leaves
                // a partly filled Question in place.
                activity.currentQuestion=new Utils.Question();
                // The three JSON keys timu_str, daan_str and daanjx are all required; getString
                // throws on any missing one.
                activity.currentQuestion.setQuestion(jsonObject.getString("timu_str"));
                activity.currentQuestion.setAnswer(jsonObject.getString("daan_str"));
                activity.currentQuestion.setExplanation(jsonObject.getString("daanjx"));

                // The listed punctuation is stripped before counting, so 学而时习之，不亦说乎？ has 11
                // characters but counts as 9.
                String s=activity.currentQuestion.getQuestion().replace("，","").replace("。","").replace("；","").replace("!","").replace("？","").replace("……","").replace("：","").replace("“","").replace("”","");
                // At 15 or more counted characters yijButton shows; below that it is hidden, so a
                // count of 9 hides it.
                if (s.length()>=15){
                    activity.yijButton.setVisibility(View.VISIBLE);
                }else {
                    activity.yijButton.setVisibility(View.GONE);
                    // When yijButton is hidden and none of the tested buttons is checked, yiButton
                    // gets checked.
                    if (!(activity.nanButton.isChecked()||activity.zhongButton.isChecked()||activity.nanButton.isChecked())){
                        activity.yiButton.setChecked(true);
                    }
                }
                activity.questionView.setText(activity.currentQuestion.getQuestion());

                // currentQuestion must be set before buildViews, because buildViews is passed its answer.
                activity.buildViews(activity.currentQuestion.getAnswer());
                activity.numTimuView.setText("第" + (index + 1) + "题");
            } else {
                // A null body changes no question fields and only shows a toast.
                Utils.ToastUtil.show(activity.getApplicationContext(), "数据为空");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
