/*
 * Runs a drill screen that fetches four randomly drawn questions at a time for one moudle and
 * kewenId, grades the typed answers, and collects wrong ones for paged review. On creation it asks
 * whether to return to a previous position. Requests go out through xUtils HttpUtils, and their
 * replies are handed to the Sj*Callback classes, which each receive this activity.
 * pickRandomNumbers and countPicked share the pickedMarks array, so no question number repeats
 * within a round. Wrong items build up in wrongList, and fuxict_sj, ct_up and ct_down page through
 * it four at a time in the same four SetItemMj slots, calling hideItems, showPage and resetItems
 * in that order.
 */
package com.evravex.wl.quiz;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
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

import service.MjItem;
import service.SetItemMj;

/**
 * Extends BoundServiceActivity. Most state is package-private, which lets the listener and
 * callback classes in the same package that are constructed with this read and set it.
 */
public class Activity_mjmx_sj extends BoundServiceActivity
{
    private TextView loginView;     //登录TextView
    private TextView registerView;      //注册TextView
    private TextView usernameView;      //用户名TextView
    private TextView toolbarTitle;      //标题TextView
    TextView info1View;
    TextView info2View;
    private TextView ctsjInfo;
    private TextView statusInfo;
    /**
     * In this class it is assigned in updateLoginState, which onResume calls. heduidaan_sj and
     * postShareRecord read it, so they rely on onResume having run.
     */
    SharedPreferences userPrefs;        //保存用户信息（登录状态）的对象
    SharedPreferences.Editor editor;

    String userName;        //保存登录状态
    private LinearLayout excLayout;
    private LinearLayout ctExcLayout;
    private int moudle;                 //模块id
    private int kewenId;                //课文id
    private int pageCount;              //总页数
    /**
     * Zero-based. showPage receives pageIndex * 4 as a start index into wrongList, not the page
     * number itself.
     */
    private int pageIndex;              //当前页码
    /**
     * The four on-screen slots. Index i of any question list maps to slot i, and entries past the
     * fourth are not shown.
     */
    private SetItemMj item0, item1, item2, item3;
    Intent intent;
    ServiceBinder serviceBinder;
    ProgressBar progressBar;            //loading
    int questionCount;                  //题目总数
    /**
     * One entry per question number. questionCount + 3 means not yet drawn, and any other value
     * (the index itself) means drawn. initPickedMarks sizes it, so questionCount must be known
     * first.
     */
    int[] pickedMarks;                  //题目标记
    /**
     * The current draw of up to four MjItem, read by slot index in checkAnswers and
     * addWrongQuestion. This class never assigns it, and checkAnswers treats null as no questions
     * loaded.
     */
    List questions;
    /**
     * Deduplicated by MjItem id in addWrongQuestion. It holds every item marked wrong since
     * onCreate and is never cleared in this class.
     */
    private List wrongList;             //保存错题
    /**
     * Reused list holding the slice of wrongList shown on the current review page. It stays null
     * until the first showPage call.
     */
    private List pageItems;
    ScrollView scrollView;
    private Button confirmButton;
    private Button cancelButton;
    private Button goonButton;
    /**
     * Copied from the "share" preference by heduidaan_sj. checkAnswers and ct_hddan act only when
     * it equals 1.
     */
    int shareFlag;
    /**
     * Incremented only in addWrongQuestion when a new id is appended, so it stays equal to
     * wrongList.size().
     */
    private int wrongCount;
    Utils.PrefsData config;

    /**
     * Created during field initialisation, before onCreate runs, so these objects hold this
     * activity from construction onward.
     */
    View.OnClickListener usernameClickListener = new SjUsernameClickListener(this);
    ServiceConnection serviceConnection = new SjServiceConnection(this);
    boolean loaded;
    boolean resetMarks;

    /**
     * Appends questions.get(item) to wrongList unless an entry with the same getId() is already
     * there, so grading the same draw twice does not count a question twice. item is a slot index
     * 0..3 into questions, and the scan checks the whole list even after a match.
     */
    private void addWrongQuestion(int item)
    {
        boolean flag = true;
        for (int i = 0; i < wrongList.size(); i++)
        {
            if (((MjItem) wrongList.get(i)).getId() == ((MjItem) questions.get(item)).getId())
            {
                flag = false;
            }
        }
        if (flag)
        {
            wrongList.add(questions.get(item));
            wrongCount++;
        }
    }

    /**
     * Reads the launch extras. "param" and "moudle" default to 0 when missing, and both go into
     * every request URL. It writes to toolbarTitle, so that view must be looked up first.
     */
    private void loadIntentExtras(Intent intent)
    {
        toolbarTitle.setText(intent.getStringExtra("toolbar"));
        kewenId = intent.getIntExtra("param", 0);
        moudle = intent.getIntExtra("moudle", 0);
    }

