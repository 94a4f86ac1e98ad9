// Stand-in for MobileCore's interstitial callback type (see MobileCore.java).
package com.ironsource.mobilcore;

public interface CallbackResponse {

    enum TYPE { CONFIRMED }

    void onConfirmation(MobileCore.AD_UNIT_TRIGGER type, TYPE responseType);
}
