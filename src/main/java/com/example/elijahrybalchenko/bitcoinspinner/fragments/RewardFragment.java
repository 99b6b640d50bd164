/*
 * Shows a congratulation overlay for a reward amount fixed at creation. newInstance stores the
 * amount in the argument bundle and onCreate reads it back. onCreateView then binds the views,
 * writes the amount into the congratulations text, attaches the banner to its frame, starts the
 * bounce animations and streams confetti from the screen centre. The OK button and the back key
 * both remove whatever fragment currently occupies R.id.frgLayout, while taps elsewhere on the
 * overlay are absorbed. The host activity must be a MainActivity, because onAttach casts to it.
 */
package com.example.elijahrybalchenko.bitcoinspinner.fragments;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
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
import com.example.elijahrybalchenko.bitcoinspinner.activity.MainActivity;
import com.example.elijahrybalchenko.bitcoinspinner.utils.LocalHelper;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

import solution.great.lib.helper.GreatSmartBanner;

public class RewardFragment extends Fragment implements IOnBackPressed {

    private int reward;
    private MainActivity activity;
    private GreatSmartBanner banner;

    @BindView(R.id.flAdLayout)          protected FrameLayout   flAdLayout;
    @BindView(R.id.tvCongrat) TextView tvCongrat;
    @BindView(R.id.viewKonfetti) KonfettiView viewKonfetti;
    @BindView(R.id.btnOk) Button btnOk;
    @BindView(R.id.mainLayoutReward) RelativeLayout mainLayoutReward;


    /**
     * Build the fragment only through this factory. onCreate reads "REWARD" from the argument
     * bundle, and a fragment created with the plain constructor has no bundle to read.
     */
    public static RewardFragment newInstance(int reward){

        RewardFragment rewardFragment = new RewardFragment();
        Bundle args = new Bundle();
        args.putInt("REWARD", reward);
        rewardFragment.setArguments(args);
        return rewardFragment;
    }


    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // The key must match the one written in newInstance. A missing bundle fails here, before
        // any view exists.
        reward = getArguments().getInt("REWARD");
    }

    @Override
    public void onStart(){
        super.onStart();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedState) {
        // With a null root, the layout's own root layout parameters are not resolved against the
        // container. The view is returned unattached for the fragment manager to add.
        View view = inflater.inflate(R.layout.reward, null);
        // Binding must come before every step below, since setupText, setClickListeners,
        // startAnimations, the banner and the confetti all read the bound fields.
        ButterKnife.bind(this, view);
        // The banner needs flAdLayout, so it can only be created once binding has filled that
        // field.
        banner = GreatSmartBanner.createBanner(flAdLayout);

        setupText();
        setClickListeners();
        startAnimations();


        // The emitter sits at the screen centre, for example (540, 960) on a 1080×1920 display.
        // The division runs in float, then the cast truncates.
        final int x = (int) (getResources().getDisplayMetrics().widthPixels / 2.0f);
        final int y = (int) (getResources().getDisplayMetrics().heightPixels / 2.0f);
        // A direction range of 0 to 359 degrees scatters particles all around the centre. Each
        // particle lives 1000 ms and fades out, and the stream keeps emitting for 2000 ms using
        // the three app colours.
        viewKonfetti.build()
                .addColors(App.getAppContext().getResources().getColor(R.color.colorGreen),
                        App.getAppContext().getResources().getColor(R.color.colorOrange),
                        App.getAppContext().getResources().getColor(R.color.colorPink))
                .setDirection(0.0, 359.0)
                .setSpeed(2f, 6f)
                .setFadeOutEnabled(true)
                .setTimeToLive(1_000L)
                .addShapes(Shape.RECT, Shape.CIRCLE)
                .addSizes(new Size(12, 5f))
                .setPosition(x, y)
                .streamFor(100, 2_000L);



        return view;
    }

    private void setupText(){
        Typeface boldTypeface = Typeface.createFromAsset(App.getAppContext().getAssets(), "fonts/Rubik-Bold.ttf");
        tvCongrat.setTypeface(boldTypeface);
        // The congratulations resource is a format string, and the reward int is substituted into
        // it.
        tvCongrat.setText(String.format(
                     getResources().getString(R.string.congratulations),
                        reward));
        btnOk.setTypeface(boldTypeface);

    }

    private void setClickListeners(){
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Swallows taps so they do not reach views underneath
        mainLayoutReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    private void startAnimations(){
        LocalHelper.setAnimation(tvCongrat, R.anim.bounce, 500);
        LocalHelper.setAnimation(btnOk, R.anim.bounce, 700);
    }

    @Override
    public boolean onBackPressed() {
        // This removes the fragment held in the frgLayout container, whichever fragment that is,
        // not necessarily this instance. It returns true in every case.
        Fragment fragment = getFragmentManager().findFragmentById(R.id.frgLayout);
        if (fragment != null) {
            getFragmentManager().beginTransaction().remove(fragment).commit();
        }

        return true;
    }

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
    // Throws ClassCastException if the fragment is attached to any activity other than
    // MainActivity.
    activity = (MainActivity) context;
    }

}
