/*
 * Lets a signed-in user replace their password. onCreate takes the user name from the launching
 * intent and binds the two password fields and a progress bar. The confirm handler runs
 * submitNewPassword, which checks the input and, if it passes, POSTs flag_user=updatepwd with the
 * user name and new password to UserServlet, leaving the reply to UpdatePwdCallback. The canSubmit
 * flag stops a second tap from starting another submission: every rejected input sets it back to
 * true, while the request path leaves it false here.
 */
package com.evravex.wl.quiz;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.evravex.wll.mjzzbwl.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import Utils.ToastUtil;

public class ActivityUpdatePwd extends AppCompatActivity {

    ProgressBar progressBar;
    private Intent intent;
    private EditText  newPwdEdit;
    private EditText  confirmPwdEdit;
    private String username;

    /**
     * matches() needs the whole string to fit, so only 6 to 12 ASCII letters or digits pass:
     * "abc12" fails on length, "abc 123" fails on the space, and "abc123" passes.
     */
    public static boolean isValidPassword(String password) {
        Pattern p = Pattern.compile("([a-zA-Z0-9]{6,12})");
        Matcher m = p.matcher(password);
        return m.matches();
    }

    boolean canSubmit = true;
    public void submitNewPassword() {

        // Both fields are trimmed first, so a field holding only spaces counts as empty.
        if (this.newPwdEdit.getText().toString().trim().equals("") || this.confirmPwdEdit.getText().toString().trim().equals("")) {
            Toast.makeText(this, "密码的设置不能为空！", Toast.LENGTH_SHORT).show();
            canSubmit = true;
        } else if (!this.newPwdEdit.getText().toString().trim().equals(this.confirmPwdEdit.getText().toString().trim())) {
            Toast.makeText(this, "两次密码的输入要一致！", Toast.LENGTH_SHORT).show();
            canSubmit = true;
        } else {
            // The trimmed value is both the one validated and the one sent, so leading and
            // trailing spaces never reach the server.
            String newPassword = this.newPwdEdit.getText().toString().trim();
            if (!isValidPassword(newPassword)) {
                ToastUtil.show(getApplicationContext(), "“密码”请输入6至12位字母和数字");
                canSubmit = true;
            } else {

                progressBar.setVisibility(View.VISIBLE);

                // 5000 is the timeout in milliseconds given to HttpUtils; the reply arrives
                // asynchronously in UpdatePwdCallback, which is handed this activity.
                HttpUtils client = new HttpUtils(5000);
                RequestParams params = new RequestParams();
                params.addBodyParameter("flag_user", "updatepwd");
                params.addBodyParameter("username", username);
                params.addBodyParameter("password", newPassword);

                client.send(HttpRequest.HttpMethod.POST, getString(R.string.ip) + "ZZBService/UserServlet", params, new UpdatePwdCallback(this));

            }

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pwd);

        intent = getIntent();
        // username stays null if the intent has no "username" extra, and that value is sent as-is.
        username = intent.getStringExtra("username");

        this.newPwdEdit = (EditText) findViewById(R.id.resetpwd_edit_pwd_new);
        this.confirmPwdEdit = (EditText) findViewById(R.id.resetpwd_edit_pwd_check);

        progressBar = (ProgressBar) findViewById(R.id.prob);
    }

    public void sure_to_reset(View view) {

        if (canSubmit) {
            canSubmit = false;
            submitNewPassword();
        }

    }

    public void not_to_reset(View view) {
        finish();
    }
}
