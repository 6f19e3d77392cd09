/*
 * Receives the user-info response for KwfyUserInfoRequester and copies its counters into the
 * activity's shared preferences. A body other than "jsfalse" is parsed as a JSON object with one
 * integer per book or topic plus a matching day count. Every value is then stored with putInt and
 * committed in one edit, through owner.connection.activity.
 */
package com.evravex.wl.quiz;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class SettingsHandler extends RequestCallBack<String> {
	final KwfyUserInfoRequester owner;

	
	SettingsHandler(KwfyUserInfoRequester owner) {
		this.owner = owner;
	}

	/**
	 * A failed request is ignored, and the stored preferences stay as they were.
	 */
	@Override
	public void onFailure(HttpException error, String msg) {
	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		// "jsfalse" means there is no user data, and nothing is written.
		if (!response.result.equals("jsfalse")) {
			String jsonStr = response.result;
			JSONObject jsonObject;
			// Every value starts at 0, so a key that is never read is stored as 0.
			int bixiuyi = 0;
		    int bixiuer = 0;
		    int bixiusan=0;
		    int bixiusi=0;
		    int bixiuwu=0;
		    int shiji=0;
		    int renjb=0;
		   
		    int chinf=0;
			int chzhbf=0;
		    int gk64=0;
			int wywfy=0;
		    int gkbj=0;
			int gkcy=0;
		    int gkctwh=0;
		    int gksg=0;
			int gkbddt=0;
			
			int bixiuyiday = 0;
			int bixiuerday = 0;
			int bixiusanday = 0;
			int bixiusiday = 0;
			int bixiuwuday = 0;
			int shijiday = 0;
			int renjbday = 0;
			
			int chinyfday = 0;
			int chzhbfday=0;
			int gk64day=0;
			int wywfyday=0;
			int gkbjday=0;
			int gkcyday=0;
			int gkctwhday=0;
			int gksgday=0;
			int gkbddtday = 0;
			// getInt throws JSONException for a missing or non-integer key. The catch ends all
			// later reads, so those values stay 0 and are still written below.
			try {
				jsonObject = new JSONObject(jsonStr);
				bixiuyi = jsonObject.getInt("bixiuyi");
				bixiuer = jsonObject.getInt("bixiuer");
				bixiusan = jsonObject.getInt("bixiusan");
				bixiusi = jsonObject.getInt("bixiusi");
				bixiuwu = jsonObject.getInt("bixiuwu");
				shiji= jsonObject.getInt("shiji");
				renjb = jsonObject.getInt("renjb");
				
			   
				chinf=jsonObject.getInt("chinf");
				chzhbf=jsonObject.getInt("chzhbf");
			    gk64= jsonObject.getInt("gk64");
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
				
				
				chinyfday= jsonObject.getInt("chinyfday");
				chzhbfday=jsonObject.getInt("chzhbfday");
			    gk64day= jsonObject.getInt("gk64day");
				wywfyday = jsonObject.getInt("wywfyday");
				gkbjday = jsonObject.getInt("gkbjday");
				gkcyday= jsonObject.getInt("gkcyday");
				gkctwhday = jsonObject.getInt("gkctwhday");            
			    gksgday = jsonObject.getInt("gksgday");
				gkbddtday = jsonObject.getInt("gkbddtday");
				

			} catch (JSONException e) {
				e.printStackTrace();
			}
			// A new editor is taken from prefs and kept on the activity; every put below goes into
			// this one edit.
			owner.connection.activity.editor = owner.connection.activity.prefs.edit();
			
			// The seven book counts are stored under bixiu1 to bixiu7, not under their JSON names,
			// and chinf is stored below as chinyf.
			owner.connection.activity.editor.putInt("bixiu1",bixiuyi);
			owner.connection.activity.editor.putInt("bixiu2", bixiuer);
			owner.connection.activity.editor.putInt("bixiu3", bixiusan);
			owner.connection.activity.editor.putInt("bixiu4",bixiusi);
			owner.connection.activity.editor.putInt("bixiu5",bixiuwu);
			owner.connection.activity.editor.putInt("bixiu6",shiji);
			owner.connection.activity.editor.putInt("bixiu7",renjb);
			
			// Day counts keep the same key as in the JSON.
			owner.connection.activity.editor.putInt("bixiuyiday", bixiuyiday);
			owner.connection.activity.editor.putInt("bixiuerday", bixiuerday);

			owner.connection.activity.editor.putInt("bixiusanday", bixiusanday);

			owner.connection.activity.editor.putInt("bixiusiday", bixiusiday);
			owner.connection.activity.editor.putInt("bixiuwuday", bixiuwuday);
			owner.connection.activity.editor.putInt("shijiday", shijiday);
			owner.connection.activity.editor.putInt("renjbday", renjbday);

			owner.connection.activity.editor.putInt("chinyf", chinf);
			owner.connection.activity.editor.putInt("chzhbf",chzhbf);
			owner.connection.activity.editor.putInt("gk64", gk64);
			owner.connection.activity.editor.putInt("wywfy", wywfy);
			owner.connection.activity.editor.putInt("gkbj", gkbj);

		
			owner.connection.activity.editor.putInt("gkcy",gkcy);
			owner.connection.activity.editor.putInt("gkctwh", gkctwh);

		
			owner.connection.activity.editor.putInt("gksg",gksg);
			owner.connection.activity.editor.putInt("gkbddt", gkbddt);
			owner.connection.activity.editor.putInt("chinyfday", chinyfday);
			owner.connection.activity.editor.putInt("chzhbfday", chzhbfday);

			owner.connection.activity.editor.putInt("gk64day", gk64day);
			owner.connection.activity.editor.putInt("wywfyday", wywfyday);
			owner.connection.activity.editor.putInt("gkbjday", gkbjday);
		
			owner.connection.activity.editor.putInt("gkcyday",gkcyday);
			owner.connection.activity.editor.putInt("gkctwhday", gkctwhday);

		
			owner.connection.activity.editor.putInt("gksgday",gksgday);
			owner.connection.activity.editor.putInt("gkbddtday", gkbddtday);
			// commit writes all the values at once.
			owner.connection.activity.editor.commit();
		}
	}
	    
	
}
