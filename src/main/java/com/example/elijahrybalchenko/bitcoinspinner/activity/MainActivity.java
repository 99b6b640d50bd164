/*
 * Runs the wheel screen. A spin costs 14 energy times the current rate, turns the wheel image with
 * a spring animation to a randomly chosen 45-degree segment, and adds that segment's reward times
 * the rate to the balance. The user record from App holds balance, energy, rate and a spin flag.
 * The flag is false while a spin runs, and every click handler checks it first. onClick begins a
 * FragmentTransaction that loadFragment later commits, including the one used after a spin ends.
 * The balance is pulled in onStart and pushed in onStop, and a sticky Boolean event refreshes the
 * energy display.
 */
package com.example.elijahrybalchenko.bitcoinspinner.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.animation.DynamicAnimation;
import android.support.animation.SpringAnimation;
import android.support.animation.SpringForce;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.elijahrybalchenko.bitcoinspinner.App;
import com.example.elijahrybalchenko.bitcoinspinner.R;
import com.example.elijahrybalchenko.bitcoinspinner.fragments.EnergyFragment;
import com.example.elijahrybalchenko.bitcoinspinner.fragments.IOnBackPressed;
import com.example.elijahrybalchenko.bitcoinspinner.fragments.RewardFragment;
import com.example.elijahrybalchenko.bitcoinspinner.fragments.ShopFragmnet;
import com.example.elijahrybalchenko.bitcoinspinner.fragments.WithdrawalFragment;
import com.example.elijahrybalchenko.bitcoinspinner.utils.LocalHelper;
import com.example.elijahrybalchenko.bitcoinspinner.utils.RateUsHelper;
import com.example.elijahrybalchenko.bitcoinspinner.views.CustomDrawableProgressBar;

