package com.evravex.wl.quiz;

import Utils.ToastUtil;

import android.content.SharedPreferences;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

/**
 * Result of the share dialog. A completed share marks the user as shared, which lets the check
 * button compare answers.
 */
class ShareResultListener implements PlatformActionListener {
	final QuestionView owner;

	ShareResultListener(QuestionView owner) {
		this.owner = owner;
	}
	
	/*
	 * 分享被取消
	 */
	@Override
	public void onCancel(Platform platform, int action) {
		
		ToastUtil.show(owner.activity.getApplicationContext(), "第一次使用，要求“分享”。");
	}

	/*
	 * 分享成功
	 */
	@Override
	public void onComplete(Platform platform, int action, HashMap result) {
		// Only with a valid client is the pending check run, the "share" flag set to 1 and
		// reported to the server; otherwise nothing changes.
		if (platform.isClientValid()) {
				owner.shared=1;
				owner.checkAnswer();
				SharedPreferences.Editor editor = owner.activity.prefs.edit();
				editor.putInt("share", 1);
				editor.commit();
				owner.recordShare();
			
		}
	}

	/*
	 * 分享错误
	 */
	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		// On failure the share flag stays unchanged, so the next check opens the share dialog
		// again.
		Log.d("xxx", "onError ---->  分享失败" +throwable.getStackTrace().toString());
		ToastUtil.show(owner.activity.getApplicationContext(), "请重新分享。");

	} 

}
