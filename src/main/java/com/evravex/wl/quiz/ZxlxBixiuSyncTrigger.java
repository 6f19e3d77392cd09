/*
 * Each tick builds a fresh HttpUtils client, passing 5000 to its constructor, and a new request,
 * so ticks never share client state. The body carries flag_user=jspro, the same request kind that
 * SjUserInfoRequester sends. The URL joins the ip string resource directly with
 * ZZBService/UserServlet, so that resource must end with a slash.
 */
package com.evravex.wl.quiz;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.evravex.wll.mjzzbwl.R;

/**
 * Called on every service tick; posts the user name to UserServlet and hands the reply to
 * ZxlxBixiuSyncResponse.
 */
class ZxlxBixiuSyncTrigger implements TickListener {
    /**
     * The connection whose activity supplies the user name and the resources, and later receives
     * the preferences written by the response.
     */
    final QuizServiceConnection trigger;

    ZxlxBixiuSyncTrigger(QuizServiceConnection trigger) {
        this.trigger = trigger;
    }

    @Override
    public void onTick() {
        HttpUtils http = new HttpUtils(5000);
        RequestParams params2 = new RequestParams();
        params2.addBodyParameter("flag_user", "jspro");
        // userName is read at each tick, so a changed name is used on the next request.
        params2.addBodyParameter("username", trigger.activity.userName);
        // Ask the server for this user's progress; the response is saved to prefs.
        String url = trigger.activity.getString(R.string.ip) + "ZZBService/UserServlet";
        http.send(HttpRequest.HttpMethod.POST,
                url,
                params2, new ZxlxBixiuSyncResponse(this)
        );
    }
}