    /**
     * Shows the progress bar and issues an asynchronous GET. The method returns at once, before
     * any question has arrived.
     */
    void loadQuestion(String numbers)
    {
        progressBar.setVisibility(View.VISIBLE);
        // sjnum carries the "n*n*" list from pickRandomNumbers. SjQuestionLoadCallback handles the
        // response.
        HttpUtils httpUtils = new HttpUtils(5000);
        // Example: moudle 2, kewenId 5 and numbers "4*9*1*7*" give the query
        // moudle=2&kewenid=5&sjnum=4*9*1*7*, appended to the base address from R.string.ip.
        httpUtils.send(HttpRequest.HttpMethod.GET,
                getString(R.string.ip) + "ZZBService/SJMjServlet?moudle=" + moudle + "&kewenid=" + kewenId + "&sjnum=" + numbers,
                new SjQuestionLoadCallback(this));
    }

    /**
     * Fills slot i from items.get(i) for i from 0 to 3 and makes that slot visible. Slots with no
     * item keep their current visibility, which is why callers run hideItems first. Each question
     * text gets at most one transformation, tried in this order: bracket highlighting, then spaces
     * to underscores, then asterisks to newlines.
     */
    void renderItems(List items)
    {
        for (int i = 0; i < items.size(); i++)
        {
            String question;
            switch (i)
            {
                case 0:
                    item0.setVisibility(View.VISIBLE);
                    question = ((MjItem) items.get(i)).getQuestion();
                    // A text containing "[" takes this branch even if it also has spaces or "*",
                    // and those are then left as they are. Example: "学[而]时习之" becomes "学<font
                    // color="#FF0000">而</font>时习之", and the bracketed part renders in red.
                    if (question.contains("["))
                    {
                        question = question.replace("[", "<font color=\"#FF0000\">").replace("]", "</font>");
                        // Html.fromHtml(String, int) exists from API 24. Older devices use the
                        // single-argument form.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        {
                            item0.setQuestion(android.text.Html.fromHtml(question, android.text.Html.FROM_HTML_MODE_LEGACY));
                        } else
                        {
                            item0.setQuestion(android.text.Html.fromHtml(question));
                        }
                    } else if (question.contains(" "))
                    {
                        question = question.replace(" ", "_");
                        item0.setQuestion(question);
                    } else if (question.contains("*"))
                    {
                        question = question.replace("*", "\n");
                        item0.setQuestion(question);
                    } else
                    {
                        item0.setQuestion(question);
                    }
                    // Restores the circled number, which checkAnswers or ct_hddan may have
                    // replaced with a grade.
                    item0.setMark("①");
                    break;
                case 1:
                    item1.setVisibility(View.VISIBLE);
                    question = ((MjItem) items.get(i)).getQuestion();
                    if (question.contains("["))
                    {
                        question = question.replace("[", "<font color=\"#FF0000\">").replace("]", "</font>");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        {
                            item1.setQuestion(android.text.Html.fromHtml(question, android.text.Html.FROM_HTML_MODE_LEGACY));
                        } else
                        {
                            item1.setQuestion(android.text.Html.fromHtml(question));
                        }
                    } else if (question.contains(" "))
                    {
                        question = question.replace(" ", "_");
                        item1.setQuestion(question);
                    } else if (question.contains("*"))
                    {
                        question = question.replace("*", "\n");
                        item1.setQuestion(question);
                    } else
                    {
                        item1.setQuestion(question);
                    }
                    item1.setMark("②");
                    break;
                case 2:
                    item2.setVisibility(View.VISIBLE);
                    // Only slot 2 turns a literal backslash-n pair into a real line break before
                    // the checks below. Slots 0, 1 and 3 show such text unchanged.
                    question = ((MjItem) items.get(i)).getQuestion();
                    question = question.replace("\\n", "\n");        //有些地方是\n并没换行，故要转换为换行
                    if (question.contains("["))
                    {
                        question = question.replace("[", "<font color=\"#FF0000\">").replace("]", "</font>");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        {
                            item2.setQuestion(android.text.Html.fromHtml(question, android.text.Html.FROM_HTML_MODE_LEGACY));
                        } else
                        {
                            item2.setQuestion(android.text.Html.fromHtml(question));
                        }
                    } else if (question.contains(" "))
                    {
                        question = question.replace(" ", "_");
                        item2.setQuestion(question);
                    } else if (question.contains("*"))
                    {
                        question = question.replace("*", "\n");
                        item2.setQuestion(question);
                    } else
                    {
                        item2.setQuestion(question);
                    }
                    item2.setMark("③");
                    break;
                case 3:
                    item3.setVisibility(View.VISIBLE);
                    question = ((MjItem) items.get(i)).getQuestion();
                    if (question.contains("["))
                    {
                        question = question.replace("[", "<font color=\"#FF0000\">").replace("]", "</font>");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        {
                            item3.setQuestion(android.text.Html.fromHtml(question, android.text.Html.FROM_HTML_MODE_LEGACY));
                        } else
                        {
                            item3.setQuestion(android.text.Html.fromHtml(question));
                        }
                    } else if (question.contains(" "))
                    {
                        question = question.replace(" ", "_");
                        item3.setQuestion(question);
                    } else if (question.contains("*"))
                    {
                        question = question.replace("*", "\n");
                        item3.setQuestion(question);
                    } else
                    {
                        item3.setQuestion(question);
                    }
                    item3.setMark("④");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * pageno is a start index into wrongList. The method copies up to four items from that index
     * onward into pageItems and renders them. Example: with six wrong items and pageIndex 1,
     * ct_down passes 4, so items 4 and 5 are copied and the loop stops at 6.
     */
    private void showPage(int pageno)
    {
        // The same list object is cleared and refilled rather than replaced.
        if (pageItems == null)
        {
            pageItems = new ArrayList<>();
        } else
        {
            pageItems.clear();
        }

        for (int i = pageno; i < pageno + 4; i++)
        {
            if (i >= wrongList.size())
            {
                break;
            }
            pageItems.add(wrongList.get(i));
        }

        renderItems(pageItems);
    }

    /**
     * Reads USER_NAME from the private "userInfo" preferences. A non-empty name is shown and gets
     * usernameClickListener, while an empty or missing name finishes the activity. Because
     * onResume calls this method, the check repeats every time the screen comes back to the
     * foreground.
     */
    private void updateLoginState()
    {
        loginView = (TextView) findViewById(R.id.login);
        registerView = (TextView) findViewById(R.id.regist);
        usernameView = (TextView) findViewById(R.id.username);
        userPrefs = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        userName = userPrefs.getString("USER_NAME", "");
        if (!userName.equals(""))
        {
            loginView.setVisibility(View.GONE);
            usernameView.setVisibility(View.VISIBLE);
            usernameView.setText("用户:" + userName);
            registerView.setVisibility(View.GONE);
            usernameView.setOnClickListener(usernameClickListener);
        } else
        {
            finish();
        }
    }

    //生成随机数
    final String pickRandomNumbers()
    {
        // Draws up to four distinct question numbers and joins them 1-based, each followed by "*".
        // Example with questionCount 10 (unpicked marker 13): Math.random() returning 0.37 gives
        // index 3, pickedMarks[3] changes from 13 to 3, and "4*" is appended.
        String sjNumber = "";

        for (int i = 0; i < 4; i++)
        {
            int randomIndex = (int) (Math.random() * questionCount);
            // An index that was already drawn is retried through i--, so the four picks stay
            // distinct. The loop keeps trying random indexes until an undrawn one comes up.
            if (pickedMarks[randomIndex] == questionCount + 3)
            {
                pickedMarks[randomIndex] = randomIndex;
                sjNumber = sjNumber + (randomIndex + 1) + "*";
            } else
            {
                i--;
                // Once every question has been drawn, all marks go back to the unpicked value and
                // the loop stops. This call then returns fewer than four numbers, or "" if that
                // happens on the first pick. With questionCount 3, for example, the first call
                // returns three numbers. The next call starts a fresh round.
                if (countPicked() == questionCount)
                {
                    for (int j = 0; j < questionCount; j++)
                    {
                        pickedMarks[j] = questionCount + 3;     //重置
                    }
                    break;
                }
            }
        }

        return sjNumber;
    }


    /**
     * Requests the question total for the current moudle and kewenId, and SjQuestionCountCallback
     * receives the reply. The URL is identical to the one in checkCachedCount; only the callback
     * differs.
     */
    final void loadQuestionCount()
    {
        progressBar.setVisibility(View.VISIBLE);
        // HttpUtils(5000) sets a 5000 ms connection timeout, the same as the other requests here.
        HttpUtils httpUtils = new HttpUtils(5000);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                getString(R.string.ip) + "ZZBService/TalPageServlet?moudle=" + moudle + "&kewenid=" + kewenId,
                new SjQuestionCountCallback(this));
    }

    /**
     * Sends the same TalPageServlet request but hands the reply to SjCacheCheckCallback.
     */
    final void checkCachedCount()
    {
        progressBar.setVisibility(View.VISIBLE);
        HttpUtils httpUtils = new HttpUtils(5000);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                getString(R.string.ip) + "ZZBService/TalPageServlet?moudle=" + moudle + "&kewenid=" + kewenId,
                new SjCacheCheckCallback(this));
    }

