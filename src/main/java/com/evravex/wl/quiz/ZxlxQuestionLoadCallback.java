/*
 * Success and failure callback for loading one question into Activity_zxlx. Failure clears
 * hasNetwork and shows the network toast. Success sets hasNetwork, parses a non-null body from the
 * keys id, timu_str, daan_str and daanjx, then updates the number label, shouldCount and the text
 * view. Unlike the count request, a JSON error here is only logged, with no toast.
 */
package com.evravex.wl.quiz;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds currentQuestion from the JSON reply and shows its text in questionView.
 */
class ZxlxQuestionLoadCallback extends RequestCallBack<String> {
    final Activity_zxlx activity;

    ZxlxQuestionLoadCallback(Activity_zxlx activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
        activity.hasNetwork = false;
        activity.progressBar.setVisibility(View.GONE);
        Utils.ToastUtil.show(
                activity.getApplicationContext(),
                "请您检查“网络”，然后重新进入该页。"
        );
    }

    @Override
    public void onSuccess(ResponseInfo<String> arg0) {
        // hasNetwork becomes true as soon as any reply arrives, even one that later fails to
        // parse.
        activity.hasNetwork = true;
        activity.progressBar.setVisibility(View.GONE);
        try {
            // A null reply only shows a toast; the previous question and its number label stay on
            // screen.
            if (arg0.result == null) {
                Utils.ToastUtil.show(
                        activity.getApplicationContext(),
                        "数据为空"
                );
            } else {
                JSONObject json = new JSONObject(
                        arg0.result
                );
                // A fresh Question replaces the old one before any field is read, so code still
                // holding the old object keeps its old values.
                activity.currentQuestion = new Utils.Question();
                activity.currentQuestion.setId(
                        json.getInt("id")
                );
                // The server sends line breaks as a backslash followed by n; they become real
                // newlines, so "A\nB" shows as two lines.
                activity.currentQuestion.setQuestion(
                        json.getString(
                                "timu_str"
                        ).replace("\\n", "\n")
                );
                // The answer is stored exactly as sent; unlike the question and the analysis, its
                // backslash-n sequences are not converted.
                activity.currentQuestion.setAnswer(
                        json.getString("daan_str")
                );
                activity.currentQuestion.setAnalysis(
                        json.getString("daanjx").replace("\\n", "\n")
                );
                // currentPage is zero-based, so page 0 is labelled as question 1.
                int num = activity.currentPage + 1;
                activity.numView.setText("第" + num + "题");
                // shouldCount is set to true for every newly shown question, before its text is
                // displayed.
                activity.shouldCount = true;
                // The question text goes straight into questionView.
                activity.questionView.setText(activity.currentQuestion.getQuestion());
            }
        } catch (JSONException e) {
            // On a JSON error, currentQuestion may hold a partly filled object while the screen is
            // not updated.
            e.printStackTrace();
        }
    }

}
