/*
 * Shows a list built from server offers and custom ads, with the user's energy above it. Tapping
 * an item opens a store page or a link outside this screen and sets fragmentPending. When the user
 * returns, onStart adds the OfferRewardFragment through the transaction that setupOffers last
 * began. setupOffers runs in onCreate and again on every onPostResume, each time rebuilding the
 * adapter from a fresh offer selection and beginning a new transaction.
 */
package com.example.elijahrybalchenko.bitcoinspinner.activity;

import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.elijahrybalchenko.bitcoinspinner.App;
import com.example.elijahrybalchenko.bitcoinspinner.R;
import com.example.elijahrybalchenko.bitcoinspinner.fragments.OfferRewardFragment;
import com.example.elijahrybalchenko.bitcoinspinner.offers.OffersAdapter;
import com.example.elijahrybalchenko.bitcoinspinner.utils.Constants;
import com.example.elijahrybalchenko.bitcoinspinner.views.AppRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import serverconfig.great.app.serverconfig.AwsApp;
import serverconfig.great.app.serverconfig.model.Offer;
import serverconfig.great.app.serverconfig.model.modelhelper.OffersHelper;

import solution.great.lib.GreatSolution;

public class OffersActivity extends AppCompatActivity  {

    @BindView(R.id.recycler_view)
    public AppRecyclerView rvItems;
    @BindView(R.id.tvEnergy)
    public TextView tvEnergy;
    @BindView(R.id.frgLayout)
    FrameLayout frgLayout;

    /**
     * Created once in onCreate and added again each time a pending click is consumed.
     */
    OfferRewardFragment rewardFragment;
    OffersAdapter offersAdapter;
    FragmentTransaction fragmentTransaction;
    /**
     * Set by either click handler, then consumed and reset by the next onStart.
     */
    boolean fragmentPending;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.offers);
        ButterKnife.bind(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.offers_title));

        setupOffers();
        rewardFragment = new OfferRewardFragment();
        fragmentPending = false;
    }

    @Override
    protected void onStart(){
        super.onStart();
        EventBus.getDefault().register(this);
        // onStart runs before onPostResume, so this commits the transaction begun by the previous
        // setupOffers call, not a new one.
        if(fragmentPending){
            fragmentTransaction.add(R.id.frgLayout, rewardFragment);
            fragmentTransaction.commit();
            fragmentPending = false;
        }
    }

    @Override
    public void onStop(){
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        setupOffers();
    }

    /**
     * Sticky, so the last posted Boolean also arrives on registration in onStart; only true
     * updates the label.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Boolean refresh) {
        if (refresh) {
            tvEnergy.setText(String.format(getResources().getString(R.string.energyText), App.getCurrentUser().energy));
        }
    }


    /**
     * Takes offers shown at most twice, in server order, and stops once three are collected; only
     * a full set of three is shuffled. For example, shown counts 0,3,1,2,0 give the first, third
     * and fourth offers in random order, and the fifth is never checked. Fewer than three eligible
     * offers come back unshuffled, and a null or empty server list gives an empty list.
     */
    private List<Offer> selectOffers() {
        List<Offer> offers = AwsApp.getOffers();
        List<Offer> randomOffers = new ArrayList<>();

        if (offers != null && offers.size() > 0) {
            for (Offer offer : offers) {
                if (offer.getShownCount() <= 2) {
                    randomOffers.add(offer);
                }
                if (randomOffers.size() > 2) {
                    Collections.shuffle(randomOffers);
                    return randomOffers;
                }
            }
        }
        return randomOffers;
    }

    /**
     * Sets energy to exactly 100 whatever it was before, saves the user record and redraws the
     * label in the bundled font.
     */
    public void setEnergy(){
        App.getCurrentUser().energy = 100;
        App.updateCurrentUser();
        tvEnergy.setTypeface(Typeface.createFromAsset(App.getAppContext().getAssets(), "fonts/Rubik-Bold.ttf"));
        tvEnergy.setText(String.format(getResources().getString(R.string.energyText), App.getCurrentUser().energy));
    }

    /**
     * Begins the transaction that onStart later commits, then replaces the adapter and its click
     * handlers. Because this runs on every onPostResume, the list is reselected each time the
     * screen resumes.
     */
    private void setupOffers() {

        fragmentTransaction = getFragmentManager().beginTransaction();
        tvEnergy.setTypeface(Typeface.createFromAsset(App.getAppContext().getAssets(), "fonts/Rubik-Bold.ttf"));
        tvEnergy.setText(String.format(getResources().getString(R.string.energyText), App.getCurrentUser().energy));
        offersAdapter = new OffersAdapter(selectOffers(), AwsApp.getCustomAds());
        offersAdapter.setOnAdapterClick(new OffersAdapter.OnAdapterClick() {
            @Override
            public void onCustomadClick(String url) {

                String packageName;

                // A null or empty link falls back to the package in Constants.FLASHLIGHT_PACKAGE.
                if(url == null || url.length() == 0){
                    packageName = Constants.FLASHLIGHT_PACKAGE;
                }else{
                    packageName = url;
                }

                // Tries the market URL first, and if no activity handles it, opens the same
                // package through the browser URL prefix. A failure of the second start is not
                // caught.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.MARKET_URL_PREFIX + packageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.MARKET_BROWSER_URL_PREFIX + packageName)));
                }
                // Queues the reward fragment for the next onStart, when the user comes back from
                // the store.
                fragmentPending = true;
            }

            @Override
            public void onOfferClick(final String url, final Offer offer) {
                openLink(url);

                // Marks the offer as clicked and stores it; any failure is ignored and does not
                // stop the reward from being queued.
                try {
                    offer.setIsClicked(true);
                    OffersHelper.update(offer);
                }catch (Throwable ignore){}
                fragmentPending = true;
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(rvItems.getContext(), LinearLayoutManager.VERTICAL, false);

        rvItems.setLayoutManager(linearLayoutManager);
        rvItems.setHasFixedSize(true);
        rvItems.setAdapter(offersAdapter);
    }

    /**
     * Posts to the UI handler and starts the activity from GreatSolution's context, where
     * FLAG_ACTIVITY_NEW_TASK lets the start work even if that context is not an Activity. Chrome
     * is tried first; without it, the package is cleared so any browser can take the link.
     */
    private void openLink(final String url) {
        GreatSolution.getUIHandler().post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setPackage("com.android.chrome");
                try {
                    GreatSolution.getContext().startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    // Chrome browser not installed
                    // proceed with normal intent opening
                    intent.setPackage(null);
                    GreatSolution.getContext().startActivity(intent);
                }
            }
        });
    }

    /**
     * Up returns to MainActivity, clearing the activities above it, and finishes this screen. The
     * item is still passed to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
