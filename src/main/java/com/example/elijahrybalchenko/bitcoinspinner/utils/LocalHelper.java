/*
 * Static helpers for switching an activity's locale, coloring and resizing text with spans,
 * starting a delayed view animation, and choosing allowed outcome indices. getRandomIndex reads
 * the current user's rate, balance and registration time. It turns the day count from getTimeDelta
 * into a lower and an upper balance bound through getDayLimit, then keeps only the indices that
 * respect those bounds.
 */
package com.example.elijahrybalchenko.bitcoinspinner.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.example.elijahrybalchenko.bitcoinspinner.App;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class LocalHelper {

    /**
     * Changes the locale only on this activity's Resources; strings loaded afterwards use it,
     * while views that are already inflated keep their text.
     */
    public static void setLocale(Activity activity, String languageCode) {
        final Locale locale = new Locale(languageCode);
        final Resources resources = activity.getResources();
        final DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        final Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, displayMetrics);
    }

    public static SpannableString colorText(int color, String text) {
        final int textLength = text.length();
        final SpannableString spannableText = new SpannableString(text);
        // The color argument is a resource id resolved through the application context, and the
        // span covers the whole text.
        spannableText.setSpan(new ForegroundColorSpan(App.getAppContext().getResources().getColor(color)), 0, textLength, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableText;
    }

    public static SpannableString colorText(int color, String text, float ratio) {
        final int textLength = text.length();
        final SpannableString spannableText = new SpannableString(text);
        spannableText.setSpan(new ForegroundColorSpan(App.getAppContext().getResources().getColor(color)), 0, textLength, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableText.setSpan(new RelativeSizeSpan(ratio),0,textLength,0);
        return spannableText;
    }


    public static void setAnimation(View view, int animationId, long offset){
       Animation anim =  AnimationUtils.loadAnimation(App.getAppContext(),animationId);
       anim.setStartOffset(offset);
       view.startAnimation(anim);
    }


    /**
     * Even indices are added when balance plus the amount times rate stays at or under today's
     * limit: 0 for 50, 2 for 500, 4 for 1000. Index 6, for 200, also needs balance-200*rate to
     * stay at or above yesterday's limit. Example on day 1 with rate 1: min is 0 and max is about
     * 11453, so a balance of 11000 gives 0 and 6 but not 2 or 4.
     */
    public static List<Integer> getRandomIndex(){
        int multiply = App.getCurrentUser().rate;

        int timeDiff = getTimeDelta();
        int balance = App.getCurrentUser().balance;
        double max = getDayLimit(timeDiff);
        double min = getDayLimit(timeDiff-1);

        List<Integer> indices = new ArrayList<>();

        if(balance+50*multiply<=max){
            indices.add(0);
        }
        if(balance+500*multiply<=max){
            indices.add(2);
        }
        if(balance+1000*multiply<=max){
            indices.add(4);
        }
        if(balance+200*multiply<=max && balance-200*multiply>=min){
            indices.add(6);
        }


        // Only the largest of 1000, 500, 200 and 50 (times rate) whose subtraction lands inside
        // [min, max] adds its index 5, 3, 7 or 1. In the day-1 example 11000-1000 fits, so the
        // result is [0, 6, 5].
        if((balance-1000*multiply)<=max&&(balance-1000*multiply)>=min){
            indices.add(5);
        }else if((balance-500*multiply)<=max && (balance-500*multiply)>=min){
            indices.add(3);
        }
        else if((balance-200*multiply)<=max &&(balance-200*multiply)>=min){
            indices.add(7);
        }
        else if((balance-50*multiply)<=max && (balance-50*multiply)>=min){
            indices.add(1);
        }
        // When no check passes, all four subtraction indices are returned, so the list is never
        // empty.
        if(indices.size()==0){
            indices.add(5);
            indices.add(3);
            indices.add(7);
            indices.add(1);

        }
        return indices;
    }

    public static int getTimeDelta(){
        long dateStart = App.getCurrentUser().dateStart;
        long curTime = System.currentTimeMillis();
        // Whole days since dateStart, truncated, plus one: registering 30 hours ago gives 1 + 1 =
        // 2.
        int daysFromRegistration = (int) TimeUnit.DAYS.convert(curTime-dateStart,TimeUnit.MILLISECONDS)+1;

        return daysFromRegistration;
    }

    public static double getDayLimit(int timeDelta){
        // Computes 155000*(1-(1-0.99)^(t/60)): t=0 gives 0, t=1 about 11453 and t=60 about 153450,
        // and the curve rises toward balanceLimit without reaching it.
        return Constants.balanceLimit*(1-Math.pow((1-Constants.multiply),((float)timeDelta/(float)Constants.daysLimit)));
    }

}
