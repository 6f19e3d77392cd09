/*
 * Runs a quiz screen that shows one question at a time for the module and lesson given in the
 * launching intent. Question counts and single questions are requested over HTTP from the server
 * base in R.string.ip, and each response goes to a callback object that is given this activity.
 * Answers are checked in two ways: the four radio options, which openGate compares with
 * currentQuestion, or the per-segment check links that showQuestions builds. pageCount,
 * currentQuestion and hasNetwork are read but never assigned in this class's own methods, so
 * navigation depends on whatever sets them before use. On each resume the activity binds MyService
 * and requires a stored user name; the module and lesson pair decides whether a resume prompt
 * opens at start and whether back shows a save prompt.
 */
package com.evravex.wl.quiz;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.evravex.wll.mjzzbwl.R;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The serviceConnection field below is what onResume binds and onKeyDown unbinds.
 */
public class Activity_zlx extends BoundServiceActivity {

    private TextView toolbarTitle;
    private LinearLayout questionContainer;
    private TextView answerView;
    private TextView explainView;
    private RadioButton optionA;
    private RadioButton optionB;
    private RadioButton optionC;
    private RadioButton optionD;
    /**
     * Next id given to a check link in addLine; showQuestions resets it to 0, so ids restart for
     * every question and are unique only inside questionContainer.
     */
    private int nextViewId;
    Utils.Question currentQuestion;
    /**
     * Right and wrong tallies start at zero in onCreate and only grow in openGate; resetView
     * leaves them alone.
     */
    private int wrongCount;
    private int correctCount;
    private TextView usernameView;
    int shareState;
    private RadioGroup optionGroup;
    View rootView;
    TextView numView;
    private TextView wrongCountView;
    private TextView rightCountView;
    private Button confirmButton;
    private Button cancelButton;
    private EditText jumpInput;
    private ImageButton jumpButton;
    private LinearLayout jumpPanel;
    /**
     * True means the jump panel is hidden; it starts true in onCreate and jumpk flips it.
     */
    private boolean panelCollapsed;
    boolean markCorrectNext;
    TextView totalView;
    /**
     * Zero-based question offset sent to loadQuestion; jumptimu turns the user's 1-based number
     * into this form.
     */
    int currentPage;
    ProgressBar progressBar;
    boolean hasNetwork;
    ScrollView resultScroll;
    private Intent launchIntent;
    int lessonId;
    int moduleId;
    private TextView loginView;
    private TextView registView;
    String userName;
    private Button goOnButton;
    SharedPreferences.Editor prefsEditor;
    /**
     * Assigned in refreshLoginState, so reportShare relies on onResume having run first.
     */
    SharedPreferences prefs;
    private TextView resultView;
    ServiceBinder serviceBinder;
    View pendingView;
    /**
     * Valid offsets are 0 to pageCount-1; the navigation methods and jumptimu check against this
     * bound.
     */
    int pageCount;
    /**
     * The request is asynchronous and aCurrentPage is not part of the URL; it is only passed to
     * ZlxQuestionCountCallback along with this activity.
     */
    void showQuestion(final int aCurrentPage) {
        // The 5000 passed to HttpUtils is a timeout in milliseconds; the other requests in this
        // class use the same value.
        HttpUtils clientPage = new HttpUtils(5000);
        clientPage.send(HttpRequest.HttpMethod.GET, getString(R.string.ip) + "ZZBService/TalPageServlet?moudle=" + moduleId + "&kewenid=" + lessonId, new ZlxQuestionCountCallback(this, aCurrentPage));
    }

    /**
     * Reads the extras "toolbar", "param" and "moudle"; a missing int extra gives 0, and moduleId
     * 0 matches none of the special module branches, so for example loadBank would choose
     * bddt2.xml.
     */
    private void readIntent(Intent aIn) {
        toolbarTitle.setText(aIn.getStringExtra("toolbar"));
        lessonId = aIn.getIntExtra("param", 0);
        moduleId = aIn.getIntExtra("moudle", 0);
    }

    /**
     * Created when the object is initialised, so it already exists when refreshLoginState attaches
     * it.
     */
    View.OnClickListener usernameClickListener = new ZlxUserButtonListener(this);

