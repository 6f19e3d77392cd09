/*
 * Applies a product grant that the server returns after payment. The reply is a code from "1" to
 * "16", and each code updates one ActivityUser label: it turns the label green and sets its text
 * to a 100-day notice. Each code also writes two ints into activity.prefs. The first uses a
 * per-product key whose value is the code itself, and the second is a matching day key set to 100.
 * Any other reply shows a failure toast and changes nothing, and a network failure only shows a
 * toast.
 */
package com.evravex.wl.quiz;

import android.support.v4.content.ContextCompat;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.evravex.wll.mjzzbwl.R;

class PermissionCallback extends RequestCallBack<String> {
    final ActivityUser activity;

    PermissionCallback(ActivityUser activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        // Each branch stores the code both as part of the key and as its value. For example, "1"
        // gives bixiu1 = 1 and bixiuyiday = 100.
        if (response.result.equals("1")) {
            Utils.ToastUtil.show(activity.getApplicationContext(), "恭喜你获得此项权限！！");
            // The colour is resolved through ContextCompat, so the same call works across API
            // levels.
            activity.bixiuYiView.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.green));
            activity.bixiuYiView.setText("《必修一》可使用100天");
            // A fresh editor from activity.prefs is stored in the shared prefsEditor field before
            // writing. LogoutCallback reuses that same field to clear the file.
            activity.prefsEditor = activity.prefs.edit();
            activity.prefsEditor.putInt("bixiu1", 1);
            // This 100 matches the 100 days named in the label text. Changing one without the
            // other makes the two disagree.
            activity.prefsEditor.putInt("bixiuyiday", 100);
            // commit() writes synchronously, so the grant is on disk before onSuccess returns.
            activity.prefsEditor.commit();
        } else if (response.result.equals("2")) {
            Utils.ToastUtil.show(activity.getApplicationContext(), "恭喜你获得此项权限！！");
            activity.bixiuErView.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.green));
            activity.bixiuErView.setText("《必修二》可使用100天");
            activity.prefsEditor = activity.prefs.edit();
            activity.prefsEditor.putInt("bixiu2", 2);
            activity.prefsEditor.putInt("bixiuerday", 100);
            activity.prefsEditor.commit();
        } else if (response.result.equals("3")) {
            Utils.ToastUtil.show(activity.getApplicationContext(), "恭喜你获得此项权限！！");
            activity.bixiuSanView.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.green));
            activity.bixiuSanView.setText("《必修三》可使用100天");
            activity.prefsEditor = activity.prefs.edit();
            activity.prefsEditor.putInt("bixiu3", 3);
            activity.prefsEditor.putInt("bixiusanday", 100);
            activity.prefsEditor.commit();
        } else if (response.result.equals("4")) {
            Utils.ToastUtil.show(activity.getApplicationContext(), "恭喜你获得此项权限！！");
            activity.bixiuSiView.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.green));
            activity.bixiuSiView.setText("《必修四》可使用100天");
            activity.prefsEditor = activity.prefs.edit();
            activity.prefsEditor.putInt("bixiu4", 4);
            activity.prefsEditor.putInt("bixiusiday", 100);
            activity.prefsEditor.commit();
        } else if (response.result.equals("5")) {
            Utils.ToastUtil.show(activity.getApplicationContext(), "恭喜你获得此项权限！！");
            activity.bixiuWuView.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.green));
            activity.bixiuWuView.setText("《必修五》可使用100天");
            activity.prefsEditor = activity.prefs.edit();
            activity.prefsEditor.putInt("bixiu5", 5);
            activity.prefsEditor.putInt("bixiuwuday", 100);
            activity.prefsEditor.commit();
        } else if (response.result.equals("6")) {
            Utils.ToastUtil.show(activity.getApplicationContext(), "恭喜你获得此项权限！！");
            activity.shijiView.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.green));
            activity.shijiView.setText("《史　记》可使用100天");
            activity.prefsEditor = activity.prefs.edit();
            activity.prefsEditor.putInt("bixiu6", 6);
            activity.prefsEditor.putInt("shijiday", 100);
            activity.prefsEditor.commit();
        } else if (response.result.equals("7")) {
            Utils.ToastUtil.show(activity.getApplicationContext(), "恭喜你获得此项权限！！");
            activity.renjbView.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.green));
            activity.renjbView.setText("“人教版部分”可使用100天");
            activity.prefsEditor = activity.prefs.edit();
            activity.prefsEditor.putInt("bixiu7", 7);
            activity.prefsEditor.putInt("renjbday", 100);
            activity.prefsEditor.commit();
        } else if (response.result.equals("8")) {
            Utils.ToastUtil.show(activity.getApplicationContext(), "恭喜你获得此项权限！！");
            activity.chinayfView.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.green));
            activity.chinayfView.setText("《现代汉语》部分可使用100天");
            activity.prefsEditor = activity.prefs.edit();
            activity.prefsEditor.putInt("chinyf", 8);
            activity.prefsEditor.putInt("chinyfday", 100);
            activity.prefsEditor.commit();
        } else if (response.result.equals("9")) {
            Utils.ToastUtil.show(activity.getApplicationContext(), "恭喜你获得此项权限！！");
            activity.chzbufenView.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.green));
            activity.chzbufenView.setText("《初中文言文》可使用100天");
            activity.prefsEditor = activity.prefs.edit();
            activity.prefsEditor.putInt("chzhbf", 9);
            activity.prefsEditor.putInt("chzhbfday", 100);
            activity.prefsEditor.commit();
        } else if (response.result.equals("10")) {
            Utils.ToastUtil.show(activity.getApplicationContext(), "恭喜你获得此项权限！！");
            activity.gkwyw64View.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.green));
            activity.gkwyw64View.setText("《高考64篇》可使用100天");
            activity.prefsEditor = activity.prefs.edit();
            activity.prefsEditor.putInt("gk64", 10);
            activity.prefsEditor.putInt("gk64day", 100);
            activity.prefsEditor.commit();
        } else if (response.result.equals("11")) {
            Utils.ToastUtil.show(activity.getApplicationContext(), "恭喜你获得此项权限！！");
            activity.wywkwfyView.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.green));
            activity.wywkwfyView.setText("《课外文言文翻译》可使用100天");
            activity.prefsEditor = activity.prefs.edit();
            activity.prefsEditor.putInt("wywfy", 11);
            activity.prefsEditor.putInt("wywfyday", 100);
            activity.prefsEditor.commit();
        } else if (response.result.equals("12")) {
            Utils.ToastUtil.show(activity.getApplicationContext(), "恭喜你获得此项权限！！");
            activity.gkbjbxView.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.green));
            activity.gkbjbxView.setText("《病句辨析》1000题可使用100天");
            activity.prefsEditor = activity.prefs.edit();
            activity.prefsEditor.putInt("gkbj", 12);
            activity.prefsEditor.putInt("gkbjday", 100);
            activity.prefsEditor.commit();
        } else if (response.result.equals("13")) {
            Utils.ToastUtil.show(activity.getApplicationContext(), "恭喜你获得此项权限！！");
            activity.gkcyView.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.green));
            activity.gkcyView.setText("《成语辨析》1000题可使用100天");
            activity.prefsEditor = activity.prefs.edit();
            activity.prefsEditor.putInt("gkcy", 13);
            activity.prefsEditor.putInt("gkcyday", 100);
            activity.prefsEditor.commit();
        } else if (response.result.equals("14")) {
            Utils.ToastUtil.show(activity.getApplicationContext(), "恭喜你获得此项权限！！");
            activity.traditionalCultureView.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.green));
            activity.traditionalCultureView.setText("《传统文化》1000题可使用100天");
            activity.prefsEditor = activity.prefs.edit();
            activity.prefsEditor.putInt("gkctwh", 14);
            activity.prefsEditor.putInt("gkctwhday", 100);
            activity.prefsEditor.commit();
        } else if (response.result.equals("15")) {
            Utils.ToastUtil.show(activity.getApplicationContext(), "恭喜你获得此项权限！！");
            activity.poetryView.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.green));
            activity.poetryView.setText("《诗歌鉴赏》1000题可使用100天");
            activity.prefsEditor = activity.prefs.edit();
            activity.prefsEditor.putInt("gksg", 15);
            activity.prefsEditor.putInt("gksgday", 100);
            activity.prefsEditor.commit();
        } else if (response.result.equals("16")) {
            Utils.ToastUtil.show(activity.getApplicationContext(), "恭喜你获得此项权限！！");
            activity.expressionView.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.green));
            activity.expressionView.setText("《高考表达得体》400题可使用100天");
            activity.prefsEditor = activity.prefs.edit();
            activity.prefsEditor.putInt("gkbddt", 16);
            activity.prefsEditor.putInt("gkbddtday", 100);
            activity.prefsEditor.commit();
        } else {
            Utils.ToastUtil.show(activity.getApplicationContext(), "获得权限失败！！");
        }
    }

    /**
     * A network failure leaves labels and preferences untouched and only shows a toast.
     */
    @Override
    public void onFailure(HttpException error, String s) {
        Utils.ToastUtil.show(activity.getApplicationContext(), "请查看你的网络连接！");
    }
}
