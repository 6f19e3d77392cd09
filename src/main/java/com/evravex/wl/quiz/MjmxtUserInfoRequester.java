/*
 * Tick listener that posts Activity_mjmxt's userName, with flag_user "jspro", to UserServlet at
 * the R.string.ip base; BixiuSettingsCallback receives the reply.
 */
package com.evravex.wl.quiz;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.evravex.wll.mjzzbwl.R;

class MjmxtUserInfoRequester implements TickListener {
    final MjmxtServiceConnection connection;

    MjmxtUserInfoRequester(MjmxtServiceConnection userServiceConnection) {
        this.connection = userServiceConnection;
    }

    @Override
    public void onTick() {
        // Built on each tick with a 5000 ms connection timeout, so every request is independent.
        HttpUtils client = new HttpUtils(5000);
        RequestParams params = new RequestParams();
        params.addBodyParameter("flag_user", "jspro");
        params.addBodyParameter("username", this.connection.activity.userName);
        client.send(HttpRequest.HttpMethod.POST, this.connection.activity.getString(R.string.ip) + "ZZBService/UserServlet", params, new BixiuSettingsCallback(this));
    }
}
