/*
 * Runs a rebuild-the-answer exercise: each question's answer is cut into short chunks that appear
 * as tappable tiles in random order, and the user picks tiles to reassemble it. onCreate reads the
 * module and lesson ids from the intent and asks the server for the page count; loadPage then
 * fetches one question per page, and the network callbacks receive this activity. The tile state
 * (views, ids, count, index, answer) is shared between buildViews, cancel_button and the per-tile
 * click listeners, and buildViews resets it before laying out new tiles. onResume binds MyService
 * and rechecks the login on each return, and checking the answer is gated behind a one-time share.
 */
package com.evravex.wl.quiz;

import Utils.Question;
import Utils.ToastUtil;
import Utils.WarpLinearLayout;

import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.evravex.wll.mjzzbwl.R;

import java.util.ArrayList;

public class Activity_knfy extends BoundServiceActivity {

    /**
     * The same connection object is bound in onResume and unbound in onKeyDown, so it has to stay
     * one instance for the unbind to match.
     */
    ServiceConnection serviceConnection = new UserServiceConnection(this);

    ServiceBinder serviceBinder;
    SharedPreferences.Editor editor;

    private WarpLinearLayout contentLayout;
    /**
     * Holds one slot per tile and is sized in buildViews; cancel_button reads ids[index - 1] as
     * the view id of the latest pick.
     */
    int[] ids;
    private int count;
    private ArrayList views;
    private Button cancelButton;
    TextView answerView;
    TextView questionView;
    RadioButton nanButton;
    RadioButton yiButton;
    RadioButton yijButton;
    RadioButton zhongButton;
    private TextView checkResultView;
    Question currentQuestion;
    private TextView analysisView;
    private Intent intent;
    private TextView toolbarTitle;
    private int paramId;

    int pageCount;
    private int currentPage;
    private int module;
    ProgressBar progressBar;
    ScrollView scrollView;
    boolean hasNetwork;

    private void readIntent(Intent intent) {
        toolbarTitle.setText(intent.getStringExtra("toolbar"));
        paramId = intent.getIntExtra("param", 0);
        // The extra key is spelled "moudle", and the server requests use that same spelling.
        module = intent.getIntExtra("moudle", 0);

    }

    private void loadPageCount() {
        HttpUtils client = new HttpUtils(5000);
        client.send(HttpRequest.HttpMethod.GET, getString(R.string.ip) + "ZZBService/TalPageServlet?moudle=" + module + "&kewenid=" + paramId, new QuestionCountCallback(this));
    }

    /**
     * Chunk length follows the difficulty: nan gives 2, yi gives 3, and yij gives 4. With none of
     * these checked, Math.random() * 2 + 2 lies in [2, 4) and truncates to 2 or 3.
     */
    private int chooseChunkSize() {
        return nanButton.isChecked() ? 2 : (yiButton.isChecked() ? 3 : (yijButton.isChecked() ?4:(int)(Math.random() * 2 + 2)));
    }

    /**
     * Clears the tiles and the assembled answer and restarts count and index at 0, so the new
     * tiles reuse view ids from 0 upward.
     */
    private void reset() {
        contentLayout.removeAllViews();
        answerView.setText("");
        answerView.setVisibility(View.GONE);
        checkResultView.setText("答案：");
        checkResultView.setTextColor(Color.BLACK);

        analysisView.setText("");
        analysisView.setVisibility(View.GONE);

        answer = "";
        views.clear();
        count = 0;
        index = 0;
    }

    void buildViews(String question) {

        reset();
        // While more than highLimit characters remain, a chunk is cut off; whatever is left at or
        // under the limit becomes the last tile. Example with yi checked (limit 3, chunks of 3):
        // "ABCDEFGH" gives "ABC", "DEF" and then "GH", so count ends at 2 and ids gets 3 slots.
        int highLimit = 2;
        if (yijButton.isChecked()) {
            highLimit = 4;
        } else if (yiButton.isChecked() || zhongButton.isChecked()) {
            highLimit = 3;
        }

        while (question.length() > highLimit) {
            int offset = chooseChunkSize();
            // count++ gives each tile a view id equal to its position in views, which shuffleViews
            // and cancel_button both rely on.
            TextView textView = createTextView(count++);
            textView.setText(question.substring(0, offset));
            question = question.substring(offset);
            views.add(textView);
        }

        TextView textView = createTextView(count);
        textView.setText(question);
        views.add(textView);
        ids = new int[count + 1];
        shuffleViews();
    }


    private TextView createTextView(int id) {
        TextView textView = new TextView(getApplicationContext());
        textView.setId(id);
        textView.setTextSize(30);
        textView.setTextColor(Color.BLACK);
        textView.setBackgroundColor(Color.parseColor("#e9efe8"));
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.gravity = Gravity.CENTER_HORIZONTAL;
        params1.setMargins(30, 30, 10, 30);
        textView.setLayoutParams(params1);

        // Each tile gets its own OptionClickListener holding this activity.
        textView.setOnClickListener(new OptionClickListener(this));
        return textView;
    }