    /**
     * Allocates one mark per question and sets each to questionCount + 3, a value no index from 0
     * to questionCount - 1 can equal, so every question starts undrawn. It must run after
     * questionCount is known and before pickRandomNumbers.
     */
    final void initPickedMarks()
    {
        pickedMarks = new int[questionCount];
        for (int i = 0; i < questionCount; i++)
        {
            pickedMarks[i] = questionCount + 3;
        }
    }

    /**
     * Counts the marks that differ from the unpicked value, and pickRandomNumbers compares the
     * result with questionCount to detect a finished round. Example: questionCount 10 with indexes
     * 2 and 7 drawn returns 2.
     */
    final int countPicked()
    {
        int pickedCount = 0;
        for (int i = 0; i < questionCount; i++)
        {
            if (pickedMarks[i] != questionCount + 3)
            {
                pickedCount++;
            }
        }
        return pickedCount;
    }

    /**
     * Returns what Utils.PrefsStore loads under the name "sjmj.xml", using the application
     * context.
     */
    final Utils.PrefsData loadConfig()
    {
        return new Utils.PrefsStore(getApplicationContext()).load("sjmj.xml");
    }

    /**
     * Builds a ShareSDK OnekeyShare panel with the app name as title, fixed text, an image from
     * the server base address and a fixed link, then shows it. The outcome is delivered to
     * SjShareListener. disableSSOWhenAuthorize turns off single sign-on during platform
     * authorisation.
     */
    private void showShareDialog()
    {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(getString(R.string.app_name));
        oks.setTitleUrl("http://m.site.example/index.jsp");
        oks.setText("既实用，又方便的教学App语文掌中宝发布了，它包含苏教版《必修一》至《必修五》所有文言文知识点，大家快来下载吧！");
        oks.setImageUrl(getString(R.string.ip) + "shouye.jpg");
        oks.setUrl("http://m.site.example/index.jsp");
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl("http://m.site.example/index.jsp");

        oks.setCallback(new SjShareListener(this));

        oks.show(this);
    }

