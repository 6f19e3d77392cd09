package com.evravex.wl.quiz;

import Utils.ToastUtil;

import com.a.a.b.b_2;
import com.a.a.c.a.d;
import com.a.a.c.h;

/**
 * Reply to the recordShare post. Either way the local share flag has already been committed.
 */
class ShareUserCallback extends d {
	final QuestionView owner;

	ShareUserCallback(QuestionView owner) {
		this.owner = owner;
	}

	@Override
	public void a(b_2 error, String msg) {
		ToastUtil.show(owner.activity.getApplicationContext(), "请您连接网络");
	}

	@Override
	public void a(h response) {
		
		ToastUtil.show(owner.activity.getApplicationContext(), "分享回掷成功！");
		
		}
}
