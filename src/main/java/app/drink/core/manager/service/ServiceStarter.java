/*
 * Declares the single call that starts the ongoing notification service.
 */
package app.drink.core.manager.service;

import cm.lib.core.in.ICMMgr;

public interface ServiceStarter extends ICMMgr {
    /**
     * Starts the service that keeps the ongoing notification bar.
     */
    void start();
}
