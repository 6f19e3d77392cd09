/*
 * Shows a scrollable list of menu entries for one module and volume, fetched from
 * GetMuluAndKeWenServlet. onCreate reads the module, volume and exercise ids from the starting
 * Intent and starts the GET; MuLuResponseHandler handles the reply, and buildMenuViews turns
 * menuItems into one clickable TextView per entry. onResume re-reads the stored user name, so the
 * header switches between login/register links and the user's name whenever the screen comes back,
 * for example after returning from ActivityLogin.
 */
package com.evravex.wl.quiz;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.evravex.wll.mjzzbwl.R;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class ActivityMuLu extends AppCompatActivity{

	
	private Intent currentIntent;
	TextView titleView;
	private TextView loginText;
	private TextView registerText;
	private TextView usernameText;
	private TextView bxTitleView;
	
	/**
	 * Raw list whose elements are cast to service.ItemMeta in buildMenuViews. It is not assigned
	 * in this class, so it must be filled before that method runs.
	 */
	ArrayList menuItems;
	int moduleId;
	int bixiuId;
	int excId;
	boolean loaded;
	
	ProgressBar progressBar;
	
	private LinearLayout menuLayout;
	
	SharedPreferences preferences;
	
    /**
     * Attached to the username label only when a user name is stored.
     */
    View.OnClickListener clickListener = new MuLuClickListener(this);
	
	private void showShare() {
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		oks.setTitle(getString(R.string.app_name));
		oks.setTitleUrl("http://www.share-site.example/index.jsp");
		
		oks.setText("既实用，又方便的教学App语文掌中宝发布了，它包含苏教版《必修一》至《必修五》所有文言文知识点，大家快来下载吧！");

		oks.setImageUrl(getString(R.string.ip)+"shouye.jpg");
		
		oks.setUrl("http://www.share-site.example/index.jsp");

		oks.setSite(getString(R.string.app_name));
		oks.setSiteUrl("http://www.share-site.example/index.jsp");
		
		// 启动分享GUI
		oks.show(this);
	}

	//获取请求参数中的shuju
	private void loadIntentExtras(Intent requestData) {
		// titleView and bxTitleView must already be bound, which is why onCreate looks them up
		// before calling this.
		titleView.setText(requestData.getStringExtra("title"));
		bxTitleView.setText(requestData.getStringExtra("bx_title"));
		// Missing extras fall back to -1, 0 and -1. With no extras at all, loadMenu requests
		// moudle=-1&bixiuji=0.
		moduleId = requestData.getIntExtra("moudle", -1);
		bixiuId = requestData.getIntExtra("bixiu", 0);
		excId = requestData.getIntExtra("exc", -1);
	}
	
	/**
	 * An empty stored name means no one is logged in. The views are looked up again on every call,
	 * which is harmless because the ids do not change.
	 */
	private void refreshLoginState()
	{     
	    loginText=(TextView)(findViewById(R.id.login));
		registerText=(TextView)findViewById(R.id.regist);
		usernameText=(TextView) findViewById(R.id.username);
		
		preferences = getSharedPreferences("userInfo", MODE_PRIVATE);
		
		String userName=preferences.getString("USER_NAME", "");
		if(userName.equals("")){
		loginText.setVisibility(View.VISIBLE);
		usernameText.setVisibility(View.GONE);
		registerText.setVisibility(View.VISIBLE);
		}else{
			loginText.setVisibility(View.GONE);
			usernameText.setVisibility(View.VISIBLE);
			usernameText.setText("用户:"+userName);
			registerText.setVisibility(View.GONE);
			usernameText.setOnClickListener(clickListener);
		}
	}
	
	//载入目录数据
	@TargetApi(Build.VERSION_CODES.M)
	private void loadMenu()
	{
		// Clearing first keeps a second load from appending a duplicate set of rows.
		menuLayout.removeAllViews();
		progressBar.setVisibility(View.VISIBLE);
		HttpUtils asyncHttpClient = new HttpUtils(5000);
		asyncHttpClient.send(
				HttpRequest.HttpMethod.GET,
				getString(R.string.ip)
						+ "ZZBService/GetMuluAndKeWenServlet?flag=ml&moudle="
						+ moduleId + "&bixiuji=" + bixiuId,
				new MuLuResponseHandler(this));
	}
	
	/**
	 * The unchecked cast comes from the raw ArrayList.
	 */
	@SuppressWarnings("unchecked")
	final void buildMenuViews() {
		for (int i = 0; i < menuItems.size(); i++) {

			service.ItemMeta menuItem = (service.ItemMeta) menuItems.get(i);
			TextView tv = new TextView(getApplicationContext());
			tv.setText(menuItem.getName());
			// The row index is stored as the tag so that MenuItemClickListener can map a tapped
			// view back to menuItems.get(index).
			tv.setTag(i);
			// 设置滚动条

			// 1.设置该textview只有一行
			tv.setSingleLine(true);
			// 2.设置该textview为选中状态
			tv.setSelected(true);
			// 3.设置该textview以跑马灯方式显示
			tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			// 4.设置该textview重复次数
			tv.setMarqueeRepeatLimit(5);

			LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			llp.gravity = Gravity.CENTER_HORIZONTAL;
			// setMargins takes pixels, so this is 10 px above and below, not 10 dp.
			llp.setMargins(0, 10, 0, 10);
			tv.setLayoutParams(llp);
			// Each row gets its own listener instance, and every instance holds this activity.
			tv.setOnClickListener(new MenuItemClickListener(this));
			// This Context-taking setTextAppearance overload is deprecated, which the class-level
			// suppression covers.
			tv.setTextAppearance(getApplicationContext(),
					R.style.menu_sec);
			menuLayout.addView(tv);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mu_lu);
		
		titleView = (TextView) findViewById(R.id.toolbar_m);
		bxTitleView = (TextView) findViewById(R.id.bx_title);
		progressBar = (ProgressBar) findViewById(R.id.probar);

		currentIntent = getIntent();
		loadIntentExtras(currentIntent);//获取请求参数中的shuju
		menuLayout = (LinearLayout) findViewById(R.id.mulu_liner);

		loadMenu();

	}	

	
	@Override
	protected void onResume() {
		// Runs on first show and on every return, so a login or logout made in another screen is
		// reflected here.
		refreshLoginState();
		super.onResume();
	}

	public void on_login(View view){
	    	
	    	Utils.ToastUtil.show(getApplicationContext(), "登陆咯~");
	    	Intent intent = new Intent();
	        intent.setClass(this, ActivityLogin.class);
	        startActivity(intent);
	    }

	    public void on_regist(View view) {
	    		Intent intent = new Intent();
	    		intent.setClass(this, ActivityRegister.class);
	    		startActivity(intent);
	    		
	    	// Unlike on_login, the toast comes after the new activity has been started.
	    	Utils.ToastUtil.show(getApplicationContext(), "注册咯~");
	    }
	    public void onimage(View v){
	    	showShare();
	    }
}
