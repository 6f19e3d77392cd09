/*
 * Changes a password: it checks the username, old password and new password pair locally, then
 * posts a resetpword form to UserServlet, with ResetpwdResponseHandler receiving the reply.
 * ResetpwdClickListener serves both buttons. canSubmit keeps a second request from going out while
 * one is pending.
 */
package com.evravex.wl.quiz;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.evravex.wll.mjzzbwl.R;

import java.util.regex.Pattern;

@SuppressWarnings("deprecation")
public class ActivityResetpwd extends AppCompatActivity {


	EditText usernameInput;
	EditText oldPasswordInput;
	EditText newPasswordInput;
	EditText confirmPasswordInput;

	private Button submitButton;
	private Button cancelButton;
	ProgressBar progressBar;
	

	/**
	 * Cleared when a request is sent. This class never sets it back to true.
	 */
	boolean canSubmit = true;

	View.OnClickListener clickListener = new ResetpwdClickListener(this);

	/**
	 * All four fields are trimmed first, so whitespace-only input counts as empty.
	 */
	final void resetPassword() {
		String name = usernameInput.getText().toString().trim();
		String oldPassword = oldPasswordInput.getText().toString().trim();
		String newPassword = newPasswordInput.getText().toString().trim();
		String newPasswordConfirm = confirmPasswordInput.getText().toString()
				.trim();

		// Checks stop at the first failure and each one shows its own toast. The order is
		// username, any empty password field, new-password mismatch, then new-password format.
		if (name.equals("")) {
			Utils.ToastUtil.show(getApplicationContext(), "用户名不能为空");
		} else if (oldPassword.equals("") || newPassword.equals("")
				|| newPasswordConfirm.equals("")) {
			Utils.ToastUtil.show(getApplicationContext(), "“密码”或“新密码部分”不能为空！");
		} else if (!newPassword.equals(newPasswordConfirm)) {
			Utils.ToastUtil.show(getApplicationContext(), "两次输入的新密码不一样");
		} else if (!isValidPassword(newPassword)) {
			Utils.ToastUtil.show(getApplicationContext(), "“密码”请输入6至12位字母和数字");
		} else {
			// The spinner is shown before canSubmit is tested, so a repeated tap while a request
			// is pending shows it but sends nothing.
			progressBar.setVisibility(View.VISIBLE);
			if (canSubmit) {
				canSubmit = false;
				HttpUtils asyncHttpClient = new HttpUtils(5000);
				RequestParams params = new RequestParams();
				params.addBodyParameter("flag_user", "resetpword");
				params.addBodyParameter("username", name);
				params.addBodyParameter("password_old", oldPassword);
				params.addBodyParameter("password_new", newPassword);
				asyncHttpClient.send(
						HttpRequest.HttpMethod.POST,
						getString(R.string.ip) + "ZZBService/UserServlet",
						params, new ResetpwdResponseHandler(this));
			}
		}
	}

	/**
	 * The pattern must match the whole string. "pass12" passes, while "pass1" and "pass 12" fail.
	 */
	public static boolean isValidPassword(String str) {
		String mRegex = "([a-zA-Z0-9]{6,12})";
		return Pattern.compile(mRegex).matcher(str).matches();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resetpwd);
		usernameInput = (EditText) findViewById(R.id.resetpwd_edit_name);
		oldPasswordInput = (EditText) findViewById(R.id.resetpwd_edit_pwd_old);
		newPasswordInput = (EditText) findViewById(R.id.resetpwd_edit_pwd_new);
		confirmPasswordInput = (EditText) findViewById(R.id.resetpwd_edit_pwd_check);
		progressBar = (ProgressBar) findViewById(R.id.prob);

		submitButton = (Button) findViewById(R.id.resetpwd_btn_sure);
		cancelButton = (Button) findViewById(R.id.resetpwd_btn_cancel);

		submitButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
	}

}
