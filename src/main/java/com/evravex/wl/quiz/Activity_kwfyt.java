/*
 * Shows the questions of one lesson module one at a time, fetching each over HTTP from the server
 * address in the ip string resource. The launching intent supplies the toolbar title, the module
 * number and the lesson id. onCreate builds the views, including a WebView two thirds of the
 * screen tall, sets currentPage to 1 and then asks whether to resume the earlier position.
 * onResume binds MyService through serviceConnection and re-checks the saved user name, closing
 * the screen when none is stored. Previous, next and jump all change currentPage and call
 * loadQuestion, and they rely on totalPages and hasNetwork having been set first.
 */
package com.evravex.wl.quiz;

import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evravex.wll.mjzzbwl.R;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import service.MjItem;
import service.QuestionSet;

public class Activity_kwfyt extends BoundServiceActivity {

    private TextView loginText;
    private TextView registText;
    private ImageButton toggleButton;
    /**
     * True while the jump panel is hidden. onCreate starts it as true, and jumpk flips it together
     * with the panel visibility and the arrow icon.
     */
    private boolean panelCollapsed;
    private EditText jumpInput;
    RadioButton zhongButton;
    RadioButton nanButton;
    RadioButton yiButton;
    RadioButton yiJButton;
    ScrollView resultScroll;
    /**
     * Gates up_page and next_page. It stays false, so both only show a toast, until something
     * assigns it.
     */
    boolean hasNetwork;
    /**
     * One-based number of the question on screen. Valid values run from 1 to totalPages.
     */
    int currentPage;
    /**
     * Upper bound for jumps and for moving forward. While it is 0, every jump is rejected and the
     * page buttons load nothing.
     */
    int totalPages;
    String userName;
    private TextView usernameText;
    TextView totalText;
    TextView pageText;
    private Button confirmButton;
    private Button cancelButton;
    private Button returnButton;
    ServiceBinder serviceBinder;
    ProgressBar progressBar;
    private TextView toolbarTitle;
    private int lessonId;
    int module;
    SharedPreferences userPrefs;
    private Intent intent;
    boolean item1Hidden = false;
    boolean item2Hidden = false;

    boolean item3Hidden = false;
    View.OnClickListener usernameClickListener = new UserClickListener(this);
    QuestionSet questionBank;
    ServiceConnection serviceConnection = new ExerciseServiceConnection(this);
    SharedPreferences.Editor prefEditor;

    private LinearLayout webContainer;
    WebView webView;
    private LinearLayout jumpPanel;
    int nextWordId;
    int unusedCounter;
    LinearLayout numberList;
    LinearLayout questionList;

    /**
     * The page argument is not part of the URL; it goes only to the callback. The HttpUtils
     * constructor argument of 5000 is the timeout in milliseconds, and this request sends lessonId
     * as kewenid.
     */
    void loadPage(int page) {
        progressBar.setVisibility(View.VISIBLE);
        new HttpUtils(5000).send(HttpRequest.HttpMethod.GET, getString(R.string.ip) + "ZZBService/TalPageServlet?moudle=" + module + "&kewenid=" + lessonId,
                new KwfytQuestionCountCallback(this, page));
    }

    //模块作用为通过intent获取传过来的章节名和参数以及模块
    private void applyIntent(Intent intent) {
        toolbarTitle.setText(intent.getStringExtra("toolbar"));
        // Missing extras fall back to 0, which is then sent to the server as is. The key is
        // spelled moudle, the same as the query parameter.
        module = intent.getIntExtra("moudle", 0);
        lessonId = intent.getIntExtra("param", 0);
    }

    //创建webView并加入内容容器，高度为屏幕的三分之二
    private void initWebView() {
        webContainer = (LinearLayout) findViewById(R.id.wcontent);
        Point screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        // Multiplying before dividing keeps integer precision: a 1920-pixel-tall screen gives
        // 1920*2/3 = 1280, whereas 2/3 alone would truncate to 0.
        int height1 = screenSize.y * 2 / 3;
        webView = new WebView(getApplicationContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height1);
        webView.setLayoutParams(params);
        webView.setBackgroundColor(Color.parseColor("#d5ded3"));
        webView.setOnTouchListener(new WebViewTouchListener(this));
        webContainer.addView(webView);
    }

