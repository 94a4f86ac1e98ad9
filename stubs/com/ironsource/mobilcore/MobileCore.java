// Stand-in for MobileCore's ad SDK, which no registry serves: it loads and shows no ads and uses no
// network, but tells the kept listener and callbacks what the SDK would, so the app's code runs.
package com.ironsource.mobilcore;

import android.app.Activity;

public class MobileCore {

    public enum AD_UNITS { INTERSTITIAL }

    public enum AD_UNIT_TRIGGER { APP_START }

    private static AdUnitEventListener listener;

    /** Keeps the listener and reports that the interstitial unit initialised. */
    public static void setAdUnitEventListener(AdUnitEventListener adUnitEventListener) {
        listener = adUnitEventListener;
        listener.onAdUnitEvent(AD_UNITS.INTERSTITIAL, AdUnitEventListener.EVENT_TYPE.AD_UNIT_INIT_SUCCEEDED);
    }

    /** Reports the unit ready, with the trigger it was asked for. */
    public static void loadAdUnit(AD_UNITS adUnit, AD_UNIT_TRIGGER trigger) {
        if (listener != null) {
            listener.onAdUnitEvent(adUnit, AdUnitEventListener.EVENT_TYPE.AD_UNIT_READY, trigger);
        }
    }

    /** Has no ad to show, so it confirms to the callback at once. */
    public static void showInterstitial(Activity activity, CallbackResponse callback) {
        callback.onConfirmation(AD_UNIT_TRIGGER.APP_START, CallbackResponse.TYPE.CONFIRMED);
    }
}