    /**
     * Each case compares its own letter with currentQuestion.getAnswer() by exact, case-sensitive
     * equality, so an answer stored as "a" counts as wrong. The tallies change only while
     * firstAnswer is true, and the first verdict clears it: tapping B (wrong) and then A (right)
     * shows 正确 but leaves the score at one wrong.
     */
    void openGate(View aView) {
        switch (aView.getId()) {
            case R.id.sele_a:
                if (currentQuestion.getAnswer().equals("A")) {
                    resultView.setText("正确");
                    resultView.setTextColor(Color.GREEN);
                    if (firstAnswer){
                        rightCountView.setText("对" + ++correctCount + "题");
                        firstAnswer = false;
                    }
                } else {
                    resultView.setText("错误");
                    resultView.setTextColor(Color.RED);
                    if (firstAnswer){
                        wrongCountView.setText("错" + ++wrongCount + "题");
                        firstAnswer = false;
                    }
                }
                break;
            case R.id.sele_b:
                if (currentQuestion.getAnswer().equals("B")) {
                    resultView.setText("正确");
                    resultView.setTextColor(Color.GREEN);
                    if (firstAnswer){
                        rightCountView.setText("对" + ++correctCount + "题");
                        firstAnswer = false;
                    }
                } else {
                    resultView.setText("错误");
                    resultView.setTextColor(Color.RED);
                    if (firstAnswer){
                        wrongCountView.setText("错" + ++wrongCount + "题");
                        firstAnswer = false;
                    }
                }
                break;
            case R.id.sele_c:
                if (currentQuestion.getAnswer().equals("C")) {
                    resultView.setText("正确");
                    resultView.setTextColor(Color.GREEN);
                    if (firstAnswer){
                        rightCountView.setText("对" + ++correctCount + "题");
                        firstAnswer = false;
                    }
                } else {
                    resultView.setText("错误");
                    resultView.setTextColor(Color.RED);
                    if (firstAnswer){
                        wrongCountView.setText("错" + ++wrongCount + "题");
                        firstAnswer = false;
                    }
                }
                break;
            case R.id.sele_d:
                if (currentQuestion.getAnswer().equals("D")) {
                    resultView.setText("正确");
                    resultView.setTextColor(Color.GREEN);
                    if (firstAnswer){
                        rightCountView.setText("对" + ++correctCount + "题");
                        firstAnswer = false;
                    }
                } else {
                    resultView.setText("错误");
                    resultView.setTextColor(Color.RED);
                    if (firstAnswer){
                        wrongCountView.setText("错" + ++wrongCount + "题");
                        firstAnswer = false;
                    }
                }
                break;
        }
        // The answer and explanation are shown after any tap, right or wrong; currentQuestion must
        // already be set, since both these lines and the comparisons dereference it.
        answerView.setText(currentQuestion.getAnswer());
        explainView.setText(currentQuestion.getAnalysis());
    }


    /**
     * offset is the zero-based position and maxRsult=1 limits the reply to one question, so
     * currentPage 3 asks for the fourth question.
     */
    void loadQuestion(final int questionId) {
        HttpUtils clientQuestion = new HttpUtils(5000);
        clientQuestion.send(HttpRequest.HttpMethod.GET, getString(R.string.ip) + "ZZBService/SeleServerlet?moudle=" + moduleId + "&kewenid=" + lessonId + "&offset=" + questionId + "&maxRsult=1", new ZlxQuestionLoadCallback(this));
    }
 



    @Override
    protected void onCreate(Bundle aBundle) {
        super.onCreate(aBundle);
        setContentView(R.layout.activity_zlx);
        resultScroll = (ScrollView) findViewById(R.id.svresult);
        totalView = (TextView) findViewById(R.id.totaltimu);
        numView = (TextView) findViewById(R.id.numtm);
        wrongCountView = (TextView) findViewById(R.id.cnumtm);
        rightCountView = (TextView) findViewById(R.id.dnumtm);
        jumpInput = (EditText) findViewById(R.id.thnum);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_m);
        questionContainer = (LinearLayout) findViewById(R.id.cytimu_area);
        resultView = (TextView) findViewById(R.id.pd_bz);
        answerView = (TextView) findViewById(R.id.cydaan);
        explainView = (TextView) findViewById(R.id.cyjiexi);
        optionGroup = (RadioGroup) findViewById(R.id.Radgrop);
        optionA = (RadioButton) findViewById(R.id.sele_a);
        optionB = (RadioButton) findViewById(R.id.sele_b);
        optionC = (RadioButton) findViewById(R.id.sele_c);
        optionD = (RadioButton) findViewById(R.id.sele_d);
        optionA.setOnClickListener(new ShareGateClickListener(this));
        optionB.setOnClickListener(new ShareGateClickListener(this));
        optionC.setOnClickListener(new ShareGateClickListener(this));
        optionD.setOnClickListener(new ShareGateClickListener(this));
        progressBar = (ProgressBar) findViewById(R.id.probarmj_cy);
        jumpButton = (ImageButton) findViewById(R.id.jumpbut);
        jumpPanel = (LinearLayout) findViewById(R.id.jumptm);
        launchIntent = getIntent();
        readIntent(launchIntent);
        // Tallies and page position start fresh for every new activity instance.
        markCorrectNext = true;
        wrongCount = 0;
        correctCount = 0;
        currentPage = 0;

