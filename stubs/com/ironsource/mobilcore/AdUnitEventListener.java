// Stand-in for MobileCore's ad-unit listener type (see MobileCore.java).
package com.ironsource.mobilcore;

public interface AdUnitEventListener {

    enum EVENT_TYPE { AD_UNIT_INIT_SUCCEEDED, AD_UNIT_READY }

    void onAdUnitEvent(MobileCore.AD_UNITS adUnit, EVENT_TYPE eType, MobileCore.AD_UNIT_TRIGGER... triggers);
}
