/*
 * Component contract for starting the app's ad placement requests.
 */
package app.drink.main;

import cm.lib.core.in.ICMMgr;

public interface AdRequestApi extends ICMMgr {
    void requestAds();
}
