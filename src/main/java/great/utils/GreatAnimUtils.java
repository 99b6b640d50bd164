/*
 * Static factories that build, but never start, property and value animators for view scale,
 * translation, rotation, alpha, height, colors, the status bar color and a progress bar with its
 * percent label. Each call returns a new, unstarted animator, so the caller starts it and can
 * chain or combine the results. The one piece of shared state is runningAnimator, which links
 * successive changeStatusBarColor calls so that a newer status bar animation cancels one that is
 * still in flight.
 */
package great.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.IntRange;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

public class GreatAnimUtils {
    /**
     * All durations here are in milliseconds, as setDuration expects.
     */
    public static final long DEFAULT_DURATION = 400;
    public static final long SLIDE_DURATION = 1500;
    public static final long ROTATE_DURATION = 2000;
    public static final long FADE_OUT_DURATION = 2000;
    public static final long SCALE_DURATION = 300;
    public static final long COLOR_CHANGE_ANIMATION = 600;

    /**
     * One leg of bounce; the three legs take 15 + 30 + 15 = 60 ms in total.
     */
    public static final long BOUNCE_DURATION = 15;
    public static final long FLIGHT_DURATION = DEFAULT_DURATION;
    /**
     * Derived: 400 * 3 = 1200 ms.
     */
    public static final long FILL_BAR_DURATION = DEFAULT_DURATION * 3;

    /**
     * The factor by which fillProgress multiplies percentages, giving the bar 200 steps and
     * half-percent smoothness while the label still shows whole percents.
     */
    public static final int PROGRESS_ACCURACY = 2;

    /**
     * Scales X and Y by the same factors together over 300 ms. The bounce interpolator overshoots
     * and settles at the end, and start and target are scale factors, so 1 means natural size.
     */
    public static Animator scaleView(View view, float start, float target) {
        ObjectAnimator animX = ObjectAnimator.ofFloat(
                view, View.SCALE_X, start, target);
        ObjectAnimator animY = ObjectAnimator.ofFloat(
                view, View.SCALE_Y, start, target);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new BounceInterpolator());
        animatorSet.playTogether(animX, animY);
        animatorSet.setDuration(SCALE_DURATION);

