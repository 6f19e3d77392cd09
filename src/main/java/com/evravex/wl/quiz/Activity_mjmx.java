/*
 * Runs a paged fill-in-the-blank quiz screen of four questions per page. It fetches the question
 * count and each page over HTTP by module and lesson id, checks typed answers and collects wrong
 * ones for a review mode. onCreate reads the intent, binds the four answer rows and asks for the
 * question count; onResume checks the stored user name and closes the screen when there is none.
 * The fields reviewing and networkMode decide which source up_page and next_page use: the local
 * wrong-question list through showPage, or the server through loadPage, with pageIndex shared by
 * both. Answer checking depends on a share flag in the userInfo preferences, so heduidaan opens a
 * share dialog first while that flag is 0.
 */
package com.evravex.wl.quiz;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.evravex.wll.mjzzbwl.R;

import service.MjItem;
import service.MjItemAdapter;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Each page shows at most four questions, matched one-to-one by index 0 to 3 to the four answer
 * rows bound in onCreate.
 */
public class Activity_mjmx extends AppCompatActivity {


    /**
     * Shows the wrong-question page in review mode; fixListViewHeight sets its height so every row
     * is laid out at once rather than scrolled inside the list.
     */
    ListView listView;
    /**
     * Typed answers for rows 1 to 4; spaces are stripped from them before they are compared with
     * the stored answer.
     */
    private EditText answerInput1, answerInput2, answerInput3, answerInput4;
    /**
     * The mark views show the circled row number until checking turns them into a right or wrong
     * mark; the answerText and analysis views stay hidden until a row is checked.
     */
    private TextView mark1View, mark2View, mark3View, mark4View,
            answerText1View, answerText2View, answerText3View, answerText4View,
            analysis1View, analysis2View, analysis3View, analysis4View,
            toolbarView, infoView,loginView,registView,usernameView;
    private Intent intent;
    /**
     * Current page of MjItem objects from the server; null until a page arrives, and checkAnswers
     * only shows a no-questions toast while it is null. Items are cast to MjItem wherever they are
     * read.
     */
    List questions;
    /**
     * Holds each wrongly answered question once, keyed by MjItem id, across every page checked
     * while this activity lives.
     */
    private List wrongQuestions;// 错题集
    ProgressBar progressBar;
    private Button confirmButton,cancelButton;
    /**
     * Zero-based page number shared by review and network paging; the list offset is always
     * pageIndex*4. wrongPageCount is the number of review pages, and wrongCount counts the entries
     * actually added to wrongQuestions.
     */
    private int pageIndex, wrongPageCount,
            lessonId,
            moduleId,
            wrongCount;//错题数
    /**
     * netPageCount bounds network paging in up_page and next_page.
     */
    int netPageCount, itemCount;
    /**
     * False after onCreate; while it and reviewing are both false, the paging buttons only show a
     * no-network toast.
     */
    boolean networkMode;
    /**
     * Set true only in fuxict and reset only in onCreate, so once review starts, paging and
     * checking work on wrongQuestions for the rest of this activity.
     */
    private boolean reviewing;
    /**
     * Slice of wrongQuestions shown in review; the same list is cleared and refilled for each page
     * and handed to the adapter.
     */
    private List pageItems;// 每页项目
    SharedPreferences preferences;
    /**
     * Cached copy of the share preference, refreshed only in heduidaan; checkAnswers runs either
     * of its branches only when this equals 1.
     */
    int shareState;
    ScrollView resultScroll;

    /**
     * Requests up to four questions starting at offset i, not at a page number; callers pass
     * pageIndex*4, so page 2 asks for offset=8. MjmxQuestionListCallback, given this activity,
     * handles the reply asynchronously.
     */
    void loadPage(int i) {
        // A new client with a 5000 ms timeout is built for each request.
        HttpUtils client = new HttpUtils(5000);
        client.send(
                HttpRequest.HttpMethod.GET,// 请求方式
                // 请求服务器路径
                getString(R.string.ip) + "ZZBService/MyServerlet"+"?moudle="+moduleId+"&kewenid="+lessonId+"&offset="+i+"&maxRsult="+4,
                new MjmxQuestionListCallback(this));
    }

