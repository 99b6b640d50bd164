/*
 * Checks where the launch entry sends a user. RootActivity finishes at once and hands off to
 * onboarding on a first run, or to MainActivity once the stored user has onboarding switched off.
 * Each test changes the shared current user through App and saves it with App.updateCurrentUser
 * before launching, because RootActivity and MainActivity read that stored state.
 */
package com.example.elijahrybalchenko.bitcoinspinner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.example.elijahrybalchenko.bitcoinspinner.App;
import com.example.elijahrybalchenko.bitcoinspinner.R;
import com.example.elijahrybalchenko.bitcoinspinner.onboard.OnboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Builds and fully starts RootActivity, which must already be finishing after setup, and
     * returns the intent it started next. Callers then build the target activity from that same
     * intent.
     */
    private Intent launchRoot() {
        RootActivity root = Robolectric.buildActivity(RootActivity.class).setup().get();
        assertTrue(root.isFinishing());
        return shadowOf(root).getNextStartedActivity();
    }

    @Test
    public void firstRunOpensOnboarding() {
        Intent next = launchRoot();
        assertEquals(OnboardActivity.class.getName(), next.getComponent().getClassName());
        Activity onboard = Robolectric.buildActivity(OnboardActivity.class, next).setup().get();
        assertEquals("Welcome to Bitcoin Spinner!",
                ((TextView) onboard.findViewById(R.id.helloText1)).getText().toString());
    }

    @Test
    public void onboardedUserOpensMainWithCoinsAndEnergy() {
        // Clearing the onboard flag is what routes the launch to MainActivity instead of
        // OnboardActivity.
        App.getCurrentUser().onboard = false;
        App.updateCurrentUser();
        Intent next = launchRoot();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("0 coins", main.coinsText.getText().toString());
        assertEquals("100 energy", main.energyText.getText().toString());
    }

    @Test
    public void savedLanguageIsApplied() {
        App.getCurrentUser().onboard = false;
        // A "ru" language code saved on the user makes MainActivity show its energy label in
        // Russian.
        App.getCurrentUser().langCode = "ru";
        App.updateCurrentUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launchRoot()).setup().get();
        assertEquals("100 энергии", main.energyText.getText().toString());
    }
}
