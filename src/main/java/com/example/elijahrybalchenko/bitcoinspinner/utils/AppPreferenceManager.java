/*
 * Wraps the app's default SharedPreferences in a lazily created singleton with typed getters and
 * setters for language, onboarding, balance, energy, rate, speed, spin, sign-in, notification and
 * energy-limit values. Each named setter delegates to a generic put method that opens its own
 * editor and applies it. Each getter reads its key with a fixed default that is used until a value
 * is first saved. The first getInstance call needs App.getAppContext() to already return a
 * context.
 */
package com.example.elijahrybalchenko.bitcoinspinner.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.example.elijahrybalchenko.bitcoinspinner.App;

public class AppPreferenceManager {

    private final SharedPreferences preferences;
    private static AppPreferenceManager instance = null;


    /**
     * Synchronized so that two threads racing on the first call cannot create two instances over
     * the same preferences file.
     */
    public static synchronized AppPreferenceManager getInstance() {

        if (instance == null) {
            instance = new AppPreferenceManager();
        }
        return instance;
    }

    private AppPreferenceManager() {
        preferences = PreferenceManager
                .getDefaultSharedPreferences(App.getAppContext());
    }

    public void setLanguage(String language){
        putString("lang",language);
    }

    public String getLanguage() {
        // Returns an empty string until a language has been saved.
        return preferences.getString("lang", "");
    }


    public Boolean getOnboard() {
        // Defaults to true, so a fresh install reads true until false is stored.
        return preferences.getBoolean("onboard", true);
    }

    public void setOnboard(boolean value) {
        putBoolean("onboard", value);
    }

    public int getBalance() {
        // With nothing stored yet, the balance reads as 18021.
        return preferences.getInt("balance", 18021);
    }
    public void setBalance(int value){
        putInt("balance",value);
    }

    public int getEnergy() {

        return preferences.getInt("energy", 100);
    }

    public void setEnergy(int v){

        // Caps stored energy at 100: setEnergy(130) stores 100, while values of 100 or less,
        // including negatives, are stored as given.
        if(v<=100) {
            putInt("energy",v);
        }
        else {
            putInt("energy",100);
        }
    }

    public int getRate(){
        return preferences.getInt("rate",1);
    }

    public void setRate(int rate){
        putInt("rate",rate);
    }

    public float getSpeed(){
        return preferences.getFloat("speed",1f);
    }

    public void setSpeed(float speed){
        putFloat("speed",speed);
    }

    public boolean getSpin(){
        return preferences.getBoolean("spin",true);
    }

    public void setSpin(boolean val){
        putBoolean("spin",val);
    }

    public boolean getSignIn(){
        return preferences.getBoolean("signin",true);
    }

    public void setSignIn(boolean val){
        putBoolean("signin",val);
    }


    public void setNotification(boolean val){
        putBoolean("notif",val);
    }

    public boolean getNotification(){
        return preferences.getBoolean("notif",true);
    }

    public void setEnergyLimit(int val){
        putInt("energy_limit",val);
    }

    public int getEnergyLimit(){
        return preferences.getInt("energy_limit",50);
    }


    // Base utility methods

    public void putBoolean(@NonNull String key, boolean value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // getter called right after sees the new value; separate put calls are separate edits, not
        // one atomic change.
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putInt(@NonNull String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putLong(@NonNull String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void putString(@NonNull String key, @Nullable String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putFloat(@NonNull String key, @Nullable float value) {
        preferences.edit().putFloat(key, value).apply();
    }

    public boolean getBoolean(@NonNull String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public int getInt(@NonNull String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public long getLong(@NonNull String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    /**
     * Returns defaultValue, which may be null, when the key is absent.
     */
    public String getString(@NonNull String key, @Nullable String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public float getFloat(@NonNull String key, @Nullable float defaultValue) {
        return preferences.getFloat(key,defaultValue);
    }


}
