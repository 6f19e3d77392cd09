/*
 * Runs an online true/false quiz for one lesson. The intent picks the module and lesson, a GET
 * asks the server for that lesson's question count, and each page request fetches a single
 * question by offset. Answer taps go to openGate, which marks the choice right or wrong, updates
 * the tallies and shows the analysis. Each onResume binds MyService and re-checks the stored user
 * name, and the activity closes itself when there is none.
 */
package com.evravex.wl.quiz;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evravex.wll.mjzzbwl.R;

import cn.sharesdk.onekeyshare.OnekeyShare;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

public class Activity_zxlx extends BoundServiceActivity {
	TextView totalView;
	TextView numView;
	private TextView wrongCountView;
	private TextView rightCountView;
	TextView questionView; //题目
	private RadioGroup radioGroup;
	private RadioButton trueButton;
	private RadioButton falseButton;
	private TextView analysisView; //解析
	private TextView toolbarView;
	private TextView usernameView; //用户名

	/**
	 * Running session totals that are only ever incremented and are shown as "对N题" and "错N题".
	 */
	private int wrongCount;
	private int rightCount;

	SharedPreferences prefs = null;
	SharedPreferences.Editor prefsEditor = null;

	ProgressBar progressBar;

	private TextView loginView; //登录
	private TextView registerView; //注册
	private TextView resultView; //对或者错


	private Intent intent;
	/**
	 * openGate adds to a tally only while this is true, then clears it, so tapping again on the
	 * same question never counts twice; this class never sets it back to true.
	 */
	boolean shouldCount;

	private int moudle;  //必修
	private int kewenId; //第几课

	//页码，从0开始
	int currentPage;

	//一共有多少道选择题
	int totalCount;

	/**
	 * When false, next_page and up_page only show a toast; this class reads the flag but never
	 * assigns it.
	 */
	boolean hasNetwork;
	ServiceBinder serviceBinder;

	//当前的题目
	Utils.Question currentQuestion = null;

	int shareState;
	View pendingView;
	View.OnClickListener usernameClickListener = new ZxlxUserButtonListener(this);

	String userName;

