/*
 * Relays each TimerTask run to the service's callback via onTick, skipping the call when callback
 * is null.
 */
package com.evravex.wl.quiz;

import java.util.TimerTask;

class TickTask extends TimerTask {
    final MyService service;

    TickTask(MyService service){
        super();
        this.service = service;
    }

    @Override
    public void run() {
        if (service.callback != null){
            service.callback.onTick();
        }
    }
}
