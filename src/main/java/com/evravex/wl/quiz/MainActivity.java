/*
 * Shows one content module chosen by the launching intent's "moudle" extra, with a matching title
 * image and toolbar color, and sends the user on to the catalogue, login, register and share
 * screens. onCreate binds the module containers and onStart reads the extras, reveals the matching
 * container and refreshes the login area. onResume then wires click listeners to that module's
 * items, so bindModuleItems depends on onStart having set moduleIndex first. Each catalogue
 * handler passes moduleIndex to ActivityMuLu along with title, bx_title and bixiu extras, and some
 * handlers also pass exc.
 */
package com.evravex.wl.quiz;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evravex.wll.mjzzbwl.R;

import cn.sharesdk.onekeyshare.OnekeyShare;

public class MainActivity extends AppCompatActivity {
    /**
     * Item views are looked up on demand by bindModuleItems, so only the current module's fields
     * become non-null. The login, register and username views are filled by updateLoginState, and
     * animatedText by startFrameAnimation.
     */
    private TextView bjbxZl, bjbxYxbd, bjbxDpbd, gkcyKq, gkcyLy, gkcyLe, gkcyLs, gkcyLsi, gkcyLw, gkcyLl, gkcyLq, gkcyLb, gkcyLj, gkcyZl,
            ctwhFirst, ctwhSecond, bddtFirst, bddtSecond, animatedText,
            kwfySc, kwfyXc, kwfyTjz, kwfyExc, gkJsfx, bjbxGs, bjbxJghl, bjbxCfcq, bjbxBybm, bjbxBhlj, loginButton, registButton, usernameView;
    /**
     * Fetched again on every updateLoginState call rather than once per activity.
     */
    SharedPreferences userPrefs;
    private String userName;
    private LinearLayout xhyfModule, czModule, gzModule, wylsModule, kwfyModule, bjModule, cyModule, ctwhModule, sgjsModule, bddtModule;
    private TextView toolbarTitle;
    private RelativeLayout toolbarLayout;
    private ImageView titleImage;
    /**
     * Set from the "moudle" extra in each onStart, with -1 marking an absent extra, and forwarded
     * unchanged in every catalogue intent. Before the first onStart it holds Java's default 0.
     */
    int moduleIndex;
    private TextView xhyfGs, xhyfCi, xhyfDy, xhyfJz, xhyfLx;

    /**
     * Built during field initialization with a reference to this activity. It is attached to the
     * username view only when a stored user name exists.
     */
    View.OnClickListener userClickListener = new UsernameClickListener(this);

    /**
     * Runs once from onCreate and resolves the toolbar title and all ten module containers.
     * onStart calls setText and setVisibility on these references, so they must be bound before it
     * runs.
     */
    private void bindModuleViews() {
        toolbarTitle = (TextView) findViewById(R.id.toolbar_m);

        xhyfModule = (LinearLayout) findViewById(R.id.xhyf_moudle);
        czModule = (LinearLayout) findViewById(R.id.cz_moudle);
        gzModule = (LinearLayout) findViewById(R.id.gz_moudle);
        wylsModule = (LinearLayout) findViewById(R.id.wyls_moudle);
        kwfyModule = (LinearLayout) findViewById(R.id.kwfy_moudle);
        bjModule = (LinearLayout) findViewById(R.id.bj_moudle);
        cyModule = (LinearLayout) findViewById(R.id.cy_moudle);
        ctwhModule = (LinearLayout) findViewById(R.id.ctwh_moudle);
        sgjsModule = (LinearLayout) findViewById(R.id.sgjs_moudle);
        bddtModule = (LinearLayout) findViewById(R.id.bddt_moudle);
    }

