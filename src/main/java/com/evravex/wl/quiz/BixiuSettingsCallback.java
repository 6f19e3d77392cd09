/*
 * Receives the response to a settings request made through MjmxtUserInfoRequester and reads 32
 * integer values from a JSON object. It stores them in the shared preferences of the activity
 * reached through callback.connection.activity. Every value is parsed into a local first and
 * written only afterwards, through one editor and one commit, so a JSON parse error writes
 * nothing. A failed request writes nothing and reports nothing.
 */
package com.evravex.wl.quiz;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class BixiuSettingsCallback extends RequestCallBack<String> {
    /**
     * Used only as the route to the activity's prefs and prefsEditor; none of the requester's own
     * state is read here.
     */
    final MjmxtUserInfoRequester callback;

    BixiuSettingsCallback(MjmxtUserInfoRequester userDataRequestCallback) {
        this.callback = userDataRequestCallback;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // A body of exactly "jsfalse", or one that is not JSON with all 32 keys, leaves the stored
        // values untouched. Any other body overwrites all 32 keys.
        if (!responseInfo.result.equals("jsfalse")) {
            // The zero starting values are there only for definite assignment. Every path that
            // reaches the writes has already replaced all 32 of them with parsed values, because
            // any JSONException returns first.
            int bx1 = 0;
            int bx2 = 0;
            int bx3 = 0;
            int bx4 = 0;
            int bx5 = 0;
            int bx6 = 0;
            int bx7 = 0;
            int bx8 = 0;
            int bx9 = 0;
            int bx10 = 0;
            int bx11 = 0;
            int bx16 = 0;
            int bx17 = 0;
            int bx18 = 0;
            int bx19 = 0;
            int bx20 = 0;
            int bx1Day = 0;
            int bx2Day = 0;
            int bx3Day = 0;
            int bx4Day = 0;
            int bx5Day = 0;
            int bx6Day = 0;
            int bx7Day = 0;
            int bx8Day = 0;
            int bx9Day = 0;
            int bx10Day = 0;
            int bx11Day = 0;
            int bx16Day = 0;
            int bx17Day = 0;
            int bx18Day = 0;
            int bx19Day = 0;
            int bx20Day = 0;
            try {
                // Reading stops at the first key that is missing or not an int, and then nothing
                // is written.
                JSONObject object = new JSONObject(responseInfo.result);
                // Sixteen counts and sixteen matching day values are read. The local names skip
                // bx12 to bx15, which has no effect on the stored keys. getInt also accepts a
                // numeric string or a double and converts it, so 3.7 is stored as 3.
                bx1 = object.getInt("bixiuyi");
                bx2 = object.getInt("bixiuer");
                bx3 = object.getInt("bixiusan");
                bx4 = object.getInt("bixiusi");
                bx5 = object.getInt("bixiuwu");
                bx6 = object.getInt("shiji");
                bx7 = object.getInt("renjb");
                bx8 = object.getInt("chinf");
                bx9 = object.getInt("chzhbf");
                bx10 = object.getInt("gk64");
                bx11 = object.getInt("wywfy");
                bx16 = object.getInt("gkbj");
                bx17 = object.getInt("gkcy");
                bx18 = object.getInt("gkctwh");
                bx19 = object.getInt("gksg");
                bx20 = object.getInt("gkbddt");
                bx1Day = object.getInt("bixiuyiday");
                bx2Day = object.getInt("bixiuerday");
                bx3Day = object.getInt("bixiusanday");
                bx4Day = object.getInt("bixiusiday");
                bx5Day = object.getInt("bixiuwuday");
                bx6Day = object.getInt("shijiday");
                bx7Day = object.getInt("renjbday");
                bx8Day = object.getInt("chinyfday");
                bx9Day = object.getInt("chzhbfday");
                bx10Day = object.getInt("gk64day");
                bx11Day = object.getInt("wywfyday");
                bx16Day = object.getInt("gkbjday");
                bx17Day = object.getInt("gkcyday");
                bx18Day = object.getInt("gkctwhday");
                bx19Day = object.getInt("gksgday");
                bx20Day = object.getInt("gkbddtday");
            } catch (JSONException e) {
                // The stack trace goes to standard error and the method returns, so the
                // preferences keep the values they held before.
                e.printStackTrace();
                return;
            }
            // A fresh editor is placed in the activity's shared prefsEditor field, and every put
            // below goes through that field. The field must therefore not be reassigned elsewhere
            // between this line and the commit, or the remaining puts would go to another editor.
            this.callback.connection.activity.prefsEditor = this.callback.connection.activity.prefs.edit();
            // The first seven counts are stored under bixiu1 to bixiu7 rather than under their
            // response keys. Their day values and all later entries use the names written at each
            // putInt, so code that reads these preferences must use the stored names.
            this.callback.connection.activity.prefsEditor.putInt("bixiu1", bx1);
            this.callback.connection.activity.prefsEditor.putInt("bixiu2", bx2);
            this.callback.connection.activity.prefsEditor.putInt("bixiu3", bx3);
            this.callback.connection.activity.prefsEditor.putInt("bixiu4", bx4);
            this.callback.connection.activity.prefsEditor.putInt("bixiu5", bx5);
            this.callback.connection.activity.prefsEditor.putInt("bixiu6", bx6);
            this.callback.connection.activity.prefsEditor.putInt("bixiu7", bx7);
            this.callback.connection.activity.prefsEditor.putInt("bixiuyiday", bx1Day);
            this.callback.connection.activity.prefsEditor.putInt("bixiuerday", bx2Day);
            this.callback.connection.activity.prefsEditor.putInt("bixiusanday", bx3Day);
            this.callback.connection.activity.prefsEditor.putInt("bixiusiday", bx4Day);
            this.callback.connection.activity.prefsEditor.putInt("bixiuwuday", bx5Day);
            this.callback.connection.activity.prefsEditor.putInt("shijiday", bx6Day);
            this.callback.connection.activity.prefsEditor.putInt("renjbday", bx7Day);
            this.callback.connection.activity.prefsEditor.putInt("chinyf", bx8);
            this.callback.connection.activity.prefsEditor.putInt("chzhbf", bx9);
            this.callback.connection.activity.prefsEditor.putInt("gk64", bx10);
            this.callback.connection.activity.prefsEditor.putInt("wywfy", bx11);
            this.callback.connection.activity.prefsEditor.putInt("gkbj", bx16);
            this.callback.connection.activity.prefsEditor.putInt("gkcy", bx17);
            this.callback.connection.activity.prefsEditor.putInt("gkctwh", bx18);
            this.callback.connection.activity.prefsEditor.putInt("gksg", bx19);
            this.callback.connection.activity.prefsEditor.putInt("gkbddt", bx20);
            this.callback.connection.activity.prefsEditor.putInt("chinyfday", bx8Day);
            this.callback.connection.activity.prefsEditor.putInt("chzhbfday", bx9Day);
            this.callback.connection.activity.prefsEditor.putInt("gk64day", bx10Day);
            this.callback.connection.activity.prefsEditor.putInt("wywfyday", bx11Day);
            this.callback.connection.activity.prefsEditor.putInt("gkbjday", bx16Day);
            this.callback.connection.activity.prefsEditor.putInt("gkcyday", bx17Day);
            this.callback.connection.activity.prefsEditor.putInt("gkctwhday", bx18Day);
            this.callback.connection.activity.prefsEditor.putInt("gksgday", bx19Day);
            this.callback.connection.activity.prefsEditor.putInt("gkbddtday", bx20Day);
            // commit writes all 32 values in one synchronous step on the calling thread; its
            // boolean result is not checked.
            this.callback.connection.activity.prefsEditor.commit();
        }
    }

    /**
     * Request failures leave the preferences unchanged and show no message.
     */
    @Override
    public void onFailure(HttpException httpException, String s) {
    }
}
