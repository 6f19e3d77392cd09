/*
 * Takes the user-info reply requested on each tick and copies thirty-two integer settings from its
 * JSON into the activity's shared preferences. A reply of jsfalse skips the whole update, and a
 * failed request is ignored. Parsing and saving are separate steps, so whatever parsed before an
 * error is still saved.
 */
package com.evravex.wl.quiz;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class SettingsResponseCallback extends RequestCallBack<String> {
    final UserInfoRequester parent;

    SettingsResponseCallback(UserInfoRequester parent) {
        this.parent = parent;
    }

    /**
     * No toast or retry here; the stored values keep whatever the last successful reply wrote.
     */
    @Override
    public void onFailure(HttpException error, String s) {

    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        // response.result is dereferenced directly, so a null body throws NullPointerException.
        if (!response.result.equals("jsfalse")) {
            // Every value starts at 0, so any key not reached during parsing is stored as 0.
            int bixiuyi = 0, bixiuer = 0, bixiusan = 0, bixiusi = 0, bixiuwu = 0, shiji = 0, renjb = 0;
            int chinyf = 0, chzhbf = 0, gk64 = 0, wywfy = 0, gkbj = 0, gkcy = 0, gkctwh = 0, gksg = 0, gkbddt = 0;
            int bixiuyiday = 0, bixiuerday = 0, bixiusanday = 0, bixiusiday = 0, bixiuwuday = 0, shijiday = 0, renjbday = 0;
            int chinyfday = 0, chzhbfday = 0, gk64day = 0, wywfyday = 0, gkbjday = 0, gkcyday = 0, gkctwhday = 0, gksgday = 0, gkbddtday = 0;

            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(response.result);
                // getInt stops at the first missing or non-integer key: keys read before it keep
                // their values, those after it stay 0, and the editor below still runs.
                bixiuyi = jsonObject.getInt("bixiuyi");
                bixiuer = jsonObject.getInt("bixiuer");
                bixiusan = jsonObject.getInt("bixiusan");
                bixiusi = jsonObject.getInt("bixiusi");
                bixiuwu = jsonObject.getInt("bixiuwu");
                shiji = jsonObject.getInt("shiji");
                renjb = jsonObject.getInt("renjb");
                // This one reads the JSON key chinf, while the matching day key is chinyfday and
                // the stored key below is chinyf.
                chinyf = jsonObject.getInt("chinf");
                chzhbf = jsonObject.getInt("chzhbf");
                gk64 = jsonObject.getInt("gk64");
                wywfy = jsonObject.getInt("wywfy");
                gkbj = jsonObject.getInt("gkbj");
                gkcy = jsonObject.getInt("gkcy");
                gkctwh = jsonObject.getInt("gkctwh");
                gksg = jsonObject.getInt("gksg");
                gkbddt = jsonObject.getInt("gkbddt");

                // The day keys follow the same rule: a failure at any earlier key leaves all of
                // them at 0.
                bixiuyiday = jsonObject.getInt("bixiuyiday");
                bixiuerday = jsonObject.getInt("bixiuerday");
                bixiusanday = jsonObject.getInt("bixiusanday");
                bixiusiday = jsonObject.getInt("bixiusiday");
                bixiuwuday = jsonObject.getInt("bixiuwuday");
                shijiday = jsonObject.getInt("shijiday");
                renjbday = jsonObject.getInt("renjbday");

                chinyfday = jsonObject.getInt("chinyfday");
                chzhbfday = jsonObject.getInt("chzhbfday");
                gk64day = jsonObject.getInt("gk64day");
                wywfyday = jsonObject.getInt("wywfyday");
                gkbjday = jsonObject.getInt("gkbjday");
                gkcyday = jsonObject.getInt("gkcyday");
                gkctwhday = jsonObject.getInt("gkctwhday");
                gksgday = jsonObject.getInt("gksgday");
                gkbddtday = jsonObject.getInt("gkbddtday");

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // A new editor is taken each time and kept on the activity's editor field; the
            // activity is reached through the requester's service connection.
            parent.connection.activity.editor = parent.connection.activity.prefs.edit();
            // The seven bixiu-group values are stored under numbered keys in read order, so
            // bixiuyi goes to bixiu1 and renjb to bixiu7.
            parent.connection.activity.editor.putInt("bixiu1", bixiuyi);
            parent.connection.activity.editor.putInt("bixiu2", bixiuer);
            parent.connection.activity.editor.putInt("bixiu3", bixiusan);
            parent.connection.activity.editor.putInt("bixiu4", bixiusi);
            parent.connection.activity.editor.putInt("bixiu5", bixiuwu);
            parent.connection.activity.editor.putInt("bixiu6", shiji);
            parent.connection.activity.editor.putInt("bixiu7", renjb);

            // The day counts and the remaining values keep their JSON key names as preference
            // keys.
            parent.connection.activity.editor.putInt("bixiuyiday", bixiuyiday);
            parent.connection.activity.editor.putInt("bixiuerday", bixiuerday);
            parent.connection.activity.editor.putInt("bixiusanday", bixiusanday);
            parent.connection.activity.editor.putInt("bixiusiday", bixiusiday);
            parent.connection.activity.editor.putInt("bixiuwuday", bixiuwuday);
            parent.connection.activity.editor.putInt("shijiday", shijiday);
            parent.connection.activity.editor.putInt("renjbday", renjbday);

            parent.connection.activity.editor.putInt("chinyf", chinyf);
            parent.connection.activity.editor.putInt("chzhbf", chzhbf);
            parent.connection.activity.editor.putInt("gk64", gk64);
            parent.connection.activity.editor.putInt("wywfy", wywfy);
            parent.connection.activity.editor.putInt("gkbj", gkbj);
            parent.connection.activity.editor.putInt("gkcy", gkcy);
            parent.connection.activity.editor.putInt("gkctwh", gkctwh);
            parent.connection.activity.editor.putInt("gksg", gksg);
            parent.connection.activity.editor.putInt("gkbddt", gkbddt);

            parent.connection.activity.editor.putInt("chinyfday", chinyfday);
            parent.connection.activity.editor.putInt("chzhbfday", chzhbfday);
            parent.connection.activity.editor.putInt("gk64day", gk64day);
            parent.connection.activity.editor.putInt("wywfyday", wywfyday);
            parent.connection.activity.editor.putInt("gkbjday", gkbjday);
            parent.connection.activity.editor.putInt("gkcyday", gkcyday);
            parent.connection.activity.editor.putInt("gkctwhday", gkctwhday);
            parent.connection.activity.editor.putInt("gksgday", gksgday);
            parent.connection.activity.editor.putInt("gkbddtday", gkbddtday);

            // commit writes to storage synchronously on the calling thread, and its boolean result
            // is not checked.
            parent.connection.activity.editor.commit();
        }
    }
}
