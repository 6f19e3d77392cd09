/*
 * Tick listener created for an ExerciseServiceConnection. On each tick it reads the user name from
 * that connection's activity and posts it to UserServlet.
 */
package com.evravex.wl.quiz;

import com.evravex.wll.mjzzbwl.R;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

class KwfytUserInfoRequester
  implements TickListener
{
  final ExerciseServiceConnection connection;

  KwfytUserInfoRequester(ExerciseServiceConnection connection)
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
    // A 5000 ms connection timeout applies, and each tick gets its own client, so no request
    // reuses another's client.
    HttpUtils client = new HttpUtils(5000);
    RequestParams params = new RequestParams();
    params.addBodyParameter("flag_user", "jspro");
    params.addBodyParameter("username", this.connection.activity.userName);
    client.send(HttpRequest.HttpMethod.POST, this.connection.activity.getString(R.string.ip) + "ZZBService/UserServlet", params, new SettingsSaveCallback(this));
  }
}
