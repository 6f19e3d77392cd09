/*
 * Implements one quiz item: it shows a question, splits the answer into shuffled word pieces that
 * the user taps back into order, and checks the result. KewenLoadCallback calls bind and then
 * refresh. refresh sets the title and calls layoutText, which resets the attempt, cuts the answer
 * according to the activity's difficulty buttons and adds the pieces in random order.
 * CharTapListener and ItemButtonListener read and change the package-visible tap state directly.
 * Piece ids come from the activity's shared nextWordId counter.
 */
package com.evravex.wl.quiz;

import Utils.WarpLinearLayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.evravex.wll.mjzzbwl.R;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;

class QuestionItemView extends LinearLayout
{
    /**
     * Counts the pieces tapped so far; it is also the next free index in clickedIds.
     */
    int clickCount;
    /**
     * Holds the ids of tapped pieces in tap order. layoutText sizes it to the piece count, and
     * undo pops from the end.
     */
    int[] clickedIds;
    String lastText;
    int lastId;
    private Button cancelButton;
    private Button heduiButton;
    private Button chutiButton;
    private WarpLinearLayout contentLayout;
    /**
     * Counts the pieces cut in the loop of layoutText; the total is blankCount + 1 because the
     * remainder forms one more piece.
     */
    private int blankCount;
    private ArrayList wordViews;
    TextView translationView;
    TextView answerView;
    /**
     * Holds the concatenated text of the tapped pieces, which showHint compares with the answer.
     */
    String typedText;
    /**
     * Copies the "share" preference, read when the check button is pressed.
     */
    int shareState;
    private LinearLayout timuArea;
    private TextView hintView;
    private TextView titleView;
  service.MjItem question;
    final Activity_kwfyt activity;

    public QuestionItemView(Activity_kwfyt activity, Context context)
    {
        this(activity, context, null);
    }

    public QuestionItemView(Activity_kwfyt activity, Context context, AttributeSet attrs)
    {
        this(activity, context, attrs, 0);
    }

    public QuestionItemView(Activity_kwfyt activity, Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.activity = activity;
        // Inflates the item layout into this view itself, so the findViewById calls below search
        // only this item.
        inflate(context, R.layout.item_kwfy_sxc, this);
        this.titleView = ((TextView)findViewById(R.id.timu_fy_item));
        this.translationView = ((TextView)findViewById(R.id.hedui_fy_item));
        this.answerView = ((TextView)findViewById(R.id.daan_fy_item));
        this.hintView = ((TextView)findViewById(R.id.fx_fy_item));
        this.chutiButton = ((Button)findViewById(R.id.chuti_item));
        this.heduiButton = ((Button)findViewById(R.id.hedui_item));
        this.cancelButton = ((Button)findViewById(R.id.cancel_item));
        // Each button gets its own listener, and ItemButtonListener tells the buttons apart by
        // view id.
        this.chutiButton.setOnClickListener(new ItemButtonListener(this));
        this.heduiButton.setOnClickListener(new ItemButtonListener(this));
        this.cancelButton.setOnClickListener(new ItemButtonListener(this));
        this.contentLayout = ((WarpLinearLayout)findViewById(R.id.content_fy_item));
        this.timuArea = ((LinearLayout)findViewById(R.id.timu_area));
    }

    /**
     * Builds one tappable piece with the given id. The background colour matches the colour
     * CharTapListener gives tapped text.
     */
    private TextView createWordView(int id)
    {
        TextView textView = new TextView(this.activity.getApplicationContext());
        textView.setId(id);
        textView.setSingleLine();
        textView.setTextSize(30);
        textView.setTextColor(Color.BLACK);
        textView.setBackgroundColor(Color.parseColor("#e9efe8"));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.setMargins(30, 30, 10, 30);
        textView.setLayoutParams(layoutParams);
        textView.setOnClickListener(new CharTapListener(this));
        return textView;
    }

    // Splits the answer into word pieces whose length depends on the selected difficulty, then shuffles them.
    void layoutText(String text)
    {
        reset();
        int minLength = 2;
        // Sets the minimum remainder length: 4 for yiJ, 3 for yi or zhong, and 2 otherwise.
        // Cutting stops once the rest is no longer than this.
        if (this.activity.yiJButton.isChecked())
            minLength = 4;
        else if ((this.activity.yiButton.isChecked()) || (this.activity.zhongButton.isChecked()))
            minLength = 3;
        String str = text;
        // Example with nan checked, giving pieces of 2 and a minimum of 2, and a 7-character
        // answer: the cuts leave 5, 3 and then 1 characters, so the pieces are 2, 2, 2 and 1 long
        // and blankCount is 3. With no button checked, a 3-character rest cut at 3 leaves an empty
        // last piece.
        while (str.length() > minLength)
        {
            int j = randomWordLength();
            TextView textView = createWordView(this.activity.nextWordId++);
            this.blankCount++;
            textView.setText(str.substring(0, j));
            this.wordViews.add(textView);
            str = str.substring(j);
        }
        TextView textView = createWordView(this.activity.nextWordId);
        textView.setText(str);
        this.wordViews.add(textView);
        // One slot per piece suffices, since a piece can be tapped only once until it is undone.
        this.clickedIds = new int[1 + this.blankCount];
        shuffleWords();
    }

