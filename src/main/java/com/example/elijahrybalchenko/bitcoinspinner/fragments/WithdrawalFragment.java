/*
 * Shows the withdrawal information overlay, with header, top, centre and bottom texts and a cancel
 * button. onCreateView binds the views, styles and fills the texts, wires the close listeners and
 * bounces the cancel button. The bottom text reads the current user's balance and reports it as a
 * truncated percentage of 150000. The cancel button, a background tap and the back key each remove
 * whatever fragment occupies R.id.frgLayout.
 */
package com.example.elijahrybalchenko.bitcoinspinner.fragments;

import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.elijahrybalchenko.bitcoinspinner.App;
import com.example.elijahrybalchenko.bitcoinspinner.R;
import com.example.elijahrybalchenko.bitcoinspinner.utils.LocalHelper;

public class WithdrawalFragment extends Fragment implements IOnBackPressed {

    @BindView(R.id.withdrawalHeader) TextView textHeader;
    @BindView(R.id.textTop) TextView textTop;
    @BindView(R.id.textCenter) TextView textCenter;
    @BindView(R.id.textBottom) TextView textBottom;

    @BindView(R.id.cancelBtn) Button cancelButton;

    @BindView(R.id.mainLayoutWithdrawal)    RelativeLayout mainLayoutWithdrawal;

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        // The layout is inflated without a root, and binding follows immediately, because every
        // setup call below reads the bound fields.
        View view = inflater.inflate(R.layout.withdrawal, null);
        ButterKnife.bind(this, view);

        setText();
        setCancelClickListener(view);
        setMainLayoutClickListener();

        startAnimations();

        return view;
    }

    private void startAnimations(){
        LocalHelper.setAnimation(cancelButton, R.anim.bounce, 0);
    }

    private void setMainLayoutClickListener(){

        // A tap on the background closes the overlay, the same way the cancel button and back key
        // do.
        mainLayoutWithdrawal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment fragment = getFragmentManager().findFragmentById(R.id.frgLayout);
                if (fragment != null) {
                    getFragmentManager().beginTransaction().remove(fragment).commit();
                }
            }
        });
    }

    private void setCancelClickListener(View view){

        // Cancel uses the same removal as the background tap and onBackPressed. All three look up
        // the current fragment in frgLayout rather than removing this instance directly.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment fragment = getFragmentManager().findFragmentById(R.id.frgLayout);
                if (fragment != null) {
                    getFragmentManager().beginTransaction().remove(fragment).commit();
                }
            }
        });
    }

    public void setText () {
        Typeface boldTypeface = Typeface.createFromAsset(App.getAppContext().getAssets(), "fonts/Rubik-Bold.ttf");
        textHeader.setTypeface(boldTypeface);
        cancelButton.setTypeface(boldTypeface);

        setTopText();
        setCenterText();
        setBottomText();
    }

    /**
     * Joins five spans in alternating gray and orange. The two orange parts are format strings,
     * filled with the raw balance and then with the percentage computed below.
     */
    public void setBottomText () {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        builder.append(LocalHelper.colorText(R.color.colorTextGray,
                getResources().getString(R.string.withdrawal_text_bottom_1)));

        builder.append(LocalHelper.colorText(R.color.colorTextOrange,
                                String.format(
                                        getResources().getString(R.string.withdrawal_text_bottom_2),
                                        App.getCurrentUser().balance)));

        builder.append(LocalHelper.colorText(R.color.colorTextGray,
                getResources().getString(R.string.withdrawal_text_bottom_3)));

        // The balance is divided as a float by 150000 and the cast truncates the result. A balance
        // of 75000 gives 0.5 × 100 = 50, and 1499 gives 0.99…, which becomes 0. Nothing clamps the
        // value, so balances above 150000 report more than 100.
        final int currentPercent = (int) ((App.getCurrentUser().balance/150000.0f)*100);

        builder.append(LocalHelper.colorText(R.color.colorTextOrange, " " +
                String.format(
                        getResources().getString(R.string.withdrawal_text_bottom_4),
                        currentPercent)));

        builder.append(LocalHelper.colorText(R.color.colorTextGray, " " +
                getResources().getString(R.string.withdrawal_text_bottom_5)));

        textBottom.setText(builder);
        Typeface mediumTypeface = Typeface.createFromAsset(App.getAppContext().getAssets(), "fonts/Rubik-Medium.ttf");
        textBottom.setTypeface(mediumTypeface);
    }

    public void setCenterText (){
        SpannableStringBuilder builder = new SpannableStringBuilder();

        builder.append(LocalHelper.colorText(R.color.colorTextOrange,
                getResources().getString(R.string.withdrawal_text_center)));
        textCenter.setText(builder);
        Typeface mediumTypeface = Typeface.createFromAsset(App.getAppContext().getAssets(), "fonts/Rubik-Medium.ttf");
        textCenter.setTypeface(mediumTypeface);
    }

    public void setTopText() {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        builder.append(LocalHelper.colorText(R.color.colorTextGray, getResources().
                getString(R.string.withdrawal_text_top)));
        textTop.setText(builder);
        Typeface mediumTypeface = Typeface.createFromAsset(App.getAppContext().getAssets(), "fonts/Rubik-Medium.ttf");
        textTop.setTypeface(mediumTypeface);
    }

    @Override
    public boolean onBackPressed() {
        // Removes the fragment held in frgLayout and returns true in every case.
        Fragment fragment = getFragmentManager().findFragmentById(R.id.frgLayout);
        if (fragment != null) {
            getFragmentManager().beginTransaction().remove(fragment).commit();
        }
        return true;
    }


}