    /**
     * Finds only the item views of the module selected by moduleIndex and gives each its own
     * ModuleClickListener bound to this activity. Indexes 1 and 2, and any value outside 0 to 9,
     * match no branch and wire nothing. Because onResume calls this every time, the lookups repeat
     * and fresh listener objects replace the earlier ones.
     */
    private void bindModuleItems() {
        if (moduleIndex == 0) {
            xhyfGs = (TextView) findViewById(R.id.xhyf_gs);
            xhyfCi = (TextView) findViewById(R.id.xhyf_ci);
            xhyfDy = (TextView) findViewById(R.id.xhyf_dy);
            xhyfJz = (TextView) findViewById(R.id.xhyf_jz);
            xhyfLx = (TextView) findViewById(R.id.xhyf_lx);

            xhyfGs.setOnClickListener(new ModuleClickListener(this));
            xhyfCi.setOnClickListener(new ModuleClickListener(this));
            xhyfDy.setOnClickListener(new ModuleClickListener(this));
            xhyfJz.setOnClickListener(new ModuleClickListener(this));
            xhyfLx.setOnClickListener(new ModuleClickListener(this));
        } else if (moduleIndex == 3) {
            gkJsfx = (TextView) findViewById(R.id.gk_jsfx);

            gkJsfx.setOnClickListener(new ModuleClickListener(this));
        } else if (moduleIndex == 4) {
            kwfySc = (TextView) findViewById(R.id.kwfy_sc);
            kwfyXc = (TextView) findViewById(R.id.kwfy_xc);
            kwfyTjz = (TextView) findViewById(R.id.kwfy_tjz);
            kwfyExc = (TextView) findViewById(R.id.kwfy_exc);
            kwfySc.setOnClickListener(new ModuleClickListener(this));
            kwfyXc.setOnClickListener(new ModuleClickListener(this));
            kwfyTjz.setOnClickListener(new ModuleClickListener(this));
            kwfyExc.setOnClickListener(new ModuleClickListener(this));
        } else if (moduleIndex == 5) {
            bjbxGs = (TextView) findViewById(R.id.bjbx_gs);
            bjbxYxbd = (TextView) findViewById(R.id.bjbx_yxbd);
            bjbxDpbd = (TextView) findViewById(R.id.bjbx_dpbd);
            bjbxJghl = (TextView) findViewById(R.id.bjbx_jghl);
            bjbxCfcq = (TextView) findViewById(R.id.bjbx_cfcq);
            bjbxBybm = (TextView) findViewById(R.id.bjbx_bybm);
            bjbxBhlj = (TextView) findViewById(R.id.bjbx_bhlj);
            bjbxZl = (TextView) findViewById(R.id.bjbx_zl);
            bjbxGs.setOnClickListener(new ModuleClickListener(this));
            bjbxYxbd.setOnClickListener(new ModuleClickListener(this));
            bjbxDpbd.setOnClickListener(new ModuleClickListener(this));
            bjbxJghl.setOnClickListener(new ModuleClickListener(this));
            bjbxCfcq.setOnClickListener(new ModuleClickListener(this));
            bjbxBybm.setOnClickListener(new ModuleClickListener(this));
            bjbxBhlj.setOnClickListener(new ModuleClickListener(this));
            bjbxZl.setOnClickListener(new ModuleClickListener(this));

        } else if (moduleIndex == 6) {
            gkcyKq = (TextView) findViewById(R.id.gkcy_kq);
            gkcyLy = (TextView) findViewById(R.id.gkcy_ly);
            gkcyLe = (TextView) findViewById(R.id.gkcy_le);
            gkcyLs = (TextView) findViewById(R.id.gkcy_ls);
            gkcyLsi = (TextView) findViewById(R.id.gkcy_lsi);
            gkcyLw = (TextView) findViewById(R.id.gkcy_lw);
            gkcyLl = (TextView) findViewById(R.id.gkcy_ll);
            gkcyLq = (TextView) findViewById(R.id.gkcy_lq);
            gkcyLb = (TextView) findViewById(R.id.gkcy_lb);
            gkcyLj = (TextView) findViewById(R.id.gkcy_lj);
            gkcyZl = (TextView) findViewById(R.id.gkcy_zl);
            gkcyKq.setOnClickListener(new ModuleClickListener(this));
            gkcyLy.setOnClickListener(new ModuleClickListener(this));
            gkcyLe.setOnClickListener(new ModuleClickListener(this));
            gkcyLs.setOnClickListener(new ModuleClickListener(this));
            gkcyLsi.setOnClickListener(new ModuleClickListener(this));
            gkcyLw.setOnClickListener(new ModuleClickListener(this));
            gkcyLl.setOnClickListener(new ModuleClickListener(this));
            gkcyLq.setOnClickListener(new ModuleClickListener(this));
            gkcyLb.setOnClickListener(new ModuleClickListener(this));
            gkcyLj.setOnClickListener(new ModuleClickListener(this));
            gkcyZl.setOnClickListener(new ModuleClickListener(this));
        } else if (moduleIndex == 7) {
            ctwhFirst = (TextView) findViewById(R.id.ctwh_fir);
            ctwhSecond = (TextView) findViewById(R.id.ctwh_sec);

            ctwhFirst.setOnClickListener(new ModuleClickListener(this));
            ctwhSecond.setOnClickListener(new ModuleClickListener(this));
        } else if (moduleIndex == 8) {
            // Module 8 stores its two items in the xhyfGs and xhyfCi fields. Only one branch runs
            // per call, so these fields never hold module 0's views at the same time.
            xhyfGs = (TextView) findViewById(R.id.sgjs_fir);
            xhyfCi = (TextView) findViewById(R.id.sgjs_sec);

            xhyfGs.setOnClickListener(new ModuleClickListener(this));
            xhyfCi.setOnClickListener(new ModuleClickListener(this));
        } else if (moduleIndex == 9) {
            bddtFirst = (TextView) findViewById(R.id.bddt_fir);
            bddtSecond = (TextView) findViewById(R.id.bddt_sec);

            bddtFirst.setOnClickListener(new ModuleClickListener(this));
            bddtSecond.setOnClickListener(new ModuleClickListener(this));
        }
    }


