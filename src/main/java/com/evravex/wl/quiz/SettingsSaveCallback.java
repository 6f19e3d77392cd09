/*
 * Copies per-module values from a server JSON reply into the activity's shared preferences. It
 * reaches the activity through the KwfytUserInfoRequester it was built with, whose connection
 * holds the activity with its preferences and editor. Each module has a value and a matching "day"
 * value, sixteen pairs in all; they are parsed into locals that default to 0 and then written in
 * one commit. A failed request or the body "jsfalse" leaves the preferences unchanged.
 */
package com.evravex.wl.quiz;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class SettingsSaveCallback extends RequestCallBack<String>
{
  final KwfytUserInfoRequester readyCallback;

  SettingsSaveCallback(KwfytUserInfoRequester readyCallback)
  {
    this.readyCallback = readyCallback;
  }

  @Override
  public void onFailure(HttpException error, String message)
  {
  }

  @Override
  public void onSuccess(ResponseInfo<String> response)
  {
    // Any body other than the literal "jsfalse" is parsed as JSON.
    if (!response.result.equals("jsfalse"))
    {
      // A 0 default is what gets stored for any key the reply did not yield.
      int bixiuyi = 0;
      int bixiuer = 0;
      int bixiusan = 0;
      int bixiusi = 0;
      int bixiuwu = 0;
      int shiji = 0;
      int renjb = 0;
      int chinf = 0;
      int chzhbf = 0;
      int gk64 = 0;
      int wywfy = 0;
      int gkbj = 0;
      int gkcy = 0;
      int gkctwh = 0;
      int gksg = 0;
      int gkbddt = 0;
      int bixiuyiDay = 0;
      int bixiuerDay = 0;
      int bixiusanDay = 0;
      int bixiusiDay = 0;
      int bixiuwuDay = 0;
      int shijiDay = 0;
      int renjbDay = 0;
      int chinyfDay = 0;
      int chzhbfDay = 0;
      int gk64Day = 0;
      int wywfyDay = 0;
      int gkbjDay = 0;
      int gkcyDay = 0;
      int gkctwhDay = 0;
      int gksgDay = 0;
      int gkbddtDay = 0;
      // values parsed before a failure are still saved
      try
      {
        // getInt throws JSONException for a missing or non-numeric key, so parsing stops at the
        // first bad key and every later local keeps 0.
        JSONObject json = new JSONObject(response.result);
        bixiuyi = json.getInt("bixiuyi");
        bixiuer = json.getInt("bixiuer");
        bixiusan = json.getInt("bixiusan");
        bixiusi = json.getInt("bixiusi");
        bixiuwu = json.getInt("bixiuwu");
        shiji = json.getInt("shiji");
        renjb = json.getInt("renjb");
        chinf = json.getInt("chinf");
        chzhbf = json.getInt("chzhbf");
        gk64 = json.getInt("gk64");
        wywfy = json.getInt("wywfy");
        gkbj = json.getInt("gkbj");
        gkcy = json.getInt("gkcy");
        gkctwh = json.getInt("gkctwh");
        gksg = json.getInt("gksg");
        gkbddt = json.getInt("gkbddt");
        bixiuyiDay = json.getInt("bixiuyiday");
        bixiuerDay = json.getInt("bixiuerday");
        bixiusanDay = json.getInt("bixiusanday");
        bixiusiDay = json.getInt("bixiusiday");
        bixiuwuDay = json.getInt("bixiuwuday");
        shijiDay = json.getInt("shijiday");
        renjbDay = json.getInt("renjbday");
        chinyfDay = json.getInt("chinyfday");
        chzhbfDay = json.getInt("chzhbfday");
        gk64Day = json.getInt("gk64day");
        wywfyDay = json.getInt("wywfyday");
        gkbjDay = json.getInt("gkbjday");
        gkcyDay = json.getInt("gkcyday");
        gkctwhDay = json.getInt("gkctwhday");
        gksgDay = json.getInt("gksgday");
        gkbddtDay = json.getInt("gkbddtday");
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
      // A new editor is stored in the activity's prefEditor field and used for all the writes
      // below.
      this.readyCallback.connection.activity.prefEditor = this.readyCallback.connection.activity.userPrefs.edit();
      // The first seven module values are stored under "bixiu1" to "bixiu7" in this order, so
      // shiji goes to "bixiu6", while their day values keep the JSON key names.
      this.readyCallback.connection.activity.prefEditor.putInt("bixiu1", bixiuyi);
      this.readyCallback.connection.activity.prefEditor.putInt("bixiu2", bixiuer);
      this.readyCallback.connection.activity.prefEditor.putInt("bixiu3", bixiusan);
      this.readyCallback.connection.activity.prefEditor.putInt("bixiu4", bixiusi);
      this.readyCallback.connection.activity.prefEditor.putInt("bixiu5", bixiuwu);
      this.readyCallback.connection.activity.prefEditor.putInt("bixiu6", shiji);
      this.readyCallback.connection.activity.prefEditor.putInt("bixiu7", renjb);
      this.readyCallback.connection.activity.prefEditor.putInt("bixiuyiday", bixiuyiDay);
      this.readyCallback.connection.activity.prefEditor.putInt("bixiuerday", bixiuerDay);
      this.readyCallback.connection.activity.prefEditor.putInt("bixiusanday", bixiusanDay);
      this.readyCallback.connection.activity.prefEditor.putInt("bixiusiday", bixiusiDay);
      this.readyCallback.connection.activity.prefEditor.putInt("bixiuwuday", bixiuwuDay);
      this.readyCallback.connection.activity.prefEditor.putInt("shijiday", shijiDay);
      this.readyCallback.connection.activity.prefEditor.putInt("renjbday", renjbDay);
      // From here on, the value keys match the JSON names except for chinf, which is stored under
      // "chinyf".
      this.readyCallback.connection.activity.prefEditor.putInt("chinyf", chinf);
      this.readyCallback.connection.activity.prefEditor.putInt("chzhbf", chzhbf);
      this.readyCallback.connection.activity.prefEditor.putInt("gk64", gk64);
      this.readyCallback.connection.activity.prefEditor.putInt("wywfy", wywfy);
      this.readyCallback.connection.activity.prefEditor.putInt("gkbj", gkbj);
      this.readyCallback.connection.activity.prefEditor.putInt("gkcy", gkcy);
      this.readyCallback.connection.activity.prefEditor.putInt("gkctwh", gkctwh);
      this.readyCallback.connection.activity.prefEditor.putInt("gksg", gksg);
      this.readyCallback.connection.activity.prefEditor.putInt("gkbddt", gkbddt);
      this.readyCallback.connection.activity.prefEditor.putInt("chinyfday", chinyfDay);
      this.readyCallback.connection.activity.prefEditor.putInt("chzhbfday", chzhbfDay);
      this.readyCallback.connection.activity.prefEditor.putInt("gk64day", gk64Day);
      this.readyCallback.connection.activity.prefEditor.putInt("wywfyday", wywfyDay);
      this.readyCallback.connection.activity.prefEditor.putInt("gkbjday", gkbjDay);
      this.readyCallback.connection.activity.prefEditor.putInt("gkcyday", gkcyDay);
      this.readyCallback.connection.activity.prefEditor.putInt("gkctwhday", gkctwhDay);
      this.readyCallback.connection.activity.prefEditor.putInt("gksgday", gksgDay);
      this.readyCallback.connection.activity.prefEditor.putInt("gkbddtday", gkbddtDay);
      // commit() writes synchronously on this thread, and every value above, including the 0
      // defaults, replaces what was stored before.
      this.readyCallback.connection.activity.prefEditor.commit();
    }
  }
}
