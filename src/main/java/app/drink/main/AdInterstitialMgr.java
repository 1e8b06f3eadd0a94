/*
 * Requests ad placements through the mediation manager. These are the drink-complete interstitial
 * and the view_got placement, both under the main_create scene, with one more interstitial request
 * when running in the water reminder process.
 */
package app.drink.main;

import cm.tt.cmmediationchina.CMMediationFactory;
import cm.tt.cmmediationchina.core.in.IMediationMgr;

import app.drink.core.manager.ComponentFactory;

public class AdInterstitialMgr implements AdRequestApi {
    public IMediationMgr adMgr;
    public AppStateApi appState;

    public AdInterstitialMgr() {
        adMgr = CMMediationFactory.getInstance().createInstance(IMediationMgr.class);
        appState = ComponentFactory.getInstance().createInstance(AppStateApi.class);
    }

    @Override
    public void requestAds() {
        adMgr.requestAdAsync("interstitial_drink_complete", "main_create");
        if ("process_water_reminder".equals(appState.getProcessName())) {
            adMgr.requestAdAsync("interstitial_drink_complete", "main_create");
        }
        adMgr.requestAdAsync("view_got", "main_create");
    }
}
