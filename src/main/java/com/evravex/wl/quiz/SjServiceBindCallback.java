package com.evravex.wl.quiz;

import com.a.a.a_2;
import com.a.a.c.f;
import com.evravex.wll.mjzzbwl.R;

/** 服务绑定后的回调 */
class SjServiceBindCallback implements TickListener {
    final SjServiceConnection connection;

    SjServiceBindCallback(SjServiceConnection connection) {
        this.connection = connection;
    }

    @Override
    public void onTick() {
        // 向服务器获取用户数据
        a_2 client = new a_2(5000);
        f params = new f();
        params.a("flag_user", "jspro");
        params.a("username", connection.activity.userName);
        // The ip string is joined straight onto the path, so it must end with a slash; every tick
        // sends a new POST.
        client.a(com.a.a.c.b.d.POST,
                connection.activity.getString(R.string.ip)
                        + "ZZBService/UserServlet", params,
                new SjBixiuSaveCallback(this));
    }
}