    /**
     * Makes the animat2 view visible and sets framemf as its background, then reads that
     * background back. The cast requires the resource to inflate to an AnimationDrawable,
     * otherwise it throws ClassCastException. Only case 2 of onStart calls this.
     */
    private void startFrameAnimation() {
        animatedText = (TextView) findViewById(R.id.animat2);
        animatedText.setVisibility(View.VISIBLE);
        animatedText.setBackgroundResource(R.drawable.framemf);
        AnimationDrawable animationDrawable = (AnimationDrawable) animatedText.getBackground();
        // 消息队列空闲时再启动帧动画
        Looper.myQueue().addIdleHandler(new IdleAnimationStarter(this, animationDrawable));
    }


    /**
     * Reads USER_NAME from the private userInfo preferences, where a missing key comes back as the
     * empty string. If the name is empty, the login and register buttons are shown and the
     * username view is hidden. Otherwise both buttons are hidden and the name is shown: a stored
     * "abc" displays as "用户:abc" with the username click listener attached. Because onStart calls
     * this every time, a name stored while another screen was in front appears when this one
     * starts again.
     */
    private void updateLoginState() {
        loginButton = (TextView) findViewById(R.id.login);
        registButton = (TextView) findViewById(R.id.regist);
        usernameView = (TextView) findViewById(R.id.username);
        userPrefs = getSharedPreferences("userInfo", MODE_PRIVATE);
        userName = userPrefs.getString("USER_NAME", "");
        if (userName.equals("")) {
            loginButton.setVisibility(View.VISIBLE);
            usernameView.setVisibility(View.GONE);
            registButton.setVisibility(View.VISIBLE);
        } else {
            loginButton.setVisibility(View.GONE);
            usernameView.setVisibility(View.VISIBLE);
            usernameView.setText("用户:" + userName);
            registButton.setVisibility(View.GONE);
            usernameView.setOnClickListener(userClickListener);
        }
    }

