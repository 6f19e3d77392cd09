package com.evravex.wl.quiz;

import com.evravex.wll.mjzzbwl.R;

class UserInfoRequester2 implements TickListener
{
    final UserServiceConnection3 parent;
    UserInfoRequester2(UserServiceConnection3 parent)
    {
        this.parent = parent;
    }
    @Override
    public void onTick()
    {
        com.a.a.a_2 client = new com.a.a.a_2(5000);
        com.a.a.c.f params = new com.a.a.c.f();
        params.a("flag_user", "jspro");
        params.a("username", parent.activity.username);
        client.a(com.a.a.c.b.d.POST, parent.activity.getString(R.string.ip)
                        + "ZZBService/UserServlet", params,
                new BixiuResponseHandler(this)
        );
    }
}
