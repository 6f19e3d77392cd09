/*
 * Reports the share-record POST from recordShare with a toast: a network prompt on failure, or a
 * success message whatever the body contains.
 */
package com.evravex.wl.quiz;

import Utils.ToastUtil;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ShareUserCallback extends RequestCallBack<String> {
	final QuestionView owner;

	ShareUserCallback(QuestionView owner) {
		this.owner = owner;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		ToastUtil.show(owner.activity.getApplicationContext(), "请您连接网络");
	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		
		ToastUtil.show(owner.activity.getApplicationContext(), "分享回掷成功！");
		
		}
}
