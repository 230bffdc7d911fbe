// Stand-in for the ad SDK's AdListener, which no registry serves: no ad shows, so none closes.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
