/*
 * Shows the energy screen from R.layout.energy with three bouncing option rows. Shop replaces the
 * fragment in R.id.frgLayout with ShopFragmnet, video starts AdColonyActivity, and offers starts
 * OffersActivity. The offers row works only when LocalHelper.getTimeDelta() is above 1 and is
 * hidden otherwise. ButterKnife binds the views before the typeface, listener and animation
 * helpers use them. onBackPressed removes whatever fragment occupies frgLayout.
 */
package com.example.elijahrybalchenko.bitcoinspinner.fragments;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.elijahrybalchenko.bitcoinspinner.App;
import com.example.elijahrybalchenko.bitcoinspinner.R;
import com.example.elijahrybalchenko.bitcoinspinner.activity.AdColonyActivity;
import com.example.elijahrybalchenko.bitcoinspinner.activity.OffersActivity;
import com.example.elijahrybalchenko.bitcoinspinner.utils.LocalHelper;

public class EnergyFragment extends Fragment implements IOnBackPressed {

    @BindView(R.id.mainLayoutEnergy)
    RelativeLayout mainLayoutEnergy;
    @BindView(R.id.energyTitle)
    TextView energyTitle;

    @BindView(R.id.buySpincoin)
    TextView buySpincoin;
    @BindView(R.id.buySpincoinSummary)
    TextView buySpincoinSummary;
    @BindView(R.id.viewVideo)
    TextView viewVideo;
    @BindView(R.id.viewVideoSummary)
    TextView viewVideoSummary;
    @BindView(R.id.offerTask)
    TextView offerTask;
    @BindView(R.id.offerTaskSummary)
    TextView offerTaskSummary;

    @BindView(R.id.shopLink)
    LinearLayout shopLink;
    @BindView(R.id.videoLink)
    LinearLayout videoLink;
    @BindView(R.id.offerLink)
    LinearLayout offerLink;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent view.
        View view = inflater.inflate(R.layout.energy, null);
        // Must run before the three helpers below, since each of them dereferences bound fields.
        ButterKnife.bind(this, view);

        applyTypeface();

        setClickListeners();

        setAnimations();

        return view;
    }

    /**
     * Staggered start delays of 0, 150 and 300 ms make the rows bounce in one after another.
     */
    private void setAnimations() {
        LocalHelper.setAnimation(shopLink, R.anim.bounce, 0L);
        LocalHelper.setAnimation(videoLink, R.anim.bounce, 150L);
        LocalHelper.setAnimation(offerLink, R.anim.bounce, 300L);
    }

    private void setClickListeners() {
        // The empty listener makes the root clickable, so taps on blank space are consumed here
        // instead of reaching views behind it.
        mainLayoutEnergy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        shopLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The removal and the add are two transactions committed in that order, so
                // ShopFragmnet ends up alone in frgLayout.
                Fragment frg = getFragmentManager().findFragmentById(R.id.frgLayout);
                if (frg != null) {
                    getFragmentManager().beginTransaction()
                            .remove(frg)
                            .commit();
                }
                getFragmentManager().beginTransaction()
                        .add(R.id.frgLayout, new ShopFragmnet())
                        .commit();
            }
        });

        // The offers row is wired only when the time delta is greater than 1. With a delta of 1 or
        // less the row is removed from the layout.
        if (LocalHelper.getTimeDelta() > 1) {
            offerLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // OffersActivity starts only if some fragment is found in frgLayout. When the
                    // container is empty, the click does nothing.
                    Fragment frg = getFragmentManager().findFragmentById(R.id.frgLayout);
                    if (frg != null) {
                        getFragmentManager().beginTransaction()
                                .remove(frg)
                                .commit();
                        Intent intent = new Intent(App.getAppContext(), OffersActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }
            });
        } else {
            offerLink.setVisibility(View.GONE);
        }

        videoLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(App.getAppContext(), AdColonyActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

    }

    /**
     * Loads one bold typeface from assets and applies it to all seven text views.
     */
    private void applyTypeface() {
        Typeface boldTypeface = Typeface.createFromAsset(App.getAppContext().getAssets(), "fonts/Rubik-Bold.ttf");
        energyTitle.setTypeface(boldTypeface);
        buySpincoin.setTypeface(boldTypeface);
        buySpincoinSummary.setTypeface(boldTypeface);
        viewVideo.setTypeface(boldTypeface);
        viewVideoSummary.setTypeface(boldTypeface);
        offerTask.setTypeface(boldTypeface);
        offerTaskSummary.setTypeface(boldTypeface);
    }

    /**
     * Removes the fragment in frgLayout, if there is one, and returns true whether or not anything
     * was removed.
     */
    @Override
    public boolean onBackPressed() {
        Fragment frg = getFragmentManager().findFragmentById(R.id.frgLayout);
        if (frg != null) {
            getFragmentManager().beginTransaction()
                    .remove(frg)
                    .commit();
        }
        return true;
    }
}
