/*
 * Binder wrapping a single MyService, returned unchanged by getService to callers holding it.
 */
package com.evravex.wl.quiz;

import android.os.Binder;

public class ServiceBinder extends Binder {
    final MyService service;

    public ServiceBinder(MyService service){
        this.service = service;
    }

    public MyService getService() {
        return service;
    }
}