    /**
     * POSTs flag_user=share, the stored user name and share=1 to UserServlet, and
     * SjShareRewardCallback receives the reply. The user name comes from userPrefs, so
     * updateLoginState must already have run. A missing name is sent as an empty string.
     */
    final void postShareRecord()
    {
        HttpUtils httpUtils = new HttpUtils(5000);
        RequestParams params = new RequestParams();
        params.addBodyParameter("flag_user", "share");
        params.addBodyParameter("username", userPrefs.getString("USER_NAME", ""));
        params.addBodyParameter("share", "1");

        httpUtils.send(HttpRequest.HttpMethod.POST,
                getString(R.string.ip) + "ZZBService/UserServlet",
                params,
                new SjShareRewardCallback(this));
    }

    /**
     * Hides all four slots, so that a following renderItems shows only as many slots as it has
     * items for.
     */
    private void hideItems()
    {
        item0.setVisibility(View.GONE);
        item1.setVisibility(View.GONE);
        item2.setVisibility(View.GONE);
        item3.setVisibility(View.GONE);
    }

    /**
     * Returns all four slots to the ungraded state: circled numbers in black, empty input, answer
     * and analysis, with answer and analysis hidden. It leaves question text and slot visibility
     * alone, so it can run right after a render without undoing it.
     */
    private void resetItems()
    {
        item0.setMark("①");
        item0.setMarkColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
        item1.setMark("②");
        item1.setMarkColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
        item2.setMark("③");
        item2.setMarkColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
        item3.setMark("④");
        item3.setMarkColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
        item0.setInput("");
        item1.setInput("");
        item2.setInput("");
        item3.setInput("");
        item0.setAnswer("");
        item1.setAnswer("");
        item2.setAnswer("");
        item3.setAnswer("");
        item0.setAnswer("");
        item1.setAnswer("");
        item2.setAnswer("");
        item3.setAnswer("");
        item0.setAnswerVisibility(View.GONE);
        item1.setAnswerVisibility(View.GONE);
        item2.setAnswerVisibility(View.GONE);
        item3.setAnswerVisibility(View.GONE);
        item0.setAnalysis("");
        item1.setAnalysis("");
        item2.setAnalysis("");
        item3.setAnalysis("");
        item0.setAnalysisVisibility(View.GONE);
        item1.setAnalysisVisibility(View.GONE);
        item2.setAnalysisVisibility(View.GONE);
        item3.setAnalysisVisibility(View.GONE);
    }


    /*onCreate*/
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Every findViewById below depends on this layout being set first. item0 to item3 are the
        // slots used throughout the class.
        setContentView(R.layout.activity_mjmx_sj);

        toolbarTitle = (TextView) findViewById(R.id.toolbar_m);
        info1View = (TextView) findViewById(R.id.sj_Info1);
        info2View = (TextView) findViewById(R.id.sj_Info2);
        ctsjInfo = (TextView) findViewById(R.id.ctsj_Info);
        statusInfo = (TextView) findViewById(R.id.st_info);
        item0 = (SetItemMj) findViewById(R.id.mj_item0);
        item1 = (SetItemMj) findViewById(R.id.mj_item1);
        item2 = (SetItemMj) findViewById(R.id.mj_item2);
        item3 = (SetItemMj) findViewById(R.id.mj_item3);
        ctExcLayout = (LinearLayout) findViewById(R.id.ct_exc);
        excLayout = (LinearLayout) findViewById(R.id.exc);