    private void shuffleViews() {

        // temp starts filled with count + 2, a value no index can hold, so a slot still equal to
        // it marks a tile not yet added. Drawing repeats until every index 0..count has come up
        // once. With count = 2, temp is [4, 4, 4], and draws such as 1, 1, 2, 0 add tiles 1, 2 and
        // 0.
        int exists = 0;
        int temp[] = new int[count + 1];
        for (int i = 0; i < count + 1; i++) {
            temp[i] = count + 2;
        }

        // add every piece exactly once, in random order
        while (exists < count + 1) {

            // Math.random() * (count + 1) truncates to an index in 0..count.
            int random = (int) (Math.random() * (count + 1));
            if (temp[random] == count + 2) {

                temp[random] = random;

                contentLayout.addView((View) views.get(random));

                exists++;

            }
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kenei_fy);

        scrollView = (ScrollView) findViewById(R.id.svresult);
        totalTimuView = (TextView) findViewById(R.id.totaltimu);
        numTimuView = (TextView) findViewById(R.id.numtm);

        toolbarTitle = (TextView) findViewById(R.id.toolbar_m);
        intent = getIntent();
        readIntent(intent);

        nanButton = (RadioButton) findViewById(R.id.nan_button);
        yiButton = (RadioButton) findViewById(R.id.yi_button);
        zhongButton = (RadioButton) findViewById(R.id.zhong_button);
        yijButton= (RadioButton) findViewById(R.id.yij_button);

        nanButton.setOnClickListener(new ChoiceButtonListener(this));
        yiButton.setOnClickListener(new ChoiceButtonListener(this));
        zhongButton.setOnClickListener(new ChoiceButtonListener(this));
        yijButton.setOnClickListener(new ChoiceButtonListener(this));

        questionView = (TextView) findViewById(R.id.timu_fy);
        checkResultView = (TextView) findViewById(R.id.hedui_fy);
        answerView = (TextView) findViewById(R.id.daan_fy);
        analysisView = (TextView) findViewById(R.id.fx_fy);

        cancelButton = (Button) findViewById(R.id.cancel);
        contentLayout = (WarpLinearLayout) findViewById(R.id.content_fy);
        views = new ArrayList();
        // answer starts as the label text and is only emptied when reset runs inside buildViews.
        answer = "答案：";
        currentPage = 0;
        progressBar = (ProgressBar) findViewById(R.id.probarmj_fy);

        // The page-count request goes out last, after every view field is assigned.
        loadPageCount();

    }

    /**
     * offset is the 0-based page number and maxRsult is 1, so each page holds one question;
     * QuestionLoadCallback also gets the page number.
     */
    void loadPage(int id) {
        HttpUtils client = new HttpUtils(5000);
        client.send(HttpRequest.HttpMethod.GET, getString(R.string.ip) + "ZZBService/FYServerlet?moudle=" + module + "&kewenid=" + paramId + "&offset=" + id + "&maxRsult=" + 1, new QuestionLoadCallback(this, id));
    }

    /**
     * index counts the tiles picked so far, and answer holds their text joined in order;
     * cancel_button undoes picks from the end.
     */
    int index = 0;
    String answer;
    /**
     * Undoes the latest pick: the tile is enabled and turned black again, and its text length is
     * cut from the end of both answer and answerView. Example: answer "ABCDE" with last tile "DE"
     * becomes "ABC". With index 0, only a toast is shown.
     */
    public void cancel_button(View view) {
        if (index == 0) {
            ToastUtil.show(getApplicationContext(), "已经没有字符");
        } else {
            TextView textView = (TextView) findViewById(ids[--index]);
            textView.setEnabled(true);
            textView.setTextColor(Color.BLACK);
            String temp = textView.getText().toString();
            answer = answer.substring(0, answer.length() - temp.length());
            answerView.setText(answerView.getText().toString().substring(0, answerView.getText().toString().length() - temp.length()));
        }

    }

    TextView totalTimuView;

    TextView numTimuView;

    String userName;

    SharedPreferences prefs;

    /**
     * An empty stored USER_NAME closes the activity. Otherwise the login and register links are
     * hidden and the name is shown, with HomeClickListener on click. This method also sets prefs,
     * which hedui_button reads.
     */
    private void checkLogin() {

        loginView = (TextView) findViewById(R.id.login);
        registView = (TextView) findViewById(R.id.regist);
        usernameView = (TextView) findViewById(R.id.username);


        prefs = getSharedPreferences("userInfo", MODE_PRIVATE);
        userName = prefs.getString("USER_NAME", "");

        if (userName.equals("")) {

            finish();


        } else {

            loginView.setVisibility(View.GONE);
            usernameView.setVisibility(View.VISIBLE);
            usernameView.setText("用户:" + userName);
            registView.setVisibility(View.GONE);
            usernameView.setOnClickListener(listener);

        }

    }
    View.OnClickListener listener = new HomeClickListener(this);

    private TextView loginView;
    private TextView registView;
    private TextView usernameView;

