/*
 * Lets a user ask for a password reset by posting a username, security question and answer to the
 * server's user servlet. onCreate binds the fields. sure_to_reset reads and trims them and,
 * guarded by canSubmit, calls requestReset, which shows the progress bar and passes the reply to
 * ForgetPwdCallback along with the username.
 */
package com.evravex.wl.quiz;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.evravex.wll.mjzzbwl.R;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

public class ActivityForgetPwd extends AppCompatActivity {

    EditText nameEdit;
    EditText questionEdit;
    EditText answerEdit;
    ProgressBar progressBar;

    /**
     * This is cleared on the first submit, so repeated taps send only one request; nothing in this
     * class sets it back to true.
     */
    boolean canSubmit = true;

    private void requestReset(String username, String question, String answer) {
        progressBar.setVisibility(View.VISIBLE);
        // The timeout is 5000 ms. Fields are trimmed but not checked, so empty values reach the
        // server as empty strings.
        HttpUtils client = new HttpUtils(5000);
        RequestParams params = new RequestParams();
        params.addBodyParameter("flag_user", "checkquestion");
        params.addBodyParameter("username", username);
        params.addBodyParameter("question", question);
        params.addBodyParameter("answer", answer);
        // The URL is the ip string resource with the servlet path appended directly, so that
        // resource must end with a slash.
        client.send(HttpRequest.HttpMethod.POST, getString(R.string.ip) + "ZZBService/UserServlet", params, new ForgetPwdCallback(this, username));
    }

    public void not_to_reset(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);

        nameEdit = (EditText) findViewById(R.id.fpwd_edit_name);
        questionEdit = (EditText) findViewById(R.id.fpwd_question);
        answerEdit = (EditText) findViewById(R.id.fpwd_daan);

        progressBar = (ProgressBar) findViewById(R.id.prob);
    }

    public void sure_to_reset(View v) {
        String username = nameEdit.getText().toString().trim();
        String question = questionEdit.getText().toString().trim();
        String answer = answerEdit.getText().toString().trim();

        if (canSubmit) {
            canSubmit = false;
            requestReset(username, question, answer);
        }
    }

}