    /**
     * Reads the toolbar, param and moudle extras; missing ints default to 0. It writes to
     * toolbarView, so it must run after that view is found.
     */
    private void readIntent(Intent intent) {
        toolbarView.setText(intent.getStringExtra("toolbar"));
        lessonId = intent.getIntExtra("param", 0);
        // Shows the raw lesson id as a toast on every launch.
        Utils.ToastUtil.show(getApplicationContext(),lessonId+"");
        moduleId=intent.getIntExtra("moudle", 0);
    }

    /**
     * One listener instance, attached to the user name view on each checkLogin call.
     */
    View.OnClickListener listener = new MjmxUsernameClickListener(this);

    /**
     * Called from every onResume, so a login finished in ActivityLogin shows up when this screen
     * returns. An empty or missing USER_NAME closes the activity; otherwise the login and register
     * links are hidden and the name is shown instead.
     */
    private void checkLogin() {
        loginView=(TextView)findViewById(R.id.login);
        registView=(TextView)findViewById(R.id.regist);
        usernameView=(TextView)findViewById(R.id.username);
        preferences=getSharedPreferences("userInfo", MODE_PRIVATE);
        String username=preferences.getString("USER_NAME", "");
        if (username.equals(""))
        {
            // finish() does not return from the method; nothing else runs only because the else
            // branch is skipped.
            finish();
        }else {
            loginView.setVisibility(View.GONE);
            usernameView.setVisibility(View.VISIBLE);
            usernameView.setText("用户:"+username);
            registView.setVisibility(View.GONE);
            usernameView.setOnClickListener(listener);
        }
    }

    /**
     * Adds questions.get(i) to wrongQuestions unless an entry with the same id is already there,
     * and counts only real additions. Example: checking the same page twice with row 2 wrong adds
     * it once, so wrongCount stays 1.
     */
    private void addWrongQuestion(int i) {
        // 添加错题
        boolean b=true;
        for (int j=0;j<wrongQuestions.size();j++){
            if (((MjItem)wrongQuestions.get(j)).getId()==((MjItem)questions.get(i)).getId()){
                b=false;
            }
        }
        if (b){
            wrongQuestions.add(questions.get(i));
            wrongCount++;
        }
    }

    /**
     * Asks the server for the total for this module and lesson; MjmxQuestionCountCallback handles
     * the answer. Called once from onCreate after readIntent has set both ids.
     */
    private void loadQuestionCount() {
        HttpUtils client = new HttpUtils(5000);
        client.send(HttpRequest.HttpMethod.GET,
                getString(R.string.ip) + "ZZBService/TalPageServlet"+"?moudle="+moduleId+"&kewenid="+lessonId,
                new MjmxQuestionCountCallback(this));
    }

