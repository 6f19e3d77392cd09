/*
 * On each tick, posts the stored user name to UserServlet with flag_user set to jspro and hands
 * the reply to a new SjBixiuSaveCallback. It reaches the activity through the SjServiceConnection
 * it was built with.
 */
package com.evravex.wl.quiz;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.evravex.wll.mjzzbwl.R;

/** 服务绑定后的回调 */
class SjUserInfoRequester implements TickListener {
    final SjServiceConnection connection;

    SjUserInfoRequester(SjServiceConnection connection) {
        this.connection = connection;
    }

    @Override
    public void onTick() {
        // 向服务器获取用户数据
        HttpUtils client = new HttpUtils(5000);
        RequestParams params = new RequestParams();
        params.addBodyParameter("flag_user", "jspro");
        // userName is read at send time, so the latest stored name is posted on every tick.
        params.addBodyParameter("username", connection.activity.userName);
        // The ip string is joined straight onto the path, so it must end with a slash; every tick
        // sends a new POST.
        client.send(HttpRequest.HttpMethod.POST,
                connection.activity.getString(R.string.ip)
                        + "ZZBService/UserServlet", params,
                new SjBixiuSaveCallback(this));
    }
}
