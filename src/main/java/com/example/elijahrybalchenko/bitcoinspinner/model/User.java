/*
 * Keeps the user's profile strings, flags and counters in AppPreferenceManager under the keys
 * declared below. load fills every field from storage, using a first-run default where nothing is
 * stored. save writes all of them back, so changes made in memory persist only after save, and a
 * field set before load is overwritten by it.
 */
package com.example.elijahrybalchenko.bitcoinspinner.model;

import com.example.elijahrybalchenko.bitcoinspinner.utils.AppPreferenceManager;

public class User {
    /**
     * Storage keys; renaming one leaves values saved under the old name unread.
     */
    public static final String NAME = "NAME";
    public static final String EMAIL = "EMAIL";
    public static final String TOKEN = "TOKEN";
    public static final String URI_AVA = "URI_AVA";
    public static final String LANG_CODE = "LANG_CODE";
    public static final String NOTIFICATION = "NOTIFICATION";
    public static final String ONBOARD = "ONBOARD";
    public static final String SIGN_IN = "SIGN_IN";
    public static final String SPIN = "SPIN";
    public static final String FIRST_NOTIFICATION = "FIRST_NOTIFICATION";
    public static final String REFFER = "REFFER";
    public static final String ENERGY = "ENERGY";
    public static final String ENERGY_LIMIT = "ENERGY_LIMIT";
    public static final String SPEED = "SPEED";
    public static final String RATE = "RATE";
    public static final String BALANCE = "BALANCE";
    public static final String DATE_START = "DATE_START";

    public String name;
    public String email;
    public String avaUri;
    public String token;
    public String langCode;
    public boolean notification;
    public boolean onboard;
    public boolean signIn;
    public boolean spin;
    public boolean firstNotification;
    public boolean reffer;
    public int energy;
    public int rate;
    public int balance;
    public int energyLimit;
    public long dateStart;
    public float speed;

    public void load() {
        AppPreferenceManager pm = AppPreferenceManager.getInstance();
        // Defaults are: strings empty; notification, onboard, spin and firstNotification true;
        // signIn and reffer false; energy 100 with energyLimit 50; balance 0; rate 1; speed 1.
        name = pm.getString(NAME, "");
        email = pm.getString(EMAIL, "");
        token = pm.getString(TOKEN, "");
        avaUri = pm.getString(URI_AVA, "");
        langCode = pm.getString(LANG_CODE, "");
        notification = pm.getBoolean(NOTIFICATION, true);
        onboard = pm.getBoolean(ONBOARD, true);
        signIn = pm.getBoolean(SIGN_IN, false);
        spin = pm.getBoolean(SPIN, true);
        firstNotification = pm.getBoolean(FIRST_NOTIFICATION, true);
        reffer = pm.getBoolean(REFFER, false);
        energyLimit = pm.getInt(ENERGY_LIMIT, 50);
        balance = pm.getInt(BALANCE, 0);
        energy = pm.getInt(ENERGY, 100);
        rate = pm.getInt(RATE, 1);
        speed = pm.getFloat(SPEED, 1f);
        // With no stored start date each load returns the current time, so the value keeps moving
        // until save stores it.
        dateStart = pm.getLong(DATE_START, System.currentTimeMillis());
    }

    public void save() {
        AppPreferenceManager pm = AppPreferenceManager.getInstance();
        pm.putString(URI_AVA, avaUri);
        pm.putString(NAME, name);
        pm.putString(EMAIL, email);
        pm.putString(TOKEN, token);
        pm.putString(LANG_CODE, langCode);
        pm.putBoolean(NOTIFICATION, notification);
        pm.putBoolean(ONBOARD, onboard);
        pm.putBoolean(SIGN_IN, signIn);
        pm.putBoolean(SPIN, spin);
        pm.putBoolean(FIRST_NOTIFICATION, firstNotification);
        pm.putInt(ENERGY_LIMIT, energyLimit);
        // Balance and energyLimit are stored as they stand; only energy gets a bound.
        pm.putInt(BALANCE, balance);
        // Energy is clamped to the range 0..100
        if (energy >= 0 && energy <= 100) {
            pm.putInt(ENERGY, energy);
        } else if (energy < 0) {
            // Energy of -5, for example, is stored as 0 and the field is reset too, so memory
            // matches storage.
            pm.putInt(ENERGY, 0);
            energy = 0;
        } else {
            // Energy of 130 becomes 100; this bound is fixed here and does not follow energyLimit.
            pm.putInt(ENERGY, 100);
            energy = 100;
        }
        pm.putInt(RATE, rate);
        pm.putFloat(SPEED, speed);
        pm.putLong(DATE_START, dateStart);
        pm.putBoolean(REFFER, reffer);
    }
}