        return animatorSet;
    }

    /**
     * Sets the bar's max on every call, so an earlier max is overwritten. The update listener
     * drives the bar and the label together from one animated value.
     */
    public static ValueAnimator fillProgress(final ProgressBar progressBar, final TextView tv, @IntRange(from = 0, to = 100) int from, @IntRange(from = 0, to = 100) int to) {
        progressBar.setMax(100 * PROGRESS_ACCURACY);
        // Both ends are scaled: from 30 to 70 animates 60 to 140 on a max of 200.
        final ValueAnimator valueAnimator = ObjectAnimator.ofInt(from * PROGRESS_ACCURACY, to * PROGRESS_ACCURACY).setDuration(FILL_BAR_DURATION);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int progress = (Integer) animation.getAnimatedValue();
                progressBar.setProgress(progress);
                // Integer division drops the half step: an animated value of 141 shows "70%".
                tv.setText(String.format("%1d%%", progress / PROGRESS_ACCURACY));
            }
        });
        return valueAnimator;
    }

    /**
     * ArgbEvaluator blends alpha, red, green and blue separately, so a fade between translucent
     * and opaque colors also blends the alpha. The same pattern is used for text and status bar
     * colors.
     */
    public static ValueAnimator changeBackgroundColor(final View view, @ColorInt int from, @ColorInt int to) {
        final ValueAnimator valueAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), from, to).setDuration(COLOR_CHANGE_ANIMATION);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setBackgroundColor((Integer) animation.getAnimatedValue());
            }
        });

        return valueAnimator;
    }

    /**
     * Resource ids are resolved to colors once, when the animator is built, using the view's own
     * context.
     */
    public static ValueAnimator changeBackgroundColorRes(final View view, @ColorRes int from, @ColorRes int to) {
        return changeBackgroundColor(view, ContextCompat.getColor(view.getContext(), from), ContextCompat.getColor(view.getContext(), to));
    }

    public static ValueAnimator changeTextColor(final TextView view, @ColorInt int from, @ColorInt int to) {
        final ValueAnimator valueAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), from, to).setDuration(COLOR_CHANGE_ANIMATION);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setTextColor((Integer) animation.getAnimatedValue());
            }
        });

        return valueAnimator;
    }

    public static ValueAnimator changeTextColorRes(final TextView view, @ColorRes int from, @ColorRes int to) {
        return changeTextColor(view, ContextCompat.getColor(view.getContext(), from), ContextCompat.getColor(view.getContext(), to));
    }

    /**
     * Shared by every Activity. It is non-null only between the start and end callbacks of the
     * latest status bar animator.
     */
    private static ValueAnimator runningAnimator;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static ValueAnimator changeStatusBarColor(final Activity activity, @ColorInt int from, @ColorInt int to) {
        // isStarted also covers an animator that is still waiting out a start delay. Cancelling it
        // fires its end callback, which clears the field as well.
        if(runningAnimator != null && (runningAnimator.isRunning() || runningAnimator.isStarted())) {
            runningAnimator.cancel();
            runningAnimator = null;
        }

        final ValueAnimator valueAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), from, to).setDuration(COLOR_CHANGE_ANIMATION);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        final Window window = activity.getWindow();
        // The window has to draw the system bar background, and must not have a translucent status
        // bar, for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                window.setStatusBarColor((Integer) animation.getAnimatedValue());
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The animator is recorded when it starts, not when it is built, so one that is
                // built but never started is not cancelled by the next call.
                runningAnimator = valueAnimator;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // This also runs after a cancel, so a stale animator is never left in the field.
                runningAnimator = null;
            }
        });

        return valueAnimator;
    }

    public static ValueAnimator changeStatusBarColorRes(Activity activity, @ColorRes int from, @ColorRes int to) {
        return changeStatusBarColor(activity, ContextCompat.getColor(activity, from), ContextCompat.getColor(activity, to));
    }

    /**
     * Each slide starts from the view's current translation, so repeated calls add up. For
     * example, with translationX at 20, slideRight(view, 50) animates from 20 to 70.
     */
    public static ObjectAnimator slideRight(final View view, int distance) {
        return ObjectAnimator.ofFloat(view, View.TRANSLATION_X, view.getTranslationX(),
                view.getTranslationX() + distance)
                .setDuration(SLIDE_DURATION);
    }

    public static ObjectAnimator slideLeft(final View view, int distance) {
        return ObjectAnimator.ofFloat(view, View.TRANSLATION_X, view.getTranslationX(),
                view.getTranslationX() - distance)
                .setDuration(SLIDE_DURATION);
    }

    public static ObjectAnimator slideUp(final View view, int distance) {
        return ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.getTranslationY(),
                view.getTranslationY() - distance)
                .setDuration(SLIDE_DURATION);
    }

    public static ObjectAnimator slideDown(final View view, int distance) {
        return ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.getTranslationY(),
                view.getTranslationY() + distance)
                .setDuration(SLIDE_DURATION);
    }

    /**
     * Scales X only, with an accelerating curve and no duration set, so it keeps the animator's
     * default duration.
     */
    public static ValueAnimator scaleWidth(View view, float from, float to){
        ObjectAnimator oAnim = ObjectAnimator.ofFloat(view,
                View.SCALE_X,
                from,
                to);
        oAnim.setInterpolator(new AccelerateInterpolator());
        return oAnim;
    }

    /**
     * Jumps to distance below the current position and then moves to distance above it over 750
     * ms. With translationY at 0 and distance 10, it goes from 10 to -10.
     */
    public static ObjectAnimator slideUpDown(final View view, int distance) {
        final ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y,
                view.getTranslationY() + distance, view.getTranslationY() - distance)
                .setDuration(SLIDE_DURATION / 2);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());

        return animator;
    }


    /**
     * Writes the layout params height on each frame and asks for a new layout, so the view must
     * already have layout params. The duration is fixed at 1000 ms and is not taken from the
     * constants above.
     */
    public static ValueAnimator changeHeight(final View view, int from, int to){
        ValueAnimator animator = ValueAnimator.ofInt(from,to).setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.getLayoutParams().height = (int) animation.getAnimatedValue();
                view.requestLayout();
            }
        });

        return animator;
    }

    /**
     * The swing is a fraction of the view's width, so a view that has not been laid out yet (width
     * 0) does not move. It also starts and ends at translation 0 rather than at the current
     * offset. With width 200 and size 0.1 it moves 0 → 20 → -20 → 0.
     */
    public static Animator bounce(View view, float size) {
        int distance = (int) (view.getWidth() * size);

        Animator bounceRight = ObjectAnimator.ofFloat(view,
                View.TRANSLATION_X, 0, distance).setDuration(BOUNCE_DURATION);

        Animator bounceLeft = ObjectAnimator.ofFloat(view,
                View.TRANSLATION_X, distance, -distance).setDuration(2 * BOUNCE_DURATION);
        Animator restore = ObjectAnimator.ofFloat(view,
                View.TRANSLATION_X, -distance, 0).setDuration(BOUNCE_DURATION);

        AnimatorSet bounceAnim = new AnimatorSet();
        bounceAnim.playSequentially(bounceRight, bounceLeft, restore);
        // The linear interpolator set on the set is passed on to each of the three legs.
        bounceAnim.setInterpolator(new LinearInterpolator());

        return bounceAnim;
    }

    /**
     * The angles are in degrees and turn at a constant speed over 2000 ms.
     */
    public static ObjectAnimator rotate(final View view, float from, float to) {
        ObjectAnimator animator =ObjectAnimator.ofFloat(view, View.ROTATION, from, to)
                .setDuration(GreatAnimUtils.ROTATE_DURATION);
        animator.setInterpolator(new LinearInterpolator());

        return animator;
    }

    /**
     * Alpha falls from 1 to 0 over 2000 ms, starting slowly.
     */
    public static ObjectAnimator fadeOut(final View view) {
        ObjectAnimator oAnim = ObjectAnimator.ofFloat(view,
                View.ALPHA,
                1.f, 0.f)
                .setDuration(GreatAnimUtils.FADE_OUT_DURATION);

        oAnim.setInterpolator(new Interpolator(){
            @Override
            public float getInterpolation(float input) {
                // Squaring eases in: halfway through, input 0.5 gives 0.25, so alpha is still
                // 0.75.
                return input*input;
            }
        });

        return oAnim;
    }
}
