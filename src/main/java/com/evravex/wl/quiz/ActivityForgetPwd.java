package com.evravex.wl.quiz;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.evravex.wll.mjzzbwl.R;

public class ActivityForgetPwd extends AppCompatActivity {

    EditText nameEdit;
    EditText questionEdit;
    EditText answerEdit;
    ProgressBar progressBar;

    boolean canSubmit = true;

    private void requestReset(String username, String question, String answer) {
        progressBar.setVisibility(View.VISIBLE);
        com.a.a.a_2 client = new com.a.a.a_2(5000);
        com.a.a.c.f params = new com.a.a.c.f();
        params.a("flag_user", "checkquestion");
        params.a("username", username);
        params.a("question", question);
        params.a("answer", answer);
        client.a(com.a.a.c.b.d.POST, getString(R.string.ip) + "ZZBService/UserServlet", params, new ForgetPwdCallback(this, username));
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
