/*
 * Presents the shop overlay, where the current user's balance buys energy or speed boosts.
 * onCreateView binds the views, styles the text, builds the coloured offer lines, starts staggered
 * bounce animations and wires the listeners. onClick checks and deducts the balance on
 * App.getCurrentUser(), changes energy or speed, calls App.updateCurrentUser and shows a toast.
 * Tapping the background or pressing back removes the fragment in R.id.frgLayout. onDestroy asks
 * the hosting MainActivity to rerun setAnimations and setText.
 */
package com.example.elijahrybalchenko.bitcoinspinner.fragments;

import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.elijahrybalchenko.bitcoinspinner.App;
import com.example.elijahrybalchenko.bitcoinspinner.R;
import com.example.elijahrybalchenko.bitcoinspinner.activity.MainActivity;
import com.example.elijahrybalchenko.bitcoinspinner.utils.LocalHelper;

public class ShopFragmnet extends Fragment implements View.OnClickListener, IOnBackPressed {

    /**
     * These text views show the offer descriptions, which setText fills. The clickable buttons are
     * the energyBtn and boostBtn fields below.
     */
    @BindView(R.id.shopHeader)  TextView textHeader;
    @BindView(R.id.energy_25)   TextView energy_25;
    @BindView(R.id.energy_50)   TextView energy_50;
    @BindView(R.id.energy_100)  TextView energy_100;
    @BindView(R.id.boost_25)    TextView boost_25;
    @BindView(R.id.boost_50)    TextView boost_50;

    @BindView(R.id.mainLayoutShop) RelativeLayout mainLayoutShop;