	//绑定服务
	ServiceConnection connection = new QuizServiceConnection(this);


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zxlx);

		totalView = (TextView) findViewById(R.id.totaltimu);
		numView = (TextView) findViewById(R.id.numtm);
		wrongCountView = (TextView) findViewById(R.id.cnumtm);
		rightCountView = (TextView) findViewById(R.id.dnumtm);
		questionView = (TextView) findViewById(R.id.timu);
		resultView = (TextView) findViewById(R.id.pd_bz);
		analysisView = (TextView) findViewById(R.id.jiexi);

		radioGroup = (RadioGroup) findViewById(R.id.Radgrop);
		trueButton = (RadioButton) findViewById(R.id.sele_T);
		falseButton = (RadioButton) findViewById(R.id.sele_F);
		trueButton.setOnClickListener(new ShareButtonListener(this));
		falseButton.setOnClickListener(new ShareButtonListener(this));
		toolbarView = (TextView) findViewById(R.id.toolbar_m);

		progressBar = (ProgressBar) findViewById(R.id.probarmj_cy);

		intent = getIntent();
		// Must run before loadPage because the request URL is built from moudle and kewenId, which
		// both default to 0 when the extra is missing.
		applyIntent(intent);

		//从第0页开始加载
		currentPage = 0;
		loadPage(0);

	}

	/**
	 * Requests the lesson's question count with a 5000 ms timeout; page is not part of the URL and
	 * is passed only to the callback.
	 */
	private void loadPage(int page) {
		HttpUtils client = new HttpUtils(5000);
		String url = getString(R.string.ip) + "ZZBService/TalPageServlet?moudle=" + moudle + "&kewenid=" + kewenId;
		client.send(HttpRequest.HttpMethod.GET, url, new ZxlxQuestionCountCallback(this,page));
	}

	private void applyIntent(Intent intent) {
		toolbarView.setText(intent.getStringExtra("toolbar"));
		kewenId = intent.getIntExtra("param", 0);
		moudle = intent.getIntExtra("moudle", 0);
	}



	/**
	 * Blanks the previous question, analysis, selection and result so stale text is not shown
	 * while the next request is pending.
	 */
	public void resetView() {
		questionView.setText("");
		analysisView.setText("");
		radioGroup.clearCheck();
		resultView.setText("");
	}

	/**
	 * Correctness comes from comparing the stored answer text: sele_T is right when it is "正确",
	 * sele_F when it is "错误". For example, with answer "错误" and a tap on sele_F, the result shows
	 * green "正确" and, if shouldCount is set, rightCount goes from 0 to 1. The analysis is shown
	 * whatever the outcome, and currentQuestion must already be loaded.
	 */
	void openGate(View view) {
		//正确或者错误
		switch (view.getId()) {
			case R.id.sele_T:
				if (currentQuestion.getAnswer().equals("正确")) {
					resultView.setText("正确");
					resultView.setTextColor(Color.GREEN);

					if (shouldCount) {
						rightCountView.setText("对" + (++rightCount) + "题");
						shouldCount = false; //已经计数成功
					}

				} else {
					resultView.setText("错误");
					resultView.setTextColor(Color.RED);

					if (shouldCount) {
						wrongCountView.setText("错" + (++wrongCount) + "题");
						shouldCount = false; //已经计数成功
					}

				}
				break;
			case R.id.sele_F:
				if (currentQuestion.getAnswer().equals("错误")) {
					resultView.setText("正确");
					resultView.setTextColor(Color.GREEN);

					if (shouldCount) {
						rightCountView.setText("对" + (++rightCount) + "题");
						shouldCount = false; //已经计数成功
					}

				} else {
					resultView.setText("错误");
					resultView.setTextColor(Color.RED);

					if (shouldCount) {
						wrongCountView.setText("错" + (++wrongCount) + "题");
						shouldCount = false; //已经计数成功
					}
				}
				break;

		}
		analysisView.setText(currentQuestion.getAnalysis());  // 显示解析

	}


	private void checkLogin() {
		//登录按钮
		loginView = (TextView) findViewById(R.id.login);

		//注册按钮
		registerView = (TextView) findViewById(R.id.regist);

		usernameView = (TextView) findViewById(R.id.username);

		prefs = getSharedPreferences("userInfo", Context.MODE_PRIVATE);

		userName = prefs.getString("USER_NAME", "");

		// An empty stored name, which is also the default when the key is absent, counts as logged
		// out, and the activity closes.
		if (userName.equals("")) //没有登录
		{
			this.finish();
		} else {
			//登陆成功
			loginView.setVisibility(View.GONE); //隐藏登录
			usernameView.setVisibility(View.VISIBLE);
			usernameView.setText("用户:" + userName);
			registerView.setVisibility(View.GONE); //隐藏注册
			usernameView.setOnClickListener(usernameClickListener);

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Unbinds the connection made in onResume before finishing; the method returns false for
		// every key, including back.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			unbindService(connection);
			this.finish();
		}
		return false;
	}



	//查询题目
	final void selectPage(int page) {

		resetView();

		HttpUtils client = new HttpUtils(5000);
		// offset=page together with maxRsult=1 makes each page exactly one question, so page 3
		// requests the single question at offset 3.
		String url = getString(R.string.ip) + "ZZBService/SeleServerlet?moudle=" + moudle + "&kewenid=" + kewenId + "&offset=" + page + "&maxRsult=1";
		client.send(HttpRequest.HttpMethod.GET, url, new ZxlxQuestionLoadCallback(this));

	}

	final void share() {
		OnekeyShare oks = new OnekeyShare();
		//关闭sso授权
		oks.disableSSOWhenAuthorize();

		// title标题
		oks.setTitle(getString(R.string.app_name));
		// titleUrl是标题的网络链接
		oks.setTitleUrl("http://m.shareapp.example/index.jsp");
		// text是分享文本
		oks.setText("既实用，又方便的教学App语文掌中宝发布了，它包含苏教版《必修一》至《必修五》所有文言文知识点，大家快来下载吧！");
		// imageUrl是图片的网络路径
		oks.setImageUrl(getString(R.string.ip) + "shouye.jpg");
		// url是分享的链接
		oks.setUrl("http://m.shareapp.example/index.jsp");
		// site是分享此内容的网站名称
		oks.setSite(getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl("http://m.shareapp.example/index.jsp");

		//设置分享的Callback
		oks.setCallback(new ShareAuthListener(this));

		// 启动分享GUI
		oks.show(this);
	}

	/**
	 * Sends username from prefs, which checkLogin assigns, so this must run after onResume has set
	 * prefs.
	 */
	final void reportShare() {
		HttpUtils httpUtils = new HttpUtils(5000);
		RequestParams params = new RequestParams();
		params.addBodyParameter("flag_user", "share");
		params.addBodyParameter("username", prefs.getString("USER_NAME", ""));
		params.addBodyParameter("share", "1");
		httpUtils.send(HttpRequest.HttpMethod.POST,
				getString(R.string.ip) + "ZZBService/UserServlet",
				params, new ZxlxShareResultCallback(this));
	}


	//切换到下一页
	public void next_page(View view) {
		if (hasNetwork) {
			// With totalCount 5, currentPage advances from 0 to 4, and at 4 the same question is
			// reloaded; when totalCount is 1 or less, nothing happens.
			if (totalCount > 1) {
				if (currentPage < (totalCount - 1)) {
					++currentPage;
					selectPage(currentPage);
				} else if (currentPage == (totalCount - 1)) {
					//已经是最后一道题
					selectPage(currentPage);
				}
			}
		} else {
			Utils.ToastUtil.show(getApplicationContext(), "没有“网络”，无法获取数据");
		}

	}

	//切换到上一页
	public void up_page(View view) {
		if (hasNetwork) {            //有网络
			if (totalCount > 1) {
				// Mirrors next_page: stepping back stops at page 0, where the first question is
				// reloaded instead.
				if (currentPage > 0) {
					--currentPage;
					selectPage(currentPage);
				} else if (currentPage == 0) {
					//第一题，已经是第一道题
					selectPage(currentPage);
				}
			}
		} else {
			Utils.ToastUtil.show(getApplicationContext(), "没有网络，无法获取数据");
		}

	}


	@Override
	protected void onResume() {
		// Binding happens on every resume and is undone only by the back key; checkLogin may
		// finish the activity right after binding.
		Intent i = new Intent(this, MyService.class);
		bindService(i, connection, Context.BIND_AUTO_CREATE);
		checkLogin();
		super.onResume();
	}

	//登陆页面
	public void on_login(View view) {
		Utils.ToastUtil.show(getApplicationContext(), "登陆咯~");
		Intent i = new Intent();
		// Opens the login screen; on return, onResume runs checkLogin again, which will show the
		// user name if login succeeded.
		i.setClass(Activity_zxlx.this, ActivityLogin.class);
		startActivity(i);
	}

	//注册页面
	public void on_regist(View view) {
		Intent i = new Intent();
		i.setClass(Activity_zxlx.this, ActivityRegister.class);
		startActivity(i);
		Utils.ToastUtil.show(getApplicationContext(), "注册咯~");
	}
}
