/*
 * Tick listener that posts Activity_kwfy's userName, with flag_user "jspro", to UserServlet.
 */
package com.evravex.wl.quiz;


import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
/**
 * Sends a fresh POST for each tick with a new client.
 */
class KwfyUserInfoRequester implements TickListener{
    final KwfyServiceConnection connection;

    KwfyUserInfoRequester(KwfyServiceConnection connection) {
        this.connection=connection;
    }

    @Override
    public void onTick() {
        HttpUtils client = new HttpUtils(5000);
        RequestParams params = new RequestParams();
        params.addBodyParameter("flag_user", "jspro");
        // userName is read at tick time, so a name changed later is sent on the next tick.
        params.addBodyParameter("username", connection.activity.userName);
        // The URL is the R.string.ip base plus "ZZBService/UserServlet". SettingsHandler handles
        // the reply.
        client.send(HttpRequest.HttpMethod.POST, connection.activity.getString(com.evravex.wll.mjzzbwl.R.string.ip) + "ZZBService/UserServlet", params, new SettingsHandler(this));
    }
}
