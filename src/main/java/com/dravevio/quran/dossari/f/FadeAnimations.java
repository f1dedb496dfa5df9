/*
 * Fades a view from transparent to fully opaque over 500 ms after a start delay that grows with a
 * position argument, with the fade gated on a mode constant.
 */
package com.dravevio.quran.dossari.f;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class FadeAnimations {

    public static final int MODE_SINGLE =   1;
    public static final int MODE_DOUBLE =   2;
    public static final int MODE_TRIPLE =   3;
    public static final int MODE_QUAD   =   4;
    public static final int MODE_NONE   =   0;

    private static final long SHORT_DELAY   =   150,
                        FADE_DURATION       =   500,
                        HIDE_DELAY          =   SHORT_DELAY,
                        STEP_DELAY          =   SHORT_DELAY;


    private static void fadeInWithDelay(View view, int delay) {
        boolean isFirstTime = (delay == -1);
        long startDelay;
        view.setAlpha(0.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator showAnimator = ObjectAnimator.ofFloat(view, "alpha",  0.0f, 0.5f, 1.0f);
        ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(view, "alpha",  0.0f);
        hideAnimator.start();
        // A delay of -1 waits a fixed 250 ms; otherwise the wait is (delay + 1) * 500 / 3 in whole
        // ms, so 0 gives 166, 1 gives 333 and 2 gives 500.
        startDelay = isFirstTime ? 250 : (delay + 1) * FADE_DURATION / 3;
        showAnimator.setStartDelay(startDelay);
        showAnimator.setDuration(FADE_DURATION);
        animatorSet.play(showAnimator);
        animatorSet.start();
    }

    /**
     * Only MODE_DOUBLE starts the fade; every other mode leaves the view untouched.
     */
    public static void fadeInIfMode(View view, int delay, int mode) {
        switch (mode) {
            case MODE_SINGLE:
                break;

            case MODE_DOUBLE:
                fadeInWithDelay(view, delay);
                break;
            case MODE_TRIPLE:
                break;
        }
    }

}