    /**
     * 点击返回键
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Every key returns false; Back also unbinds the service bound in onResume before
        // finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            unbindService(serviceConnection);
            finish();

        }
        return false;
    }

    @Override
    protected void onResume() {
        // Runs on every return to the foreground, so a login made in ActivityLogin is picked up
        // here.
        Intent intent = new Intent(this, MyService.class);
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);

        checkLogin();
        super.onResume();
    }

    /**
     * 跳转至登陆
     *
     * @param view
     */
    public void on_login(View view) {

        ToastUtil.show(getApplicationContext(), "登陆咯~");
        Intent intent = new Intent();
        intent.setClass(this, ActivityLogin.class);
        startActivity(intent);

    }

    /**
     * 跳转至注册
     *
     * @param view
     */
    public void on_regist(View view) {

        Intent intent = new Intent();
        intent.setClass(this, ActivityRegister.class);
        startActivity(intent);

        ToastUtil.show(getApplicationContext(), "注册咯~");
    }

    /**
     * currentPage is 0-based in 0..pageCount - 1. At the last page the same page is loaded again,
     * and with pageCount 1 or less nothing loads. With pageCount 3, presses go 0 to 1 to 2 to 2.
     * The scroll to top is posted in every case.
     */
    public void next_page(View view) {

        if (hasNetwork) {
            if (pageCount > 1) {
                if (currentPage < pageCount - 1) {
                    currentPage++;
                    loadPage(currentPage);

                } else if (currentPage == pageCount - 1) {

                    loadPage(currentPage);
                }
            }

        } else {
            ToastUtil.show(getApplicationContext(), "没有“网络”，无法获取数据");
        }
        scrollView.post(new KnfyScrollToTopRunnable(this));
    }

    public void up_page(View view) {

        // Mirrors next_page: on page 0 the first page is reloaded instead of going below 0.
        if (hasNetwork) {
            if (pageCount > 1) {
                if (currentPage > 0) {
                    currentPage--;
                    loadPage(currentPage);

                } else if (currentPage == 0) {
                    loadPage(currentPage);
                }

            }

        } else {
            ToastUtil.show(getApplicationContext(), "没有网络，无法获取数据");
        }

        scrollView.post(new KnfyScrollToTopRunnable(this));
    }

    public void showAnalysis() {

        // The picks count as correct only if the joined tile text equals the stored answer
        // exactly.
        if (currentQuestion==null) {
            ToastUtil.show(getApplicationContext(),"此项没有数据");
        }else{
            analysisView.setVisibility(View.VISIBLE);
            analysisView.setText("分析：" + currentQuestion.getAnswer() + "\n" + currentQuestion.getExplanation());
            if (currentQuestion.getAnswer().equals(answer)) {
                checkResultView.setText("正确");
                checkResultView.setTextColor(Color.GREEN);
            } else {
                checkResultView.setText("错误");
                checkResultView.setTextColor(Color.RED);
            }
        }

    }

    public void chongzuo_button(View view) {

        // Rebuilds the tiles from the current answer, so the chunk sizes follow the difficulty
        // selected now and the order is reshuffled.
        if (currentQuestion !=null) {
            buildViews(currentQuestion.getAnswer());
        }else{
            ToastUtil.show(getApplicationContext(),"此项没有数据");
        }

    }

    int shareFlag;
    public void hedui_button(View view) {
        // prefs is assigned in checkLogin during onResume; a stored share value of 0 sends the
        // user to share before the analysis is shown.
        shareFlag = prefs.getInt("share", 0);

        if (shareFlag == 0) {
            ToastUtil.show(getApplicationContext(), "第一次使用，请“分享”，谢谢！！");
            showShare();
        } else {

            showAnalysis();
        }
    }

    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();

        oks.setTitle(getString(R.string.app_name));
        oks.setTitleUrl("http://m.share.example/index.jsp");
        oks.setText("既实用，又方便的教学App语文掌中宝发布了，它包含苏教版《必修一》至《必修五》所有文言文知识点，大家快来下载吧！");
        oks.setImageUrl(getString(R.string.ip) + "shouye.jpg");
        oks.setUrl("http://m.share.example/index.jsp");
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl("http://m.share.example/index.jsp");

        // ShareListener receives this activity to handle the share outcome.
        oks.setCallback(new ShareListener(this));
        // 启动分享GUI
        oks.show(this);
    }
    /**
     * 记录分享信息
     */
    final void recordShare() {
        // Posts flag_user=share and share=1 under the stored user name to UserServlet;
        // ShareRewardCallback handles the reply.
        HttpUtils client = new HttpUtils(5000);
        RequestParams params = new RequestParams();
        params.addBodyParameter("flag_user", "share");
        params.addBodyParameter("username",prefs.getString("USER_NAME", "") );
        params.addBodyParameter("share", "1");
        client.send(HttpRequest.HttpMethod.POST, getString(R.string.ip) +"ZZBService/UserServlet", params, new ShareRewardCallback(this));
    }
}
