// Stand-in for the ad SDK's MobileAds, which no registry serves: it starts nothing and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
