/*
 * Handles the reply to ActivityHome's logout request. Every outcome hides the progress bar and
 * finishes the screen. Only the exact body "cancelsuccess" also wipes the home's stored
 * preferences.
 */
package com.evravex.wl.quiz;

import android.view.View;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class HomeLogoutCallback extends RequestCallBack<String>
{
	final ActivityHome home;
	HomeLogoutCallback(ActivityHome home)
	{
		this.home = home;
	}

	@Override
	public void onFailure(HttpException error, String msg)
	{
		Utils.ToastUtil.show(home.getApplication(), "退出失败，请检查网络是否连接");
		home.progressBar.setVisibility(View.GONE);
		home.finish();
	}

	@Override
	public void onSuccess(ResponseInfo<String> response)
	{
		if (response.result.equals("cancelsuccess"))
		{
			Utils.ToastUtil.show(home.getApplication(), "账号退出成功");
			// Clearing and committing removes every key in prefs, and the write completes before
			// the screen is finished.
			home.editor = home.prefs.edit();
			home.editor.clear();
			home.editor.commit();
			home.progressBar.setVisibility(View.GONE);
			// 销毁活动
			home.finish();
		}
		else
		{
			Utils.ToastUtil.show(home.getApplication(), "系统正在维护中，可以下次再退出");
			home.progressBar.setVisibility(View.GONE);
			home.finish();
		}
	}
}
