/*
 * When the bound service connects, stores its binder on the activity and registers a
 * KwfytUserInfoRequester as the service's tick listener; disconnection is ignored.
 */
package com.evravex.wl.quiz;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class ExerciseServiceConnection
  implements ServiceConnection
{
  final Activity_kwfyt activity;

  ExerciseServiceConnection(Activity_kwfyt activity)
  {
    this.activity = activity;
  }

  @Override
  public void onServiceConnected(ComponentName name, IBinder binder)
  {
    // The cast assumes the bound service returns a ServiceBinder; any other binder type throws
    // ClassCastException here.
    this.activity.serviceBinder = (ServiceBinder) binder;
    this.activity.serviceBinder.getService().setTickListener(new KwfytUserInfoRequester(this));
  }

  @Override
  public void onServiceDisconnected(ComponentName name)
  {
  }
}
