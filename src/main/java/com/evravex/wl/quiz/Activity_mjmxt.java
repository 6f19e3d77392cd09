/*
 * Runs a four-slot recitation quiz screen that loads question pages from a server, grades typed
 * answers and lets the user review the questions they got wrong. onCreate reads the intent, finds
 * the views and starts a total-count request; paging then either requests four items at offset
 * currentPage*4 from the server or slices them from the local wrongList in review mode. showItems
 * fills the slots, resetItems clears their answer state, and checkAnswers marks each slot and
 * reveals the stored answer and analysis. Grading is gated on a "share" flag in the "userInfo"
 * preferences that onResume loads, so onResume must run before the check button is used.
 */
package com.evravex.wl.quiz;

import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.evravex.wll.mjzzbwl.R;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import service.SetItemMj;

public class Activity_mjmxt extends BoundServiceActivity {
    /**
     * Module code from the "moudle" extra; it is sent unchanged as the moudle query parameter.
     */
    private int module;
    private Intent intent;
    /**
     * Value of the "param" extra (0 if absent); sent as kewenid and also picks the layout variant:
     * 1..199 shows a comma hint, 201..299 shows the timu info layout.
     */
    private int paramId;
    /**
     * Items of the question page currently shown in normal mode; null from onCreate until a load
     * fills it, and checkAnswers refuses to grade while it is null.
     */
    List questions;
    private SetItemMj firstItem;
    private SetItemMj secondItem;
    private SetItemMj thirdItem;
    private SetItemMj fourthItem;
    ServiceBinder serviceBinder;
    private TextView toolbarTitle;
    ScrollView scrollView;
    /**
     * The slice of wrongList shown in review mode; created once and then cleared and refilled on
     * every loadWrongPage call.
     */
    private List pageItems;
    /**
     * Number of four-item pages in normal mode; next_page and up_page keep currentPage within
     * 0..pageCount-1.
     */
    int pageCount;
    /**
     * Zero-based page index shared by normal and review mode; the item offset loaded is always
     * currentPage*4, and fuxict resets it to 0.
     */
    private int currentPage;
    /**
     * Starts false in onCreate; while it is false and review mode is off, both paging buttons only
     * show a no-network toast.
     */
    boolean isNetworkMode;
    int itemCount;
    private TextView loginText;
    private TextView registText;
    private TextView userNameText;
    private Button confirmButton;
    private Button cancelButton;
    SharedPreferences prefs;
    String userName;
    ProgressBar progressBar;
    /**
     * Distinct wrongly answered items, compared by id, collected across every checked page for
     * review.
     */
    private List wrongList;
    /**
     * Set only in onCreate (false) and fuxict (true) within this class, so once review starts,
     * paging and grading work on wrongList.
     */
    private boolean isWrongMode;
    private int wrongPageCount;
    /**
     * Count of items added to wrongList; recordWrong increments it only for new ids, so it tracks
     * the list size.
     */
    private int wrongCount;
    private TextView countInfoText;
    private LinearLayout timuInfoLayout;
    TextView totalTimuText;
    TextView numTimuText;
    boolean hasTimuInfo;
    SharedPreferences.Editor prefsEditor;
    private TextView statusInfoText;
    /**
     * Copy of the "share" preference taken in heduidaan; checkAnswers grades only when it is 1.
     */
    int shareState;
    View.OnClickListener usernameClickListener =new OpenUserClickListener(Activity_mjmxt.this);
    /**
     * The offset is an item offset, not a page number; callers pass currentPage*4, and maxRsult=4
     * matches the four on-screen slots. The 5000 passed to HttpUtils is the connect timeout in
     * milliseconds, and the response goes to the callback together with the offset.
     */
    void loadNetworkPage(int offset){//参数是页面偏移量
        HttpUtils mhttp=new HttpUtils(5000);
        mhttp.send(HttpRequest.HttpMethod.GET,
                getString(R.string.ip)+"ZZBService/MyServerlet?moudle="+module+"&kewenid="+paramId+"&offset="+offset+"&maxRsult=4",
                new MjmxtQuestionListCallback(Activity_mjmxt.this,offset));
    }
    /**
     * Must run after toolbarTitle, countInfoText and timuInfoLayout are looked up, because it
     * writes to all three.
     */
    private void readIntentExtras(Intent intent){
        String toolbarTitleStr=intent.getStringExtra("toolbar");
        toolbarTitle.setText(toolbarTitleStr);
        paramId=intent.getIntExtra("param",0);
        // Only ids strictly between 200 and 300 swap the count line for the timu info views and
        // set hasTimuInfo.
        if(paramId>200&&paramId<300){
            countInfoText.setVisibility(View.GONE);
            timuInfoLayout.setVisibility(View.VISIBLE);
            totalTimuText= (TextView) findViewById(R.id.totaltimu);
            numTimuText= (TextView) findViewById(R.id.numtm);
            hasTimuInfo=true;
        }
        module=intent.getIntExtra("moudle",0);
    }
    /**
     * Only shows slots, never hides them, so callers run hideItems first; with a two-item list
     * slots one and two become visible and three and four stay hidden. Items past index 3 match no
     * case and are ignored.
     */
    void showItems(List list){
        for(int i=0;i<list.size();i++){
            switch (i) {
                case 0:
                    firstItem.setVisibility(View.VISIBLE);
                    String quest1=((service.MjItem)list.get(i)).getQuestion();
                    // A "[" marks highlighted text: literal backslash-n pairs become <br/>, and
                    // each [..] becomes red font, so "ab[cd]" renders cd in red.
                    if(quest1.contains("[")){
                        String qt1 = quest1.replace("\\n", "<br/>");
                        String qt2=qt1.replace("[","<font color=\"#FF0000\">");
                        String qt3=qt2.replace("]","</font>");
                        // The overload with a flags argument exists only from API 24. Both branches
                        // parse the same way.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            firstItem.setQuestionSpanned(Html.fromHtml(qt3, Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            firstItem.setQuestionSpanned(Html.fromHtml(qt3));
                        }
                    }else{
                        // Checked in order, so a question that contains a space gets underscores
                        // and its "*" is left as is; "*" turns into a line break only when no
                        // space is present.
                        if(quest1.contains(" ")){
                            String qs1 = quest1.replace(" ", "_");
                            firstItem.setQuestionText(qs1);
                        }else if(quest1.contains("*")){
                            String qs2=quest1.replace("*","\n");
                            firstItem.setQuestionText(qs2);
                        }
                        else {
                            // Converts the two-character sequence backslash-n into a real newline
                            // for plain questions.
                            String qs3= quest1.replace("\\n", "\n");
                            firstItem.setQuestionText(qs3);
                        }
                    }
                    // Restores the circled numeral that checkAnswers may have replaced with a
                    // right or wrong mark.
                    firstItem.setAnswerNumText("①");break;
                case 1:
                    // Same formatting rules as slot one, applied to the second item.
                    secondItem.setVisibility(View.VISIBLE);
                    String quest2=((service.MjItem)list.get(i)).getQuestion();
                    if(quest2.contains("[")){
                        String qt1 = quest2.replace("\\n", "<br/>");
                        String qt2=qt1.replace("[","<font color=\"#FF0000\">");
                        String qt3=qt2.replace("]","</font>");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            secondItem.setQuestionSpanned(Html.fromHtml(qt3, Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            secondItem.setQuestionSpanned(Html.fromHtml(qt3));
                        }
                    }else{
                        if(quest2.contains(" ")){
                            String qs1 = quest2.replace(" ", "_");
                            secondItem.setQuestionText(qs1);
                        }else if(quest2.contains("*")){
                            String qs2=quest2.replace("*","\n");
                            secondItem.setQuestionText(qs2);
                        }
                        else {
                            String qs3= quest2.replace("\\n", "\n");
                            secondItem.setQuestionText(qs3);
                        }
                    }
                    secondItem.setAnswerNumText("②");break;
                case 2:
                    // Same formatting rules as slot one, applied to the third item.
                    thirdItem.setVisibility(View.VISIBLE);
                    String quest3=((service.MjItem)list.get(i)).getQuestion();
                    if(quest3.contains("[")){
                        String qt1 = quest3.replace("\\n", "<br/>");
                        String qt2=qt1.replace("[","<font color=\"#FF0000\">");
                        String qt3=qt2.replace("]","</font>");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            thirdItem.setQuestionSpanned(Html.fromHtml(qt3, Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            thirdItem.setQuestionSpanned(Html.fromHtml(qt3));
                        }
                    }else{
                        if(quest3.contains(" ")){
                            String qs1 = quest3.replace(" ", "_");
                            thirdItem.setQuestionText(qs1);
                        }else if(quest3.contains("*")){
                            String qs2=quest3.replace("*","\n");
                            thirdItem.setQuestionText(qs2);
                        }
                        else {
                            String qs3= quest3.replace("\\n", "\n");
                            thirdItem.setQuestionText(qs3);
                        }
                    }
                    thirdItem.setAnswerNumText("③");break;
                case 3:
                    // Same formatting rules as slot one, applied to the fourth item.
                    fourthItem.setVisibility(View.VISIBLE);
                    String quest4=((service.MjItem)list.get(i)).getQuestion();
                    if(quest4.contains("[")){
                        String qt1 = quest4.replace("\\n", "<br/>");
                        String qt2=qt1.replace("[","<font color=\"#FF0000\">");
                        String qt3=qt2.replace("]","</font>");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            fourthItem.setQuestionSpanned(Html.fromHtml(qt3, Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            fourthItem.setQuestionSpanned(Html.fromHtml(qt3));
                        }
                    }else{
                        if(quest4.contains(" ")){
                            String qs1 = quest4.replace(" ", "_");
                            fourthItem.setQuestionText(qs1);
                        }else if(quest4.contains("*")){
                            String qs2=quest4.replace("*","\n");
                            fourthItem.setQuestionText(qs2);
                        }
                        else {
                            String qs3= quest4.replace("\\n", "\n");
                            fourthItem.setQuestionText(qs3);
                        }
                    }
                    fourthItem.setAnswerNumText("④");break;
            }
        }
    }
    /**
     * Looks the views up again on every call, since it runs from onResume. It also loads prefs,
     * which heduidaan and markShared read later.
     */
    private void updateUserState(){
        loginText= (TextView) findViewById(R.id.login);
        registText= (TextView) findViewById(R.id.regist);
        userNameText= (TextView) findViewById(R.id.username);
        prefs = getSharedPreferences("userInfo", MODE_PRIVATE);
        userName = prefs.getString("USER_NAME", "");
        // A missing name falls back to the empty default, so a user with no stored name closes
        // this screen instead of seeing it.
        if(userName.equals("")){
            finish();
        }
        else {
            loginText.setVisibility(View.GONE);
            userNameText.setVisibility(View.VISIBLE);
            userNameText.setText("用户:"+userName);
            registText.setVisibility(View.GONE);
            // The name label opens the user screen through the shared listener field.
            userNameText.setOnClickListener(usernameClickListener);

        }
    }
    /**
     * The index is a slot position in questions, so it must refer to the page currently shown. A
     * linear scan by id keeps wrongList free of duplicates, so checking the same wrong item twice
     * counts it once.
     */
    private void recordWrong(int index){
        boolean isNew=true;
        for (int k=0;k<wrongList.size();k++){
            if(((service.MjItem)wrongList.get(k)).getId()==((service.MjItem)questions.get(index)).getId()){
                isNew=false;
            }
        }
        if(isNew){
            wrongList.add(questions.get(index));
            wrongCount++;
        }
    }
    /**
     * Asks the server for the total for this module and kewenid. MjmxtTotalCountCallback receives
     * the reply.
     */
    private void loadTotalPage() {
        HttpUtils mhttp=new HttpUtils(5000);
                    mhttp.send(HttpRequest.HttpMethod.GET,
                            getString(R.string.ip)+"ZZBService/TalPageServlet?moudle="+module+"&kewenid="+paramId,
                            new MjmxtTotalCountCallback(Activity_mjmxt.this));


    }
    /**
     * Handed to bindService in onResume on every resume.
     */
    ServiceConnection serviceConnection=new MjmxtServiceConnection(Activity_mjmxt.this);
    /**
     * Takes at most four items starting at the offset; with six wrong items and offset 4 it shows
     * items 4 and 5, and an offset past the end yields an empty page.
     */
    private void loadWrongPage(int offset) {//参数是页面偏移量
        if(pageItems==null){
            pageItems=new ArrayList();
        }
        else {
            pageItems.clear();
        }
        for(int i=offset;(i<offset+4)&&(i<wrongList.size());i++){
            pageItems.add(wrongList.get(i));
        }
        showItems(pageItems);
    }
    /**
     * Clears all four slots so a short page does not leave stale slots visible after showItems.
     */
    final void hideItems(){
                    firstItem.setVisibility(View.GONE);
                    secondItem.setVisibility(View.GONE);
                    thirdItem.setVisibility(View.GONE);
                    fourthItem.setVisibility(View.GONE);
    }
    /**
     * The switch has only a default branch, so every call resets all four slots to black numerals,
     * empty input, and hidden answer and analysis. Callers run it after showItems, which leaves
     * slot visibility alone.
     */
    private void resetItems(){
        int itemsNum=itemCount;
        switch (itemsNum){
            default:{
                firstItem.setAnswerNumText("①");
                firstItem.setAnswerNumColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                secondItem.setAnswerNumText("②");
                secondItem.setAnswerNumColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                thirdItem.setAnswerNumText("③");
                thirdItem.setAnswerNumColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                fourthItem.setAnswerNumText("④");
                fourthItem.setAnswerNumColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                firstItem.setAnswerEditText("");
                secondItem.setAnswerEditText("");
                thirdItem.setAnswerEditText("");
                fourthItem.setAnswerEditText("");
                firstItem.setAnswerText("");
                secondItem.setAnswerText("");
                thirdItem.setAnswerText("");
                fourthItem.setAnswerText("");
                firstItem.setAnswerText("");
                secondItem.setAnswerText("");
                thirdItem.setAnswerText("");
                fourthItem.setAnswerText("");
                firstItem.setAnswerVisibility(View.GONE);
                secondItem.setAnswerVisibility(View.GONE);
                thirdItem.setAnswerVisibility(View.GONE);
                fourthItem.setAnswerVisibility(View.GONE);
                firstItem.setAnalysisText("");
                secondItem.setAnalysisText("");
                thirdItem.setAnalysisText("");
                fourthItem.setAnalysisText("");
                firstItem.setAnalysisVisibility(View.GONE);
                secondItem.setAnalysisVisibility(View.GONE);
                thirdItem.setAnalysisVisibility(View.GONE);
                fourthItem.setAnalysisVisibility(View.GONE);
            }
        }
    }
    /**
     * Posts flag_user=share, the stored user name and share=1 to the user servlet. The reply goes
     * to MjmxtShareRewardCallback.
     */
    final void markShared(){
        HttpUtils mhttp=new HttpUtils(5000);
        RequestParams params=new RequestParams();
        params.addBodyParameter("flag_user","share");
        params.addBodyParameter("username",prefs.getString("USER_NAME",""));
        params.addBodyParameter("share","1");
        mhttp.send(HttpRequest.HttpMethod.POST,
                getString(R.string.ip)+"ZZBService/UserServlet",
                params,
                new MjmxtShareRewardCallback(Activity_mjmxt.this));
    }
    /**
     * Builds the one-key share panel with the app name, promotional text and links.
     * MjmxtShareListener gets the outcome, so grading stays locked here until the "share"
     * preference becomes 1.
     */
    private void showShareDialog(){
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle(getString(R.string.app_name));
        // titleUrl是标题的网络链接
        oks.setTitleUrl("http://m.quizapp.example/index.jsp");
        // text是分享文本
        oks.setText("既实用，又方便的教学App语文掌中宝发布了，它包含苏教版《必修一》至《必修五》所有文言文知识点，大家快来下载吧！");
        // The image address is the server base string resource with an image file name appended.
        oks.setImageUrl(getString(R.string.ip)+"shouye.jpg");
        oks.setUrl("http://m.quizapp.example/index.jsp");
        // site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl("http://m.quizapp.example/index.jsp");

// 启动分享GUI
        oks.setCallback(new MjmxtShareListener(Activity_mjmxt.this));
        oks.show(this);
    }
    /**
     * Grades the visible slots against the stored answers. In review mode it reads pageItems and
     * records nothing; otherwise it reads questions and adds each wrong item to wrongList. Spaces
     * are removed from the typed answer only, so input "ab c" matches stored "abc" but not stored
     * "ab c".
     */
    public void checkAnswers(){
        if(isWrongMode&&shareState==1){
            for (int i=0;i<pageItems.size();i++){
                switch (i){
                    // If the stored answer is empty and the typed input is empty too, the inner
                    // break leaves the switch, so the slot keeps its numeral and its answer and
                    // analysis stay hidden.
                    case 0:if(firstItem.getAnswer().replace(" ","").equals(((service.MjItem)pageItems.get(i)).getAnswer())){
                        if(((service.MjItem)pageItems.get(i)).getAnswer().isEmpty()){
                            break;
                        }
                        else {
                            firstItem.setAnswerNumText("对");
                            firstItem.setAnswerNumColor(ContextCompat.getColor(getApplicationContext(), R.color.green));
                        }
                    }else {
                        firstItem.setAnswerNumText("错");
                        firstItem.setAnswerNumColor(ContextCompat.getColor(getApplicationContext(), R.color.red));
                    }
                        // The answer and analysis rows appear only when the stored text is
                        // non-empty; otherwise they are hidden.
                        if(!((service.MjItem)pageItems.get(i)).getAnswer().isEmpty()){
                            firstItem.setAnswerText("答案："+((service.MjItem)pageItems.get(i)).getAnswer());
                            firstItem.setAnswerVisibility(View.VISIBLE);
                        }
                        else {
                            firstItem.setAnswerVisibility(View.GONE);
                        }
                        if(!((service.MjItem)pageItems.get(i)).getAnalysis().isEmpty()){
                            firstItem.setAnalysisText("解析："+((service.MjItem)pageItems.get(i)).getAnalysis());
                            firstItem.setAnalysisVisibility(View.VISIBLE);
                        }
                        else {
                            firstItem.setAnalysisVisibility(View.GONE);
                        }
                        break;
                    case 1:if(secondItem.getAnswer().replace(" ","").equals(((service.MjItem)pageItems.get(i)).getAnswer())){
                        if(((service.MjItem)pageItems.get(i)).getAnswer().isEmpty()){
                            break;
                        }
                        else {
                            secondItem.setAnswerNumText("对");
                            secondItem.setAnswerNumColor(ContextCompat.getColor(getApplicationContext(), R.color.green));
                        }
                    }else {
                        secondItem.setAnswerNumText("错");
                        secondItem.setAnswerNumColor(ContextCompat.getColor(getApplicationContext(), R.color.red));
                    }
                        if(!((service.MjItem)pageItems.get(i)).getAnswer().isEmpty()){
                            secondItem.setAnswerText("答案："+((service.MjItem)pageItems.get(i)).getAnswer());
                            secondItem.setAnswerVisibility(View.VISIBLE);
                        }
                        else {
                            secondItem.setAnswerVisibility(View.GONE);
                        }
                        if(!((service.MjItem)pageItems.get(i)).getAnalysis().isEmpty()){
                            secondItem.setAnalysisText("解析："+((service.MjItem)pageItems.get(i)).getAnalysis());
                            secondItem.setAnalysisVisibility(View.VISIBLE);
                        }
                        else {
                            secondItem.setAnalysisVisibility(View.GONE);
                        }
                        break;
                    case 2:if(thirdItem.getAnswer().replace(" ","").equals(((service.MjItem)pageItems.get(i)).getAnswer())){
                        if(((service.MjItem)pageItems.get(i)).getAnswer().isEmpty()){
                            break;
                        }
                        else {
                            thirdItem.setAnswerNumText("对");
                            thirdItem.setAnswerNumColor(ContextCompat.getColor(getApplicationContext(), R.color.green));
                        }
                    }else {
                        thirdItem.setAnswerNumText("错");
                        thirdItem.setAnswerNumColor(ContextCompat.getColor(getApplicationContext(), R.color.red));
                    }
                        if(!((service.MjItem)pageItems.get(i)).getAnswer().isEmpty()){
                            thirdItem.setAnswerText("答案："+((service.MjItem)pageItems.get(i)).getAnswer());
                            thirdItem.setAnswerVisibility(View.VISIBLE);
                        }
                        else {
                            thirdItem.setAnswerVisibility(View.GONE);
                        }
                        if(!((service.MjItem)pageItems.get(i)).getAnalysis().isEmpty()){
                            thirdItem.setAnalysisText("解析："+((service.MjItem)pageItems.get(i)).getAnalysis());
                            thirdItem.setAnalysisVisibility(View.VISIBLE);
                        }
                        else {
                            thirdItem.setAnalysisVisibility(View.GONE);
                        }
                        break;
                    case 3:if(fourthItem.getAnswer().replace(" ","").equals(((service.MjItem)pageItems.get(i)).getAnswer())){
                        if(((service.MjItem)pageItems.get(i)).getAnswer().isEmpty()){
                            break;
                        }
                        else {
                            fourthItem.setAnswerNumText("对");
                            fourthItem.setAnswerNumColor(ContextCompat.getColor(getApplicationContext(), R.color.green));
                        }
                    }else {
                        fourthItem.setAnswerNumText("错");
                        fourthItem.setAnswerNumColor(ContextCompat.getColor(getApplicationContext(), R.color.red));
                    }
                        if(!((service.MjItem)pageItems.get(i)).getAnswer().isEmpty()){
                            fourthItem.setAnswerText("答案："+((service.MjItem)pageItems.get(i)).getAnswer());
                            fourthItem.setAnswerVisibility(View.VISIBLE);
                        }
                        else {
                            fourthItem.setAnswerVisibility(View.GONE);
                        }
                        if(!((service.MjItem)pageItems.get(i)).getAnalysis().isEmpty()){
                            fourthItem.setAnalysisText("解析："+((service.MjItem)pageItems.get(i)).getAnalysis());
                            fourthItem.setAnalysisVisibility(View.VISIBLE);
                        }
                        else {
                            fourthItem.setAnalysisVisibility(View.GONE);
                        }
                        break;
                }
            }
        }
        else if (shareState==1){
            if(questions==null){
            Utils.ToastUtil.show(getApplicationContext(),"没有题目，不能核对答案！");
            }
            else{
            for (int i=0;i<questions.size();i++){
                switch (i){
                    case 0:if(firstItem.getAnswer().replace(" ","").equals(((service.MjItem)questions.get(i)).getAnswer())){
                        if(((service.MjItem)questions.get(i)).getAnswer().isEmpty()){
                            break;
                        }
                        else {
                        firstItem.setAnswerNumText("对");
                        firstItem.setAnswerNumColor(ContextCompat.getColor(getApplicationContext(), R.color.green));
                        }
                    }else {
                        firstItem.setAnswerNumText("错");
                        firstItem.setAnswerNumColor(ContextCompat.getColor(getApplicationContext(), R.color.red));
                        // Only normal mode feeds wrongList, so items graded again during review
                        // are not added twice or removed.
                        recordWrong(i);
                    }
                        if(!((service.MjItem)questions.get(i)).getAnswer().isEmpty()){
                            firstItem.setAnswerText("答案："+((service.MjItem)questions.get(i)).getAnswer());
                            firstItem.setAnswerVisibility(View.VISIBLE);
                        }
                        else {
                            firstItem.setAnswerVisibility(View.GONE);
                        }
                        if(!((service.MjItem)questions.get(i)).getAnalysis().isEmpty()){
                            firstItem.setAnalysisText("解析："+((service.MjItem)questions.get(i)).getAnalysis());
                            firstItem.setAnalysisVisibility(View.VISIBLE);
                        }
                        else {
                            firstItem.setAnalysisVisibility(View.GONE);
                        }
                        break;
                    case 1:if(secondItem.getAnswer().replace(" ","").equals(((service.MjItem)questions.get(i)).getAnswer())){
                        if(((service.MjItem)questions.get(i)).getAnswer().isEmpty()){
                            break;
                        }
                        else {
                        secondItem.setAnswerNumText("对");
                        secondItem.setAnswerNumColor(ContextCompat.getColor(getApplicationContext(), R.color.green));
                        }
                    }else {
                        secondItem.setAnswerNumText("错");
                        secondItem.setAnswerNumColor(ContextCompat.getColor(getApplicationContext(), R.color.red));
                        recordWrong(i);
                    }
                        if(!((service.MjItem)questions.get(i)).getAnswer().isEmpty()){
                            secondItem.setAnswerText("答案："+((service.MjItem)questions.get(i)).getAnswer());
                            secondItem.setAnswerVisibility(View.VISIBLE);
                        }
                        else {
                            secondItem.setAnswerVisibility(View.GONE);
                        }
                        if(!((service.MjItem)questions.get(i)).getAnalysis().isEmpty()){
                            secondItem.setAnalysisText("解析："+((service.MjItem)questions.get(i)).getAnalysis());
                            secondItem.setAnalysisVisibility(View.VISIBLE);
                        }
                        else {
                            secondItem.setAnalysisVisibility(View.GONE);
                        }
                        break;
                    case 2:if(thirdItem.getAnswer().replace(" ","").equals(((service.MjItem)questions.get(i)).getAnswer())){
                        if(((service.MjItem)questions.get(i)).getAnswer().isEmpty()){
                            break;
                        }
                        else {
                        thirdItem.setAnswerNumText("对");
                        thirdItem.setAnswerNumColor(ContextCompat.getColor(getApplicationContext(), R.color.green));
                        }
                    }else {
                        thirdItem.setAnswerNumText("错");
                        thirdItem.setAnswerNumColor(ContextCompat.getColor(getApplicationContext(), R.color.red));
                        recordWrong(i);
                    }
                        if(!((service.MjItem)questions.get(i)).getAnswer().isEmpty()){
                            thirdItem.setAnswerText("答案："+((service.MjItem)questions.get(i)).getAnswer());
                            thirdItem.setAnswerVisibility(View.VISIBLE);
                        }
                        else {
                            thirdItem.setAnswerVisibility(View.GONE);
                        }
                        if(!((service.MjItem)questions.get(i)).getAnalysis().isEmpty()){
                            thirdItem.setAnalysisText("解析："+((service.MjItem)questions.get(i)).getAnalysis());
                            thirdItem.setAnalysisVisibility(View.VISIBLE);
                        }
                        else {
                            thirdItem.setAnalysisVisibility(View.GONE);
                        }
                        break;

                    case 3:if(fourthItem.getAnswer().replace(" ","").equals(((service.MjItem)questions.get(i)).getAnswer())){
                        if(((service.MjItem)questions.get(i)).getAnswer().isEmpty()){
                            break;
                        }
                        else {
                        fourthItem.setAnswerNumText("对");
                        fourthItem.setAnswerNumColor(ContextCompat.getColor(getApplicationContext(), R.color.green));
                        }
                    }else {
                        fourthItem.setAnswerNumText("错");
                        fourthItem.setAnswerNumColor(ContextCompat.getColor(getApplicationContext(), R.color.red));
                        recordWrong(i);
                    }
                        if(!((service.MjItem)questions.get(i)).getAnswer().isEmpty()){
                            fourthItem.setAnswerText("答案："+((service.MjItem)questions.get(i)).getAnswer());
                            fourthItem.setAnswerVisibility(View.VISIBLE);
                        }
                        else {
                            fourthItem.setAnswerVisibility(View.GONE);
                        }
                        if(!((service.MjItem)questions.get(i)).getAnalysis().isEmpty()){
                            fourthItem.setAnalysisText("解析："+((service.MjItem)questions.get(i)).getAnalysis());
                            fourthItem.setAnalysisVisibility(View.VISIBLE);
                        }
                        else {
                            fourthItem.setAnalysisVisibility(View.GONE);
                        }
                        break;
                }
            }
                // Refreshes the running total after the page, e.g. "错3道题,点击可复习" when three
                // distinct items are wrong.
                countInfoText.setText("错"+wrongCount+"道题,点击可复习");
            }
        }
        }
    /**
     * Finds the views, reads the intent, sets the paging and review state to its start values, and
     * finally requests the total, so every field exists before any reply arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mjmxt);
        //获取toolbar
        toolbarTitle= (TextView) findViewById(R.id.toolbar_m);
        countInfoText= (TextView) findViewById(R.id.ct_Info);
        statusInfoText= (TextView) findViewById(R.id.st_info);
        hasTimuInfo=false;
        timuInfoLayout= (LinearLayout) findViewById(R.id.timuinfro);
        //获取Intent中的参数
        intent=getIntent();
        readIntentExtras(intent);
        scrollView= (ScrollView) findViewById(R.id.svresult);
        //选项item
        firstItem=(SetItemMj) findViewById(R.id.mj_item0);
        secondItem=(SetItemMj) findViewById(R.id.mj_item1);
        thirdItem=(SetItemMj) findViewById(R.id.mj_item2);
        fourthItem=(SetItemMj) findViewById(R.id.mj_item3);
        // Ids 1..199 get a toast telling the user to separate several sentences with commas.
        if(paramId>0&&paramId<200) {
            Utils.ToastUtil.show(getApplicationContext(), "注意：“多个句子”的默写请用“逗号”隔开");
        }
        //questions置为空
        questions=null;
        currentPage=0;
        progressBar= (ProgressBar) findViewById(R.id.probarmj);
        progressBar.setVisibility(View.GONE);
        isNetworkMode=false;
        // A fresh list per activity instance, so wrong items do not carry over between screens.
        wrongList=new ArrayList();
        isWrongMode=false;
        wrongCount=0;
        //获取题目
        loadTotalPage();
    }

    /**
     * Every back press opens a confirm dialog whose buttons exit through MjmxtExitClickListener or
     * dismiss it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if(keyCode==KeyEvent.KEYCODE_BACK){
            AlertDialog.Builder builder=new AlertDialog.Builder(this);
            View view=View.inflate(getApplicationContext(),R.layout.alterdia_layout,null);
            builder.setView(view);
            builder.setCancelable(true);
            confirmButton=(Button)view.findViewById(R.id.confirm);
            cancelButton=(Button)view.findViewById(R.id.cancel);
            AlertDialog alertDialog=builder.create();
            alertDialog.show();
            // Sized after show(), once the dialog window has been created; the values are pixels.
            alertDialog.getWindow().setLayout(1000,600);
            confirmButton.setOnClickListener(new MjmxtExitClickListener(Activity_mjmxt.this) );
            cancelButton.setOnClickListener(new DismissClickListener(Activity_mjmxt.this,alertDialog));
        }
        return false;
    }
    @Override
    protected void onResume() {
        // Binds the service again on each resume with BIND_AUTO_CREATE, which creates it if it is
        // not running.
        bindService(new Intent(Activity_mjmxt.this, MyService.class), serviceConnection, BIND_AUTO_CREATE);
        // Runs before super.onResume and may finish the activity when no user name is stored.
        updateUserState();
        super.onResume();
    }

    /**
     * Starts wrong-question review. The page count is the ceiling of wrongCount/4: for 9 wrong
     * items, 9/4 is 2 and the remainder 1 adds a page, giving 3.
     */
    public void fuxict(View view){//错题复习
        if(wrongCount==0){
            Utils.ToastUtil.show(getApplicationContext(),"没有错题！");
        }
        else {
            isWrongMode = true;
            statusInfoText.setText("错题复习中...");
            currentPage = 0;
            wrongPageCount = wrongCount / 4;
            if (wrongCount % 4 > 0) {
                wrongPageCount++;
            }
            // Hide first, fill from offset 0, then reset, so only filled slots show and none keep
            // earlier marks or input.
            hideItems();
            loadWrongPage(currentPage);
            resetItems();
        }
    }
    /**
     * Reads the share flag each time, using prefs loaded in onResume. The first use opens the
     * share dialog instead of grading.
     */
    public void heduidaan(View view){//核对答案
            shareState=prefs.getInt("share",0);
        if(shareState==0){
            Utils.ToastUtil.show(getApplicationContext(),"第一次使用，请“分享”，谢谢！！");
            showShareDialog();
        }
        else {
                checkAnswers();
                // Posting to the scroll view queues the scroll to the top until after the pending
                // view updates.
                scrollView.post(new MjmxtScrollToTopRunnable(Activity_mjmxt.this));
            }
    }

    //换页操作
    public void next_page(View view){
        // Advances one page within the active source. With pageCount 3, currentPage goes 0 to 1 to
        // 2, and pressing again on page 2 reloads page 2. With a single page it only clears the
        // slots and loads nothing.
        if(isWrongMode){
            if(wrongPageCount>1){
                if(currentPage<wrongPageCount-1){
                    currentPage++;
                    hideItems();
                    loadWrongPage(currentPage*4);
                    resetItems();
                }
                else if(currentPage==wrongPageCount-1){
                    hideItems();
                    loadWrongPage(currentPage*4);
                    resetItems();
                }
            }
            else {
                resetItems();
            }
        }
        else if(isNetworkMode){
            // The same clamping rule as in review mode, but the page is requested from the server
            // at offset currentPage*4.
            if(pageCount>1){
                if(currentPage<pageCount-1){
                    currentPage++;
                    hideItems();
                    loadNetworkPage(currentPage*4);
                    resetItems();
                }
                else if(currentPage==pageCount-1){
                    hideItems();
                    loadNetworkPage(currentPage * 4);
                    resetItems();
                }
            }
            else {
                resetItems();
            }
        }
        else {
            Utils.ToastUtil.show(getApplicationContext(),"没有“网络”，无法获取数据");
        }
        scrollView.post(new MjmxtScrollToTopRunnable(Activity_mjmxt.this));
    }
    /**
     * Opens the login screen after a short toast.
     */
    public void on_login(View view){
        Utils.ToastUtil.show(getApplicationContext(),"登陆咯~");
        Intent intent=new Intent();
        intent.setClass(this,ActivityLogin.class);
        startActivity(intent);
    }
    /**
     * Opens the registration screen, then shows a toast.
     */
    public void on_regist(View view){
        Intent intent=new Intent();
        intent.setClass(this,ActivityRegister.class);
        startActivity(intent);
                Utils.ToastUtil.show(getApplicationContext(),"注册咯~");
    }
    /**
     * Mirror of next_page: steps back one page, reloads page 0 when already on it, and only clears
     * the slots when there is a single page.
     */
    public void up_page(View view){
        if(isWrongMode){
            if(wrongPageCount>1){
                if(currentPage>0) {
                    currentPage = currentPage - 1;
                    hideItems();
                    loadWrongPage(currentPage * 4);
                    resetItems();
                }
                else if(currentPage==0){
                    hideItems();
                    loadWrongPage(currentPage*4);
                    resetItems();
                }
            }
            else {
                resetItems();
            }
        }
        else if(isNetworkMode){
            if(pageCount>1){
                if(currentPage>0) {
                    currentPage = currentPage - 1;
                    hideItems();
                    loadNetworkPage(currentPage*4);
                    resetItems();
                }
                else if(currentPage==0){
                    hideItems();
                    loadNetworkPage(currentPage*4);
                    resetItems();
                }
            }
            else {
                resetItems();
            }
        }
        else {
            Utils.ToastUtil.show(getApplicationContext(),"没有网络，无法获取数据");
        }
        scrollView.post(new MjmxtScrollToTopRunnable(Activity_mjmxt.this));
    }
}
