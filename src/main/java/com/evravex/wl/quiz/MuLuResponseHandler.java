/*
 * Fills activity.menuItems from a JSON array of objects that each have a "mulu" name and an "id".
 * When at least one item is parsed, it calls activity.buildMenuViews. The activity's loaded flag
 * records the result of the last request. On failure, loaded becomes false, the progress bar stays
 * visible and a network hint is shown.
 */
package com.evravex.wl.quiz;

import android.view.View;
import android.widget.Toast;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MuLuResponseHandler extends RequestCallBack<String>
{
	final ActivityMuLu activity;

	MuLuResponseHandler(ActivityMuLu activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg)
	{

		// 重置标志符
		activity.loaded = false;
		// 显示加载条
		activity.progressBar.setVisibility(View.VISIBLE);
		// 提示
		Utils.ToastUtil.show(activity.getApplicationContext(),
				"请您检查“网络”，然后重新进入该页。");
	}

	@Override
	public void onSuccess(ResponseInfo<String> res)
	{
		activity.loaded = true;
		// 去除加载条
		activity.progressBar.setVisibility(View.GONE);

		JSONArray jsonarray = null;
		// A new list is assigned before parsing, so even a malformed body leaves menuItems empty
		// instead of holding the previous entries.
		activity.menuItems = new ArrayList<>();
		try
		{
			jsonarray = new JSONArray(res.result);
			if (activity.menuItems == null)
			{
				activity.menuItems = new ArrayList<>();
			}

			else
			{
				// 如果menuItems中有数据，则清空
				activity.menuItems.clear();
			}
			// 讲解析的内容放进menuItems中
			for (int i = 0; i < jsonarray.length(); i++)
			{
				service.ItemMeta menu = new service.ItemMeta();
				JSONObject jsonobject = jsonarray.getJSONObject(i);
				menu.setName(jsonobject.getString("mulu"));
				menu.setCount(jsonobject.getInt("id"));
				activity.menuItems.add(menu);
			}
			// 测试是否数据库有数据输出
			if (activity.menuItems.isEmpty())
			{
				Toast.makeText(activity.getApplicationContext(),
						"数据库获取数据失败！", Toast.LENGTH_LONG).show();
			}
			// 如果成功获得数据，则初始化列表
			else
			{
				activity.buildMenuViews();
			}
		} catch (JSONException e)
		{
			// On a parse error no message is shown, and loaded stays true even though no views
			// were built.
			e.printStackTrace();
		}
	}
}
