/*
 * Home screen: a grid of ten study modules, a collapsible usage notice, a frame-animated title,
 * and a login area that switches between login/register links and the stored username. onCreate
 * must bind the grid before initList attaches the adapter and click listener, and must set
 * animView before onResume, because refreshLoginState toggles it. Login state is reread from the
 * userInfo preferences on every resume, so returning from ActivityLogin updates the header. Back
 * opens a custom exit dialog, which is the only place progressBar is assigned, so cancelAccount
 * depends on that dialog having been shown.
 */
package com.evravex.wl.quiz;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evravex.wll.mjzzbwl.R;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

public class ActivityHome extends AppCompatActivity {

    private TextView animView;

    ProgressBar progressBar;

    /**
     * titles and icons are index-aligned with ten entries each; change them together so position i
     * keeps its matching label and image.
     */
    String[] titles;
    int icons[];

    private Button confirmButton;
    private Button cancelButton;

    private boolean expanded;
    private TextView contentView;
    private TextView attentionView;

    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    private String username;
    private TextView loginView;
    private TextView registerView;
    private TextView usernameView;

    private long lastBackTime = 0;

    View.OnClickListener usernameClickListener = new HomeUsernameClickListener(this);
    private GridView gridView;

    private void initAttention() {
        contentView = (TextView) findViewById(R.id.content);
        attentionView = (TextView) findViewById(R.id.attion);
        expanded = false;
        // The ten-character prompt is styled in two spans: indices 0–5 cover the first five
        // characters and 6–10 the last four, so the colon at index 5 keeps the default style.
        // onopen rebuilds the same spans when it toggles.
        SpannableString spannableString = new SpannableString("使用前必读：点击展开");
        spannableString.setSpan(new TextAppearanceSpan(this, R.style.style0),
                0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(this, R.style.style1),
                6, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        attentionView.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    private void initList() {
        titles = new String[]{"语法基础", "初-文言", "高-文言", "情景64篇",
                "课外翻译", "高考病句", "高考成语", "传统文化", "高考诗歌", "表达得体"};
        icons = new int[]{R.drawable.home_xhyf, R.drawable.home_czwy, R.drawable.home_gzwy,
                R.drawable.home_gkwy64, R.drawable.home_gkkwfy, R.drawable.home_bjbx,
                R.drawable.home_cy, R.drawable.home_ctwh, R.drawable.home_sgjs,
                R.drawable.home_bddt};
        gridView.setAdapter(new ImageTextAdapter(this));
        gridView.setOnItemClickListener(new ModuleItemClickListener(this));
    }

    private void bindGrid() {
        gridView = (GridView) findViewById(R.id.gv_home);
    }

    private void startTitleAnimation() {
        animView = (TextView) findViewById(R.id.animat);
        animView.setBackgroundResource(R.drawable.frame);
        // The cast requires R.drawable.frame to be an animation-list; otherwise it throws
        // ClassCastException.
        AnimationDrawable animationDrawable = (AnimationDrawable) animView.getBackground();
        // The drawable is handed to AnimationStarter as an idle handler, so that work runs once
        // the main queue has drained after onCreate, not while the view is still being laid out.
        MessageQueue.IdleHandler idleHandler = new AnimationStarter(this, animationDrawable);
        Looper.myQueue().addIdleHandler(idleHandler);
    }

    private void refreshLoginState() {
        loginView = (TextView) findViewById(R.id.login);
        registerView = (TextView) findViewById(R.id.regist);
        usernameView = (TextView) findViewById(R.id.username);

        prefs = getSharedPreferences("userInfo", MODE_PRIVATE);
        // An empty or missing USER_NAME means logged out; any non-empty value is shown as the
        // current user, and the username view gets its click listener.
        username = prefs.getString("USER_NAME", "");
        if (username.equals("")) {
            loginView.setVisibility(View.VISIBLE);
            usernameView.setVisibility(View.GONE);
            registerView.setVisibility(View.VISIBLE);
            animView.setVisibility(View.VISIBLE);
        } else {
            animView.setVisibility(View.GONE);
            loginView.setVisibility(View.GONE);
            usernameView.setVisibility(View.VISIBLE);
            usernameView.setText("用户:" + username);
            registerView.setVisibility(View.GONE);
            usernameView.setOnClickListener(usernameClickListener);
        }
    }

    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityHome.this);
        View view = View.inflate(getApplicationContext(), R.layout.alterdia_layout, null);
        builder.setView(view);
        builder.setCancelable(true);

        confirmButton = (Button) view.findViewById(R.id.confirm);
        cancelButton = (Button) view.findViewById(R.id.cancel);

        TextView alterContent = (TextView) view.findViewById(R.id.altercontent);

        // This is the only assignment of progressBar; it points at the bar inside the dialog,
        // which starts hidden until cancelAccount shows it.
        progressBar = (ProgressBar) view.findViewById(R.id.pbar);
        progressBar.setVisibility(View.GONE);

        alterContent.setText("     您确定要退出“高考掌中宝系统”吗？");

        final AlertDialog dialog = builder.create();
        dialog.show();
        // The size is set after show() because the dialog applies its own layout when shown; the
        // values are raw pixels, so the dialog's size in dp changes with screen density.
        dialog.getWindow().setLayout(1000, 600);
        confirmButton.setOnClickListener(new HomeButtonClickListener(this));
        cancelButton.setOnClickListener(new DismissListener(this, dialog));

    }

