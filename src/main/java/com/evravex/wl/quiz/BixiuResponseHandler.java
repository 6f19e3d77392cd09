/*
 * Saves a user's progress counters to the device. Any reply body other than the literal "jsfalse"
 * is parsed as a JSON object of integer fields, and all of them are read before anything is
 * written. The values then go into the SharedPreferences of the activity reached through
 * parent.parent.activity, and one commit makes them take effect together. A network failure is
 * ignored, so whatever was stored before stays unchanged.
 */
package com.evravex.wl.quiz;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class BixiuResponseHandler extends RequestCallBack<String>
{
	/**
	 * The chain parent.parent.activity is followed only when a reply arrives, so each link in it
	 * must still be set by then.
	 */
	final KeWenUserInfoRequester parent;
	BixiuResponseHandler(KeWenUserInfoRequester parent)
	{
		this.parent = parent;
	}
	/**
	 * Left empty on purpose in effect: after a network error the stored counters are not changed
	 * and the user sees no message.
	 */
	@Override
	public void onFailure(HttpException error, String msg)
	{
	}

	@Override
	public void onSuccess(ResponseInfo<String> res)
	{
		// Only the exact, case-sensitive body "jsfalse" means there is no data; any other text
		// goes to the JSON parser.
		if (!res.result.equals("jsfalse"))
		{
			// These zero defaults are never saved, because a failed parse returns before any
			// write.
			int bixiuyi = 0;
			int bixiuer = 0;
			int bixiusan = 0;
			int bixiusi = 0;
			int bixiuwu = 0;
			int shiji = 0;
			int renjb = 0;
			int chinyfday = 0;
			int chzhbfday = 0;
			int gk64day = 0;
			int wywfyday = 0;
			int gkbjday = 0;
			int gkcyday = 0;
			int gkctwhday = 0;
			int gksgday = 0;
			int gkbddtday = 0;
			
			int bixiuyiday = 0;
			int bixiuerday = 0;
			int bixiusanday = 0;
			int bixiusiday = 0;
			int bixiuwuday = 0;
			int shijiday = 0;
			int renjbday = 0;
			
			int chinf = 0;
			int chzhbf = 0;
			int gk64 = 0;
			int wywfy = 0;
			int gkbj = 0;
			int gkcy = 0;
			int gkctwh = 0;
			int gksg = 0;
			int gkbddt = 0;
			try
			{
				// getInt throws JSONException when a key is missing or its value cannot be turned
				// into an int, and the first such key ends the whole parse.
				JSONObject jo = new JSONObject(res.result);
				bixiuyi = jo.getInt("bixiuyi");
				bixiuer = jo.getInt("bixiuer");
				bixiusan = jo.getInt("bixiusan");
				bixiusi = jo.getInt("bixiusi");
				bixiuwu = jo.getInt("bixiuwu");
				shiji = jo.getInt("shiji");
				renjb = jo.getInt("renjb");
				chinf = jo.getInt("chinf");
				chzhbf = jo.getInt("chzhbf");
				gk64 = jo.getInt("gk64");
				wywfy = jo.getInt("wywfy");
				gkbj = jo.getInt("gkbj");
				gkcy = jo.getInt("gkcy");
				gkctwh = jo.getInt("gkctwh");
				gksg = jo.getInt("gksg");
				gkbddt = jo.getInt("gkbddt");
				
				bixiuyiday = jo.getInt("bixiuyiday");
				bixiuerday = jo.getInt("bixiuerday");
				bixiusanday = jo.getInt("bixiusanday");
				bixiusiday = jo.getInt("bixiusiday");
				bixiuwuday = jo.getInt("bixiuwuday");
				shijiday = jo.getInt("shijiday");
				renjbday = jo.getInt("renjbday");
				
				chinyfday = jo.getInt("chinyfday");
				chzhbfday = jo.getInt("chzhbfday");
				gk64day = jo.getInt("gk64day");
				wywfyday = jo.getInt("wywfyday");
				gkbjday = jo.getInt("gkbjday");
				gkcyday = jo.getInt("gkcyday");
				gkctwhday = jo.getInt("gkctwhday");
				gksgday = jo.getInt("gksgday");
				gkbddtday = jo.getInt("gkbddtday");
			} catch (JSONException e)
			{
				e.printStackTrace();
				// Returning here keeps every preference that was stored before, rather than saving
				// a partial set of values.
				return;
			}
			// 存放数据到preference表
			parent.parent.activity.editor = parent.parent.activity.prefs.edit();
			// The stored keys differ from the JSON keys: bixiuyi through renjb are saved as bixiu1
			// through bixiu7.
			parent.parent.activity.editor.putInt("bixiu1", bixiuyi);
			parent.parent.activity.editor.putInt("bixiu2", bixiuer);
			parent.parent.activity.editor.putInt("bixiu3", bixiusan);
			parent.parent.activity.editor.putInt("bixiu4", bixiusi);
			parent.parent.activity.editor.putInt("bixiu5", bixiuwu);
			parent.parent.activity.editor.putInt("bixiu6", shiji);
			parent.parent.activity.editor.putInt("bixiu7", renjb);
			
			parent.parent.activity.editor.putInt("bixiuyiday", bixiuyiday);
			parent.parent.activity.editor.putInt("bixiuerday", bixiuerday);
			parent.parent.activity.editor.putInt("bixiusanday", bixiusanday);
			parent.parent.activity.editor.putInt("bixiusiday", bixiusiday);
			parent.parent.activity.editor.putInt("bixiuwuday", bixiuwuday);
			parent.parent.activity.editor.putInt("shijiday", shijiday);
			parent.parent.activity.editor.putInt("renjbday", renjbday);
			
			// chinf is saved under the key "chinyf"; every other counter below keeps its JSON key.
			parent.parent.activity.editor.putInt("chinyf", chinf);
			parent.parent.activity.editor.putInt("chzhbf", chzhbf);
			parent.parent.activity.editor.putInt("gk64", gk64);
			parent.parent.activity.editor.putInt("wywfy", wywfy);
			parent.parent.activity.editor.putInt("gkbj", gkbj);
			parent.parent.activity.editor.putInt("gkcy", gkcy);
			parent.parent.activity.editor.putInt("gkctwh", gkctwh);
			parent.parent.activity.editor.putInt("gksg", gksg);
			parent.parent.activity.editor.putInt("gkbddt", gkbddt);
			
			parent.parent.activity.editor.putInt("chinyfday", chinyfday);
			parent.parent.activity.editor.putInt("chzhbfday", chzhbfday);
			parent.parent.activity.editor.putInt("gk64day", gk64day);
			parent.parent.activity.editor.putInt("wywfyday", wywfyday);
			parent.parent.activity.editor.putInt("gkbjday", gkbjday);
			parent.parent.activity.editor.putInt("gkcyday", gkcyday);
			parent.parent.activity.editor.putInt("gkctwhday", gkctwhday);
			parent.parent.activity.editor.putInt("gksgday", gksgday);
			parent.parent.activity.editor.putInt("gkbddtday", gkbddtday);
			// commit writes to storage synchronously, and its boolean result is ignored.
			parent.parent.activity.editor.commit();
		}
	}
}
