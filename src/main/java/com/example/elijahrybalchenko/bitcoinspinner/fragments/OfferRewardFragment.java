/*
 * Shows a reward overlay inside OffersActivity. It inflates R.layout.offer_reward, binds the
 * views, creates a banner in flAdLayout, and sets a bold typeface on the title and OK button. It
 * then bounces both in and streams confetti from the screen centre. onAttach casts the host to
 * OffersActivity, so attaching to any other activity throws ClassCastException. OK and back both
 * remove the fragment in frgLayout and then call the activity's setEnergy.
 */
package com.example.elijahrybalchenko.bitcoinspinner.fragments;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.elijahrybalchenko.bitcoinspinner.App;
import com.example.elijahrybalchenko.bitcoinspinner.R;
import com.example.elijahrybalchenko.bitcoinspinner.activity.OffersActivity;
import com.example.elijahrybalchenko.bitcoinspinner.utils.LocalHelper;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

import solution.great.lib.helper.GreatSmartBanner;

public class OfferRewardFragment extends Fragment implements IOnBackPressed {

    @BindView(R.id.mainLayoutOfferReward)
    RelativeLayout mainLayoutReward;

    @BindView(R.id.tvCongrat)
    TextView tvCongrat;
    @BindView(R.id.viewKonfetti)
    KonfettiView viewKonfetti;
    @BindView(R.id.flAdLayout)
    protected FrameLayout flAdLayout;
    @BindView(R.id.btnOk)
    Button btnOk;

    /**
     * Created in onCreateView once flAdLayout is bound.
     */
    private GreatSmartBanner smartBanner;

    /**
     * Set in onAttach. onBackPressed calls setEnergy on it.
     */
    private OffersActivity offersActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.offer_reward, null);
        ButterKnife.bind(this, view);

        // Needs flAdLayout, so it must follow ButterKnife.bind.
        smartBanner = GreatSmartBanner.createBanner(flAdLayout);

        setupTexts();
        setClickListeners();
        startAnimations();
        // The centre is computed in float and then truncated; a 1080x1920 screen gives (540, 960).
        // Confetti streams from there in all directions for 2000 ms, each piece living 1000 ms.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int centerX = (int) (displayMetrics.widthPixels / 2.0f);
        int centerY = (int) (displayMetrics.heightPixels / 2.0f);

        // Konfetti
        viewKonfetti.build()
                .addColors(
                        App.getAppContext().getResources().getColor(R.color.colorGreen),
                        App.getAppContext().getResources().getColor(R.color.colorOrange),
                        App.getAppContext().getResources().getColor(R.color.colorPink))
                .setDirection(0.0, 359.0)
                .setSpeed(2f, 6f)
                .setFadeOutEnabled(true)
                .setTimeToLive(1000L)
                .addShapes(Shape.RECT, Shape.CIRCLE)
                .addSizes(new Size(12, 5f))
                .setPosition(centerX, centerY)
                .streamFor(100, 2000L);

        return view;
    }

    /**
     * Loads the bold typeface for the title and button and sets the reward text.
     */
    private void setupTexts() {
        Typeface boldTypeface = Typeface.createFromAsset(App.getAppContext().getAssets(), "fonts/Rubik-Bold.ttf");
        tvCongrat.setTypeface(boldTypeface);
        tvCongrat.setText(getResources().getString(R.string.offers_reward));
        btnOk.setTypeface(boldTypeface);
    }

    private void setClickListeners() {
        // Routes OK through the fragment's own onBackPressed, so OK and back behave the same way.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The empty listener consumes taps on the overlay background so they do not reach the
        // views behind it.
        mainLayoutReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Delays of 500 and 700 ms bounce the title first, then the button.
     */
    private void startAnimations() {
        LocalHelper.setAnimation(tvCongrat, R.anim.bounce, 500L);
        LocalHelper.setAnimation(btnOk, R.anim.bounce, 700L);
    }

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        // Throws ClassCastException if the host is not OffersActivity.
        offersActivity = (OffersActivity) ctx;
    }

    /**
     * Removes the fragment in frgLayout if there is one, then always calls setEnergy on the host
     * and reports the press handled.
     */
    @Override
    public boolean onBackPressed() {
        Fragment frg = getFragmentManager().findFragmentById(R.id.frgLayout);
        if (frg != null) {
            getFragmentManager().beginTransaction()
                    .remove(frg)
                    .commit();
        }
        offersActivity.setEnergy();
        return true;
    }
}