    /**
     * Builds a OnekeyShare with the app name as both title and site, a fixed promotional text, and
     * the same link for title, content and site. The image URL appends shouye.jpg directly to the
     * ip string resource with no separator inserted, so that resource must supply its own trailing
     * slash.
     */
    private void shareApp() {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        oks.setTitle(getString(R.string.app_name));
        oks.setTitleUrl("http://share.example/index.jsp");
        oks.setText("既实用，又方便的教学App语文掌中宝发布了，它包含苏教版《必修一》至《必修五》所有文言文知识点，大家快来下载吧！");
        oks.setImageUrl(getString(R.string.ip) + "shouye.jpg");

        oks.setUrl("http://share.example/index.jsp");

        oks.setSite(getString(R.string.app_name));

        oks.setSiteUrl("http://share.example/index.jsp");
        // 启动分享GUI
        oks.show(this);
    }

    /**
     * Opens ActivityMuLu for one grade-and-term volume. Every cz_ handler passes moduleIndex as
     * "moudle", the location text as "title" and the bare volume name as "bx_title", and none sets
     * "exc". "bixiu" numbers the volumes 11 and 12 for grade seven first and second term, 13 and
     * 14 for grade eight, and 15 and 16 for grade nine, so this handler sends 13.
     */
    public void cz_bnjsc(View view) {
        Intent intent = new Intent();
        intent.setClass(this, ActivityMuLu.class);
        intent.putExtra("moudle", moduleIndex);
        intent.putExtra("title", "位置->《八年级上册》");
        intent.putExtra("bx_title", "《八年级上册》");
        intent.putExtra("bixiu", 13);
        startActivity(intent);
    }

    public void cz_bnjxc(View view) {
        Intent intent = new Intent();
        intent.setClass(this, ActivityMuLu.class);
        intent.putExtra("moudle", moduleIndex);
        intent.putExtra("title", "位置->《八年级下册》");
        intent.putExtra("bx_title", "《八年级下册》");
        intent.putExtra("bixiu", 14);
        startActivity(intent);
    }

    public void cz_jnjsc(View view) {
        Intent intent = new Intent();
        intent.setClass(this, ActivityMuLu.class);
        intent.putExtra("moudle", moduleIndex);
        intent.putExtra("title", "位置->《九年级上册》");
        intent.putExtra("bx_title", "《九年级上册》");
        intent.putExtra("bixiu", 15);
        startActivity(intent);
    }

    public void cz_jnjxc(View view) {
        Intent intent = new Intent();
        intent.setClass(this, ActivityMuLu.class);
        intent.putExtra("moudle", moduleIndex);
        intent.putExtra("title", "位置->《九年级下册》");
        intent.putExtra("bx_title", "《九年级下册》");
        intent.putExtra("bixiu", 16);
        startActivity(intent);
    }

    public void cz_qnjsc(View view) {
        Intent intent = new Intent();
        intent.setClass(this, ActivityMuLu.class);
        intent.putExtra("moudle", moduleIndex);
        intent.putExtra("title", "位置->《七年级上册》");
        intent.putExtra("bx_title", "《七年级上册》");
        intent.putExtra("bixiu", 11);
        startActivity(intent);
    }

    public void cz_qnjxc(View view) {
        Intent intent = new Intent();
        intent.setClass(this, ActivityMuLu.class);
        intent.putExtra("moudle", moduleIndex);
        intent.putExtra("title", "位置->《七年级下册》");
        intent.putExtra("bx_title", "《七年级下册》");
        intent.putExtra("bixiu", 12);
        startActivity(intent);
    }


