/*
 * Starts a frame animation once the main thread's message queue first runs out of messages, so it
 * begins after the work already queued has been handled.
 */
package com.evravex.wl.quiz;

import android.graphics.drawable.AnimationDrawable;
import android.os.MessageQueue;

class AnimationStarter implements MessageQueue.IdleHandler
{
    final ActivityHome home;
    final AnimationDrawable animationDrawable;

    AnimationStarter(ActivityHome home, AnimationDrawable drawable)
    {
        this.home = home;
        this.animationDrawable = drawable;
    }

    @Override
    public boolean queueIdle()
    {
        this.animationDrawable.start();
        // Returning false removes this handler from the queue, so the animation is started only
        // once.
        return false;
    }
}
