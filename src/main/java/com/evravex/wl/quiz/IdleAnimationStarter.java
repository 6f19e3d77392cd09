/*
 * Defers starting an AnimationDrawable until the message queue is idle.
 */
package com.evravex.wl.quiz;

import android.graphics.drawable.AnimationDrawable;
import android.os.MessageQueue;

class IdleAnimationStarter implements MessageQueue.IdleHandler {
	final MainActivity activity;
	final AnimationDrawable drawable;

	IdleAnimationStarter(MainActivity activity, AnimationDrawable drawable) {
		this.activity = activity;
		this.drawable = drawable;
	}

	@Override
	public boolean queueIdle() {
		drawable.start();
		// Returning false removes this handler after its first run.
		return false;
	}
}