    @BindView(R.id.energyBtn25)     TextView energyBtn25;
    @BindView(R.id.energyBtn50)     TextView energyBtn50;
    @BindView(R.id.energyBtn100)    TextView energyBtn100;
    @BindView(R.id.boostBtn25)      TextView boostBtn25;
    @BindView(R.id.boostBtn50)      TextView boostBtn50;

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.shop, null);
        // Binding must come before setText, startAnimations and setClickListeners, since all three
        // read the bound fields.
        ButterKnife.bind(this, view);

        setText(view);
        startAnimations();
        setClickListeners(view);




        return view;
    }

    private void startAnimations(){
        LocalHelper.setAnimation(energyBtn25, R.anim.bounce, 0);
        LocalHelper.setAnimation(energyBtn50, R.anim.bounce, 150);
        LocalHelper.setAnimation(energyBtn100, R.anim.bounce, 300);
        LocalHelper.setAnimation(boostBtn25, R.anim.bounce, 450);
        LocalHelper.setAnimation(boostBtn50, R.anim.bounce, 600);
    }

    private void setClickListeners(View view){
        // A tap on the overlay background closes the shop. Taps on the offer buttons are handled
        // by those buttons' own listeners and do not reach this one.
        mainLayoutShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment fragment = getFragmentManager().findFragmentById(R.id.frgLayout);
                if (fragment != null) {
                    getFragmentManager().beginTransaction().remove(fragment).commit();
                }
            }
        });

        energyBtn25.setOnClickListener(this);
        energyBtn50.setOnClickListener(this);
        energyBtn100.setOnClickListener(this);
        boostBtn25.setOnClickListener(this);
        boostBtn50.setOnClickListener(this);
    }

    /**
     * The amounts and prices shown here are written out again separately in onClick. Changing an
     * offer means editing both places, or the text and the charge will disagree.
     */
    public void setText(View view){
        Typeface boldTypeface = Typeface.createFromAsset(App.getAppContext().getAssets(), "fonts/Rubik-Bold.ttf");
        textHeader.setTypeface(boldTypeface);

        energyBtn25.setTypeface(boldTypeface);
        energyBtn50.setTypeface(boldTypeface);
        energyBtn100.setTypeface(boldTypeface);
        boostBtn25.setTypeface(boldTypeface);
        boostBtn50.setTypeface(boldTypeface);

        createEnergyString(energy_25, 25, 2000);
        createEnergyString(energy_50, 50, 4000);
        createEnergyString(energy_100, 100, 7000);
        createBoostString(boost_50, 50 , 30000);
        createBoostString(boost_25, 25, 20000);
    }

    /**
     * Builds one line such as "25 <energy_string_1> 2000 <energy_string_2>". The amount is green
     * and the price orange, each passed with the extra 1.5f argument, and the surrounding words
     * are blue.
     */
    public void createEnergyString (TextView textView, int energy, int price){
        SpannableStringBuilder builder = new SpannableStringBuilder();

        builder.append(LocalHelper.colorText(R.color.colorGreen, String.valueOf(energy), 1.5f));

        builder.append(LocalHelper.colorText(R.color.colorShopBlueText, " "+
                getResources().getString(R.string.energy_string_1)));

        builder.append(LocalHelper.colorText(R.color.colorShopOrangeText, " " + price, 1.5f));

        builder.append(LocalHelper.colorText(R.color.colorShopBlueText, " " +
                getResources().getString(R.string.energy_string_2)));

        textView.setText(builder);

        Typeface mediumTypeface = Typeface.createFromAsset(App.getAppContext().getAssets(), "fonts/Rubik-Medium.ttf");
        textView.setTypeface(mediumTypeface);
    }

    /**
     * Builds a line such as "<boost_string_1> 25% <boost_string_2> 20000 <boost_string_3>". Here
     * the percentage comes first, with the price after it.
     */
    public void createBoostString (TextView textView, int percents, int price){
        SpannableStringBuilder builder = new SpannableStringBuilder();

        builder.append(LocalHelper.colorText(R.color.colorShopBlueText, getResources().getString(R.string.boost_string_1)));

        builder.append(LocalHelper.colorText(R.color.colorGreen, " " + percents + "%", 1.5f));

        builder.append(LocalHelper.colorText(R.color.colorShopBlueText, " "+  getResources().getString(R.string.boost_string_2)));

        builder.append(LocalHelper.colorText(R.color.colorShopOrangeText, " " + price, 1.5f));

        builder.append(LocalHelper.colorText(R.color.colorShopBlueText, " " +
                getResources().getString(R.string.boost_string_3)));

        textView.setText(builder);

        Typeface mediumTypeface = Typeface.createFromAsset(App.getAppContext().getAssets(), "fonts/Rubik-Medium.ttf");
        textView.setTypeface(mediumTypeface);
    }

    @Override
    public void onClick(View view) {
        // Each case follows the same order: check the balance, deduct the price, change the stat,
        // call App.updateCurrentUser, then show a toast. An unknown view id falls through without
        // any effect.
        switch (view.getId()){
            case R.id.energyBtn25:
                // The comparison is strict, so a balance of exactly 2000 is refused with the
                // insufficient-funds toast. The same holds for the 4000, 7000, 20000 and 30000
                // checks below.
                if (App.getCurrentUser().balance > 2000){
                    App.getCurrentUser().balance -= 2000;
                    // firstNotification is cleared when a purchase will push energy above
                    // energyLimit. For example, energy 90 with a limit of 100 plus 25 gives 115,
                    // so the flag becomes false. Energy itself is not capped at the limit.
                    if (App.getCurrentUser().energy + 25 > App.getCurrentUser().energyLimit &&
                            App.getCurrentUser().firstNotification)
                        App.getCurrentUser().firstNotification = false;
                    App.getCurrentUser().energy += 25;
                    App.updateCurrentUser();
                    showToast(String.format(
                            getResources().getString(R.string.energyBuy),
                            25));
                }else{
                    showToast(getResources().getString(R.string.insufficientFunds));
                }
                break;
            case R.id.energyBtn50:
                if (App.getCurrentUser().balance > 4000){
                    App.getCurrentUser().balance -= 4000;
                    if (App.getCurrentUser().energy + 50 > App.getCurrentUser().energyLimit &&
                            App.getCurrentUser().firstNotification)
                        App.getCurrentUser().firstNotification = false;
                    App.getCurrentUser().energy += 50;
                    App.updateCurrentUser();
                    showToast(String.format(
                            getResources().getString(R.string.energyBuy),
                            50));
                }else{
                    showToast(getResources().getString(R.string.insufficientFunds));
                }
                break;
            case R.id.energyBtn100:
                if (App.getCurrentUser().balance > 7000){
                    App.getCurrentUser().balance -= 7000;
                    if (App.getCurrentUser().energy + 100 > App.getCurrentUser().energyLimit &&
                            App.getCurrentUser().firstNotification)
                        App.getCurrentUser().firstNotification = false;
                    App.getCurrentUser().energy += 100;
                    App.updateCurrentUser();
                    showToast(String.format(
                            getResources().getString(R.string.energyBuy),
                            100));
                }else{
                    showToast(getResources().getString(R.string.insufficientFunds));
                }
                break;
            case R.id.boostBtn25:
                if (App.getCurrentUser().balance > 20000){
                    App.getCurrentUser().balance -= 20000;
                    // A 25% boost adds 0.25f to speed and the 50% boost adds 0.5f, so repeated
                    // purchases stack additively.
                    App.getCurrentUser().speed += 0.25f;
                    App.updateCurrentUser();
                    showToast(String.format(
                            getResources().getString(R.string.boostBuy),
                            25));
                }else{
                    showToast(getResources().getString(R.string.insufficientFunds));
                }
                break;
            case R.id.boostBtn50:
                if (App.getCurrentUser().balance > 30000){
                    App.getCurrentUser().balance -= 30000;
                    App.getCurrentUser().speed += 0.5f;
                    App.updateCurrentUser();
                    showToast(String.format(
                            getResources().getString(R.string.boostBuy),
                            50));
                }else{
                    showToast(getResources().getString(R.string.insufficientFunds));
                }
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        // Removes whatever fragment occupies frgLayout, the same as a background tap, and always
        // returns true.
        Fragment fragment = getFragmentManager().findFragmentById(R.id.frgLayout);
        if (fragment != null) {
            getFragmentManager().beginTransaction().remove(fragment).commit();
        }
        return true;
    }

    private void showToast(String text){
        Toast.makeText(App.getAppContext(), text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // The host must be a MainActivity. Once the shop is destroyed, its setAnimations and
        // setText are rerun.
        MainActivity activity = (MainActivity) getActivity();
        activity.setAnimations();
        activity.setText();
    }


}
