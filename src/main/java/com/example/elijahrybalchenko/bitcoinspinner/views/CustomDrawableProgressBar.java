/*
 * Extends RoundCornerProgressBar so the progress layout can take a drawable background from the
 * barBackground XML attribute. Both constructors read that attribute, and drawProgress applies it
 * after the parent has drawn. animateView moves the progress between two integers over one second.
 */
package com.example.elijahrybalchenko.bitcoinspinner.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.example.elijahrybalchenko.bitcoinspinner.R;

public class CustomDrawableProgressBar extends RoundCornerProgressBar {

    /**
     * Stays null when the barBackground attribute is absent, and then drawing is left to the
     * parent.
     */
    private Drawable backgroundDrawable;

    public CustomDrawableProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomDrawableProgressBar);

        final Drawable backgroundDrawable = a.getDrawable(R.styleable.CustomDrawableProgressBar_barBackground);
        if (backgroundDrawable != null) {
            this.backgroundDrawable = backgroundDrawable;
        }


        // Returns the TypedArray to the system pool; it must not be read after this.
        a.recycle();
    }

    public CustomDrawableProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomDrawableProgressBar, defStyle, 0);

        final Drawable backgroundDrawable = a.getDrawable(R.styleable.CustomDrawableProgressBar_barBackground);
        if (backgroundDrawable != null) {
            this.backgroundDrawable = backgroundDrawable;
        }


        a.recycle();
    }

    @Override
    protected void drawProgress(LinearLayout progressLayout, float max, float progress, float totalWidth, int radius, int padding, int progressColor, boolean isReverse) {
        // The parent draws first, so the drawable set below replaces the background the parent
        // gave the progress layout.
        super.drawProgress(progressLayout, max, progress, totalWidth, radius, padding, progressColor, isReverse);

        // View.setBackground exists only from API 16, so older devices keep the parent's look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (backgroundDrawable != null) {
                progressLayout.setBackground(backgroundDrawable);
            }
        }
    }

    public void animateView(int start,int end){

        // Equal values skip the animator. Each call starts a new animator without cancelling an
        // earlier one, so overlapping calls both drive setProgress.
        if(start!=end) {

            ValueAnimator animator = new ValueAnimator();
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    // getAnimatedValue returns an Integer because setIntValues was used, so the
                    // cast unboxes it.
                    setProgress((int)valueAnimator.getAnimatedValue());
                }
            });
            animator.setDuration(1000);
            animator.setIntValues(start, end);
            animator.start();

        }

    }

}
