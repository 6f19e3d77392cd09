/*
 * Handles the server's reply to a login. The bodies "falure" and "repeat" are rejections that set
 * the activity's shared canSubmit flag back to true so the user can try again. Any other body is
 * taken as a JSON object of progress counters. Those counters are saved with the typed username,
 * and any stored password is removed. The activity then opens ActivityUser and finishes itself.
 * canSubmit stays unchanged on success, because the login screen is closing.
 */
package com.evravex.wl.quiz;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.evravex.wll.mjzzbwl.R;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseHandler extends RequestCallBack<String>
{

	final ActivityLogin activity;

	LoginResponseHandler(ActivityLogin activity)
	{
		super();
		this.activity = activity;
	}

	/**
	 * Resets canSubmit so that the login button accepts a new attempt after a network error.
	 */
	@Override
	public void onFailure(HttpException arg0, String arg1)
	{
		// 保持按钮为可接力状态
		activity.canSubmit = true;
		// 隐藏加载条
		activity.progressBar.setVisibility(View.GONE);
		// 給出提示
		Utils.ToastUtil.show(activity.getApplicationContext(),
				"请您检查“网络”，然后重新进入该页。");
	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0)
	{
		// 隐藏加载条
		activity.progressBar.setVisibility(View.GONE);
		// The comparisons are exact and case-sensitive, so "falure" is matched spelled just as
		// written here.
		if (arg0.result.equals("falure"))
		{
			activity.canSubmit = true;
			// 去除加载条
			activity.progressBar.setVisibility(View.GONE);
			Toast.makeText(activity, "“该用户还没有注册”或“密码错误”",
					Toast.LENGTH_SHORT).show();
		}

		else if (arg0.result.equals("repeat"))
		{
			activity.canSubmit = true;
			// 去除加载条
			activity.progressBar.setVisibility(View.GONE);
			Toast.makeText(activity, "该用户已经登陆，不能重复登陆", Toast.LENGTH_LONG).show();
		}

		else if (!arg0.result.equals("falure")
				&& !arg0.result.equals("repeat"))
		{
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
			// share is read only by this handler, not by BixiuResponseHandler.
			int share = 0;
			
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
			// Unlike BixiuResponseHandler, the catch block does not return. The key that fails and
			// every key after it stay 0 but are still saved, and the login goes on. For example,
			// if "gkbj" is missing, the values before it are kept, while gkbj, gkcy, gkctwh, gksg,
			// gkbddt, share and all the day counters are stored as 0.
			try
			{
				JSONObject jo = new JSONObject(arg0.result);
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
				share = jo.getInt("share");
				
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
			}
			// A new editor is put in the activity's editor field, and nothing is written until the
			// commit below.
			activity.editor = activity.preferences.edit();
			// The username comes from the input field when the reply arrives, trimmed of leading
			// and trailing spaces.
			activity.editor
					.putString(
							"USER_NAME",
							activity.accountInput.getText().toString().trim());
			// The password is not kept on the device; a copy stored before is dropped.
			activity.editor.remove("PASSWORD");
			// These keys match the ones BixiuResponseHandler writes (bixiu1 to bixiu7, and chinf
			// saved as "chinyf"), so both writers update the same entries.
			activity.editor.putInt("bixiu1", bixiuyi);
			activity.editor.putInt("bixiu2", bixiuer);
			activity.editor.putInt("bixiu3", bixiusan);
			activity.editor.putInt("bixiu4", bixiusi);
			activity.editor.putInt("bixiu5", bixiuwu);
			activity.editor.putInt("bixiu6", shiji);
			activity.editor.putInt("bixiu7", renjb);
			activity.editor.putInt("share", share);
			
			activity.editor.putInt("bixiuyiday", bixiuyiday);
			activity.editor.putInt("bixiuerday", bixiuerday);
			activity.editor.putInt("bixiusanday", bixiusanday);
			activity.editor.putInt("bixiusiday", bixiusiday);
			activity.editor.putInt("bixiuwuday", bixiuwuday);
			activity.editor.putInt("shijiday", shijiday);
			activity.editor.putInt("renjbday", renjbday);
			
			activity.editor.putInt("chinyf", chinf);
			activity.editor.putInt("chzhbf", chzhbf);
			activity.editor.putInt("gk64", gk64);
			activity.editor.putInt("wywfy", wywfy);
			activity.editor.putInt("gkbj", gkbj);
			activity.editor.putInt("gkcy", gkcy);
			activity.editor.putInt("gkctwh", gkctwh);
			activity.editor.putInt("gksg", gksg);
			activity.editor.putInt("gkbddt", gkbddt);
			
			activity.editor.putInt("chinyfday", chinyfday);
			activity.editor.putInt("chzhbfday", chzhbfday);
			activity.editor.putInt("gk64day", gk64day);
			activity.editor.putInt("wywfyday", wywfyday);
			activity.editor.putInt("gkbjday", gkbjday);
			activity.editor.putInt("gkcyday", gkcyday);
			activity.editor.putInt("gkctwhday", gkctwhday);
			activity.editor.putInt("gksgday", gksgday);
			activity.editor.putInt("gkbddtday", gkbddtday);
			// commit is synchronous, so the new values are in storage before ActivityUser starts.
			activity.editor.commit();
			Intent intent = new Intent();
			intent.setClass(activity, ActivityUser.class);
			activity.startActivity(intent);
			// Finishing removes the login screen from the back stack.
			activity.finish();

			// Two toasts are shown: the login-success text first, then the warning against
			// repeated logins.
			Toast.makeText(activity, activity.getString(R.string.login_success),
					Toast.LENGTH_SHORT).show();
			Toast.makeText(activity, "不允许重复登陆，请不要将“帐户、密码”外借，否则后果自负", Toast.LENGTH_SHORT)
					.show();
		}
	}
}
