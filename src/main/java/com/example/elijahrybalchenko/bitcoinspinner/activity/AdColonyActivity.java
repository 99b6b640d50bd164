/*
 * Activity that shows the loading layout, requests one interstitial video ad and shows it as soon
 * as it is filled. When the shown ad closes, the user gains 15 energy, the user is saved and the
 * activity finishes. If no ad fills, it finishes without adding energy. The lifecycle overrides at
 * the end only call super.
 */
package com.example.elijahrybalchenko.bitcoinspinner.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyZone;
import com.example.elijahrybalchenko.bitcoinspinner.App;
import com.example.elijahrybalchenko.bitcoinspinner.R;

public class AdColonyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_loading);
        ButterKnife.bind(this);

        // The SDK must be configured before requestInterstitial below.
        AdColony.configure(this, new AdColonyAppOptions().setUserID("userid"), "", "");

        // The reward callback does nothing; energy is given in onClosed instead, whether or not a
        // reward was earned.
        AdColony.setRewardListener(new AdColonyRewardListener() {
            @Override
            public void onReward(AdColonyReward reward) {
            }
        });

        // Asks the SDK to show a confirmation dialog before the video and a results dialog after
        // it.
        AdColonyAdOptions adOptions = new AdColonyAdOptions()
                .enableConfirmationDialog(true)
                .enableResultsDialog(true);

        AdColony.requestInterstitial("", new AdColonyInterstitialListener() {
                    // When a video ad has been requested and prepared
                    @Override
                    public void onRequestFilled(AdColonyInterstitial ad) {
                        ad.show();

                        // Sets a new listener on the shown ad, so the close event of this ad is
                        // handled below.
                        ad.setListener(new AdColonyInterstitialListener() {
                            @Override
                            public void onClosed(AdColonyInterstitial ad) {
                                super.onClosed(ad);
                                // Adds 15 energy, saves the user, then finishes so the user
                                // returns to the previous screen.
                                App.getCurrentUser().energy = App.getCurrentUser().energy + 15;
                                App.updateCurrentUser();
                                finish();
                            }

                            @Override
                            public void onRequestNotFilled(AdColonyZone zone) {
                                super.onRequestNotFilled(zone);
                            }

                            @Override
                            public void onRequestFilled(AdColonyInterstitial ad) {
                            }

                        });


                    }

                    @Override
                    public void onRequestNotFilled(AdColonyZone zone) {
                        // No ad is available, so the activity closes and the energy stays the
                        // same.
                        finish();
                    }

                }, adOptions
        );
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
