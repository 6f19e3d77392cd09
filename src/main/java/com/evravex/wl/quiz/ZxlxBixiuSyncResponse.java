/*
 * Stores the signed-in user's progress counters returned by UserServlet. Sixteen totals and
 * sixteen day counts are first read into locals. They are written to the activity's preferences
 * only after all 32 reads succeed, so a reply is applied in full or not at all. The activity is
 * reached through trigger.trigger.activity, and its prefsEditor field is replaced on every reply
 * that is applied.
 */
package com.evravex.wl.quiz;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Copies the progress counters from the UserServlet reply into SharedPreferences and saves them
 * with one commit.
 */
class ZxlxBixiuSyncResponse extends RequestCallBack<String> {
    /**
     * The tick listener that sent the request; its own trigger field is the QuizServiceConnection
     * whose activity owns the preferences.
     */
    final ZxlxBixiuSyncTrigger trigger;

    ZxlxBixiuSyncResponse(ZxlxBixiuSyncTrigger trigger) {
        this.trigger = trigger;
    }

    /**
     * Failures are silent: no toast and no flag, and the saved counters keep their last values
     * until a later tick succeeds.
     */
    @Override
    public void onFailure(HttpException arg0, String arg1) {

    }

    @Override
    public void onSuccess(ResponseInfo<String> arg0) {
        // The reply must be a non-null String; null would throw NullPointerException at equals()
        // below.
        String result = arg0.result;
        // The literal reply jsfalse leaves every stored value untouched.
        if (result.equals("jsfalse")) {
            // Nothing to store.
        } else {
            // Every counter starts at 0 and is written only when the whole reply was read.
            int bixiuYi = 0;
            int bixiuEr = 0;
            int bixiuSan = 0;
            int bixiuSi = 0;
            int bixiuWu = 0;
            int shiJi = 0;
            int renJb = 0;
            int chinF = 0;
            int chzhBf = 0;
            int gk64 = 0;
            int wywFy = 0;
            int gkBj = 0;
            int gkCy = 0;
            int gkCtwh = 0;
            int gkSg = 0;
            int gkBdDt = 0;
            // Each day count pairs with a total: its JSON key is the total's key plus day, except
            // for chinf, whose day key is chinyfday.
            int bixiuYiDay = 0;
            int bixiuErDay = 0;
            int bixiuSanDay = 0;
            int bixiuSiDay = 0;
            int bixiuWuDay = 0;
            int shijiDay = 0;
            int renjbDay = 0;
            int chinYfDay = 0;
            int chzhBfDay = 0;
            int gk64Day = 0;
            int wywFyDay = 0;
            int gkBjDay = 0;
            int gkCyDay = 0;
            int gkCtwhDay = 0;
            int gkSgDay = 0;
            int gkBdDtDay = 0;
            // getInt throws on the first key that is missing or not convertible to int. Then nothing
            // is stored, and the saved values stay as they were.
            try {
                // A body that is not a single JSON object, such as an array, throws here and takes
                // the same early return as a missing key.
                JSONObject readBBIJSO = new JSONObject(result);
                // getInt converts where it can, so a value sent as the string "12" or as the
                // number 12.7 is read as 12; only values it cannot turn into a number throw.
                bixiuYi = readBBIJSO.getInt("bixiuyi");
                bixiuEr = readBBIJSO.getInt("bixiuer");
                bixiuSan = readBBIJSO.getInt("bixiusan");
                bixiuSi = readBBIJSO.getInt("bixiusi");
                bixiuWu = readBBIJSO.getInt("bixiuwu");
                shiJi = readBBIJSO.getInt("shiji");
                renJb = readBBIJSO.getInt("renjb");
                chinF = readBBIJSO.getInt("chinf");
                chzhBf = readBBIJSO.getInt("chzhbf");
                gk64 = readBBIJSO.getInt("gk64");
                wywFy = readBBIJSO.getInt("wywfy");
                gkBj = readBBIJSO.getInt("gkbj");
                gkCy = readBBIJSO.getInt("gkcy");
                gkCtwh = readBBIJSO.getInt("gkctwh");
                gkSg = readBBIJSO.getInt("gksg");
                gkBdDt = readBBIJSO.getInt("gkbddt");
                bixiuYiDay = readBBIJSO.getInt("bixiuyiday");
                bixiuErDay = readBBIJSO.getInt("bixiuerday");
                bixiuSanDay = readBBIJSO.getInt("bixiusanday");
                bixiuSiDay = readBBIJSO.getInt("bixiusiday");
                bixiuWuDay = readBBIJSO.getInt("bixiuwuday");
                shijiDay = readBBIJSO.getInt("shijiday");
                renjbDay = readBBIJSO.getInt("renjbday");
                chinYfDay = readBBIJSO.getInt("chinyfday");
                chzhBfDay = readBBIJSO.getInt("chzhbfday");
                gk64Day = readBBIJSO.getInt("gk64day");
                wywFyDay = readBBIJSO.getInt("wywfyday");
                gkBjDay = readBBIJSO.getInt("gkbjday");
                gkCyDay = readBBIJSO.getInt("gkcyday");
                gkCtwhDay = readBBIJSO.getInt("gkctwhday");
                gkSgDay = readBBIJSO.getInt("gksgday");
                gkBdDtDay = readBBIJSO.getInt("gkbddtday");
            } catch (JSONException e) {
                e.printStackTrace();
                // Returning before edit() leaves prefsEditor as it was, and no key is written for
                // this reply.
                return;
            }
            // A fresh editor is taken for each reply; none of the puts below take effect until
            // commit().
            trigger.trigger.activity.prefsEditor = trigger.trigger.activity.prefs.edit();

            // Pref keys differ from the JSON keys. The first seven totals go to bixiu1..bixiu7,
            // and chinf is stored as chinyf. Code reading these prefs must use the pref names.
            trigger.trigger.activity.prefsEditor.putInt("bixiu1", bixiuYi);
            // For example, a reply with bixiuer 4, shiji 9 and chinf 2 stores bixiu2 = 4, bixiu6 =
            // 9 and chinyf = 2.
            trigger.trigger.activity.prefsEditor.putInt("bixiu2", bixiuEr);
            trigger.trigger.activity.prefsEditor.putInt("bixiu3", bixiuSan);
            trigger.trigger.activity.prefsEditor.putInt("bixiu4", bixiuSi);
            trigger.trigger.activity.prefsEditor.putInt("bixiu5", bixiuWu);
            trigger.trigger.activity.prefsEditor.putInt("bixiu6", shiJi);
            trigger.trigger.activity.prefsEditor.putInt("bixiu7", renJb);
            // Day counts are stored under the same names they have in the reply, so bixiuyiday
            // goes to bixiuyiday.
            trigger.trigger.activity.prefsEditor.putInt("bixiuyiday", bixiuYiDay);
            trigger.trigger.activity.prefsEditor.putInt("bixiuerday", bixiuErDay);
            trigger.trigger.activity.prefsEditor.putInt("bixiusanday", bixiuSanDay);
            trigger.trigger.activity.prefsEditor.putInt("bixiusiday", bixiuSiDay);
            trigger.trigger.activity.prefsEditor.putInt("bixiuwuday", bixiuWuDay);
            trigger.trigger.activity.prefsEditor.putInt("shijiday", shijiDay);
            trigger.trigger.activity.prefsEditor.putInt("renjbday", renjbDay);
            trigger.trigger.activity.prefsEditor.putInt("chinyf", chinF);
            // From chzhbf on, each total keeps its reply name as its pref key.
            trigger.trigger.activity.prefsEditor.putInt("chzhbf", chzhBf);
            trigger.trigger.activity.prefsEditor.putInt("gk64", gk64);
            trigger.trigger.activity.prefsEditor.putInt("wywfy", wywFy);
            trigger.trigger.activity.prefsEditor.putInt("gkbj", gkBj);
            trigger.trigger.activity.prefsEditor.putInt("gkcy", gkCy);
            trigger.trigger.activity.prefsEditor.putInt("gkctwh", gkCtwh);
            trigger.trigger.activity.prefsEditor.putInt("gksg", gkSg);
            trigger.trigger.activity.prefsEditor.putInt("gkbddt", gkBdDt);
            // chinyfday is both the reply key and the pref key, which pairs it with the chinyf
            // total above.
            trigger.trigger.activity.prefsEditor.putInt("chinyfday", chinYfDay);
            trigger.trigger.activity.prefsEditor.putInt("chzhbfday", chzhBfDay);
            trigger.trigger.activity.prefsEditor.putInt("gk64day", gk64Day);
            trigger.trigger.activity.prefsEditor.putInt("wywfyday", wywFyDay);
            trigger.trigger.activity.prefsEditor.putInt("gkbjday", gkBjDay);
            trigger.trigger.activity.prefsEditor.putInt("gkcyday", gkCyDay);
            trigger.trigger.activity.prefsEditor.putInt("gkctwhday", gkCtwhDay);
            trigger.trigger.activity.prefsEditor.putInt("gksgday", gkSgDay);
            trigger.trigger.activity.prefsEditor.putInt("gkbddtday", gkBdDtDay);

            // commit() writes synchronously, so all 32 values are saved together or not at all.
            trigger.trigger.activity.prefsEditor.commit();
        }
    }

}