    public void cancelAccount() {
        // Precondition: showExitDialog must already have run, because progressBar is set only
        // there.
        progressBar.setVisibility(View.VISIBLE);
        // The timeout is 4000 ms. username is whatever refreshLoginState last read, so it is an
        // empty string when no user is stored.
        HttpUtils client = new HttpUtils(4000);
        RequestParams params = new RequestParams();
        params.addBodyParameter("flag_user", "cancel");
        params.addBodyParameter("username", username);
        client.send(HttpRequest.HttpMethod.POST, getString(R.string.ip) + "ZZBService/UserServlet", params, new HomeLogoutCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_layout);
        bindGrid();
        initList();  // Init grid select list
        startTitleAnimation();  // start title animation
        initAttention();  // max, min attention title
        // This toast shows every time the activity is created, including when a configuration
        // change recreates it.
        Utils.ToastUtil.show(getApplicationContext(), "首次使用，请先阅读上方说明");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back never leaves the screen directly; it opens the exit confirmation. The
                // superclass key handling is not called for any key.
                showExitDialog();
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    protected void onResume() {
        // Check login state
        refreshLoginState();
        super.onResume();
    }

    /* on login */
    public void on_login(View v) {
        Utils.ToastUtil.show(getApplicationContext(), "登陆咯~");
        Intent intent = new Intent();
        intent.setClass(this, ActivityLogin.class);
        startActivity(intent);
    }

    /* on register */
    public void on_regist(View v) {
        Intent intent = new Intent();
        intent.setClass(this, ActivityRegister.class);
        startActivity(intent);
        Utils.ToastUtil.show(getApplicationContext(), "注册咯~");
    }

    /* open attention */
    public void onopen(View v) {
        // expanded records which state is on screen; each tap flips it, swaps the notice body's
        // visibility and rewrites the prompt with the same span ranges.
        if (!expanded) {
            contentView.setVisibility(View.VISIBLE);
            // API 24 deprecated the one-argument fromHtml; the legacy mode flag keeps the same
            // parsing on newer devices.
            if (Build.VERSION.SDK_INT >= 24) {
                contentView.setText(Html.fromHtml(getString(R.string.attetion), Html.FROM_HTML_MODE_LEGACY)); // for 24 api and more
            } else {
                contentView.setText(Html.fromHtml(getString(R.string.attetion)));  // or for older api
            }
            SpannableString spannableString = new SpannableString("使用前必读：点击闭合");
            spannableString.setSpan(new TextAppearanceSpan(this, R.style.style0),
                    0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new TextAppearanceSpan(this, R.style.style1),
                    6, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            attentionView.setText(spannableString, TextView.BufferType.SPANNABLE);
            expanded = true;
        } else {
            expanded = false;
            contentView.setVisibility(View.GONE);
            SpannableString spannableString = new SpannableString("使用前必读：点击展开");
            spannableString.setSpan(new TextAppearanceSpan(this, R.style.style0),
                    0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new TextAppearanceSpan(this, R.style.style1),
                    6, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            attentionView.setText(spannableString, TextView.BufferType.SPANNABLE);
        }
    }
}
