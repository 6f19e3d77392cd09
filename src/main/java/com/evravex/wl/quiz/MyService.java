/*
 * Bound service that runs TickTask on a Timer from onCreate until onDestroy and hands clients a
 * ServiceBinder built around this instance. setTickListener stores a callback in a package-visible
 * field that same-package classes can read.
 */
package com.evravex.wl.quiz;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.Timer;
import java.util.TimerTask;

public class MyService extends Service {

        public void setTickListener(TickListener callback) {
            this.callback = callback;
        }

        private ServiceBinder binder=new ServiceBinder(this);
        private Timer timer=new Timer();
        TickListener callback;
    TimerTask scheduledTask = new TickTask(this);
        @Override
        public IBinder onBind(Intent intent) {


            return binder;
        }


        @Override
        public void onCreate() {

            super.onCreate();
            // 每 12 分钟执行一次
            timer.schedule(scheduledTask, 0, 720*1000);
        }


        @Override
        public void onDestroy() {
            System.out.println("=========onDestroy======");
            // Stops the timer thread and discards the pending task. A cancelled Timer cannot be
            // scheduled again.
            timer.cancel();
            super.onDestroy();
        }



    }