    /**
     * The two gk_ handlers differ from the gz_ ones by sending "exc" 3 instead of 1. Here "bixiu"
     * is 2, and gk_part50 sends 1.
     */
    public void gk_part14(View view) {
        Intent intent = new Intent();
        intent.setClass(this, ActivityMuLu.class);
        intent.putExtra("moudle", moduleIndex);
        intent.putExtra("title", "位置->《高中部分14篇》");
        intent.putExtra("bx_title", "《高中部分14篇》");
        intent.putExtra("bixiu", 2);
        intent.putExtra("exc", 3);
        startActivity(intent);
    }

    public void gk_part50(View view) {
        Intent intent = new Intent();
        intent.setClass(this, ActivityMuLu.class);
        intent.putExtra("moudle", moduleIndex);
        intent.putExtra("title", "位置->《初中部分62篇》");
        intent.putExtra("bx_title", "《初中部分62篇》");
        intent.putExtra("bixiu", 1);
        intent.putExtra("exc", 3);
        startActivity(intent);
    }

    /**
     * Every gz_ handler sends "exc" 1. "bixiu" values 1 to 5 follow the 必修 volume number, while 6
     * and 7 go to the 史记 and 人教版 entries further down.
     */
    public void gz_bixiuer_mulu(View view) {
        Intent intent = new Intent();
        intent.setClass(this, ActivityMuLu.class);
        intent.putExtra("moudle", moduleIndex);
        intent.putExtra("title", "位置->《必修二》");
        intent.putExtra("bx_title", "《必修二》");
        intent.putExtra("exc", 1);
        intent.putExtra("bixiu", 2);
        startActivity(intent);
    }

    public void gz_bixiusan_mulu(View view) {
        Intent intent = new Intent();
        intent.setClass(this, ActivityMuLu.class);
        intent.putExtra("moudle", moduleIndex);
        intent.putExtra("title", "位置->《必修三》");
        intent.putExtra("bx_title", "《必修三》");
        intent.putExtra("exc", 1);
        intent.putExtra("bixiu", 3);
        startActivity(intent);
    }

    public void gz_bixiusi_mulu(View view) {
        Intent intent = new Intent();
        intent.setClass(this, ActivityMuLu.class);
        intent.putExtra("moudle", moduleIndex);
        intent.putExtra("title", "位置->《必修四》");
        intent.putExtra("bx_title", "《必修四》");
        intent.putExtra("exc", 1);
        intent.putExtra("bixiu", 4);
        startActivity(intent);
    }

    public void gz_bixiuwu_mulu(View view) {
        Intent intent = new Intent();
        intent.setClass(this, ActivityMuLu.class);
        intent.putExtra("moudle", moduleIndex);
        intent.putExtra("title", "位置->《必修五》");
        intent.putExtra("bx_title", "《必修五》");
        intent.putExtra("exc", 1);
        intent.putExtra("bixiu", 5);
        startActivity(intent);
    }

    public void gz_bixiuyi_mulu(View view) {
        Intent intent = new Intent();
        intent.setClass(this, ActivityMuLu.class);
        intent.putExtra("moudle", moduleIndex);
        intent.putExtra("title", "位置->《必修一》");
        intent.putExtra("bx_title", "《必修一》");
        intent.putExtra("exc", 1);
        intent.putExtra("bixiu", 1);
        startActivity(intent);
    }

    public void gz_renjiao_mulu(View view) {
        Intent intent = new Intent();
        intent.setClass(this, ActivityMuLu.class);
        intent.putExtra("moudle", moduleIndex);
        intent.putExtra("title", "位置->人教版部分");
        intent.putExtra("bx_title", "人教版");
        intent.putExtra("exc", 1);
        intent.putExtra("bixiu", 7);
        startActivity(intent);
    }

    public void gz_shiji_mulu(View view) {
        Intent intent = new Intent();
        intent.setClass(this, ActivityMuLu.class);
        intent.putExtra("moudle", moduleIndex);
        intent.putExtra("title", "位置->《史 记》");
        intent.putExtra("bx_title", "《史 记》");
        intent.putExtra("exc", 1);
        intent.putExtra("bixiu", 6);
        startActivity(intent);
    }

