package com.evravex.wl.quiz;

import com.a.a.a_2;
import com.a.a.c.f;
import com.evravex.wll.mjzzbwl.R;

/**
 * Called on every service tick; posts the user name to UserServlet and hands the reply to
 * BixiuSyncResponseAlt.
 */
class BixiuSyncTriggerAlt implements TickListener {
    final QuizServiceConnection trigger;

    BixiuSyncTriggerAlt(QuizServiceConnection trigger) {
        this.trigger = trigger;
    }

    @Override
    public void onTick() {
        a_2 http = new a_2(5000);
        f params2 = new f();
        params2.a("flag_user", "jspro");
        // userName is read at each tick, so a changed name is used on the next request.
        params2.a("username", trigger.activity.userName);
        // Ask the server for this user's progress; the response is saved to prefs.
        String url = trigger.activity.getString(R.string.ip) + "ZZBService/UserServlet";
        http.a(com.a.a.c.b.d.POST,
                url,
                params2, new BixiuSyncResponseAlt(this)
        );
    }
}
