/*
 * Checks that SettingsActivity turns preference changes and preference clicks into changes on the
 * stored user. It also checks that a language change, logout, up and back all leave through
 * RootActivity. Each write goes through a freshly built activity and the default shared
 * preferences, and the change is visible on App.getCurrentUser right after commit.
 */
package com.example.elijahrybalchenko.bitcoinspinner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.example.elijahrybalchenko.bitcoinspinner.App;
import com.example.elijahrybalchenko.bitcoinspinner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import solution.great.lib.helper.GDPRHelper;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private SettingsActivity settings;

    /**
     * Builds a new SettingsActivity on every call and keeps it in settings. Each commit is then
     * heard by a live activity, and assertBackToRoot checks the newest one.
     */
    private SharedPreferences.Editor edit() {
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        return PreferenceManager.getDefaultSharedPreferences(settings).edit();
    }

    /**
     * Expects the newest settings activity to have started RootActivity and to be finishing.
     */
    private void assertBackToRoot() {
        assertEquals(RootActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void switchesAndListsAreSavedOnTheUser() {
        // firstNotification is cleared first, so the test can see the energy limit change set it
        // back to true.
        App.getCurrentUser().energy = 60;
        App.getCurrentUser().firstNotification = false;
        App.updateCurrentUser();
        edit().putBoolean("notification", false).commit();
        assertFalse(App.getCurrentUser().notification);

        // The string "70" is saved on the user as the number 70 and shown as the preference
        // summary.
        edit().putString("energy_", "70").commit();
        assertEquals(70, App.getCurrentUser().energyLimit);
        assertTrue(App.getCurrentUser().firstNotification);
        assertEquals("70", settings.findPreference("energy_").getSummary().toString());

        // Turning personal ads off withdraws GDPR consent and switches the summary text.
        edit().putBoolean("personal_ads", false).commit();
        assertFalse(GDPRHelper.getUserConsent());
        assertEquals(settings.getString(R.string.personal_descr_no),
                settings.findPreference("personal_ads").getSummary().toString());
    }

    @Test
    public void languageIsSavedAndRestartsThroughRoot() {
        // An activity destroyed before the change must not react to it; only the live one restarts
        // through root.
        SettingsActivity left = Robolectric.buildActivity(SettingsActivity.class).setup().pause().stop().destroy().get();
        edit().putString("localization", "Русский").commit();
        assertEquals("ru", App.getCurrentUser().langCode);
        assertBackToRoot();
        assertNull(shadowOf(left).getNextStartedActivity());
        edit().putString("localization", "English").commit();
        assertEquals("en", App.getCurrentUser().langCode);
        assertBackToRoot();
    }

    @Test
    public void rateShareAndLogout() {
        App.getCurrentUser().onboard = false;
        App.getCurrentUser().signIn = true;
        App.updateCurrentUser();
        // This only builds the activity, and the clicks are then sent straight to its preference
        // click handler.
        edit();
        settings.onPreferenceClick(settings.findPreference("rateus"));
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        settings.onPreferenceClick(settings.findPreference("shareus"));
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The shared text ends with the app's store link.
        assertTrue(text, text.endsWith("https://play.google.com/store/apps/details?id=spinner.com.bit"));

        // Logout resets the user to onboarding and signed out, then restarts through root.
        settings.onPreferenceClick(settings.findPreference("logout"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(App.getCurrentUser().onboard);
        assertFalse(App.getCurrentUser().signIn);
        assertBackToRoot();
    }

    @Test
    public void upAndBackReturnThroughRoot() {
        // Up and back each need their own activity, because the first one is finished by the time
        // back is tested.
        edit();
        shadowOf(settings).clickMenuItem(android.R.id.home);
        assertBackToRoot();
        edit();
        settings.onBackPressed();
        assertBackToRoot();
    }
}