    /**
     * The view argument only satisfies the click-handler signature; it is ignored and the share
     * dialog opens at once.
     */
    public void onimage(View view) {
        shareApp();
    }

    /**
     * Shows the toast and then launches ActivityLogin with no extras. When this activity is
     * started again, onStart reruns updateLoginState so the header reflects any name stored
     * meanwhile.
     */
    public void on_login(View view) {
        Utils.ToastUtil.show(getApplicationContext(), "登陆咯~");
        Intent intent = new Intent();
        intent.setClass(MainActivity.this, ActivityLogin.class);
        startActivity(intent);
    }

    public void on_regist(View view) {
        Intent intent = new Intent();
        intent.setClass(this, ActivityRegister.class);
        startActivity(intent);
        Utils.ToastUtil.show(getApplicationContext(), "注册咯~");
    }

    /**
     * Binds only views present for every module. Module-specific items wait until onResume, after
     * onStart has set moduleIndex.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        titleImage = (ImageView) findViewById(R.id.imageView1);

        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbar_shouye);
        bindModuleViews();
    }


    /**
     * Runs after onStart, so moduleIndex already holds the intent's value. Calling bindModuleItems
     * from onCreate would always see 0 and wire module 0's items whatever the intent asked for.
     */
    @Override
    protected void onResume() {
        bindModuleItems();
        super.onResume();
    }


    /**
     * Reapplies the launching intent on every start, first setting the toolbar text from "title",
     * which is null if that extra is missing. It then reads "moudle", using -1 to mark an absent
     * extra. Cases 0 to 2 keep the layout's toolbar color and cases 3 to 9 override it. A value of
     * -1 shows an error toast, and any other value outside 0 to 9 hits default and reveals
     * nothing.
     */
    @Override
    protected void onStart() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");

        toolbarTitle.setText(title);

        moduleIndex = intent.getIntExtra("moudle", -1);
        if (moduleIndex != -1) {
            switch (moduleIndex) {
                case 0:
                    titleImage.setImageResource(R.drawable.title_xhyf);
                    xhyfModule.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    titleImage.setImageResource(R.drawable.title_czwyw);
                    czModule.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    titleImage.setImageResource(R.drawable.title_pic);
                    gzModule.setVisibility(View.VISIBLE);

                    // Case 2 is the only one that also starts the frame animation.
                    startFrameAnimation();
                    break;
                case 3:
                    titleImage.setImageResource(R.drawable.title_gkwy64);
                    toolbarLayout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.blue));
                    wylsModule.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    titleImage.setImageResource(R.drawable.title_kwwyfy);
                    toolbarLayout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.blue));
                    kwfyModule.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    titleImage.setImageResource(R.drawable.title_bj);
                    toolbarLayout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.blue));
                    bjModule.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    titleImage.setImageResource(R.drawable.title_cy);
                    toolbarLayout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.zongse2));
                    cyModule.setVisibility(View.VISIBLE);
                    break;
                case 7:
                    titleImage.setImageResource(R.drawable.title_ctwh);
                    toolbarLayout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.zongse2));
                    ctwhModule.setVisibility(View.VISIBLE);
                    break;
                case 8:
                    titleImage.setImageResource(R.drawable.title_sgjs);
                    toolbarLayout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.zongse2));
                    sgjsModule.setVisibility(View.VISIBLE);
                    break;
                case 9:
                    titleImage.setImageResource(R.drawable.title_bddt);
                    toolbarLayout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.green2));
                    bddtModule.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        } else {
            Utils.ToastUtil.show(getApplicationContext(), "出现错误，请联系管理员");
        }
        // Called on every start, before super.onStart, so the header always matches the latest
        // stored name.
        updateLoginState();
        super.onStart();
    }

}
