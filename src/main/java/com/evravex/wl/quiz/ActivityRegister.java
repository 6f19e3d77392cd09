/*
 * Registers a new account: it validates five fields locally, then posts them as a register form to
 * UserServlet, with RegisterResponseHandler receiving the reply. RegisterClickListener is shared
 * by the submit and cancel buttons. register shows the spinner first, and each failing check hides
 * it again. canSubmit keeps a second tap from sending while a request is pending.
 */
package com.evravex.wl.quiz;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.evravex.wll.mjzzbwl.R;

import java.util.regex.Pattern;

public class ActivityRegister extends AppCompatActivity {

    private Button submitButton;
    private Button cancelButton;
   
  
    EditText usernameInput;
    EditText passwordInput;
    EditText confirmInput;
    private EditText questionInput;
	private EditText answerInput;
    
    /**
     * Cleared once a request is about to be built. It is restored only on the password-mismatch
     * path, where no request is sent.
     */
    boolean canSubmit = true;

    boolean submitting;

    ProgressBar progressBar;

    View.OnClickListener clickListener = new RegisterClickListener(this);
    
    
    /**
     * matches() requires the whole string to fit: "abc123" passes, "abc12" fails at five
     * characters, and "abc_12" fails on the underscore. The same rule is applied to both username
     * and password.
     */
    public static boolean isValidAccount(String str) {
        String mRegex = "([a-zA-Z0-9]{6,12})";
        return Pattern.compile(mRegex).matcher(str).matches();
    }

    public void register() {
        // Shown before validation so the user sees immediate feedback. validateInput hides it on
        // every failure it reports.
        progressBar.setVisibility(View.VISIBLE);
        if (validateInput() && canSubmit) {
        	canSubmit = false;
        	String usernameStr = usernameInput.getText().toString().trim();
            String passwordStr = this.passwordInput.getText().toString().trim();
            String repeatPasswordStr = confirmInput.getText().toString().trim();
            String questionStr = questionInput.getText().toString().trim();
            String daanStr = answerInput.getText().toString().trim();

            // The confirmation field is compared here rather than in validateInput, which only
            // checks that it is non-empty.
            if (!passwordStr.equals(repeatPasswordStr)) {
            	Toast.makeText(this, getString(R.string.pwd_not_the_same), Toast.LENGTH_SHORT).show();
            	progressBar.setVisibility(View.GONE);
                // Restored so the user can correct the mismatch and submit again.
                canSubmit = true;
            } else {
            	// Values pass through RegisterInfo and are read back through its getters, so the
            	// form carries whatever those getters return.
            	model.RegisterInfo s = new model.RegisterInfo(usernameStr, passwordStr, questionStr, daanStr);
            	HttpUtils asyncHttpClient=new HttpUtils(5000);
            	RequestParams params = new RequestParams();
            	params.addBodyParameter("flag_user", "register");
            	params.addBodyParameter("username", s.getUsername());
            	params.addBodyParameter("password", s.getPassword());
            	params.addBodyParameter("question", s.getQuestion());
            	// The answer field is sent under the form key daan.
            	params.addBodyParameter("daan", s.getAnswer());
            	asyncHttpClient.send(HttpRequest.HttpMethod.POST, getString(R.string.ip) + "ZZBService/UserServlet", params, new RegisterResponseHandler(this));
            }
        }
    }
    /**
     * Checks run in field order and stop at the first failure, so only one toast appears. The
     * format rule is checked last, which means an empty field is always reported before a bad
     * format.
     */
    public boolean validateInput() {
        boolean valid = false;
        if (usernameInput.getText().toString().trim().equals("")) {
        	Toast.makeText(this, getString(R.string.account_empty), Toast.LENGTH_SHORT).show();
        	progressBar.setVisibility(View.GONE);
        } else if (passwordInput.getText().toString().trim().equals("")) {
        	Toast.makeText(this, getString(R.string.pwd_empty), Toast.LENGTH_SHORT).show();
        	progressBar.setVisibility(View.GONE);
        } else if (confirmInput.getText().toString().trim().equals("")) {
        	Toast.makeText(this, getString(R.string.pwd_check_empty), Toast.LENGTH_SHORT).show();
        	progressBar.setVisibility(View.GONE);
        } else if (questionInput.getText().toString().trim().equals("")) {
        	Toast.makeText(this, getString(R.string.question), Toast.LENGTH_SHORT).show();
        	progressBar.setVisibility(View.GONE);
        } else if (answerInput.getText().toString().trim().equals("")) {
        	Toast.makeText(this, getString(R.string.daan), Toast.LENGTH_SHORT).show();
        	progressBar.setVisibility(View.GONE);
        } else if (isValidAccount(usernameInput.getText().toString().trim()) && isValidAccount(passwordInput.getText().toString().trim())) {
            valid = true;
        } else {
        	Utils.ToastUtil.show(getApplicationContext(), "“用户名”和“密码”请输入6至12位字母和数字");
        	progressBar.setVisibility(View.GONE);
        }
        return valid;
    }
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        progressBar = (ProgressBar) findViewById(R.id.prob);
        progressBar.setVisibility(View.GONE);
        
        // These ids carry the resetpwd_ prefix but belong to activity_register, which is the
        // layout loaded above.
        usernameInput = (EditText) findViewById(R.id.resetpwd_edit_name);
        passwordInput = (EditText) findViewById(R.id.resetpwd_edit_pwd_old);
        confirmInput = (EditText) findViewById(R.id.resetpwd_edit_pwd_new);
        questionInput = (EditText) findViewById(R.id.resetpwd_edit_pwd_question);
        answerInput = (EditText) findViewById(R.id.resetpwd_edit_pwd_daan);

        submitButton = (Button) findViewById(R.id.register_btn_sure);
        cancelButton = (Button) findViewById(R.id.register_btn_cancel);

        submitButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
	}

}
