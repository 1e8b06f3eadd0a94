/* Stand-in for the maker's ad mediation service, which is not published: it takes requests and never fills an ad. */
package cm.tt.cmmediationchina.core.in;

import cm.lib.core.in.ICMMgr;

public interface IMediationMgr extends ICMMgr {
    /** Asks for the ad of adKey to be loaded for scene; no ad ever loads here. */
    void requestAdAsync(String adKey, String scene);

    void releaseAd(String adKey);
}
