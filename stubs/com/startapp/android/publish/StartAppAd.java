// Stand-in for StartApp's ad SDK, which no registry serves: it loads and shows no ads and uses no
// network; each call does nothing.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {

    public StartAppAd(Context context) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void showAd() {
    }

    public void loadAd() {
    }
}
