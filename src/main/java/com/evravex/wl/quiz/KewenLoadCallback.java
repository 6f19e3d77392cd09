/*
 * Parses a server reply for one text into a new question set on the activity, then rebuilds the
 * screen. A web view loads the text's page, and each question gets a numbered label and a
 * QuestionItemView. A failure marks the activity offline and asks the user to check the network.
 * Views are rebuilt only after the whole JSON array has parsed, so a parse error leaves the
 * previous views on screen.
 */
package com.evravex.wl.quiz;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evravex.wll.mjzzbwl.R;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the activity's question list from the server reply for one text. Either callback hides the
 * progress bar.
 */
class KewenLoadCallback extends RequestCallBack<String>
{
    final Activity_kwfyt activity;
    final int questionNumber;

    KewenLoadCallback(Activity_kwfyt activity, int questionNumber)
    {
        this.activity = activity;
        this.questionNumber = questionNumber;
    }

    @Override
    public void onFailure(HttpException error, String message)
    {
        // hasNetwork is set on both paths, so it always reflects the latest reply.
        this.activity.hasNetwork = false;
        this.activity.progressBar.setVisibility(View.GONE);
        Utils.ToastUtil.show(this.activity.getApplicationContext(), "请您检查“网络”，然后重新进入该页。");
    }

    @Override
    public void onSuccess(ResponseInfo<String> response)
    {
        this.activity.hasNetwork = true;
        this.activity.progressBar.setVisibility(View.GONE);
        try
        {
            // A null body leaves the current question set and views untouched.
            if (response.result != null)
            {
                // The old set is replaced before parsing, so a missing field leaves this partly
                // filled set on the activity while the old views stay on screen.
                this.activity.questionBank = new service.QuestionSet();
                JSONObject json = new JSONObject(response.result);
                this.activity.questionBank.setTitle(json.getString("kewenid"));
                this.activity.questionBank.setIndex(json.getInt("id"));
                // Each element supplies three strings, "timu", "daan" and "daanjx", which become
                // one MjItem in array order.
                JSONArray items = json.getJSONArray("timu");
                for (int i = 0; i < items.length(); i++)
                {
                    JSONObject itemJson = items.getJSONObject(i);
                    service.MjItem item = new service.MjItem(itemJson.getString("timu"), itemJson.getString("daan"), itemJson.getString("daanjx"));
                    this.activity.questionBank.getItems().add(item);
                }
                if (this.activity.questionBank == null)
                    Toast.makeText(this.activity.getApplicationContext(), "数据库获取数据失败！", Toast.LENGTH_LONG).show();
                else
                {
                    // Word-piece view ids are drawn from nextWordId in
                    // QuestionItemView.layoutText, so it restarts at 0 for each new list.
                    this.activity.nextWordId = 0;
                    // The page address is the ip string resource, then "ZZBService/", then the
                    // title read from "kewenid".
                    this.activity.webView.loadUrl(this.activity.getString(R.string.ip) + "ZZBService/" + this.activity.questionBank.getTitle());
                    // This is set after loadUrl; from then on LinkWebViewClient keeps followed
                    // links inside this web view.
                    this.activity.webView.setWebViewClient(new LinkWebViewClient(this));
                    // Removes the old items first so a reload does not append to the previous
                    // list.
                    this.activity.clearQuestions();
                    for (int j = 0; j < this.activity.questionBank.getItems().size(); j++)
                    {
                        TextView numberView = new TextView(this.activity.getApplicationContext());
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        if (j + 1 != 0)
                            layoutParams.setMargins(20, 10, 10, 10);
                        else
                            layoutParams.setMargins(0, 10, 10, 10);
                        numberView.setLayoutParams(layoutParams);
                        // Labels count from 1; for example, j = 0 gives "题1-点击闭".
                        numberView.setText("题" + (j + 1) + "-点击闭");
                        numberView.setTextSize(20.0F);
                        numberView.setTextColor(Color.GREEN);
                        numberView.setId(101);
                        // ExplainToggleListener gets only the activity; it reaches the item
                        // through the view tag set below.
                        numberView.setOnClickListener(new ExplainToggleListener(this.activity));
                        this.activity.numberList.addView(numberView);
                        QuestionItemView questionItemView = new QuestionItemView(this.activity, this.activity.getApplicationContext());
                        questionItemView.setVisibility(View.VISIBLE);
                        // bind must come before refresh, because bind creates the word-view list
                        // and sets the question that refresh lays out.
                        questionItemView.bind((service.MjItem) this.activity.questionBank.getItems().get(j), j);
                        questionItemView.refresh();
                        // Each number label carries its item view as a tag, so ExplainToggleListener
                        // can reach the item it belongs to.
                        questionItemView.setTag(j + 1000);
                        numberView.setTag(questionItemView);
                        this.activity.questionList.addView(questionItemView);
                    }
                    // Shows the question number passed to the constructor, not the number of items parsed.
                    this.activity.pageText.setText(this.questionNumber + "题");
                }
            }
        }
        catch (JSONException e)
        {
            // The error is only printed. The progress bar was hidden before parsing, so the screen
            // shows no other sign of the failure.
            e.printStackTrace();
        }
    }
}
