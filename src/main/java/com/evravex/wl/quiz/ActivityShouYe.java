/*
 * Shows the app version on launch and starts a background version check, VersionCheckTask, whose
 * results are handled through ShouYeHandler. When an update is offered, showUpdateDialog lets the
 * user download the APK to external storage and open the system installer. Every exit path ends in
 * goHome: no storage, the installer returning, or the dialog listeners.
 */
package com.evravex.wl.quiz;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.evravex.wll.mjzzbwl.R;

import java.io.File;

public class ActivityShouYe extends AppCompatActivity {

    String tag = "ActivityShouYe";
    private TextView versionText;

    Handler handler = new ShouYeHandler(this);

    /**
     * Filled from getVersionCode in showVersionInfo, before the check thread starts.
     */
    int versionCode;
    /**
     * updateMessage and apkUrl are not assigned in this class. They must be set before
     * showUpdateDialog or downloadApk reads them.
     */
    String updateMessage;
    String apkUrl;
    private RelativeLayout rootLayout;

    /**
     * Each of the three outcomes, update, later and dismiss, goes to its own listener, and each
     * listener is given this activity.
     */
    final void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityShouYe.this);
        builder.setIcon(R.drawable.dd);
        builder.setTitle("版本更新");
        builder.setMessage(updateMessage);
        builder.setPositiveButton("马上更新", new ShouYeUpdateListener(this));
        builder.setNegativeButton("稍后再说", new ShouYeOkListener(this));
        builder.setOnCancelListener(new ShouYeCancelListener(this));
        builder.show();
    }

    final  void installApk(File file)
    {
        // Asks the system to view the file with the APK MIME type, which hands it to the package
        // installer.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setDataAndType(Uri.fromFile(file),"application/vnd.android.package-archive");
        // Request code 0 is not checked. onActivityResult goes home for any result.
        startActivityForResult(intent, 0);
    }

    final void downloadApk() {
        // Without mounted external storage, no download is attempted and the app continues
        // straight to the home screen.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // A fixed file name at the storage root, so each download overwrites the previous file
            // at that path.
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "mjzzb1.0.apk";
            HttpUtils httpUtils=new HttpUtils();
            // ShouYeFileCallback receives the download's progress and outcome.
            httpUtils.download(apkUrl,path,new ShouYeFileCallback(this));
        } else {
            goHome();
        }
    }

    final void goHome(){
        Intent intent =new Intent(ActivityShouYe.this, ActivityHome.class);
        startActivity(intent);
        // Finishing keeps Back on the home screen from returning to this launch screen.
        finish();
    }

    //显示版本号
    private void showVersionInfo() {
        // If getVersionName returns null, string concatenation shows the text null.
        versionText.setText("语文掌中宝系列\n版本号：" + getVersionName());
        versionCode = getVersionCode();
        checkUpdate();

    }

    private void checkUpdate() {
        // The Message comes from the shared pool and is passed, together with the start time, to
        // the check thread.
        Message msg = Message.obtain();
        long startTime = System.currentTimeMillis();
        new Thread(new VersionCheckTask(this, msg, startTime)).start();//版本检查任务线程
    }

    private int getVersionCode() {
        PackageManager pm = getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns 0 when the package lookup fails.
        return 0;
    }

    private String getVersionName() {
        PackageManager pm = getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void bindViews() {
        versionText = (TextView) findViewById(R.id.tv_versname);
        rootLayout = (RelativeLayout) findViewById(R.id.rl_root);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs before super for any request or result code, so leaving the installer always lands
        // on the home screen.
        goHome();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shou_ye);
        bindViews();
        // Views are bound first because showVersionInfo writes to versionText.
        showVersionInfo();
    }

}
