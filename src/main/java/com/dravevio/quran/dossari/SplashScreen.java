/*
 * Shows the splash layout with a progress bar for three seconds, fades it, and 200 ms later either
 * shows an interstitial or starts PlayerActivity, then finishes. onCreate passes the activity to
 * n.a, builds the interstitial with its unit id, requests an ad and sets a listener, then starts
 * the timer. The timer starts PlayerActivity itself only when no ad can be shown; otherwise
 * opening it is left to the listener's a() callback, which also requests another ad.
 */
package com.dravevio.quran.dossari;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.n;
import com.dravevio.dossari.R;
import com.dravevio.quran.dossari.f.ViewAnimations;

public class SplashScreen extends Activity {

    private com.google.android.gms.ads.j interstitialAd;

    /**
     * The fade starts at this delay and the hand-off 200 ms later, at 3200 ms, which gives the
     * fade that long to run.
     */
    private static final int SPLASH_DELAY_MS = 3000;

    // Holds both timer runnables so onDestroy can cancel them when the splash is left early.
    private final Handler handler = new Handler();

    private void startSplashTimer() {
        final LinearLayout progressLayout = findViewById(R.id.lyt_progress);
        progressLayout.setVisibility(View.VISIBLE);
        progressLayout.setAlpha(1f);

        handler.postDelayed(new Runnable() {
            public void run() {
                // Fade out the progressbar
                ViewAnimations.fadeOutDefault(progressLayout);
            }
        }, SPLASH_DELAY_MS);

        handler.postDelayed(new Runnable() {
            public void run() {
                final Intent mainIntent = new Intent(SplashScreen.this, PlayerActivity.class);

                // The ad branch does not start PlayerActivity here but relies on the listener's
                // a() callback; a null ad or a false f() opens the player directly.
                if (interstitialAd != null && interstitialAd.f()) {
                    interstitialAd.h();
                } else {
                    startActivity(mainIntent);
                }

                // The splash finishes on both branches, so back navigation never returns to it.
                SplashScreen.this.finish();
            }
        }, SPLASH_DELAY_MS + 200);
    }

    private void loadInterstitialAd() {
        // Request a new interstitial ad unless one is already loading or loaded
        if (!interstitialAd.g() && !interstitialAd.f()) {
            final com.google.android.gms.ads.d_2 adRequest =
                    new com.google.android.gms.ads.d_2.a_2().a();
            interstitialAd.a(adRequest);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        n.a(this, new com.google.android.gms.ads.c0.c_2() {
            @Override
            public void a(com.google.android.gms.ads.c0.b_2 status) {
            }
        });

        interstitialAd = new com.google.android.gms.ads.j(this);
        interstitialAd.a(getString(R.string.id_interstitial));
        loadInterstitialAd();

        // Sets an ad listener to handle callbacks for ad events.
        interstitialAd.a(new com.google.android.gms.ads.b_2() {
            @Override
            public void a() {
                // Load the next ad and open the player.
                loadInterstitialAd();

                // Runs whenever a() fires, even after the splash has already finished at 3200 ms.
                Intent intent = new Intent(SplashScreen.this, PlayerActivity.class);
                startActivity(intent);
            }
        });


        startSplashTimer();
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending runnable on this handler, so neither the fade nor the
        // hand-off fires after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
