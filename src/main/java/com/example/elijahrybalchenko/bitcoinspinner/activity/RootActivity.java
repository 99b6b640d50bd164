/*
 * Routes app launch. It applies the saved language if one is set, then opens onboarding or the
 * main screen and finishes, so it never stays on the back stack. Both its application and base
 * contexts are replaced by App's context.
 */
package com.example.elijahrybalchenko.bitcoinspinner.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.example.elijahrybalchenko.bitcoinspinner.App;
import com.example.elijahrybalchenko.bitcoinspinner.onboard.OnboardActivity;
import com.example.elijahrybalchenko.bitcoinspinner.utils.LocalHelper;

public class RootActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Skipped when langCode is empty; a null langCode would throw here.
        if(!App.getCurrentUser().langCode.equals("")) {
            LocalHelper.setLocale(this, App.getCurrentUser().langCode);
        }
        openStartScreen();
    }

    private void openStartScreen() {
        // A true onboard flag means onboarding is still due; false goes straight to MainActivity.
        if(App.getCurrentUser().onboard) {
            Intent intent = new Intent(this, OnboardActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }else{
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Both overrides return App's context, so code asking this activity for either context gets
     * the application-level one instead of the activity's own.
     */
    @Override
    public Context getApplicationContext() {
        return App.getAppContext();
    }

    @Override
    public Context getBaseContext() {
        return App.getAppContext();
    }
}
