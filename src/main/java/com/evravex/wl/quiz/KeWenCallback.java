/*
 * Handles the reply to a lesson request, hiding the activity's progress bar in every case. A
 * failure shows a hint to check the network. On success the "kewenid" string from the JSON body is
 * added to a server path and loaded into the activity's WebView, together with a client that keeps
 * link clicks in that view.
 */
package com.evravex.wl.quiz;

import android.view.View;
import android.widget.Toast;

import com.evravex.wll.mjzzbwl.R;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class KeWenCallback extends RequestCallBack<String>
{
	final ActivityKeWen activity;

	KeWenCallback(ActivityKeWen activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1)
	{
		activity.progressBar.setVisibility(View.GONE);
		Utils.ToastUtil.show(activity.getApplicationContext(),
				"请您检查“网络”，然后重新进入该页。");
	}

	@Override
	public void onSuccess(ResponseInfo<String> res)
	{

		// 隐藏加载条
		activity.progressBar.setVisibility(View.GONE);
		// jo stays null when the body is null, and that leads to the "no such lesson" toast.
		JSONObject jo = null;
		try
		{
			// 解析响应成jo对象，如果响应为null，就说明没有数据
			if (res.result != null)
				jo = new JSONObject(res.result);
			if (jo == null)
			{
				Utils.ToastUtil.show(activity.getApplicationContext(), "没有此篇课文");
				return;
			}
			// 如果jo存在，就把他设置到webview上。
			String s = jo.getString("kewenid");
			// 如果拿到的字符串为null，则告诉用户没有数据
			if (s == null)
			{
				Toast.makeText(activity.getApplicationContext(), "课文加载失败！",
						Toast.LENGTH_LONG).show();
			}
			// 否则输出内容到webview上
			else
			{
				// No separator is added before "ZZBService/", so the ip string resource must end
				// with its own slash, and s is appended without escaping.
				activity.webView.loadUrl(activity.getString(R.string.ip)
						+ "ZZBService/" + s);

				// 点击课文中的按钮后響應的連接會在本程序的WebView中打開
				activity.webView.setWebViewClient(new LoadInWebViewClient(this));
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
			Toast.makeText(activity.getApplicationContext(), "课文加载失败！",
					Toast.LENGTH_LONG).show();
		}

	}
}
