/*
 * Steps through the numbered questions of one table. onCreate reads the module and table id from
 * the intent and asks the server only for the question total. After that, loadQuestion fetches a
 * single question by its 1-based number, and QuestionListCallback receives the reply along with
 * this activity. currentQuestion is the shared position: the previous and next buttons move it
 * within 1..totalQuestions, and the jump panel sets it from a typed number. onResume binds
 * MyService and rechecks the stored login each time, and Back unbinds it.
 */
package com.evravex.wl.quiz;

import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.evravex.wll.mjzzbwl.R;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import Utils.ToastUtil;

public class Activity_kwfy extends BoundServiceActivity {

    ServiceBinder serviceBinder;
    SharedPreferences.Editor editor;

    private Intent intent;
    private TextView toolbarTitle;
    private int tableId;
    private int module;

    private ImageButton arrowButton;
    private TextView questionNumView;
    private LinearLayout jumpPanel;
    /**
     * jumpk flips this flag: when true it reveals the jump panel and sets it false, and when false
     * it hides the panel and sets it true. onCreate starts it at true.
     */
    private boolean panelShown;
    int totalQuestions;
    private EditText numberInput;

    RadioButton nanButton;
    RadioButton yiButton;
    RadioButton zhongButton;

    ArrayList questions;
    int nextWordId;
    ProgressBar progressBar;
    LinearLayout contentLayout;
    /**
     * 1-based question number, shown in questionNumView as "第n题".
     */
    int currentQuestion;
    TextView totalNumView;
    ScrollView scrollView;
    boolean hasNetwork;

    /**
     * Bound in onResume and unbound in onKeyDown; both calls need this same instance.
     */
    ServiceConnection serviceConnection = new KwfyServiceConnection(this);

    private void readIntent(Intent intent) {
        toolbarTitle.setText(intent.getStringExtra("toolbar"));
        module = intent.getIntExtra("moudle", 0);
        tableId = intent.getIntExtra("param", 0);
    }

    private void loadTotal() {
        HttpUtils client = new HttpUtils(5000);
        client.send(HttpRequest.HttpMethod.GET, getString(R.string.ip) + "ZZBService/TalPageServlet?moudle=" + module + "&kewenid=" + tableId, new KwfyQuestionCountCallback(this));
    }

    void loadQuestion(int questionNumber) {
        HttpUtils client = new HttpUtils(5000);
        // Here kewenid carries the question number and the table id goes in table, whereas
        // loadTotal sends the table id as kewenid.
        client.send(HttpRequest.HttpMethod.GET, getString(R.string.ip) + "ZZBService/FYServerlet?moudle=" + module + "&table=" + tableId + "&kewenid=" + questionNumber, new QuestionListCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kwfy);

        toolbarTitle = (TextView) findViewById(R.id.toolbar_m);
        intent = getIntent();
        readIntent(intent);
        nanButton = (RadioButton) findViewById(R.id.nan_button);
        yiButton = (RadioButton) findViewById(R.id.yi_button);
        zhongButton = (RadioButton) findViewById(R.id.zhong_button);
        scrollView = (ScrollView) findViewById(R.id.svresult);

        nanButton.setOnClickListener(new ContentClickListener(this));
        yiButton.setOnClickListener(new ContentClickListener(this));
        zhongButton.setOnClickListener(new ContentClickListener(this));

        arrowButton = (ImageButton) findViewById(R.id.jumpbut);
        jumpPanel = (LinearLayout) findViewById(R.id.jumptm);
        numberInput = (EditText) findViewById(R.id.thnum);
        totalNumView = (TextView) findViewById(R.id.totalnum);
        questionNumView = (TextView) findViewById(R.id.wnum);
        panelShown = true;
        contentLayout = (LinearLayout) findViewById(R.id.show);
        // The counter and label show question 1 before any question or total has arrived.
        currentQuestion = 1;
        progressBar = (ProgressBar) findViewById(R.id.probarmj_fy);
        questionNumView.setText("第" + currentQuestion + "题");

        loadTotal();

    }

    String userName;

    /**
     * An empty stored USER_NAME closes the activity. Otherwise the name replaces the login and
     * register links, with UserButtonListener on click.
     */
    private void showUser() {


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

    SharedPreferences prefs;
    View.OnClickListener listener = new UserButtonListener(this);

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

        // All keys return false; Back unbinds the service before finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            unbindService(serviceConnection);
            finish();

        }
        return false;
    }

    @Override
    protected void onResume() {
        // Runs on every return to the foreground, so the bind and the login check repeat each
        // time.
        Intent intent = new Intent(this, MyService.class);
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);

        showUser();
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

    public void jumpk(View view) {

        if (panelShown) {

            arrowButton.setBackgroundResource(R.drawable.jiantoux);
            jumpPanel.setVisibility(View.VISIBLE);
            panelShown = false;

        } else {

            arrowButton.setBackgroundResource(R.drawable.jiantous);
            jumpPanel.setVisibility(View.GONE);
            panelShown = true;
        }
    }

    /**
     * "[0-9]*" also matches the empty string and accepts only ASCII digits. So "-3" and " 3" fail,
     * and an empty input has to be rejected by the caller.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    public void jumptimu(View view) {

        String num = numberInput.getText().toString();

        // Empty or non-digit input is rejected and the field is cleared.
        if (num.equals("") || num == null || !isNumeric(num)) {

            ToastUtil.show(getApplication(), "请输入数值！");
            numberInput.setText("");

        } else {

            // Ten digits or more can't be a question number; they are taken as too large.
            int first = num.length() > 9 ? Integer.MAX_VALUE : Integer.parseInt(num);

            // Only 1..totalQuestions is accepted. With a total of 20, "0" and "21" are refused,
            // while "007" parses to 7 and loads. While totalQuestions is still 0, every number is
            // refused.
            if (first < 1 || first > totalQuestions) {

                ToastUtil.show(getApplication(), "请输入合理的数值！");

            } else {

                // The counter and label change as soon as the request is sent, not when the reply
                // arrives.
                loadQuestion(first);
                currentQuestion = first;
                questionNumView.setText("第" + first + "题");
                numberInput.setText("");

                scrollView.post(new KwfyScrollToTopRunnable(this));
            }
        }
    }

    /**
     * At the last question the same one is reloaded, and with a total of 1 or less nothing loads.
     * With a total of 3, presses go 1, 2, 3, 3. The label is rewritten even without network,
     * showing the unchanged number.
     */
    public void next_page(View view) {

        if (hasNetwork) {
            if (totalQuestions > 1) {
                if (currentQuestion < totalQuestions) {
                    currentQuestion++;
                    loadQuestion(currentQuestion);

                } else if (currentQuestion == totalQuestions) {

                    loadQuestion(currentQuestion);
                }
            }

        } else {
            ToastUtil.show(getApplicationContext(), "没有“网络”，无法获取数据");
        }


        questionNumView.setText("第" + currentQuestion + "题");
        scrollView.post(new KwfyScrollToTopRunnable(this));
    }

    public void up_page(View view) {

        // Mirrors next_page with 1 as the floor: at question 1 it reloads question 1.
        if (hasNetwork) {
            if (totalQuestions > 1) {
                if (currentQuestion > 1) {
                    currentQuestion--;
                    loadQuestion(currentQuestion);

                } else if (currentQuestion == 1) {
                    loadQuestion(currentQuestion);
                }

            }

        } else {
            ToastUtil.show(getApplicationContext(), "没有网络，无法获取数据");
        }
        questionNumView.setText("第" + currentQuestion + "题");
        scrollView.post(new KwfyScrollToTopRunnable(this));
    }
}
