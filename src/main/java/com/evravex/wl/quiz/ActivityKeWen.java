/*
 * Shows one lesson text fetched from the server, plus exercise buttons that open practice screens
 * for that lesson. onCreate binds the views, then readIntent takes the title, toolbar text, param,
 * moudle and exc from the launching intent and picks which button rows appear; only after that
 * does loadKewen request the text, with KeWenCallback handling the reply. onResume binds MyService
 * and checks the stored user, closing the screen when nobody is logged in. Every click path that
 * leaves the screen unbinds the service first, so each bind in onResume is matched by one unbind.
 */
package com.evravex.wl.quiz;

import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.evravex.wll.mjzzbwl.R;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;

public class ActivityKeWen extends BoundServiceActivity {

    private TextView titleView;
    private TextView kewenView;
    private String titleName;
    private int param;  // column id

    /**
     * The module id from the intent, or -1 when absent; it picks the param offset in ljmjmo_exc
     * and the target screen in xsnd.
     */
    private int moudle;
    private LinearLayout wybutton1Layout;
    private LinearLayout wybutton2Layout;
    private LinearLayout zxxlLayout;
    private Button wyzzButton;
    private Button mjmxButton;
    ProgressBar progressBar;

    SharedPreferences.Editor editor;
    SharedPreferences prefs;

    private TextView usernameView;
    private TextView registerView;
    private TextView loginView;
    String username;
    View.OnClickListener usernameClickListener = new KeWenClickListener(this);

    private TextView toolbarView;
    private String toolbarText;
    /**
     * exc picks the visible exercise rows in readIntent: 1 shows both wybutton rows, 2 shows the
     * zxxl row, and 3 shows the first row with mjmx and wyzz hidden. Any other value leaves the
     * rows as the layout declares them.
     */
    private int exc;

    WebView webView;
    private String unusedText;

    private Intent intent;
    ServiceBinder serviceBinder;
    ServiceConnection serviceConnection = new KeWenServiceConnection(this);

    private void refreshUserState() {
        loginView = (TextView) findViewById(R.id.login);
        registerView = (TextView) findViewById(R.id.regist);
        usernameView = (TextView) findViewById(R.id.username);

        prefs = getSharedPreferences("userInfo", MODE_PRIVATE);
        // This is reread on every resume, so a logout made elsewhere closes this screen when it
        // returns.
        username = prefs.getString("USER_NAME", "");
        if (username.equals("")) {  // 未登录
            finish();
        } else {
            loginView.setVisibility(View.GONE);
            usernameView.setVisibility(View.VISIBLE);
            usernameView.setText("用户:" + username);
            registerView.setVisibility(View.GONE);
            usernameView.setOnClickListener(usernameClickListener);
        }
    }

    private void loadKewen(int columnIndex, int moudleIndex) {
        progressBar.setVisibility(View.VISIBLE);
        HttpUtils client = new HttpUtils(5000);
        // The query is built by concatenation, e.g. param 5 and moudle 2 give
        // ?flag=kewen&kewenid=5&moudle=2; a missing param is still sent as -1. The timeout is 5000
        // ms.
        client.send(HttpRequest.HttpMethod.GET, getString(R.string.ip) + "ZZBService/GetMuluAndKeWenServlet?flag=kewen" + "&kewenid=" + columnIndex + "&moudle=" + moudleIndex, new KeWenCallback(this));
    }

    private void readIntent(Intent intent) {
        // get title name
        titleName = intent.getStringExtra("title_name");
        titleView.setText(titleName);
        // get title toolbar
        toolbarText = intent.getStringExtra("toolbar");
        toolbarView.setText(toolbarText);
        // get column view && db index
        param = intent.getIntExtra("param", -1);
        moudle = intent.getIntExtra("moudle", -1);
        exc = intent.getIntExtra("exc", -1);

        if (exc == 1) {
            wybutton1Layout.setVisibility(View.VISIBLE);
            wybutton2Layout.setVisibility(View.VISIBLE);
        } else if (exc == 2) {
            zxxlLayout.setVisibility(View.VISIBLE);
        } else if (exc == 3) {
            wybutton1Layout.setVisibility(View.VISIBLE);
            mjmxButton = (Button) findViewById(R.id.mjmx);
            // INVISIBLE rather than GONE keeps the buttons' space, so the row keeps its layout.
            mjmxButton.setVisibility(View.INVISIBLE);
            wyzzButton = (Button) findViewById(R.id.wyzz);
            wyzzButton.setVisibility(View.INVISIBLE);
        }

        // This warns only when a module was given without a lesson id; onCreate still makes the
        // request with -1.
        if (param == -1 && moudle != -1)
            Toast.makeText(getApplicationContext(), "数据库参数获取错误！" + param, Toast.LENGTH_LONG).show();
    }