    /**
     * readIntent runs after toolbarView is found because it writes to that view, and
     * loadQuestionCount comes last so the ids and every view are ready before a reply can arrive.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mjmx);
        toolbarView = (TextView) findViewById(R.id.toolbar_m);
        listView = (ListView) findViewById(R.id.mx_listv);
        intent = getIntent();
        readIntent(intent);
        resultScroll=(ScrollView) findViewById(R.id.svresult);
        // Lesson ids 1 to 199 get the hint to separate several sentences with commas, because the
        // check compares the whole typed string at once; an id of 0 from a missing extra skips it.
        if (lessonId>0&&lessonId<200){
            Utils.ToastUtil.show(getApplicationContext(),"注意：“多个句子”的默写请用“逗号”隔开");
        }
        // Start on page 0 with no questions loaded.
        questions = null;
        pageIndex = 0;
        answerInput1 = (EditText) findViewById(R.id.wode_daan1);
        answerInput2 = (EditText) findViewById(R.id.wode_daan2);
        answerInput3 = (EditText) findViewById(R.id.wode_daan3);
        answerInput4 = (EditText) findViewById(R.id.wode_daan4);
        mark1View = (TextView) findViewById(R.id.xh1);
        mark2View = (TextView) findViewById(R.id.xh2);
        mark3View = (TextView) findViewById(R.id.xh3);
        mark4View = (TextView) findViewById(R.id.xh4);
        answerText1View = (TextView) findViewById(R.id.daan1);
        answerText2View = (TextView) findViewById(R.id.daan2);
        answerText3View = (TextView) findViewById(R.id.daan3);
        answerText4View = (TextView) findViewById(R.id.daan4);
        analysis1View = (TextView) findViewById(R.id.daan1xx);
        analysis2View = (TextView) findViewById(R.id.daan2xx);
        analysis3View = (TextView) findViewById(R.id.daan3xx);
        analysis4View = (TextView) findViewById(R.id.daan4xx);
        progressBar = (ProgressBar) findViewById(R.id.probarmj);
        infoView = (TextView) findViewById(R.id.ct_Info);
        // The progress bar starts hidden.
        progressBar.setVisibility(View.GONE);
        networkMode = false;
        wrongQuestions = new ArrayList();
        reviewing = false;
        wrongCount = 0;
        loadQuestionCount();

    }
    /**
     * Back opens a confirm dialog; its confirm button gets MjmxFinishClickListener and its cancel
     * button gets MjmxDismissClickListener with the dialog. super.onKeyDown is never called and
     * every key returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode==KeyEvent.KEYCODE_BACK){
            AlertDialog.Builder builder=new AlertDialog.Builder(this);
            View view=View.inflate(getApplicationContext(), R.layout.alterdia_layout,null);
            builder.setView(view);
            builder.setCancelable(true);
            confirmButton = (Button) view.findViewById(R.id.confirm);
            cancelButton=(Button) view.findViewById(R.id.cancel);
           final AlertDialog dialog= builder.create();
            dialog.show();
            // The size is set after show() so the shown window takes it; setLayout takes pixels,
            // here 1000 wide by 600 high.
            dialog.getWindow().setLayout(1000, 600);
            confirmButton.setOnClickListener(new MjmxFinishClickListener(this));
            cancelButton.setOnClickListener(new MjmxDismissClickListener(this,dialog));

        }
        return false;
    }

    @Override
    protected void onResume() {
        // Runs on every return to this screen, including the first start after onCreate.
        checkLogin();
        super.onResume();
    }

    /**
     * Opens ActivityLogin; onResume then re-reads the user name when this screen comes back.
     */
    public void on_login(View view) {
        Utils.ToastUtil.show(getApplicationContext(), "登陆咯~");
        Intent intent = new Intent();
        intent.setClass(this, ActivityLogin.class);
        startActivity(intent);

    }

    /**
     * Opens ActivityRegister and then shows a toast.
     */
    public void on_regist(View view) {
        Intent intent = new Intent();
        intent.setClass(this, ActivityRegister.class);
        startActivity(intent);
        Utils.ToastUtil.show(getApplicationContext(), "注册咯~");
    }

    /**
     * Sums each row's measured height plus the dividers and fixes the list to that height so all
     * rows show at full size. Example: three rows of 120 px with a 2 px divider give 360 + 2*2 =
     * 364 px. Each row is built anew through getView with no recycled view.
     */
    public void fixListViewHeight(ListView listView) {

        // 如果没有设置数据适配器，则ListView没有子项，返回。
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int index = 0, len = listAdapter.getCount(); index < len; index++) {
            View listViewItem = listAdapter.getView(index, null, listView);
            // 计算子项View 的宽高
            listViewItem.measure(0, 0);
            // 计算所有子项的高度和
            totalHeight += listViewItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        layoutParams.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(layoutParams);
    }


    /**
     * i is the start offset in wrongQuestions; up to four items from it are copied, stopping at
     * the list end, then a new adapter is set and the list resized. Example: with 6 wrong
     * questions, i=4 shows items 4 and 5.
     */
    private void showPage(int i) {


        if (pageItems == null) {
            pageItems = new ArrayList();
        } else {
            pageItems.clear();
        }
        for (int j = i; (j < i + 4 && j < wrongQuestions.size()); j++) {
            pageItems.add(wrongQuestions.get(j));
        }


        MjItemAdapter adapter = new MjItemAdapter(getApplicationContext(),
                pageItems, R.layout.list_item);
        listView.setAdapter(adapter);
        fixListViewHeight(listView);


    }