        panelCollapsed = true;
        // Only module 5 lesson 777, module 6 lesson 10 and any lesson of module 9 get the resume
        // prompt; every other pair, for example module 6 lesson 3, loads offset 0 straight away.
        if ((moduleId == 5 && lessonId == 777) || (moduleId == 6 && lessonId == 10) || (moduleId == 9)) {
            showResumeDialog();
        }else {
            showQuestion(0);
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // && binds tighter than ||, so this is module 6 with any lesson except 10, or module 5
        // with any lesson except 777; for those pairs every key, not only back, unbinds the
        // service and finishes.
        if( moduleId == 6 &&lessonId!=10 || moduleId == 5&&lessonId!=777  ){
            unbindService(serviceConnection);
            finish();
        }else {
            // All other pairs, including module 9, show the save prompt only for the back key.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                AlertDialog.Builder builder = new AlertDialog.Builder(Activity_zlx.this);
                View inflate = View.inflate(getApplicationContext(), R.layout.alterdia_layout2, null);
                builder.setView(inflate);
                builder.setCancelable(true);
                confirmButton = (Button) inflate.findViewById(com.evravex.wll.mjzzbwl.R.id.confirm);
                cancelButton = (Button) inflate.findViewById(com.evravex.wll.mjzzbwl.R.id.cancel);
                goOnButton = (Button) inflate.findViewById(com.evravex.wll.mjzzbwl.R.id.goon);
                confirmButton.setText("是");
                cancelButton.setText("否");
                goOnButton.setText("返回");
                TextView text = (TextView) inflate.findViewById(R.id.altercontent);
                text.setText("     您退出前是否要保存该单元的做题位置？");
                final AlertDialog alertDialog = builder.create();
                alertDialog.show();
                // The size is set in pixels, so the dialog keeps the same pixel size on every
                // screen density.
                alertDialog.getWindow().setLayout(1000, 600);
                // Each of the three buttons and the cancel action gets its own listener; only the
                // 返回 listener is given the dialog itself.
                confirmButton.setOnClickListener(new ZlxSaveAndExitClickListener(this));
                cancelButton.setOnClickListener(new ZlxExportClickListener(this));
                goOnButton.setOnClickListener(new ZlxDismissClickListener(this, alertDialog));
                alertDialog.setOnCancelListener(new ZlxDialogCancelListener(this));
            }
        }
            // Returns false for every key and never calls super, so the event is always reported
            // as not consumed.
            return false;
        }
    @Override
    protected void onResume() {
        // Binds on every resume. The matching unbind is in onKeyDown, or else at destroy.
        bindService(
                new Intent(this, MyService.class),
                serviceConnection,
                Context.BIND_AUTO_CREATE);
        refreshLoginState();
        super.onResume();
    }

    /**
     * Runs on every resume and looks the views up again each time; a stored name that is missing
     * or empty (the default is "") finishes the activity.
     */
    private void refreshLoginState() {
        loginView= (TextView) findViewById(R.id.login);
        registView = (TextView) findViewById(R.id.regist);
        usernameView = (TextView) findViewById(R.id.username);
        prefs = getSharedPreferences("userInfo", MODE_PRIVATE);
        userName = prefs.getString("USER_NAME", "");
        if(userName.equals("")) {
            finish();
        }else {
            loginView.setVisibility(View.GONE);
            usernameView.setVisibility(View.VISIBLE);
            usernameView.setText("用户:" + userName);
            registView.setVisibility(View.GONE);
            usernameView.setOnClickListener(usernameClickListener);
        }
    }
    /**
     * Field initialisers run before any lifecycle method, so this exists by the time onResume
     * binds it.
     */
    ServiceConnection serviceConnection = new ZlxServiceConnection(this);
    public void on_login(View aView) {
        Utils.ToastUtil.show(getApplicationContext(),"登陆咯~");
        Intent intent = new Intent();
        intent.setClass(Activity_zlx.this, ActivityLogin.class);
        startActivity(intent);
    }

    public void on_regist(View aView) {
        Intent intent = new Intent();
        intent.setClass(Activity_zlx.this, ActivityRegister.class);
        startActivity(intent);
        Utils.ToastUtil.show(getApplicationContext(),"注册咯~");
    }


    /**
     * Builds a one-key share with the app name, a fixed link and text, and the image at the server
     * base; the outcome goes to ZlxShareListener, which is given this activity.
     */
    final void share() {

        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // 标题
        oks.setTitle(getString(R.string.app_name));
        // 标题链接
        oks.setTitleUrl("http://m.share-site.example/index.jsp");
        // 分享文本
        oks.setText("既实用，又方便的教学App语文掌中宝发布了，它包含苏教版《必修一》至《必修五》所有文言文知识点，大家快来下载吧！");
        // 分享网络图片
        oks.setImageUrl(getString(R.string.ip)+"shouye.jpg");
        oks.setUrl("http://m.share-site.example/index.jsp");
        // 分享此内容的网站名称和地址
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl("http://m.share-site.example/index.jsp");

        // 启动分享GUI
        oks.setCallback(new ZlxShareListener(this));
        oks.show(this);
    }
    boolean firstAnswer;

    /**
     * Posts flag_user=share, the stored user name and share=1 to UserServlet; with no stored name
     * the username field is sent empty, and the reply goes to ShareResultCallback.
     */
    final void reportShare() {
        HttpUtils share = new HttpUtils(5000);

        RequestParams params = new RequestParams();

        params.addBodyParameter("flag_user", "share");
        String username = prefs.getString("USER_NAME", "");
        params.addBodyParameter("username", username);

        params.addBodyParameter("share", "1");

        share.send(HttpRequest.HttpMethod.POST, getString(R.string.ip) + "ZZBService/UserServlet", params, new ShareResultCallback(this));
    }

    /**
     * Nothing loads unless hasNetwork is true and pageCount is above 1; at offset 0 the same
     * question is reloaded instead of wrapping. With pageCount 10, currentPage 4 becomes 3, and
     * currentPage 0 reloads 0.
     */
    public void up_page(View aView) {
        if(hasNetwork) {
            if(pageCount>1){
                if(currentPage>0){
                    currentPage--;
                    loadQuestion(currentPage);
                }else if(currentPage==0){

                    loadQuestion(currentPage);
                }
            }
        }else {
            Utils.ToastUtil.show(getApplicationContext(),"没有网络，无法获取数据");
        }

        // The scroll runnable is posted in every case, even when no question was requested.
        resultScroll.post(new ZlxScrollToTopRunnable(this));
    }
    /**
     * Mirrors up_page: with pageCount 10, currentPage 9 reloads 9 rather than stepping past the
     * end, and a currentPage beyond 9 matches neither branch and loads nothing.
     */
    public void next_page(View aView) {
        if(hasNetwork) {
            if(pageCount>1){
                if(currentPage<pageCount-1){
                    currentPage++;
                    loadQuestion(currentPage);
                }else if(currentPage==pageCount-1){

                    loadQuestion(currentPage);
                }
            }
        }else {
            Utils.ToastUtil.show(getApplicationContext(),"没有“网络”，无法获取数据");
        }

        resultScroll.post(new ZlxScrollToTopRunnable(this));
    }

    /**
     * The module is checked first: module 5 always gives bj.xml and module 6 gives cy.xml whatever
     * the lesson. Only other modules look at lessonId, where lesson 1 gives bddt1.xml and any
     * other value, including 0, gives bddt2.xml.
     */
    final Utils.QuestionBank loadBank() {
        Utils.BankLoader bankLoader = new Utils.BankLoader(getApplicationContext());
        Utils.QuestionBank bank;
        if (moduleId == 5) {

            bank = bankLoader.load("bj.xml");
        } else if (moduleId == 6) {
            bank = bankLoader.load("cy.xml");
        } else if(lessonId == 1){
            bank = bankLoader.load("bddt1.xml");
        }else {
            bank = bankLoader.load("bddt2.xml");
        }
        return bank;
    }

    // 按“&”拆分题目，每段后面跟一个判断按钮，最后去掉多出来的那个按钮
    public void showQuestions(String aQuestions) {
        // Old lines are cleared first, so ids can restart at 0 without clashing with the previous
        // question's links.
        resetView();
        int start = 0;
        int end = 0;
        nextViewId = 0;
        // Only text followed by "&" becomes a line, and anything after the last "&" is dropped.
        // For "甲&乙&" the lines are 甲 and 乙 with links 0 and 1, and the removal below takes link 1,
        // leaving one link after 甲.
        while (end != -1) {
            end = aQuestions.indexOf("&", start);
            if (end != -1) {
                String question = aQuestions.substring(start, end);
                question = question.replace("&", "");
                addLine(question);
                start = end + 1;
            }
        }
        // The pre-decrement points at the last link's id; when the string has no "&", nothing was
        // added and the id becomes -1.
        questionContainer.removeView((TextView) questionContainer.findViewById(--nextViewId));
    }

    /**
     * An empty segment gets no text view but still gets a check link, so the number of links
     * always equals the number of segments.
     */
    private void addLine(String aLine) {
        LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (!aLine.isEmpty()) {
            TextView lineView = new TextView(getApplicationContext());
            lineView.setText(aLine);
            lineView.setTextSize(24);
            lineView.setLineSpacing(5, 1);
            lineView.setTextColor(Color.BLACK);
            // This call replaces the line spacing set just above, leaving 5 extra pixels and a 1.1
            // multiplier.
            lineView.setLineSpacing(5, (float) 1.1);
            lineView.setLayoutParams(viewParams);
            questionContainer.addView(lineView);
        }
        TextView btnView_check = new TextView(getApplicationContext());
        btnView_check.setLayoutParams(viewParams);
        btnView_check.setId(nextViewId++);
        btnView_check.setText("点击判断");
        btnView_check.setTextSize(18);
        btnView_check.setTextColor(Color.BLUE);
        // Each link's AnswerMarkListener is given this activity; the link's id shows its position
        // among the links.
        btnView_check.setOnClickListener(new AnswerMarkListener(this));
        questionContainer.addView(btnView_check);
    }

    /**
     * Clears everything one question leaves on screen, including the radio selection and verdict,
     * but not the tallies.
     */
    public void resetView() {

        questionContainer.removeAllViews();
        answerView.setText("");
        explainView.setText("");
        optionGroup.clearCheck();
        resultView.setText("");
    }


    /**
     * Toggles the jump panel and swaps the arrow drawable to match panelCollapsed.
     */
    public void jumpk(View aView){
        if (panelCollapsed) {
            jumpButton.setBackgroundResource(R.drawable.jiantoux);
            jumpPanel.setVisibility(View.VISIBLE);
            panelCollapsed = false;
        } else {
            jumpButton.setBackgroundResource(R.drawable.jiantous);
            jumpPanel.setVisibility(View.GONE);
            panelCollapsed = true;
        }
    }

    /**
     * Takes a 1-based number, loads offset number-1 and stores it as currentPage. With pageCount
     * 30, "12" loads offset 11, "0" or "31" shows the range toast and keeps the input, and letters
     * or a minus sign fail isNumeric and clear the input.
     */
    public void jumptimu(View aView) {
        String jumptm = jumpInput.getText().toString();
        if(jumptm.equals("")||jumptm==null||!isNumeric(jumptm)){
            Utils.ToastUtil.show(getApplication(),"请输入数值！");
            jumpInput.setText("");
        }else {
            // Ten digits or more can't be a question number; they are taken as too large.
            int jum = jumptm.length() > 9 ? Integer.MAX_VALUE : Integer.parseInt(jumptm);
            // When pageCount is 0 or less, every number is rejected here.
            if(jum<1||jum>pageCount){
                Utils.ToastUtil.show(getApplication(),"请输入合理的数值！");
            }else{
                loadQuestion(jum-1);
                currentPage = jum-1;
                jumpInput.setText("");
                resultScroll.post(new ZlxScrollToTopRunnable(this));

            }
        }
    }
    /**
     * Matches only ASCII digits and also matches the empty string, because the pattern allows zero
     * digits; jumptimu tests for "" before calling it.
     */
    public boolean isNumeric(String str){
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }
    /**
     * No question is requested here, so after this prompt any loading is left to the two button
     * listeners and the cancel listener, each of which is given this activity.
     */
    public void showResumeDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(Activity_zlx.this);
        View inflate = View.inflate(getApplicationContext(), R.layout.alterdia_layout, null);
        builder.setView(inflate);
        builder.setCancelable(true);
        confirmButton = (Button) inflate.findViewById(com.evravex.wll.mjzzbwl.R.id.confirm);
        cancelButton = (Button) inflate.findViewById(com.evravex.wll.mjzzbwl.R.id.cancel);
        confirmButton.setText("是");
        cancelButton.setText("否");
        TextView text = (TextView) inflate.findViewById(R.id.altercontent);
        text.setText("     您是否要回到“上一次”该单元的做题位置？");
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        alertDialog.getWindow().setLayout(1000, 600);
        confirmButton.setOnClickListener(new RestartQuizConfirmListener(this, alertDialog));
        cancelButton.setOnClickListener(new RestartQuizCancelListener(this, alertDialog));
        alertDialog.setOnCancelListener(new ZlxDrawCancelListener(this));

    }
}