    /* onclick start meijumingxiti */
    public void ljmjmo_exc(View v) {
        // Unbind before leaving; onResume binds again when this screen comes back.
        unbindService(serviceConnection);

        Intent intent = new Intent();
        intent.setClass(ActivityKeWen.this, Activity_mjmxt.class);
        intent.putExtra("toolbar", "位置:" + titleName + "->" + "理解名句练习");
        intent.putExtra("moudle", moudle);
        // param is offset per module: moudle 2 sends param + 100 (7 becomes 107), and moudle 3
        // sends it unchanged. Any other moudle sends no param extra, leaving the receiver's
        // default.
        if (moudle == 2) {
            intent.putExtra("param", param + 100);
        }
        if (moudle == 3) {
            intent.putExtra("param", param);
        }
        startActivity(intent);
    }

    /* onclick start mingjuxilian */
    public void mjmo_exc(View v) {
        unbindService(serviceConnection);
        Intent intent = new Intent();
        intent.setClass(ActivityKeWen.this, Activity_mjmxt.class);
        intent.putExtra("toolbar", "位置:" + titleName + "->" + "名句练习");
        intent.putExtra("moudle", moudle);
        intent.putExtra("param", param);
        startActivity(intent);
    }

    /* onclick start zhongyi */
    public void wyzz_fy(View v) {
        unbindService(serviceConnection);
        Intent intent = new Intent();
        intent.setClass(ActivityKeWen.this, Activity_knfy.class);
        intent.putExtra("toolbar", "位置:" + titleName + "->" + "文言翻译练习");
        intent.putExtra("moudle", moudle);
        // Translation practice uses offset 300, e.g. lesson 7 is sent as 307; the knowledge drill
        // below uses 200, sending 207.
        intent.putExtra("param", param + 300);
        startActivity(intent);
    }

    /* onclick start wenyanxilian */
    public void wyzz_exc(View v) {
        unbindService(serviceConnection);
        Intent intent = new Intent();
        intent.setClass(ActivityKeWen.this, Activity_mjmxt.class);
        intent.putExtra("toolbar", "位置:" + titleName + "->" + "文言知识练习");
        intent.putExtra("moudle", moudle);
        intent.putExtra("param", param + 200);
        startActivity(intent);
    }

    /* onclick start lianxi */
    public void xsnd(View v) {
        unbindService(serviceConnection);
        Intent intent = new Intent();
        // Module 5 opens Activity_zxlx; every other module opens Activity_zlx.
        if (moudle == 5)
            intent.setClass(ActivityKeWen.this, Activity_zxlx.class);
        else
            intent.setClass(ActivityKeWen.this, Activity_zlx.class);
        // This uses the incoming toolbar text; if the intent had none, toolbarText is null and the
        // label starts with "null".
        intent.putExtra("toolbar", toolbarText + "->" + "练习");
        intent.putExtra("moudle", moudle);
        intent.putExtra("param", param);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kewen);

        toolbarView = (TextView) findViewById(R.id.toolbar_m);
        titleView = (TextView) findViewById(R.id.title_kw);
        kewenView = (TextView) findViewById(R.id.kewen);

        progressBar = (ProgressBar) findViewById(R.id.probar);

        wybutton1Layout = (LinearLayout) findViewById(R.id.wybutton_1);
        wybutton2Layout = (LinearLayout) findViewById(R.id.wybutton_2);
        zxxlLayout = (LinearLayout) findViewById(R.id.zxxl);

        intent = getIntent();
        // The views must be found first, because readIntent writes to titleView, toolbarView and
        // the button layouts.
        readIntent(intent);

        unusedText = null;
        webView = (WebView) findViewById(R.id.webview);

        // This runs after readIntent so param and moudle hold the intent's values.
        loadKewen(param, moudle);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back unbinds and closes the screen; other keys are neither handled nor passed to
                // the superclass.
                unbindService(serviceConnection);
                finish();
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    protected void onResume() {
        Intent bindIntent = new Intent(this, MyService.class);
        // The service is bound on every resume, and BIND_AUTO_CREATE creates MyService if it isn't
        // running; serviceConnection receives the connection callbacks.
        bindService(bindIntent, serviceConnection, BIND_AUTO_CREATE); // 绑定服务
        refreshUserState();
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
}