    /**
     * Enters review mode only when wrongCount is non-zero. The page count is wrongQuestions.size()
     * divided by 4, rounded up: 9 gives 2, then the remainder of 1 makes it 3. Review always
     * starts at page 0.
     */
    public void fuxict(View view) {
        if (wrongCount==0){
            Utils.ToastUtil.show(getApplicationContext(),"你还没有核对答案，没有错题！");
        }else{
            reviewing=true;
            pageIndex=0;
            int wc=wrongQuestions.size();
            wrongPageCount=wc/4;
            if(wc%4>0){
                wrongPageCount++;
            }
            showPage(pageIndex);
            // Clearing after showPage leaves the answer rows blank for the first review page.
            clearAnswers();
        }

    }

    /**
     * Resets all four rows to their circled number in black, empties the inputs and hides the
     * answer and analysis text; every row is cleared whether or not the page has an item for it.
     */
    private void clearAnswers() {
        mark1View.setText("①");
        mark1View.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.black));
        mark2View.setText("②");
        mark2View.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.black));
        mark3View.setText("③");
        mark3View.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.black));
        mark4View.setText("④");
        mark4View.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.black));
        answerInput1.setText("");
        answerInput2.setText("");
        answerInput3.setText("");
        answerInput4.setText("");
        answerText1View.setText("");
        answerText2View.setText("");
        answerText3View.setText("");
        answerText4View.setText("");
        answerText1View.setVisibility(View.GONE);
        answerText2View.setVisibility(View.GONE);
        answerText3View.setVisibility(View.GONE);
        answerText4View.setVisibility(View.GONE);
        analysis1View.setText("");
        analysis2View.setText("");
        analysis3View.setText("");
        analysis4View.setText("");
        analysis1View.setVisibility(View.GONE);
        analysis2View.setVisibility(View.GONE);
        analysis3View.setVisibility(View.GONE);
        analysis4View.setVisibility(View.GONE);
    }

    public void reset(View view) {
        clearAnswers();
    }


    /**
     * Moves back one page in whichever mode is active, with review checked first. On page 0 it
     * reloads page 0 instead of moving, and with a single page it only clears the rows. Example:
     * network page 2 goes to page 1 and loads offset 4.
     */
    public void up_page(View view) {

        if(reviewing){
            if(wrongPageCount>1){
                if(pageIndex>0){
                    pageIndex--;
                    showPage(pageIndex*4);
                    clearAnswers();
                }else if(pageIndex==0){
                    showPage(pageIndex*4);
                    clearAnswers();
                }
            }else{
                clearAnswers();
            }
        }else if(networkMode){
            if(netPageCount>1){
                if(pageIndex>0){
                    pageIndex--;
                    loadPage(pageIndex*4);
                    clearAnswers();
                }else if(pageIndex==0){
                    loadPage(pageIndex*4);
                    clearAnswers();
                }
            }else{
                clearAnswers();
            }
        }else{
            Utils.ToastUtil.show(getApplicationContext(),"没有网络，无法获取数据");
        }


        // Queued on the scroll view, so MjmxScrollToTopRunnable runs on the UI thread after the
        // current handling finishes.
        resultScroll.post(new MjmxScrollToTopRunnable(this));
    }


    /**
     * POSTs flag_user=share, the stored user name and share=1 to UserServlet;
     * MjmxShareRewardCallback handles the reply. It reads preferences, so checkLogin must have run
     * first.
     */
    final void reportShare() {// 上报分享状态

        HttpUtils client=new HttpUtils(5000);
        RequestParams param = new RequestParams();
        param.addBodyParameter(
                "flag_user",
                "share"
        );
        param.addBodyParameter("username", preferences.getString("USER_NAME", ""));
        param.addBodyParameter("share", "1");
        // 请求参数
        client.send(HttpRequest.HttpMethod.POST, getString(R.string.ip)+"ZZBService/UserServlet",
                param, new MjmxShareRewardCallback(
                        this));

    }

    /**
     * Builds a one-key share with the app name, a promotional text, a server image and a fixed
     * page link, then shows it with MjmxShareListener as the result callback.
     * disableSSOWhenAuthorize turns off single sign-on during authorization.
     */
    private void showShareDialog() {
        final OnekeyShare onekeyShare=new OnekeyShare();
        onekeyShare.disableSSOWhenAuthorize();
        onekeyShare.setTitle(getString(R.string.app_name));
        onekeyShare.setTitleUrl("http://m.site.example/index.jsp");
        onekeyShare.setText("既实用，又方便的教学App语文掌中宝发布了，它包含苏教版《必修一》至《必修五》所有文言文知识点，大家快来下载吧！");
        onekeyShare.setImageUrl(getString(R.string.ip) + "/shouye.jpg");
        onekeyShare.setUrl("http://m.site.example/index.jsp");
        onekeyShare.setSite(getString(R.string.app_name));
        onekeyShare.setSiteUrl("http://m.site.example/index.jsp");
        onekeyShare.setCallback(new MjmxShareListener(this));
        onekeyShare.show(this);

    }

    /**
     * Reads the share flag into shareState; while it is 0 the share dialog opens instead of
     * checking. Any other value calls checkAnswers, which only acts when the value is 1.
     */
    public void heduidaan(View view) {

        shareState=preferences.getInt("share",0);
        if (shareState == 0) {
            Utils.ToastUtil.show(getApplicationContext(),"第一次使用，请“分享”，谢谢！！");
            showShareDialog();
        }else{
            checkAnswers();
        }

    }

    /**
     * In review it grades pageItems without touching the wrong list; otherwise it grades
     * questions, records wrong rows through addWrongQuestion and updates the wrong count text.
     * Indexes 0 to 3 each map to one row; a higher index matches no case and is skipped.
     */
    public void checkAnswers() {// 核对答案
        if (reviewing && shareState == 1) {
            for (int i=0;i<pageItems.size();i++){
                switch (i) {
                    case 0:
                        // Spaces are removed from the typed text, which is then compared exactly
                        // with the stored answer; for example "a b" matches "ab", but full-width
                        // spaces are kept.
                        if (answerInput1.getText().toString().replace(" ","").equals(((MjItem) pageItems.get(i)).getAnswer())) {
                            // An empty answer that equals an empty input makes break leave this
                            // case, so this row's mark, answer and analysis views keep whatever
                            // they showed before.
                            if (((MjItem) pageItems.get(i)).getAnswer().isEmpty())
                            {
                                break;
                            }
                            mark1View.setText("对");
                            mark1View.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.green));
                        } else {
                            mark1View.setText("错");
                            mark1View.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.red));
                        }
                        // The answer line appears only when the item has an answer, and the
                        // analysis line only when it has an analysis.
                        if (!((MjItem) pageItems.get(i)).getAnswer().isEmpty())
                        {
                            answerText1View.setText("(1)答案："
                                    + ((MjItem) pageItems.get(i)).getAnswer());
                            answerText1View.setVisibility(View.VISIBLE);
                        }else{
                            answerText1View.setVisibility(View.GONE);
                        }
                        if (!((MjItem) pageItems.get(i)).getAnalysis().isEmpty()) {
                            analysis1View.setText("解析："
                                    + ((MjItem) pageItems.get(i)).getAnalysis());
                            analysis1View.setVisibility(View.VISIBLE);
                        }else{
                            analysis1View.setVisibility(View.GONE);
                        }
                        break;
                    // Cases 1 to 3 repeat case 0 for rows 2 to 4 with their own views.
                    case 1:
                        if (answerInput2.getText().toString().replace(" ","").equals(((MjItem) pageItems.get(i)).getAnswer())) {
                            if (((MjItem) pageItems.get(i)).getAnswer().isEmpty())
                            {
                                break;
                            }
                            mark2View.setText("对");
                            mark2View.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.green));
                        } else {
                            mark2View.setText("错");
                            mark2View.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.red));
                        }
                        if (!((MjItem) pageItems.get(i)).getAnswer().isEmpty())
                        {
                            answerText2View.setText("(2)答案："
                                    + ((MjItem) pageItems.get(i)).getAnswer());
                            answerText2View.setVisibility(View.VISIBLE);
                        }else{
                            answerText2View.setVisibility(View.GONE);
                        }
                        if (!((MjItem) pageItems.get(i)).getAnalysis().isEmpty()) {
                            analysis2View.setText("解析："
                                    + ((MjItem) pageItems.get(i)).getAnalysis());
                            analysis2View.setVisibility(View.VISIBLE);
                        }else{
                            analysis2View.setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        if (answerInput3.getText().toString().replace(" ","").equals(((MjItem) pageItems.get(i)).getAnswer())) {
                            if (((MjItem) pageItems.get(i)).getAnswer().isEmpty())
                            {
                                break;
                            }
                            mark3View.setText("对");
                            mark3View.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.green));
                        } else {
                            mark3View.setText("错");
                            mark3View.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.red));
                        }
                        if (!((MjItem) pageItems.get(i)).getAnswer().isEmpty())
                        {
                            answerText3View.setText("(3)答案："
                                    + ((MjItem) pageItems.get(i)).getAnswer());
                            answerText3View.setVisibility(View.VISIBLE);
                        }else{
                            answerText3View.setVisibility(View.GONE);
                        }

                        if (!((MjItem) pageItems.get(i)).getAnalysis().isEmpty()) {
                            analysis3View.setText("解析："
                                    + ((MjItem) pageItems.get(i)).getAnalysis());
                            analysis3View.setVisibility(View.VISIBLE);
                        }else{
                            analysis3View.setVisibility(View.GONE);
                        }
                        break;
                    case 3:
                        if (answerInput4.getText().toString().replace(" ","").equals(((MjItem) pageItems.get(i)).getAnswer())) {
                            if (((MjItem) pageItems.get(i)).getAnswer().isEmpty())
                            {
                                break;
                            }
                            mark4View.setText("对");
                            mark4View.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.green));
                        } else {
                            mark4View.setText("错");
                            mark4View.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.red));
                        }
                        if (!((MjItem) pageItems.get(i)).getAnswer().isEmpty())
                        {
                            answerText4View.setText("(4)答案："
                                    + ((MjItem) pageItems.get(i)).getAnswer());
                            answerText4View.setVisibility(View.VISIBLE);
                        }else{
                            answerText4View.setVisibility(View.GONE);
                        }
                        if (!((MjItem) pageItems.get(i)).getAnalysis().isEmpty()) {
                            analysis4View.setText("解析："
                                    + ((MjItem) pageItems.get(i)).getAnalysis());
                            analysis4View.setVisibility(View.VISIBLE);
                        }else{
                            analysis4View.setVisibility(View.GONE);
                        }
                        break;
                }

            }

        }else if(shareState == 1) {

            // questions is null until a page has loaded, so checking before then only shows a
            // toast.
            if (questions==null){
                Utils.ToastUtil.show(getApplicationContext(),"没有题目，不能核对答案！");
            }else {
                for (int i = 0; i < questions.size(); i++) {
                    switch (i) {
                        case 0:
                            // Same space-stripped comparison as in review mode.
                            if (answerInput1.getText().toString().replace(" ","").equals(((MjItem) questions.get(i)).getAnswer())) {
                                if (((MjItem) questions.get(i)).getAnswer().isEmpty()) {
                                    break;
                                }
                                mark1View.setText("对");
                                mark1View.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.green));
                            } else {
                                mark1View.setText("错");
                                mark1View.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.red));
                                // Only this non-review branch records wrong answers;
                                // addWrongQuestion skips ids already listed.
                                addWrongQuestion(i);
                            }
                            if (!((MjItem) questions.get(i)).getAnswer().isEmpty()) {
                                answerText1View.setText("(1)答案："
                                        + ((MjItem) questions.get(i)).getAnswer());
                                answerText1View.setVisibility(View.VISIBLE);
                            } else {
                                answerText1View.setVisibility(View.GONE);
                            }
                            if (!((MjItem) questions.get(i)).getAnalysis().isEmpty()) {
                                analysis1View.setText("解析："
                                        + ((MjItem) questions.get(i)).getAnalysis());
                                analysis1View.setVisibility(View.VISIBLE);
                            } else {
                                analysis1View.setVisibility(View.GONE);
                            }
                            break;
                        case 1:
                            if (answerInput2.getText().toString().replace(" ", "").equals(((MjItem) questions.get(i)).getAnswer())) {
                                if (((MjItem) questions.get(i)).getAnswer().isEmpty()) {
                                    break;
                                }
                                mark2View.setText("对");
                                mark2View.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.green));
                            } else {
                                mark2View.setText("错");
                                mark2View.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.red));
                                addWrongQuestion(i);
                            }
                            if (!((MjItem) questions.get(i)).getAnswer().isEmpty()) {
                                answerText2View.setText("(2)答案："
                                        + ((MjItem) questions.get(i)).getAnswer());
                                answerText2View.setVisibility(View.VISIBLE);
                            } else {
                                answerText2View.setVisibility(View.GONE);
                            }
                            if (!((MjItem) questions.get(i)).getAnalysis().isEmpty()) {
                                analysis2View.setText("解析："
                                        + ((MjItem) questions.get(i)).getAnalysis());
                                analysis2View.setVisibility(View.VISIBLE);
                            } else {
                                analysis2View.setVisibility(View.GONE);
                            }
                            break;
                        case 2:
                            if (answerInput3.getText().toString().replace(" ", "").equals(((MjItem) questions.get(i)).getAnswer())) {
                                if (((MjItem) questions.get(i)).getAnswer().isEmpty()) {
                                    break;
                                }
                                mark3View.setText("对");
                                mark3View.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.green));
                            } else {
                                mark3View.setText("错");
                                mark3View.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.red));
                                addWrongQuestion(i);
                            }
                            if (!((MjItem) questions.get(i)).getAnswer().isEmpty()) {
                                answerText3View.setText("(3)答案："
                                        + ((MjItem) questions.get(i)).getAnswer());
                                answerText3View.setVisibility(View.VISIBLE);
                            } else {
                                answerText3View.setVisibility(View.GONE);
                            }

                            if (!((MjItem) questions.get(i)).getAnalysis().isEmpty()) {
                                analysis3View.setText("解析："
                                        + ((MjItem) questions.get(i)).getAnalysis());
                                analysis3View.setVisibility(View.VISIBLE);
                            } else {
                                analysis3View.setVisibility(View.GONE);
                            }
                            break;
                        case 3:
                            if (answerInput4.getText().toString().replace(" ", "").equals(((MjItem) questions.get(i)).getAnswer())) {
                                if (((MjItem) questions.get(i)).getAnswer().isEmpty()) {
                                    break;
                                }
                                mark4View.setText("对");
                                mark4View.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.green));
                            } else {
                                mark4View.setText("错");
                                mark4View.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.red));
                                addWrongQuestion(i);
                            }
                            if (!((MjItem) questions.get(i)).getAnswer().isEmpty()) {
                                answerText4View.setText("(4)答案："
                                        + ((MjItem) questions.get(i)).getAnswer());
                                answerText4View.setVisibility(View.VISIBLE);
                            } else {
                                answerText4View.setVisibility(View.GONE);
                            }
                            if (!((MjItem) questions.get(i)).getAnalysis().isEmpty()) {
                                analysis4View.setText("解析："
                                        + ((MjItem) questions.get(i)).getAnalysis());
                                analysis4View.setVisibility(View.VISIBLE);
                            } else {
                                analysis4View.setVisibility(View.GONE);
                            }
                            break;
                    }
                }
                // wrongCount is the running total over every page checked so far, not just this
                // page.
                infoView.setText("错" + wrongCount + "道题,点击可复习");
                // Reminds the user to scroll up, since the answer text may appear outside the
                // visible area.
                Toast.makeText(getApplicationContext(), "若看不到答案，请向上滑。", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Mirrors up_page: it moves forward one page, and on the last page it reloads that page
     * instead of moving. Example: with 3 review pages, next from page 2 redisplays offset 8.
     */
    public void next_page(View view) {

        if(reviewing){
            if(wrongPageCount>1){
                if(pageIndex<wrongPageCount-1){
                    pageIndex++;
                    showPage(pageIndex*4);
                    clearAnswers();
                }else if(pageIndex==wrongPageCount-1){
                    showPage(pageIndex*4);
                    clearAnswers();
                }
            }else{
                clearAnswers();
            }
        }else if(networkMode){
            if(netPageCount>1){
                if(pageIndex<netPageCount-1){
                    pageIndex++;
                    loadPage(pageIndex*4);
                    clearAnswers();
                }else if(pageIndex==netPageCount-1){
                    loadPage(pageIndex*4);
                    clearAnswers();
                }
            }else{
                clearAnswers();
            }
        }else{
            Utils.ToastUtil.show(getApplicationContext(),"没有“网络”，无法获取数据");
        }
        // Queued after the page change, so MjmxScrollToTopRunnable runs once this click has been
        // handled.
        resultScroll.post(new MjmxScrollToTopRunnable(this));
    }

}