    private void reset()
    {
        // Clears the previous pieces and the typed answer. wordViews must already exist, which
        // bind ensures.
        this.contentLayout.removeAllViews();
        this.answerView.setText("");
        this.answerView.setVisibility(View.GONE);
        this.hintView.setText("");
        this.hintView.setVisibility(View.GONE);
        this.typedText = "";
        this.wordViews.clear();
        this.blankCount = 0;
        this.clickCount = 0;
    }

    private void shuffleWords()
    {
        // Every slot starts at 4 + blankCount, a value no index from 0 to blankCount can equal,
        // which marks it unused; for example, 4 pieces give blankCount 3 and marker 7.
        int[] slots = new int[1 + this.blankCount];
        for (int i = 0; i < 1 + this.blankCount; i++)
            slots[i] = (4 + this.blankCount);
        for (int j = 0; j < 1 + this.blankCount; j++)
            while (true)
            {
                // Draws random indices until one is unused, so each piece is added exactly once in
                // random order; later picks may retry many times.
                int k = (int)(Math.random() * (this.blankCount + 1));
                if (slots[k] == 4 + this.blankCount)
                {
                    slots[k] = k;
                    this.contentLayout.addView((View)this.wordViews.get(k));
                    break;
                }
            }
    }

    private int randomWordLength()
    {
        if (this.activity.nanButton.isChecked())
            return 2;
        if (this.activity.yiButton.isChecked())
            return 3;
        if (this.activity.yiJButton.isChecked())
            return 4;
        // With no difficulty checked, Math.random() is below 1, so this returns 2 or 3.
        return (int)(2 + Math.random() * 2);
    }

    /**
     * Opens the share sheet for the app, and the result goes to QuestionItemShareResultListener.
     */
    final void share()
    {
        OnekeyShare onekeyShare = new OnekeyShare();
        onekeyShare.disableSSOWhenAuthorize();
        onekeyShare.setTitle("高中语文掌中宝App");
        onekeyShare.setTitleUrl("http://mobile.example/index.jsp");
        onekeyShare.setText("既实用，又方便的教学App语文掌中宝发布了，它包含苏教版《必修一》至《必修五》所有文言文知识点，大家快来下载吧！");
        onekeyShare.setImageUrl(this.activity.getString(R.string.ip) + "shouye.jpg");
        onekeyShare.setUrl("http://mobile.example/index.jsp");
        onekeyShare.setSite(this.activity.getString(R.string.app_name));
        onekeyShare.setSiteUrl("http://mobile.example/index.jsp");
        onekeyShare.setCallback(new QuestionItemShareResultListener(this));
        onekeyShare.show(this.activity);
    }

    final void recordShare()
    {
        // POSTs a share flag for the stored user name, with 5000 passed as the client timeout.
        // QuestionItemShareRewardCallback handles the reply.
        HttpUtils client = new HttpUtils(5000);
        RequestParams params = new RequestParams();
        params.addBodyParameter("flag_user", "share");
        params.addBodyParameter("username", this.activity.userPrefs.getString("USER_NAME", ""));
        params.addBodyParameter("share", "1");
        client.send(HttpRequest.HttpMethod.POST, this.activity.getString(R.string.ip) + "ZZBService/UserServlet", params, new QuestionItemShareRewardCallback(this));
    }

    public void refresh()
    {
        // Without a question, this shows a toast and lays nothing out.
        if (this.question != null)
        {
            this.titleView.setText(this.question.getQuestion());
            layoutText(this.question.getAnswer());
            return;
        }
        Utils.ToastUtil.show(this.activity.getApplicationContext(), "fffff");
    }

    public void bind(service.MjItem item, int position)
    {
        // bind only stores state; the layout happens in refresh, which must follow it.
        this.timuArea.setPadding(0, 30, 0, 0);
        this.wordViews = new ArrayList();
        this.clickedIds = null;
        this.typedText = "";
        this.clickCount = 0;
        this.lastId = 0;
        this.lastText = "";
        this.question = item;
    }

    /**
     * The typed text must match the answer exactly to count as correct.
     */
    public void showHint()
    {
        this.hintView.setVisibility(View.VISIBLE);
        // The answer and its analysis are shown whether or not the attempt is right.
        this.hintView.setText("文言知识点：\n" + this.question.getAnswer() + "\n" + this.question.getAnalysis());
        if (this.question.getAnswer().equals(this.typedText))
        {
            this.translationView.setText("正确");
            this.translationView.setTextColor(Color.GREEN);
            return;
        }
        this.translationView.setText("错误");
        this.translationView.setTextColor(Color.RED);
    }
}