        // loadIntentExtras writes to toolbarTitle, so it has to follow the lookup above.
        intent = getIntent();
        loadIntentExtras(intent);
        scrollView = (ScrollView) findViewById(R.id.svresult);
        progressBar = (ProgressBar) findViewById(R.id.probarmj);
        // wrongList starts empty for each new activity instance, and savedInstanceState is not
        // consulted for it.
        wrongList = new ArrayList();
        wrongCount = 0;

        // The dialog opens from onCreate, before onResume has run updateLoginState, so userPrefs
        // is still null when it first shows.
        showRestorePositionDialog();
    }

    @Override
    protected void onResume()
    {
        // Binds MyService with BIND_AUTO_CREATE on every resume. updateLoginState then re-checks
        // the login and may finish the activity.
        Intent serviceIntent = new Intent(this, MyService.class);
        bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        updateLoginState();
        super.onResume();
    }

    /**
     * Shows a toast, then starts ActivityLogin on top of this screen.
     */
    public void on_login(View v)
    {
        Utils.ToastUtil.show(getApplicationContext(), "登陆咯~");
        Intent intent = new Intent();
        intent.setClass(Activity_mjmx_sj.this, ActivityLogin.class);
        startActivity(intent);
    }

    /**
     * Starts ActivityRegister first and then shows the toast, the reverse of the order in
     * on_login.
     */
    public void on_regist(View v)
    {
        Intent intent = new Intent();
        intent.setClass(Activity_mjmx_sj.this, ActivityRegister.class);
        startActivity(intent);
        Utils.ToastUtil.show(getApplicationContext(), "注册咯~");
    }

    /**
     * Draws new numbers and, if any were drawn, hides the slots and requests those questions.
     * resetItems runs at once, before the asynchronous reply, so marks and inputs are cleared even
     * when the draw came back empty. In that case, at the end of a round, the old questions stay
     * on screen, and pressing again starts the new round.
     */
    public void sj_generate(View v)
    {
        String numbers = pickRandomNumbers();
        if (!numbers.equals(""))
        {
            hideItems();
            loadQuestion(numbers);
        }

        resetItems();

        // The scroll is posted to the ScrollView's message queue, so it runs after the view
        // updates made above.
        scrollView.post(new SjScrollToTopRunnable(this));
    }

    /**
     * Grading depends on the "share" preference. A stored 0, or no value, opens the share panel
     * instead. Any other value is copied into shareFlag before checkAnswers runs, and checkAnswers
     * acts only on 1. Example: a stored 1 grades the draw, while a stored 2 only triggers the
     * scroll.
     */
    public void heduidaan_sj(View v)
    {
        shareFlag = userPrefs.getInt("share", 0);
        if (shareFlag == 0)
        {
            Utils.ToastUtil.show(getApplicationContext(), "第一次使用，请“分享”，谢谢！！");
            showShareDialog();      //显示分享界面
        } else
        {
            checkAnswers();
            scrollView.post(new SjScrollToTopRunnable(this));
        }
    }

    /**
     * Grades each loaded question in its slot: the typed input with all spaces removed must equal
     * getAnswer() exactly. A match gets a green 对; anything else gets a red 错 and the question is
     * added to wrongList. The answer and analysis are then shown when non-empty. Example: input "学
     * 而" against answer "学而" counts as correct.
     */
    public void checkAnswers()
    {
        if (shareFlag == 1)
        {
            if (questions == null)
            {
                Utils.ToastUtil.show(getApplicationContext(), "没有题目，不能核对答案！");
            } else
            {
                for (int i = 0; i < questions.size(); i++)
                {
                    switch (i)
                    {
                        case 0:
                            if (item0.getInput().replace(" ", "").equals(((MjItem) questions.get(i)).getAnswer()))
                            {
                                // When both the answer and the input are empty, this break leaves
                                // the switch, not the for loop. That slot gets no mark, its answer
                                // and analysis areas are untouched, and grading continues with the
                                // next slot.
                                if (((MjItem) questions.get(i)).getAnswer().isEmpty())
                                {
                                    break;
                                }
                                item0.setMark("对");
                                item0.setMarkColor(ContextCompat.getColor(getApplicationContext(), R.color.green));
                            } else
                            {
                                item0.setMark("错");
                                item0.setMarkColor(ContextCompat.getColor(getApplicationContext(), R.color.red));
                                addWrongQuestion(i);
                            }
                            if (!((MjItem) questions.get(i)).getAnswer().isEmpty())
                            {
                                item0.setAnswer(((MjItem) questions.get(i)).getAnswer());
                                item0.setAnswerVisibility(View.VISIBLE);
                            } else
                            {
                                item0.setAnswerVisibility(View.GONE);
                            }
                            if (!((MjItem) questions.get(i)).getAnalysis().isEmpty())
                            {
                                item0.setAnalysis("解析：" + ((MjItem) questions.get(i)).getAnalysis());
                                item0.setAnalysisVisibility(View.VISIBLE);
                            } else
                            {
                                item0.setAnalysisVisibility(View.GONE);
                            }
                            break;
                        case 1:
                            if (item1.getInput().replace(" ", "").equals(((MjItem) questions.get(i)).getAnswer()))
                            {
                                if (((MjItem) questions.get(i)).getAnswer().isEmpty())
                                {
                                    break;
                                }
                                item1.setMark("对");
                                item1.setMarkColor(ContextCompat.getColor(getApplicationContext(), R.color.green));
                            } else
                            {
                                item1.setMark("错");
                                item1.setMarkColor(ContextCompat.getColor(getApplicationContext(), R.color.red));
                                addWrongQuestion(i);
                            }
                            if (!((MjItem) questions.get(i)).getAnswer().isEmpty())
                            {
                                item1.setAnswer(((MjItem) questions.get(i)).getAnswer());
                                item1.setAnswerVisibility(View.VISIBLE);
                            } else
                            {
                                item1.setAnswerVisibility(View.GONE);
                            }
                            if (!((MjItem) questions.get(i)).getAnalysis().isEmpty())
                            {
                                item1.setAnalysis("解析：" + ((MjItem) questions.get(i)).getAnalysis());
                                item1.setAnalysisVisibility(View.VISIBLE);
                            } else
                            {
                                item1.setAnalysisVisibility(View.GONE);
                            }
                            break;
                        case 2:
                            if (item2.getInput().replace(" ", "").equals(((MjItem) questions.get(i)).getAnswer()))
                            {
                                if (((MjItem) questions.get(i)).getAnswer().isEmpty())
                                {
                                    break;
                                }
                                item2.setMark("对");
                                item2.setMarkColor(ContextCompat.getColor(getApplicationContext(), R.color.green));
                            } else
                            {
                                item2.setMark("错");
                                item2.setMarkColor(ContextCompat.getColor(getApplicationContext(), R.color.red));
                                addWrongQuestion(i);
                            }
                            if (!((MjItem) questions.get(i)).getAnswer().isEmpty())
                            {
                                item2.setAnswer(((MjItem) questions.get(i)).getAnswer());
                                item2.setAnswerVisibility(View.VISIBLE);
                            } else
                            {
                                item2.setAnswerVisibility(View.GONE);
                            }
                            if (!((MjItem) questions.get(i)).getAnalysis().isEmpty())
                            {
                                item2.setAnalysis("解析：" + ((MjItem) questions.get(i)).getAnalysis());
                                item2.setAnalysisVisibility(View.VISIBLE);
                            } else
                            {
                                item2.setAnalysisVisibility(View.GONE);
                            }
                            break;
                        case 3:
                            if (item3.getInput().replace(" ", "").equals(((MjItem) questions.get(i)).getAnswer()))
                            {
                                if (((MjItem) questions.get(i)).getAnswer().isEmpty())
                                {
                                    break;
                                }
                                item3.setMark("对");
                                item3.setMarkColor(ContextCompat.getColor(getApplicationContext(), R.color.green));
                            } else
                            {
                                item3.setMark("错");
                                item3.setMarkColor(ContextCompat.getColor(getApplicationContext(), R.color.red));
                                addWrongQuestion(i);
                            }
                            if (!((MjItem) questions.get(i)).getAnswer().isEmpty())
                            {
                                item3.setAnswer(((MjItem) questions.get(i)).getAnswer());
                                item3.setAnswerVisibility(View.VISIBLE);
                            } else
                            {
                                item3.setAnswerVisibility(View.GONE);
                            }
                            if (!((MjItem) questions.get(i)).getAnalysis().isEmpty())
                            {
                                item3.setAnalysis("解析：" + ((MjItem) questions.get(i)).getAnalysis());
                                item3.setAnalysisVisibility(View.VISIBLE);
                            } else
                            {
                                item3.setAnalysisVisibility(View.GONE);
                            }
                            break;
                        default:
                            break;
                    }
                }

                // wrongCount covers every distinct question marked wrong since the activity
                // started, not just the ones in this draw.
                ctsjInfo.setText("错" + wrongCount + "题,点击复习");
            }
        }
    }

    /**
     * Grades the current review page the same way as checkAnswers, but against pageItems, and
     * never adds to wrongList. It acts only when shareFlag is 1, which within this class happens
     * only after heduidaan_sj has read a stored 1.
     */
    public void ct_hddan(View v)
    {
        if (shareFlag == 1)
        {
            for (int i = 0; i < pageItems.size(); i++)
            {
                switch (i)
                {
                    case 0:
                        if (item0.getInput().replace(" ", "").equals(((MjItem) pageItems.get(i)).getAnswer()))
                        {
                            if (((MjItem) pageItems.get(i)).getAnswer().isEmpty())
                            {
                                break;
                            }
                            item0.setMark("对");
                            item0.setMarkColor(ContextCompat.getColor(getApplicationContext(), R.color.green));
                        } else
                        {
                            item0.setMark("错");
                            item0.setMarkColor(ContextCompat.getColor(getApplicationContext(), R.color.red));
                        }
                        if (!((MjItem) pageItems.get(i)).getAnswer().isEmpty())
                        {
                            item0.setAnswer(((MjItem) pageItems.get(i)).getAnswer());
                            item0.setAnswerVisibility(View.VISIBLE);
                        } else
                        {
                            item0.setAnswerVisibility(View.GONE);
                        }
                        if (!((MjItem) pageItems.get(i)).getAnalysis().isEmpty())
                        {
                            item0.setAnalysis("解析：" + ((MjItem) pageItems.get(i)).getAnalysis());
                            item0.setAnalysisVisibility(View.VISIBLE);
                        } else
                        {
                            item0.setAnalysisVisibility(View.GONE);
                        }
                        break;
                    case 1:
                        if (item1.getInput().replace(" ", "").equals(((MjItem) pageItems.get(i)).getAnswer()))
                        {
                            if (((MjItem) pageItems.get(i)).getAnswer().isEmpty())
                            {
                                break;
                            }
                            item1.setMark("对");
                            item1.setMarkColor(ContextCompat.getColor(getApplicationContext(), R.color.green));
                        } else
                        {
                            item1.setMark("错");
                            item1.setMarkColor(ContextCompat.getColor(getApplicationContext(), R.color.red));
                        }
                        if (!((MjItem) pageItems.get(i)).getAnswer().isEmpty())
                        {
                            item1.setAnswer(((MjItem) pageItems.get(i)).getAnswer());
                            item1.setAnswerVisibility(View.VISIBLE);
                        } else
                        {
                            item1.setAnswerVisibility(View.GONE);
                        }
                        if (!((MjItem) pageItems.get(i)).getAnalysis().isEmpty())
                        {
                            item1.setAnalysis("解析：" + ((MjItem) pageItems.get(i)).getAnalysis());
                            item1.setAnalysisVisibility(View.VISIBLE);
                        } else
                        {
                            item1.setAnalysisVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        if (item2.getInput().replace(" ", "").equals(((MjItem) pageItems.get(i)).getAnswer()))
                        {
                            if (((MjItem) pageItems.get(i)).getAnswer().isEmpty())
                            {
                                break;
                            }
                            item2.setMark("对");
                            item2.setMarkColor(ContextCompat.getColor(getApplicationContext(), R.color.green));
                        } else
                        {
                            item2.setMark("错");
                            item2.setMarkColor(ContextCompat.getColor(getApplicationContext(), R.color.red));
                        }
                        if (!((MjItem) pageItems.get(i)).getAnswer().isEmpty())
                        {
                            item2.setAnswer(((MjItem) pageItems.get(i)).getAnswer());
                            item2.setAnswerVisibility(View.VISIBLE);
                        } else
                        {
                            item2.setAnswerVisibility(View.GONE);
                        }
                        if (!((MjItem) pageItems.get(i)).getAnalysis().isEmpty())
                        {
                            item2.setAnalysis("解析：" + ((MjItem) pageItems.get(i)).getAnalysis());
                            item2.setAnalysisVisibility(View.VISIBLE);
                        } else
                        {
                            item2.setAnalysisVisibility(View.GONE);
                        }
                        break;
                    case 3:
                        if (item3.getInput().replace(" ", "").equals(((MjItem) pageItems.get(i)).getAnswer()))
                        {
                            if (((MjItem) pageItems.get(i)).getAnswer().isEmpty())
                            {
                                break;
                            }
                            item3.setMark("对");
                            item3.setMarkColor(ContextCompat.getColor(getApplicationContext(), R.color.green));
                        } else
                        {
                            item3.setMark("错");
                            item3.setMarkColor(ContextCompat.getColor(getApplicationContext(), R.color.red));
                        }
                        if (!((MjItem) pageItems.get(i)).getAnswer().isEmpty())
                        {
                            item3.setAnswer(((MjItem) pageItems.get(i)).getAnswer());
                            item3.setAnswerVisibility(View.VISIBLE);
                        } else
                        {
                            item3.setAnswerVisibility(View.GONE);
                        }
                        if (!((MjItem) pageItems.get(i)).getAnalysis().isEmpty())
                        {
                            item3.setAnalysis("解析：" + ((MjItem) pageItems.get(i)).getAnalysis());
                            item3.setAnalysisVisibility(View.VISIBLE);
                        } else
                        {
                            item3.setAnalysisVisibility(View.GONE);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Moves to the next review page. On the last page it re-renders the same page, and with a
     * single page it only clears the slots, leaving the question text in place. The order matters:
     * hideItems and showPage set up the questions, and resetItems afterwards clears marks, inputs
     * and shown answers without touching them. Example: with 9 wrong items pageCount is 3, and
     * from pageIndex 1 it moves to 2 and shows only item 8.
     */
    public void ct_down(View v)
    {
        if (pageCount > 1)
        {
            if (pageIndex < pageCount - 1)
            {
                pageIndex++;
                hideItems();
                showPage(pageIndex * 4);
                resetItems();
            } else if (pageIndex == pageCount - 1)      //最后一页
            {
                hideItems();
                showPage(pageIndex * 4);
                resetItems();
            }
        } else
        {
            resetItems();   //只有一页
        }

        scrollView.post(new SjScrollToTopRunnable(this));
    }

    /**
     * Mirrors ct_down toward page 0. On the first page it re-renders page 0, which clears any
     * typed answers there.
     */
    public void ct_up(View v)
    {
        if (pageCount > 1)
        {
            if (pageIndex > 0)
            {
                pageIndex--;
                hideItems();
                showPage(pageIndex * 4);
                resetItems();
            } else if (pageIndex == 0)      //第一页
            {
                hideItems();
                showPage(pageIndex * 4);
                resetItems();
            }
        } else
        {
            resetItems();   //只有一页
        }

        scrollView.post(new SjScrollToTopRunnable(this));
    }

    /**
     * Switches from the drill layout to the review layout and shows the first four wrong items.
     * pageCount is the ceiling of wrongList.size() / 4. For example, 9 items give 9 / 4 = 2, plus
     * one for the remainder of 1, so 3 pages.
     */
    public void fuxict_sj(View v)
    {
        if (wrongCount == 0)
        {
            Utils.ToastUtil.show(getApplicationContext(), "没有错题！");
        } else
        {
            statusInfo.setText("错题复习中...");
            ctExcLayout.setVisibility(View.VISIBLE);
            excLayout.setVisibility(View.GONE);

            ctsjInfo.setText("错" + wrongCount + "题");

            pageIndex = 0;

            int wrongTotal = wrongList.size();
            pageCount = wrongTotal / 4;
            if (wrongTotal % 4 > 0)
            {
                pageCount++;
            }

            hideItems();
            // pageIndex is 0 here, so passing it directly equals pageIndex * 4.
            showPage(pageIndex);
            resetItems();
        }
    }

    /**
     * The back key opens a three-button dialog. 是 goes to SaveAndExitClickListener, 否 to
     * SjClearCacheClickListener, and 返回 to SjDismissClickListener with the dialog; cancelling the
     * dialog runs SjDismissOnCancelListener. Every key, back included, returns false without
     * calling super.onKeyDown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            //相当于Dialog.Builder
            AlertDialog.Builder builderdia = new AlertDialog.Builder(Activity_mjmx_sj.this);

            View view = View.inflate(getApplicationContext(), R.layout.alterdia_layout2, null);

            builderdia.setView(view);
            builderdia.setCancelable(true);

            // These fields are shared with showRestorePositionDialog, so after this they refer to
            // this dialog's buttons.
            confirmButton = (Button) view.findViewById(R.id.confirm);
            cancelButton = (Button) view.findViewById(R.id.cancel);
            goonButton = (Button) view.findViewById(R.id.goon);

            confirmButton.setText("是");
            cancelButton.setText("否");
            goonButton.setText("返回");

            TextView alterText = (TextView) view.findViewById(R.id.altercontent);
            alterText.setText("     您退出前是否要保存该单元的做题位置？");

            final AlertDialog dialog = builderdia.create();
            dialog.show();          //show()方法必须放在setLayout()方法之前

            // Sets the dialog window to 1000 by 600 pixels on every screen size.
            dialog.getWindow().setLayout(1000, 600);

            confirmButton.setOnClickListener(new SaveAndExitClickListener(this));
            cancelButton.setOnClickListener(new SjClearCacheClickListener(this));
            goonButton.setOnClickListener(new SjDismissClickListener(this, dialog));
            dialog.setOnCancelListener(new SjDismissOnCancelListener(this));
        }
        return false;
    }

    /**
     * Asks on entry whether to return to the last position in this unit. 是 goes to
     * DrawQuestionClickListener and 否 to ConfirmDrawClickListener, both given the dialog, and
     * cancelling runs DrawDialogCancelListener. It uses alterdia_layout and looks up no third
     * button, unlike the back-key dialog.
     */
    public void showRestorePositionDialog()
    {
        //相当于Dialog.Builder
        AlertDialog.Builder builderdia = new AlertDialog.Builder(Activity_mjmx_sj.this);

        View view = View.inflate(getApplicationContext(), R.layout.alterdia_layout, null);

        builderdia.setView(view);
        builderdia.setCancelable(true);


        confirmButton = (Button) view.findViewById(R.id.confirm);
        cancelButton = (Button) view.findViewById(R.id.cancel);

        confirmButton.setText("是");
        cancelButton.setText("否");

        TextView alterText = (TextView) view.findViewById(R.id.altercontent);
        alterText.setText("     您是否要回到“上一次”该单元的做题位置？");

        final AlertDialog dialog = builderdia.create();
        dialog.show();          //show()方法必须放在setLayout()方法之前

        dialog.getWindow().setLayout(1000, 600);

        confirmButton.setOnClickListener(new DrawQuestionClickListener(this, dialog));
        cancelButton.setOnClickListener(new ConfirmDrawClickListener(this, dialog));
        dialog.setOnCancelListener(new DrawDialogCancelListener(this));

    }
}
