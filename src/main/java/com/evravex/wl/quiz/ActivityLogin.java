/*
 * Collects an account and password, checks both locally, and posts them as a login form to
 * UserServlet under the R.string.ip base address, with LoginResponseHandler receiving the reply.
 * onCreate attaches one shared LoginClickListener to the register, login, cancel and
 * change-password views, and fills the fields from the "userInfo" preferences when their remember
 * flag is set. tryLogin is the send path: validate, then post once. Other methods open the reset,
 * forgot-password and register screens, show a share sheet, or close this screen.
 */
package com.evravex.wl.quiz;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.evravex.wll.mjzzbwl.R;

public class ActivityLogin extends AppCompatActivity{
	 public int status=0;
	
	 EditText accountInput;
	 EditText passwordInput;
	
	 private Button registerButton;
	 private Button loginButton;
	 private Button cancelButton;
	
	    private CheckBox rememberCheck;
	    ProgressBar progressBar;
	    private View loginView;
	    private View loginSuccessView;
	    private TextView loginSuccessText;
	    private TextView changePwdText;
	
	    /**
	     * Cleared by tryLogin just before the request goes out, so further taps while a login is
	     * pending send nothing; nothing in this class sets it back to true.
	     */
	    boolean canSubmit=true;
	    SharedPreferences preferences;
	    SharedPreferences.Editor editor;
	    
	    /**
	     * A single listener instance serves four views, and it is handed this activity so it can
	     * call back into it.
	     */
	    View.OnClickListener clickListener = new LoginClickListener(this);
	    
	    /**
	     * validateInput runs before canSubmit is tested, so an empty field still gets its toast
	     * while a request is pending; the flag is tested and cleared only once both fields are
	     * filled.
	     */
	    final void tryLogin() {
	        if (validateInput() && canSubmit) {
	            canSubmit = false;
	            sendLoginRequest();
	        }
	    }

	    
	    @SuppressWarnings("deprecation")
		private void sendLoginRequest() {
	        // The spinner appears before the asynchronous POST starts; the result arrives in
	        // LoginResponseHandler, not as a return value here.
	        progressBar.setVisibility(View.VISIBLE);
	        // 9000 is the timeout in milliseconds, longer than the 5000 used by the register,
	        // reset and menu requests.
	        HttpUtils asyncHttpClient = new HttpUtils(9000);
	        RequestParams params = new RequestParams();
	        params.addBodyParameter("flag_user", "login");
	        // Trimmed the same way validateInput checks them, so leading or trailing spaces never
	        // reach the server.
	        params.addBodyParameter("username", accountInput.getText().toString().trim());
	        params.addBodyParameter("password", passwordInput.getText().toString().trim());
	        asyncHttpClient.send(HttpRequest.HttpMethod.POST, getString(R.string.ip) + "ZZBService/UserServlet", params, new LoginResponseHandler(this));
	    }
	    
	    @SuppressWarnings("deprecation")
		private void showShareDialog() {
	        OnekeyShare oks = new OnekeyShare();
	        oks.disableSSOWhenAuthorize();

	        oks.setTitle(getString(R.string.app_name));
	        oks.setTitleUrl("http://www.share-site.example/index.jsp");
	        oks.setText("既实用，又方便的教学App语文掌中宝发布了，它包含苏教版《必修一》至《必修五》所有文言文知识点，大家快来下载吧！");

	        oks.setImageUrl(getString(R.string.ip) + "shouye.jpg");

	        oks.setUrl("http://www.share-site.example/index.jsp");

	        oks.setSite(getString(R.string.app_name));
	        oks.setSiteUrl("http://www.share-site.example/index.jsp");

	        oks.show(this);
	    }
	    
	    /**
	     * Returns true only when both trimmed fields are non-empty, and it toasts only the first
	     * gap. For example, with account "  " and an empty password, trim turns the account into
	     * "", so only account_empty is shown.
	     */
	    public boolean validateInput() {
	        boolean valid = false;
	        if (accountInput.getText().toString().trim().equals("")) {
	            Toast.makeText(this, getString(R.string.account_empty), Toast.LENGTH_SHORT).show();
	        } else if (passwordInput.getText().toString().trim().equals("")) {
	            Toast.makeText(this, getString(R.string.pwd_empty), Toast.LENGTH_SHORT).show();
	        } else {
	            valid = true;
	        }
	        return valid;
	    }
	    public void closeActivity() {
	        finish();
	    }
	    
	    /**
	     * Finishes after starting the reset screen, so Back from there does not return to this
	     * login screen.
	     */
	    public void login_text_change_pwd(View view){
	    	Intent intent = new Intent();
	        intent.setClass(this,
	                ActivityResetpwd.class);
	        startActivity(intent);
	        finish();
	    }
	
	
	    /**
	     * Unlike the change-password and register routes, this one leaves the login screen open
	     * underneath.
	     */
	    public void login_text_forget_pwd(View view)
	    {
	        Intent intent = new Intent();
	        intent.setClass(this,
	                ActivityForgetPwd.class);
	        startActivity(intent);
	        
	    }
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_login);

	        accountInput=(EditText) findViewById(R.id.login_edit_account);
	        passwordInput=(EditText) findViewById(R.id.login_edit_pwd);
	        registerButton=(Button)findViewById(R.id.login_btn_register);
	        loginButton=(Button)findViewById(R.id.login_btn_login);
	        cancelButton=(Button)findViewById(R.id.login_btn_cancle);
	        loginView=findViewById(R.id.login_view);
	        loginSuccessView=findViewById(R.id.login_success_view);
	        loginSuccessText=(TextView)findViewById(R.id.login_success_show);
	        changePwdText=(TextView)findViewById(R.id.login_text_change_pwd);
	        rememberCheck=(CheckBox)findViewById(R.id.Login_Remember);
	        progressBar=(ProgressBar) findViewById(R.id.prob);
	        progressBar.setVisibility(View.GONE);
	        
	        // Reads the same "userInfo" store that ActivityMuLu reads USER_NAME from; the saved
	        // name and password are applied only when mRememberCheck is true.
	        preferences = getSharedPreferences("userInfo", MODE_PRIVATE);
	        String userName = preferences.getString("USER_NAME", "");
	        String password = preferences.getString("PASSWORD", "");
	        boolean mRememberCheck = preferences.getBoolean("mRememberCheck", false);
	        if (mRememberCheck) {
	        	accountInput.setText(userName);
	        	passwordInput.setText(password);	
	            rememberCheck.setChecked(true);
	        }
	        
	        registerButton.setOnClickListener(clickListener);
	        loginButton.setOnClickListener(clickListener);
	        cancelButton.setOnClickListener(clickListener);
	        changePwdText.setOnClickListener(clickListener);

	        ImageView logoImage = (ImageView) findViewById(R.id.logo);
	        logoImage.setImageResource(R.drawable.title_pic);

	    }

	    @Override
	    public  boolean onKeyDown(int keyCode, KeyEvent event) {
	        switch (keyCode) {
	            case KeyEvent.KEYCODE_BACK:
	                this.finish();
	        }
	        return false;
	    }
	    public void onimage(View v){
	    	showShareDialog();
	    }

	/**
	 * Opens ActivityRegister, whatever the method name says, and finishes the login screen.
	 */
	public void resetpwd(View view) {
		   Intent intent = new Intent();
		        intent.setClass(this,
		                ActivityRegister.class);
		        startActivity(intent);
		        finish();
	}

}
