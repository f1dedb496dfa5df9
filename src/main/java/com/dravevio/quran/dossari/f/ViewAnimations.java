/*
 * Animates views in and out by changing height, alpha, translation, scale or rotation. Collapse
 * and expand use a custom Animation that rewrites the layout height as it runs and calls
 * requestLayout, so surrounding views move with it; the other methods drive the view's
 * ViewPropertyAnimator. Several methods take an AnimationCallback that runs when the animation
 * ends, and all but expandWithCallback allow it to be null. Methods that set visibility, alpha or
 * translation before animating start from that fixed state regardless of what an earlier call
 * left.
 */
package com.dravevio.quran.dossari.f;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ViewAnimations {

    /**
     * Needs a measured view: the start height comes from getMeasuredHeight, and each frame sets
     * the height to that value times (1 - interpolated time).
     */
    public static void collapse(final View view) {
        final int initialHeight = view.getMeasuredHeight();

        Animation a = new Animation()
        {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t)
            {
                // On the final frame the view turns GONE instead of taking height 0, which removes
                // it from layout.
                if(interpolatedTime == 1){
                    view.setVisibility(View.GONE);
                }else{
                    view.getLayoutParams().height = initialHeight - (int)(initialHeight * interpolatedTime);
                    view.requestLayout();
                }
            }

            // Returning true tells the framework the view's bounds change each frame.
            @Override
            public boolean willChangeBounds()
            {
                return true;
            }
        };

        // Duration is the height in dp read as milliseconds: 300 px at density 2 collapses in 150
        // ms.
        a.setDuration((int)(initialHeight / view.getContext().getResources().getDisplayMetrics().density));
        view.startAnimation(a);
    }

    /**
     * Turns the view to 135 degrees when open and back to 0 over 200 ms, and returns isOpen
     * unchanged so the caller can keep it as state.
     */
    public static boolean rotateChevron(View viewToAnimate, boolean isOpen){
        viewToAnimate.animate()
                .setDuration(200)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);

                    }
                })
                .rotation(isOpen ? 135 : 0);
        return isOpen;
    }

    public static void expandView(final View view){
        view.startAnimation(expandAnimation(view));
    }

    public interface AnimationCallback {
        void onComplete();
    }

    /**
     * expandCallback is called without a null check, so it must not be null.
     */
    public static void expandWithCallback(final View view, final AnimationCallback expandCallback){
        Animation anim = expandAnimation(view);

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                expandCallback.onComplete();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(anim);
    }

    private static Animation expandAnimation(final View view){
        // Measuring at the parent's exact width with no height limit gives the full content
        // height; the parent must already be laid out, or its width is 0.
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = view.getMeasuredHeight();

        // Height drops to 0 before the view turns VISIBLE, so it grows from nothing instead of
        // flashing at full size.
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        Animation a = new Animation()
        {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The last frame switches to WRAP_CONTENT so the view resizes if its content
                // changes after expanding.
                view.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int)(targetHeight * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        a.setDuration((int)(targetHeight / view.getContext().getResources().getDisplayMetrics().density));
        view.startAnimation(a);
        return a;
    }

    /**
     * The view is VISIBLE while alpha rises over 200 ms. The callback, if not null, runs when the
     * animation ends.
     */
    public static void fadeIn(final View view, final AnimationCallback fadeInCallback){
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0);
        view.animate()
                .setDuration(200)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.setVisibility(View.VISIBLE);
                        if(fadeInCallback != null){
                            fadeInCallback.onComplete();
                        }
                        super.onAnimationEnd(animation);
                    }
                })
                .alpha(1);
    }

    /**
     * Alpha is forced to 1 first and visibility is left as is, so afterwards the view is still
     * VISIBLE and keeps its layout space at alpha 0.
     */
    public static void fadeOut(View view, final AnimationCallback fadeOutCallback){
        view.setAlpha(1);
        view.animate()
                .setDuration(500)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if(fadeOutCallback != null){
                            fadeOutCallback.onComplete();
                        }
                        super.onAnimationEnd(animation);
                    }
                })
                .alpha(0);
    }

    public static void fadeInDefault(View view){
        fadeIn(view, null);
    }

    public static void fadeOutDefault(View view){
        fadeOut(view, null);
    }

    public static void fadeOutSimple(View view){
        fadeOut(view, null);
    }

    /**
     * The view starts transparent and one own height below its place, then rises and fades in over
     * 200 ms; before the first layout getHeight is 0, so it only fades.
     */
    public static void showSlideIn(View view){
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0);
        view.setTranslationY(view.getHeight());
        view.animate()
                .setDuration(200)
                .translationY(0)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                    }
                })
                .alpha(1).start();
    }

    /**
     * Puts the view instantly into the start state showSlideIn expects, and hides it.
     */
    public static void hideBelow(View view){
        view.setVisibility(View.GONE);
        view.setTranslationY(view.getHeight());
        view.setAlpha(0);
    }

    /**
     * Moves the view down by twice its height over 300 ms with alpha and visibility unchanged;
     * slideIntoPlace brings translation back to 0.
     */
    public static void slideAwayDown(View view){
        view.animate()
                .translationY(2 * view.getHeight())
                .setDuration(300)
                .start();
    }

    public static void slideIntoPlace(View view){
        view.animate()
                .translationY(0)
                .setDuration(300)
                .start();
    }

    /**
     * Scales from the current size to 1 on both axes around the view's pivot over 200 ms, then
     * runs the callback if present.
     */
    public static void scaleIn(View viewToAnimate, final AnimationCallback scaleInCallback){
        viewToAnimate.animate()
                .scaleY(1)
                .scaleX(1)
                .setDuration(200)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if(scaleInCallback != null){
                            scaleInCallback.onComplete();
                        }
                        super.onAnimationEnd(animation);
                    }
                })
                .start();
    }

    /**
     * Scaling to 0 leaves visibility alone, so the view keeps its layout space.
     */
    public static void scaleOut(View viewToAnimate, final AnimationCallback scaleOutCallback){
        viewToAnimate.animate()
                .scaleY(0)
                .scaleX(0)
                .setDuration(200)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if(scaleOutCallback != null){
                            scaleOutCallback.onComplete();
                        }
                        super.onAnimationEnd(animation);
                    }
                })
                .start();
    }

    public static void scaleInDefault(View viewToAnimate){
        scaleIn(viewToAnimate, null);
    }

    /**
     * Resets to visible, opaque and untranslated, then slides down by its height while fading;
     * unlike slideOutAndHide the view stays VISIBLE at alpha 0.
     */
    public static void slideOutDown(final View view, final AnimationCallback slideOutCallback){
        view.setVisibility(View.VISIBLE);
        view.setAlpha(1);
        view.setTranslationY(0);
        view.animate()
                .setDuration(200)
                .translationY(view.getHeight())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if(slideOutCallback != null){
                            slideOutCallback.onComplete();
                        }
                        super.onAnimationEnd(animation);
                    }
                })
                .alpha(0).start();
    }

    public static void slideDownIn(final View view, final AnimationCallback slideInCallback){
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0);
        view.setTranslationY(0);
        // The start position is one own height above the resting place, so the view drops in from
        // above.
        view.setTranslationY(-view.getHeight());
        view.animate()
                .setDuration(200)
                .translationY(0)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if(slideInCallback != null){
                            slideInCallback.onComplete();
                        }
                        super.onAnimationEnd(animation);
                    }
                })
                .alpha(1).start();
    }

    public static void slideOutAndHide(final View view){
        view.setVisibility(View.VISIBLE);
        view.setAlpha(1);
        view.setTranslationY(0);
        view.animate()
                .setDuration(200)
                .translationY(view.getHeight())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Turning GONE at the end takes the view out of layout.
                        view.setVisibility(View.GONE);
                        super.onAnimationEnd(animation);
                    }
                })
                .alpha(0).start();
    }

    /**
     * Same fade as FadeAnimations uses but with no start delay: alpha 0 to 0.5 to 1 over 500 ms.
     */
    public static void pulse(View view){

        view.setAlpha(0.0f);
        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator showAnimator = ObjectAnimator.ofFloat(view, "alpha",  0.0f, 0.5f, 1.0f);
        ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(view, "alpha",  0.0f);
        hideAnimator.start();
        showAnimator.setDuration(500);
        animatorSet.play(showAnimator);
        animatorSet.start();
    }
}