    //加载“范以”题目
    final void loadQuestion(int qid) {
        progressBar.setVisibility(View.VISIBLE);
        // Unlike loadPage, this request sends lessonId as table and the question number as
        // kewenid. The callback receives qid so it knows which question arrived.
        String url = getString(R.string.ip) + "ZZBService/FYServerlet?moudle=" + module + "&table=" + lessonId + "&kewenid=" + qid;
        new HttpUtils(5000).send(HttpRequest.HttpMethod.GET, url, new KewenLoadCallback(this, qid));
    }

    private void initLoginState() {
        loginText = (TextView) findViewById(R.id.login);
        registText = (TextView) findViewById(R.id.regist);
        usernameText = (TextView) findViewById(R.id.username);
        // The empty default means a missing or cleared user name counts as logged out. Because
        // onResume calls this, the screen closes on any return after logout.
        userPrefs = getSharedPreferences("userInfo", MODE_PRIVATE);
        userName = userPrefs.getString("USER_NAME", "");
        if (userName.equals("")) {
            finish();
        } else {
//显示上次登陆的账号
            loginText.setVisibility(View.GONE);
            usernameText.setVisibility(View.VISIBLE);
            usernameText.setText("用户:" + userName);
            registText.setVisibility(View.GONE);
            usernameText.setOnClickListener(usernameClickListener);
        }

    }

    //建立“范以”题目列表
    final void buildQuestionList() {
        // Clearing first lets the list be rebuilt, for example after a reload, without duplicating
        // rows.
        clearQuestions();
        for (int i = 0; i < questionBank.getItems().size(); i++) {
            int indexPlusOne = i + 1;
            TextView tvIndex = new TextView(getApplicationContext());
            LinearLayout.LayoutParams paramsIndex = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            if (indexPlusOne != 0) {
                paramsIndex.setMargins(20, 10, 10, 10);
            } else {
                paramsIndex.setMargins(0, 10, 10, 10);
            }
            tvIndex.setLayoutParams(paramsIndex);
            tvIndex.setText("题" + indexPlusOne + "-点击闭");
            tvIndex.setTextSize(20);
            tvIndex.setTextColor(Color.GREEN);
            tvIndex.setId(101);
            // The listener finds its question through the header's tag, which is set to the
            // matching item view further down.
            tvIndex.setOnClickListener(new ExplainToggleListener(this));
            numberList.addView(tvIndex);
            QuestionItemView questionItemView = new QuestionItemView(this, getApplicationContext());
            questionItemView.setVisibility(View.VISIBLE);
            questionItemView.bind((MjItem) questionBank.getItems().get(i), i);
            questionItemView.refresh();
            // Item views are tagged with index plus 1000, so the first question is tagged 1000.
            questionItemView.setTag(i + 1000);
            tvIndex.setTag(questionItemView);
            questionList.addView(questionItemView);
        }
    }

    final void clearQuestions() {
        this.numberList.removeAllViews();
        this.questionList.removeAllViews();
    }

    final Utils.QuestionBank loadConfig() {
        // Reads the bundled kwfy.xml through BankLoader, using the application context.
        return new Utils.BankLoader(getApplicationContext()).load("kwfy.xml");
    }

    //询问是否回到之前的做题位置
    public void showResumeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view1 = View.inflate(getApplicationContext(), R.layout.alterdia_layout, null);
        builder.setView(view1);
        builder.setCancelable(true);
        confirmButton = (Button) view1.findViewById(R.id.confirm);
        cancelButton = (Button) view1.findViewById(R.id.cancel);
        confirmButton.setText("是");
        cancelButton.setText("否");
        TextView tv = (TextView) view1.findViewById(R.id.altercontent);
        tv.setText("     您是否要回到“上一次”该单元的做题位置？");

