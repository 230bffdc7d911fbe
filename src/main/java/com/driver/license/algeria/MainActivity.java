/*
 * Main screen that puts main_fragment into main_container and loads a banner ad. Leaving the
 * screen takes two back presses within two seconds. The first press shows a toast and arms a flag
 * that a delayed task clears. A single Toast instance is reused for messages and cancelled when
 * the activity pauses.
 */
package com.driver.license.algeria;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.driver.license.algeria.Fragments.main_fragment;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

public class MainActivity extends AppCompatActivity  {

    private boolean backPressedToExitOnce = false;
    private Toast toast = null;
    private FirebaseAnalytics mFirebaseAnalytics;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000/0000000000");


        com.google.android.gms.ads.AdView mAdView = findViewById(R.id.adView);
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        android.support.v4.app.FragmentManager manager = getSupportFragmentManager();
        Fragment main = new main_fragment();
        // replace swaps out any fragment already in the container.
        manager.beginTransaction().replace(R.id.main_container, main).commit();

    }


    @Override
    public void onBackPressed() {
        // The first press arms the flag and schedules its reset after 2000 ms, and a second press
        // inside that window performs the normal back action.
        if (backPressedToExitOnce) {
            super.onBackPressed();
        } else {
            this.backPressedToExitOnce = true;
            showToast("اضغط مرة أخرى لغلق التطبيق");
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    backPressedToExitOnce = false;
                }
            }, 2000);
        }

    }

    private void showToast(String message) {
        if (this.toast == null) {
            // Create toast if found null, it would he the case of first call only
            this.toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);

        } else if (this.toast.getView() == null) {
            // Toast not showing, so create new one
            this.toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);

        } else {
            // Updating toast message is showing
            this.toast.setText(message);
        }

        // Showing toast finally
        this.toast.show();
    }

    /**
     * Cancels a pending or visible toast so it does not outlive the paused screen.
     */
    private void killToast() {
        if (this.toast != null) {
            this.toast.cancel();
        }
    }

    @Override
    protected void onPause() {
        this.killToast();
        super.onPause();
    }
}
