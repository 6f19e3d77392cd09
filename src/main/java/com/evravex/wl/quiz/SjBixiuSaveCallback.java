/*
 * Saves per-subject values from the server into the user's shared preferences. A reply of exactly
 * "jsfalse" does nothing. Any other reply is parsed as a JSON object of 32 ints, covering 16
 * subjects with a matching "day" field for each, and all of them are written with one editor and
 * one commit. Some preference keys differ from the JSON names, so a new field must be added both
 * to the reads and to the writes under the key that readers expect. The callback reaches the
 * preferences through owner.connection.activity.
 */
package com.evravex.wl.quiz;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class SjBixiuSaveCallback extends RequestCallBack<String> {

    /**
     * The requester that created this callback; it is used only to reach the activity through its
     * connection.
     */
    final SjUserInfoRequester owner;

    SjBixiuSaveCallback(SjUserInfoRequester owner) {
        super();
        this.owner = owner;
    }

    /**
     * Network failures are ignored, so the stored values stay as they were.
     */
    @Override
    public void onFailure(HttpException error, String msg) {

    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // gkbddt starts at 0 outside the if, but it is only written after a full parse succeeds.
        int gkbddt = 0;
        // Only the exact string "jsfalse" is skipped; any other text goes on to JSON parsing.
        if (!responseInfo.result.equals("jsfalse")) {
            // These zero defaults are never written, because a failed parse returns before the
            // editor is used.
            int bixiuyi = 0, bixiuer = 0, bixiusan = 0, bixiusi = 0, bixiuwu = 0, shiji = 0, renjb = 0, chinf = 0, chzhbf = 0, gk64 = 0, wywfy = 0, gkbj = 0, gkcy = 0, gkctwh = 0, gksg = 0;
            int bixiuyiday = 0, bixiuerday = 0, bixiusanday = 0, bixiusiday = 0, bixiuwuday = 0, shijiday = 0, renjbday = 0, chinyfday = 0, chzhbfday = 0, gk64day = 0, wywfyday = 0, gkbjday = 0, gkcyday = 0, gkctwhday = 0, gksgday = 0, gkbddtday = 0;
            JSONObject jsonObject;
            // A missing or non-numeric field throws, and then nothing is written, so the stored
            // values stay.
            try {
                jsonObject = new JSONObject(responseInfo.result);
                bixiuyi = jsonObject.getInt("bixiuyi");
                bixiuer = jsonObject.getInt("bixiuer");
                bixiusan = jsonObject.getInt("bixiusan");
                bixiusi = jsonObject.getInt("bixiusi");
                bixiuwu = jsonObject.getInt("bixiuwu");
                shiji = jsonObject.getInt("shiji");
                renjb = jsonObject.getInt("renjb");
                chinf = jsonObject.getInt("chinf");
                chzhbf = jsonObject.getInt("chzhbf");
                gk64 = jsonObject.getInt("gk64");
                wywfy = jsonObject.getInt("wywfy");
                gkbj = jsonObject.getInt("gkbj");
                gkcy = jsonObject.getInt("gkcy");
                gkctwh = jsonObject.getInt("gkctwh");
                gksg = jsonObject.getInt("gksg");
                gkbddt = jsonObject.getInt("gkbddt");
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
                return;
            }
            // The editor is stored in a field on the activity, so other code that uses
            // activity.editor shares this instance.
            owner.connection.activity.editor = owner.connection.activity.userPrefs
                    .edit();
            // The first seven subjects are stored by number: bixiuyi goes to "bixiu1", and so on
            // through renjb to "bixiu7".
            owner.connection.activity.editor.putInt("bixiu1", bixiuyi);
            owner.connection.activity.editor.putInt("bixiu2", bixiuer);
            owner.connection.activity.editor.putInt("bixiu3", bixiusan);
            owner.connection.activity.editor.putInt("bixiu4", bixiusi);
            owner.connection.activity.editor.putInt("bixiu5", bixiuwu);
            owner.connection.activity.editor.putInt("bixiu6", shiji);
            owner.connection.activity.editor.putInt("bixiu7", renjb);
            // The day values keep their JSON names as keys, for example bixiuyiday goes to
            // "bixiuyiday".
            owner.connection.activity.editor.putInt("bixiuyiday", bixiuyiday);
            owner.connection.activity.editor.putInt("bixiuerday", bixiuerday);
            owner.connection.activity.editor.putInt("bixiusanday", bixiusanday);
            owner.connection.activity.editor.putInt("bixiusiday", bixiusiday);
            owner.connection.activity.editor.putInt("bixiuwuday", bixiuwuday);
            owner.connection.activity.editor.putInt("shijiday", shijiday);
            owner.connection.activity.editor.putInt("renjbday", renjbday);
            // The JSON field chinf is stored under the key "chinyf", which matches its day field
            // "chinyfday".
            owner.connection.activity.editor.putInt("chinyf", chinf);
            owner.connection.activity.editor.putInt("chzhbf", chzhbf);
            // From here on, each value is stored under the same name it has in the JSON.
            owner.connection.activity.editor.putInt("gk64", gk64);
            owner.connection.activity.editor.putInt("wywfy", wywfy);
            owner.connection.activity.editor.putInt("gkbj", gkbj);
            owner.connection.activity.editor.putInt("gkcy", gkcy);
            owner.connection.activity.editor.putInt("gkctwh", gkctwh);
            owner.connection.activity.editor.putInt("gksg", gksg);
            owner.connection.activity.editor.putInt("gkbddt", gkbddt);
            owner.connection.activity.editor.putInt("chinyfday", chinyfday);
            owner.connection.activity.editor.putInt("chzhbfday", chzhbfday);
            owner.connection.activity.editor.putInt("gk64day", gk64day);
            owner.connection.activity.editor.putInt("wywfyday", wywfyday);
            owner.connection.activity.editor.putInt("gkbjday", gkbjday);
            owner.connection.activity.editor.putInt("gkcyday", gkcyday);
            owner.connection.activity.editor.putInt("gkctwhday", gkctwhday);
            owner.connection.activity.editor.putInt("gksgday", gksgday);
            owner.connection.activity.editor.putInt("gkbddtday", gkbddtday);
            // One commit writes all the values together and synchronously.
            owner.connection.activity.editor.commit();

        }

    }

}