import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import solution.great.lib.helper.GDPRHelper;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    // Reward per spinner segment (45 degrees each)
   final static int rewardValues[]= {50, -50, 500, -500, 1000, -1000, 200, -200};

    @BindView(R.id.spinText) TextView spinText;
    @BindView(R.id.rateText) TextView rateText;
    @BindView(R.id.coinsBar) CustomDrawableProgressBar coinsBar;
    @BindView(R.id.energyBar) CustomDrawableProgressBar energyBar;
    @BindView(R.id.actionBarText) TextView actionBarText;
    @BindView(R.id.coinsText) TextView coinsText;
    @BindView(R.id.energyText) TextView energyText;
    @BindView(R.id.Spinner) ImageView spinner;
    @BindView(R.id.btnSpin) ImageButton btnSpin;
    @BindView(R.id.btnRate) ImageButton btnRate;
    @BindView(R.id.settingsBtn) ImageButton settingsBtn;
    @BindView(R.id.withdrawalBtn) ImageButton withdrawalBtn;
    @BindView(R.id.energyBtn) ImageButton energyBtn;

    /**
     * Replaced by a fresh transaction on every click, even an ignored one, and committed only in
     * loadFragment's add branch. The end-of-spin listener adds the reward fragment through
     * whichever transaction the latest click began.
     */
    FragmentTransaction fragmentTransaction;
    WithdrawalFragment withdrawalFragment;
    RewardFragment rewardFragment;
    EnergyFragment energyFragment;
    ShopFragmnet shopFragment;
    /**
     * Spring on the wheel image's rotation. It is null until the first onResume, which is why
     * onStart tests for null.
     */
    SpringAnimation spinAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        GDPRHelper.initConsentAndPrivacyDialog(this);
        RateUsHelper.show(this,false);
        setListeners();
        initFragments();

        setText();
        setListeners();
    }

    @Override
    protected void onStart(){
        super.onStart();
        // Registering here and unregistering in onStop limits Boolean events to the started
        // screen. A sticky event posted earlier is delivered as soon as registration happens.
        EventBus.getDefault().register(this);
        App.pullUserBalance();
        // Resets the spin flag and button images, so a spin flag saved as false never leaves the
        // buttons locked when the screen comes back; a spin still running keeps its lock.
        if (spinAnimation == null || !spinAnimation.isRunning()) onEndAnimation();
    }

    @Override
    protected void onResume(){
        super.onResume();
        // spinAnimation is created here, so setSpinAnimation can only run after onResume. Each
        // resume makes a new instance unless a spin is running, which keeps its lock.
        setAnimations();
        setText();
        if (!spinAnimation.isRunning()) onEndAnimation();
    }

    @Override
    public void onStop(){
        EventBus.getDefault().unregister(this);
        super.onStop();
        // Sends the balance after any spins made while the screen was visible; pullUserBalance in
        // onStart is the matching read.
        App.pushUserBalance();
    }

    /**
     * Because the subscription is sticky, the latest posted Boolean also arrives on registration
     * in onStart, and false is ignored. The bar animates from zero to the current energy, not from
     * the previous value.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Boolean refresh) {
        if(refresh) {
            energyText.setText(String.format(getResources().getString(R.string.energyText), App.getCurrentUser().energy));
            LocalHelper.setAnimation(energyText, R.anim.bounce_long, 0);
            energyBar.animateView(0, App.getCurrentUser().energy);
        }
    }

    /**
     * Applies the bundled font to five labels and fills coins and energy from the user record.
     * When the rate is neither 1 nor 2, the rate button keeps whatever image it already has.
     */
    public void setText(){
        actionBarText.setTypeface(Typeface.createFromAsset(App.getAppContext().getAssets(), "fonts/Rubik-Bold.ttf"));
        coinsText.setTypeface(Typeface.createFromAsset(App.getAppContext().getAssets(), "fonts/Rubik-Bold.ttf"));
        energyText.setTypeface(Typeface.createFromAsset(App.getAppContext().getAssets(), "fonts/Rubik-Bold.ttf"));
        spinText.setTypeface(Typeface.createFromAsset(App.getAppContext().getAssets(), "fonts/Rubik-Bold.ttf"));
        rateText.setTypeface(Typeface.createFromAsset(App.getAppContext().getAssets(), "fonts/Rubik-Bold.ttf"));
        coinsText.setText(String.format(getResources().getString(R.string.coinsText), App.getCurrentUser().balance));
        energyText.setText(String.format(getResources().getString(R.string.energyText), App.getCurrentUser().energy));
        if(App.getCurrentUser().rate == 1) {
            btnRate.setImageResource(R.drawable.bt_ratex_1);
        }else if(App.getCurrentUser().rate == 2){
            btnRate.setImageResource(R.drawable.bt_ratex_2);
        }}

    /**
     * All five buttons route to onClick, so calling this again only reassigns the same listener.
     */
    public void setListeners(){
        withdrawalBtn.setOnClickListener(this);
        energyBtn.setOnClickListener(this);
        btnSpin.setOnClickListener(this);
        btnRate.setOnClickListener(this);
        settingsBtn.setOnClickListener(this);
    }

    /**
     * Created once per activity instance, so every loadFragment call reuses these objects.
     * RewardFragment is instead made per spin with its amount.
     */
    public void initFragments(){
        shopFragment = new ShopFragmnet();
        withdrawalFragment = new WithdrawalFragment();
        energyFragment = new EnergyFragment();
    }

    /**
     * Replaces the spring only when none is running, so a spin in progress keeps its instance and
     * end listener. The bars animate from zero to the current values on every call.
     */
    public void setAnimations(){
        if (spinAnimation == null || !spinAnimation.isRunning()) spinAnimation = new SpringAnimation(spinner, DynamicAnimation.ROTATION);
        LocalHelper.setAnimation(coinsText, R.anim.bounce_long, 0);
        LocalHelper.setAnimation(energyText, R.anim.bounce_long, 0);
        energyBar.animateView(0, App.getCurrentUser().energy);
        coinsBar.animateView(0, App.getCurrentUser().balance);
    }

    @Override
    public void onClick(View view) {

        fragmentTransaction = getFragmentManager().beginTransaction();

        switch (view.getId()){

            // Opens settings and finishes this screen, but only while no spin is running.
            case R.id.settingsBtn:
                if(App.getCurrentUser().spin) {
                    Intent intent = new Intent(this, SettingsActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(intent, 45);
                    finish();
                }
                break;

            // Toggles the multiplier between 1 and 2 and saves it; any other rate value is left as
            // is. The rate scales both the energy cost and the reward of the next spin.
            case R.id.btnRate:
                if(App.getCurrentUser().spin) {
                    if (App.getCurrentUser().rate == 1) {
                        btnRate.setImageResource(R.drawable.bt_ratex_2);
                        App.getCurrentUser().rate = 2;
                        App.updateCurrentUser();
                    } else if (App.getCurrentUser().rate == 2) {
                        btnRate.setImageResource(R.drawable.bt_ratex_1);
                        App.getCurrentUser().rate = 1;
                        App.updateCurrentUser();
                    }
                }
                break;

            case R.id.withdrawalBtn:
                if(App.getCurrentUser().spin) {
                    loadFragment(withdrawalFragment);
                 }
                break;

            case R.id.energyBtn:
                if(App.getCurrentUser().spin) {
                    loadFragment(energyFragment);
                }
                break;

            // A spin needs 14 energy per rate unit. At rate 2 with 27 energy, 27 < 28, so the
            // energy fragment opens instead of a spin.
            case R.id.btnSpin:
                if (App.getCurrentUser().spin) {
                    if (App.getCurrentUser().energy >= (14 * App.getCurrentUser().rate)) {
                        setSpinAnimation();
                    } else {
                        loadFragment(energyFragment);
                    }
                }
                break;
        }
    }

    /**
     * A fragment in frgLayout that implements IOnBackPressed gets the first chance. Default back
     * handling runs only when there is no such fragment or it returns false.
     */
    @Override
    public void onBackPressed() {
        Fragment fragment = getFragmentManager().findFragmentById(R.id.frgLayout);
        if (!(fragment instanceof IOnBackPressed) || !((IOnBackPressed) fragment).onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * The outcome is chosen before the wheel moves. An index is drawn uniformly from the entries
     * of LocalHelper.getRandomIndex's list, so how often each segment wins depends on that list.
     * The spring's target is the index times 45 degrees; for example, index 4 gives 180 degrees
     * and a reward of 1000 times the rate.
     */
    public void setSpinAnimation() {

        final SpringForce force = new SpringForce();

        final List<Integer> randomIndex = LocalHelper.getRandomIndex();
        final int rewardIndex = randomIndex.get(new Random().nextInt(randomIndex.size()));

        force.setFinalPosition(rewardIndex * 45);
        // A damping ratio below 1 lets the wheel overshoot before it settles. Low stiffness
        // together with a start velocity of 2000 makes a long, slow spin.
        force.setDampingRatio(0.75f);
        force.setStiffness(20.0f);
        spinAnimation.setSpring(force);
        spinAnimation.setStartVelocity(2000);
        btnSpin.setImageResource(R.drawable.bt_spin_pressed);

        // Locks every click handler before the animation starts; onEndAnimation sets the flag back
        // to true when the spin settles.
        App.getCurrentUser().spin = false;
        App.updateCurrentUser();

        if(App.getCurrentUser().rate == 1) {
            btnRate.setImageResource(R.drawable.bt_ratex_1_pressed);
        }else if(App.getCurrentUser().rate == 2){
            btnRate.setImageResource(R.drawable.bt_ratex_2_pressed);
        }

        // Energy is charged when the spin starts, before any reward is known.
        setEnergy();

        spinAnimation.start();

        // The listener is added after start and removes itself at the end, so a later spin on the
        // same spring does not pay this reward again. canceled is not read, so the payout runs
        // however the animation ends.
        spinAnimation.addEndListener(new DynamicAnimation.OnAnimationEndListener() {
            @Override
            public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
                // Only a positive reward shows the RewardFragment. Both branches apply the signed
                // amount times the rate to the balance and unlock the buttons.
                if (rewardValues[rewardIndex] > 0) {
                    rewardFragment = RewardFragment.newInstance(rewardValues[rewardIndex] * App.getCurrentUser().rate);
                    loadFragment(rewardFragment);
                    setBalance(rewardValues[rewardIndex] * App.getCurrentUser().rate);
                    onEndAnimation();
                } else {
                    setBalance(rewardValues[rewardIndex] * App.getCurrentUser().rate);
                    onEndAnimation();
                }
                spinAnimation.removeEndListener(this);
            }
        });
    }


    /**
     * Works as a toggle on frgLayout. If any fragment is attached there, it is removed in a
     * separate transaction and the argument is not shown. Otherwise the argument is added through
     * the transaction begun in onClick, using commitAllowingStateLoss so a commit after state
     * saving does not throw. Any exception is swallowed, which leaves the screen unchanged.
     */
    public void loadFragment(Fragment fragment) {
        try {
        Fragment currentFragment = getFragmentManager().findFragmentById(R.id.frgLayout);
            if(currentFragment != null && currentFragment.isAdded()){
                getFragmentManager().beginTransaction().remove(currentFragment).commit();
            }else {
                fragmentTransaction.add(R.id.frgLayout, fragment);
                fragmentTransaction.commitAllowingStateLoss();
            }
        }catch (Throwable ignore){}
    }

    /**
     * Subtracts 14 times the rate; for example, 100 energy at rate 2 leaves 72, and the bar
     * animates from the old value. onClick's check keeps the result at zero or above. Falling
     * below energyLimit sets firstNotification, which this class only sets.
     */
    public void setEnergy(){
        int energyBefore = App.getCurrentUser().energy;
        App.getCurrentUser().energy = energyBefore - (14 * App.getCurrentUser().rate);
        App.updateCurrentUser();
        energyBar.animateView(energyBefore, App.getCurrentUser().energy);
       LocalHelper.setAnimation(energyText, R.anim.bounce_long, 0);
        energyText.setText(String.format(getResources().getString(R.string.energyText), App.getCurrentUser().energy));
        if(App.getCurrentUser().energy < App.getCurrentUser().energyLimit){
            App.getCurrentUser().firstNotification = true;
            App.updateCurrentUser();
        }
    }

    /**
     * Adds a signed change, so losing segments lower the balance. No floor is applied here; for
     * example, 300 minus 1000 gives -700.
     */
    public void setBalance(int change){
        int balanceBefore = App.getCurrentUser().balance;
        App.getCurrentUser().balance = balanceBefore + change;
        App.updateCurrentUser();
        coinsBar.animateView(balanceBefore, App.getCurrentUser().balance);
        LocalHelper.setAnimation(coinsText, R.anim.bounce_long, 0);
        coinsText.setText(String.format(getResources().getString(R.string.coinsText), App.getCurrentUser().balance));
    }

    /**
     * Restores the unpressed button images and sets spin back to true, unlocking every click
     * handler. onStart and onResume also call it whenever no spin is running.
     */
    public void onEndAnimation() {

        btnSpin.setImageResource(R.drawable.bt_spin);
        if(App.getCurrentUser().rate == 1){
            btnRate.setImageResource(R.drawable.bt_ratex_1);
        }else if(App.getCurrentUser().rate == 2){
            btnRate.setImageResource(R.drawable.bt_ratex_2);
        }
        App.getCurrentUser().spin = true;
        App.updateCurrentUser();
    }

}
