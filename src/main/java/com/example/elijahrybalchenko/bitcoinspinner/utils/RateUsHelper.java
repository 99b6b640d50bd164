/*
 * Builds a rate-the-app dialog with the rateusdialoghelper library, styles it with the
 * primary-dark and accent colors, fills in the app name and feedback email from resources, and
 * then shows it.
 */
package com.example.elijahrybalchenko.bitcoinspinner.utils;

import android.app.Activity;

import com.example.elijahrybalchenko.bitcoinspinner.App;
import com.example.elijahrybalchenko.bitcoinspinner.R;

import rateusdialoghelper.RateDialogHelper;

public class RateUsHelper {

    public static void show(Activity activity, boolean immediately) {

        final int ratingDefaultColor = App.getAppContext().getResources().getColor(R.color.colorPrimaryDark);
        final int accentColor = App.getAppContext().getResources().getColor(R.color.colorAccent);
        final RateDialogHelper rateDialogHelper = new RateDialogHelper.Builder()
                .setRatingColorActive(accentColor)
                .setRatingColorInactive(ratingDefaultColor)
                .setTitleAppNameColor(accentColor)
                .setCancelColor(ratingDefaultColor)
                .setAppName(App.getAppContext().getResources().getString(R.string.app_name))
                .setRateColor(accentColor)
                .setSessionAmount(3)
                .setDayAmount(1)
                .setFeedbackEmail(App.getAppContext().getResources().getString(R.string.app_email))
                .build();
        // The builder is rebuilt on every call. Passing true calls the library's immediate
        // variant, while false leaves the decision to showRateDialog with the session and day
        // amounts set above.
        if (immediately) {
            rateDialogHelper.showRateDialogImmidiatly(activity);
        }
        else {
            rateDialogHelper.showRateDialog(activity);
        }
    }
}
