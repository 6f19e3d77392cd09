/*
 * Tick listener that posts the ActivityKeWen user's name to UserServlet under the R.string.ip
 * base, with BixiuResponseHandler taking the reply.
 */
package com.evravex.wl.quiz;

import com.evravex.wll.mjzzbwl.R;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

class KeWenUserInfoRequester implements TickListener
{
    final KeWenServiceConnection parent;
    KeWenUserInfoRequester(KeWenServiceConnection parent)
    {
        this.parent = parent;
    }
    @Override
    public void onTick()
    {
        // A new client with a 5000 ms connection timeout is built on every tick, so requests share
        // no client state.
        HttpUtils client = new HttpUtils(5000);
        RequestParams params = new RequestParams();
        params.addBodyParameter("flag_user", "jspro");
        params.addBodyParameter("username", parent.activity.username);
        client.send(HttpRequest.HttpMethod.POST, parent.activity.getString(R.string.ip)
                        + "ZZBService/UserServlet", params,
                new BixiuResponseHandler(this)
        );
    }
}
