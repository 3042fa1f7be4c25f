package com.lorrevel.remay.net.base;

/**
 * A network manager that can cancel the call it started last.
 */
public interface BaseNetManager {

    void cancelCall();
}
