package com.evravex.wl.quiz;

/**
 * Sends a fresh POST for each tick with a new client.
 */
class UserInfoRequesterB implements TickListener{
    final UserServiceConnectionB connection;

    UserInfoRequesterB(UserServiceConnectionB connection) {
        this.connection=connection;
    }

    @Override
    public void onTick() {
        com.a.a.a_2 client = new com.a.a.a_2(5000);
        com.a.a.c.f params = new com.a.a.c.f();
        params.a("flag_user", "jspro");
        params.a("username", connection.activity.userName);
        // The URL is the R.string.ip base plus "ZZBService/UserServlet". SettingsHandler handles
        // the reply.
        client.a(com.a.a.c.b.d.POST, connection.activity.getString(com.evravex.wll.mjzzbwl.R.string.ip) + "ZZBService/UserServlet", params, new SettingsHandler(this));
    }
}
