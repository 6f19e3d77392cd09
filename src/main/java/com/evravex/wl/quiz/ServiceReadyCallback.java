package com.evravex.wl.quiz;

import com.evravex.wll.mjzzbwl.R;

class ServiceReadyCallback
  implements TickListener
{
  final ExerciseServiceConnection connection;

  ServiceReadyCallback(ExerciseServiceConnection connection)
  {
    this.connection = connection;
  }

  /**
   * Sends a fresh POST to UserServlet every time the service ticks. The reply is handled by
   * SettingsSaveCallback.
   */
  @Override
  public void onTick()
  {
    com.a.a.a_2 client = new com.a.a.a_2(5000);
    com.a.a.c.f params = new com.a.a.c.f();
    params.a("flag_user", "jspro");
    params.a("username", this.connection.activity.userName);
    client.a(com.a.a.c.b.d.POST, this.connection.activity.getString(R.string.ip) + "ZZBService/UserServlet", params, new SettingsSaveCallback(this));
  }
}
