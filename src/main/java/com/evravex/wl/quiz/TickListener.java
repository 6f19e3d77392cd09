/*
 * One-method callback interface; onTick takes no arguments and returns nothing.
 */
package com.evravex.wl.quiz;

public interface TickListener {
    public void onTick();
}