        final AlertDialog dialog1 = builder.create();

        dialog1.show();
        Window dialogWindow = dialog1.getWindow();
        // The size is set after show(), because window attributes applied before the dialog is
        // shown can be replaced when it appears. Here that means 1000 by 600 pixels.
        dialogWindow.setLayout(1000, 600);


        //参数还可以用WindowManager.LayoutParams.WRAP_CONTENT等

        confirmButton.setOnClickListener(new PickClickListener(this, dialog1));
        // Both "No" and cancelling via back or outside touch go to reload listeners. Only "Yes"
        // receives the dialog to pick the saved position.
        cancelButton.setOnClickListener(new ReloadClickListener(this, dialog1));
        dialog1.setOnCancelListener(new ReloadOnCancelListener(this));

    }

    public boolean isNumeric(String str) {

        // The star also matches the empty string, so "" returns true. Callers must reject empty
        // input themselves, as jumptimu does. "12a" and "-3" both return false.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    public void jumpk(View view) {
        // Collapsed shows the panel with the jiantoux icon; expanded hides it with jiantous.
        if (panelCollapsed) {
            toggleButton.setBackgroundResource(R.drawable.jiantoux);
            jumpPanel.setVisibility(View.VISIBLE);
            panelCollapsed = false;
        } else {
            toggleButton.setBackgroundResource(R.drawable.jiantous);
            jumpPanel.setVisibility(View.GONE);
            panelCollapsed = true;
        }
    }

    public void jumptimu(View view) {
        String jumptm = jumpInput.getText().toString();
        if (jumptm.equals("") || jumptm == null || !isNumeric(jumptm)) {
            // The input is cleared only for non-numeric text. A number out of range keeps the
            // input so it can be corrected.
            Utils.ToastUtil.show(getApplication(), "请输入数值！");
            jumpInput.setText("");
            return;
        }
        // Ten digits or more can't be a question number; they are taken as too large.
        int qid = jumptm.length() > 9 ? Integer.MAX_VALUE : Integer.parseInt(jumptm);
        // Numbers count from 1; the digit-only test already keeps out negative numbers.
        if (qid < 1 || qid > this.totalPages) {
            Utils.ToastUtil.show(getApplication(), "请输入合理的数值！");
            return;
        }
        // With totalPages 10, input "3" loads question 3. Input "0" or "11" only shows the range
        // toast.
        loadQuestion(qid);
        currentPage = qid;
        jumpInput.setText("");
        // Posting the scroll queues it on the UI thread, so it runs after the click handler
        // returns instead of inside it.
        resultScroll.post(new KwfytScrollToTopRunnable(this));


    }

    public void next_page(View view) {
        if (!hasNetwork) {
            Utils.ToastUtil.show(getApplicationContext(), "没有“网络”，无法获取数据");
        } else {
            if (this.totalPages > 1) {
                // At the last question, the same question is requested again instead of advancing.
                // For example, with currentPage 5 and totalPages 5 it reloads 5. When totalPages
                // is 1 or less, nothing is requested.
                if (this.currentPage < this.totalPages) {
                    this.currentPage++;
                    loadQuestion(currentPage);
                } else if (this.currentPage == this.totalPages) {
                    loadQuestion(currentPage);
                }
            }
        }
        // This runs in every branch, including the no-network one.
        resultScroll.post(new KwfytScrollToTopRunnable(this));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kwfyt);

        initWebView();

        // toolbarTitle has to be found before applyIntent, which writes the title into it.
        toolbarTitle = (TextView)
                findViewById(R.id.toolbar_m);
        intent = this.getIntent();
        applyIntent(intent);
        nanButton = (RadioButton) findViewById(R.id.nan_button);
        yiButton = (RadioButton) findViewById(R.id.yi_button);

        zhongButton = (RadioButton) findViewById(R.id.zhong_button);
        yiJButton = (RadioButton) findViewById(R.id.yi_jbutton);
        resultScroll = (ScrollView) findViewById(R.id.svresult);
        nanButton.setOnClickListener(new DataStartListener(this));
        yiButton.setOnClickListener(new DataStartListener(this));
        zhongButton.setOnClickListener(new DataStartListener(this));
        yiJButton.setOnClickListener(new DataStartListener(this));
        toggleButton = (ImageButton) findViewById(R.id.jumpbut);
        jumpPanel = (LinearLayout) findViewById(R.id.jumptm);
        jumpInput = (EditText) findViewById(R.id.thnum);
        totalText = (TextView) findViewById(R.id.totalnum);
        pageText = (TextView) findViewById(R.id.wnum);
        // Matches the jump panel starting hidden, so the first jumpk call opens it.
        panelCollapsed = true;
        numberList = (LinearLayout) findViewById(R.id.tmnum);
        questionList = (LinearLayout) findViewById(R.id.timucontent);
        currentPage = 1;
        progressBar = (ProgressBar) findViewById(R.id.probarmj_fy);

        pageText.setText(currentPage + "题");
        // Comes last, once module, lessonId, progressBar and both lists are set, since the
        // dialog's buttons act on this screen.
        showResumeDialog();

    }

    //后退键对于退出题目做题界面的控制
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each back press builds a new dialog and replaces the confirmButton and cancelButton
        // fields. It offers save and exit, exit without saving, and return. The method returns
        // false for every key, including back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view1 = View.inflate(getApplicationContext(), R.layout.alterdia_layout2, null);
            builder.setView(view1);
            builder.setCancelable(true);
            confirmButton = (Button) view1.findViewById(R.id.confirm);
            cancelButton = (Button) view1.findViewById(R.id.cancel);
            returnButton = (Button) view1.findViewById(R.id.goon);
            confirmButton.setText("是");
            cancelButton.setText("否");
            returnButton.setText("返回");

            TextView tv = (TextView) view1.findViewById(R.id.altercontent);
            tv.setText("     您退出前是否要保存该单元的做题位置？");
            final AlertDialog dialog1 = builder.create();

            dialog1.show();
            Window dialogWindow = dialog1.getWindow();
            dialogWindow.setLayout(1000, 600);


            // Save-and-exit and plain exit do not receive the dialog. Only the return button and
            // cancelling get the dialog or the dismiss handling.
            confirmButton.setOnClickListener(new SaveAndExitListener(this));
            cancelButton.setOnClickListener(new ExitClickListener(this));
            returnButton.setOnClickListener(new DismissDialogClickListener(this, dialog1));
            dialog1.setOnCancelListener(new DismissOnCancelListener(this));

        }
        return false;
    }

    @Override
    protected void onResume() {

        Intent intent = new Intent(this, MyService.class);
        // The binding is made again on each resume, before the login check, which may finish the
        // screen.
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
        initLoginState();
        super.onResume();

    }

    public void on_login(View view) {
        Utils.ToastUtil.show(getApplicationContext(), "登陆咯~");
        Intent intent = new Intent();
        // Coming back from login triggers onResume, which re-reads USER_NAME and updates the
        // header.
        intent.setClass(this, ActivityLogin.class);
        startActivity(intent);
    }


    public void on_regist(View view) {
        Intent intent = new Intent();
        intent.setClass(this, ActivityRegister.class);
        startActivity(intent);
        Utils.ToastUtil.show(getApplicationContext(), "注册咯~");
    }

    public void up_page(View view) {
        if (!hasNetwork) {
            Utils.ToastUtil.show(getApplicationContext(), "没有网络，无法获取数据");
        } else {
            if (this.totalPages > 1) {
                // Mirrors next_page: on question 1 it reloads question 1, and otherwise it moves
                // back by one.
                if (this.currentPage > 1) {
                    this.currentPage = this.currentPage - 1;
                    loadQuestion(currentPage);
                } else if (this.currentPage == 1) {
                    loadQuestion(currentPage);
                }

            }
        }
        resultScroll.post(new KwfytScrollToTopRunnable(this));

    }

}
