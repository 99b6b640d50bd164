/*
 * Shows the preference screen loaded from R.xml.settings and copies each edit into the current
 * user object held by App, saving it with App.updateCurrentUser. onCreate loads the preferences,
 * then registers this activity as the default-preferences listener, attaches the rate, share and
 * logout click handlers, and fills the summaries from the current user's state; onDestroy removes
 * the listener. The up button, back, a language change and logout each start RootActivity with
 * FLAG_ACTIVITY_CLEAR_TOP and finish this activity.
 */
package com.example.elijahrybalchenko.bitcoinspinner.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import com.example.elijahrybalchenko.bitcoinspinner.App;
import com.example.elijahrybalchenko.bitcoinspinner.R;
import com.example.elijahrybalchenko.bitcoinspinner.utils.Constants;
import com.example.elijahrybalchenko.bitcoinspinner.utils.RateUsHelper;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import solution.great.lib.helper.GDPRHelper;

@SuppressWarnings("deprecation")
public class SettingsActivity extends AppCompatPreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener, Preference.OnPreferenceClickListener {

    /**
     * Looked up by key in onCreate. They must be assigned before setClickListeners runs, because
     * it calls methods on all three.
     */
    Preference rateUsPreference;
    Preference shareUsPreference;
    Preference logoutPreference;
    /**
     * Created only when logout is clicked.
     */
    private GoogleSignInClient googleSignInClient;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupActionBar();

        // Must come before every findPreference call, including those in fillSummaries, because
        // those look up preferences this call creates.
        addPreferencesFromResource(R.xml.settings);

        rateUsPreference = findPreference("rateus");
        shareUsPreference = findPreference("shareus");
        logoutPreference = findPreference("logout");

        // Registered on the default preferences, so every key edited here reaches
        // onSharedPreferenceChanged; unregistered in onDestroy.
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);

        setClickListeners();

        fillSummaries();

    }


    /**
     * Sets summaries from stored state rather than from preference values: the energy limit as a
     * number, the language as a display name, and the ad-consent text. It also pushes the stored
     * consent back to GDPRHelper, so each time the screen opens the consent is sent again.
     */
    private void fillSummaries() {
        Preference prefsEnergyLimit = findPreference("energy_");
        Preference prefsLocalization = findPreference("localization");
        Preference prefsPersonalAds = findPreference("personal_ads");

        prefsEnergyLimit.setSummary(String.valueOf(App.getCurrentUser().energyLimit));
        Boolean userConsent = GDPRHelper.getUserConsent();

        // An empty langCode leaves the summary defined in XML. "en" shows English, and any other
        // non-empty code, such as "ru", shows the Russian label.
        if (!App.getCurrentUser().langCode.equals("")) {
            if (App.getCurrentUser().langCode.equals("en")) {
                prefsLocalization.setSummary("English");
            } else {
                prefsLocalization.setSummary("Русский");
            }
        }

        // Both branches pass the same consent value to setDefaultValue and sendUserConsent; only
        // the summary text differs.
        if (userConsent) {
            prefsPersonalAds.setSummary(R.string.personal_descr_yes);
            prefsPersonalAds.setDefaultValue(userConsent);
            GDPRHelper.sendUserConsent(App.getAppContext(), userConsent);
        } else {
            prefsPersonalAds.setSummary(R.string.personal_descr_no);
            prefsPersonalAds.setDefaultValue(userConsent);
            GDPRHelper.sendUserConsent(App.getAppContext(), userConsent);
        }
    }

    private void setClickListeners() {
        rateUsPreference.setOnPreferenceClickListener(this);
        shareUsPreference.setOnPreferenceClickListener(this);
        logoutPreference.setOnPreferenceClickListener(this);
    }

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Only the home (up) item is handled here, by returning to RootActivity; every other item goes
     * to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        } else {
            Intent intent = new Intent(this, RootActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            return true;
        }
    }

    /**
     * Runs for any key changed in the default preferences while this activity is registered. Keys
     * other than the four checked here are ignored.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        Preference prefs = findPreference(key);

        if (key.equals("notification")) {
            boolean value = sharedPreferences.getBoolean(key, true);
            App.getCurrentUser().notification = value;
            App.updateCurrentUser();
        } else if (key.equals("energy_")) {
            // The limit is stored as a string, with "50" as the default, and parsed with
            // Integer.valueOf, so a non-numeric value would throw NumberFormatException.
            String value = sharedPreferences.getString(key, "50");
            App.getCurrentUser().energyLimit = Integer.valueOf(value);
            // If current energy is already at or below the new limit, firstNotification is set.
            // For example, energy 40 with the limit changed to 50 gives 40 <= 50, so the flag
            // becomes true; energy 60 leaves it unchanged.
            if (App.getCurrentUser().energy <= Integer.valueOf(value)) {
                App.getCurrentUser().firstNotification = true;
            }
            App.updateCurrentUser();
            prefs.setSummary(value);
        } else if (key.equals("localization")) {
            String value = sharedPreferences.getString(key, "");
            // Only the exact value "English" selects "en". Anything else, including the empty
            // default, selects "ru". Both branches then save the user and return to RootActivity.
            if (value.equals("English")) {
                App.getCurrentUser().langCode = "en";
                App.updateCurrentUser();
                Intent intent = new Intent(this, RootActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else {
                App.getCurrentUser().langCode = "ru";
                App.updateCurrentUser();
                Intent intent = new Intent(this, RootActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        } else if (key.equals("personal_ads")) {
            // A missing value counts as consent (default true). The summary is updated and the new
            // choice is sent to GDPRHelper at once.
            boolean value = sharedPreferences.getBoolean(key, true);
            if (value){
                prefs.setSummary(App.getAppContext().getResources().getString(R.string.personal_descr_yes));
            } else {
                prefs.setSummary(App.getAppContext().getResources().getString(R.string.personal_descr_no));
            }
            GDPRHelper.sendUserConsent(App.getAppContext(), value);
        }
    }

    /**
     * Dispatches on the preference key. Rate opens RateUsHelper, share opens a chooser, and logout
     * resets sign-in state.
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {

        if (preference.getKey().equals("rateus")) {
            RateUsHelper.show(this, true);

        } else if (preference.getKey().equals("shareus")) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            // The shared text is share_text, a space, then MARKET_BROWSER_URL_PREFIX followed by
            // the package id.
            share.putExtra(Intent.EXTRA_TEXT, App.getAppContext().getResources().getString(R.string.share_text) + " " + Constants.MARKET_BROWSER_URL_PREFIX + "spinner.com.bit");
            startActivity(Intent.createChooser(share, App.getAppContext().getResources().getString(R.string.share_title)));
        } else if (preference.getKey().equals("logout")) {
            // Setting onboard and clearing signIn are saved before the Google sign-out starts. The
            // sign-out task is not waited on before the activity finishes.
            App.getCurrentUser().onboard = true;
            App.getCurrentUser().signIn = false;

            App.updateCurrentUser();

            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .build();
            googleSignInClient = GoogleSignIn.getClient(this, gso);
            googleSignInClient.signOut();

            Intent intent = new Intent(this, RootActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }

        // Returns false in every case, so the framework's own click handling for the preference
        // still runs.
        return false;
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in onCreate so the destroyed activity stops receiving
        // preference changes.
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    /**
     * Replaces the default back behaviour: back always returns to RootActivity and clears the
     * activities above it.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, RootActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
