/*
 * Exercises OffersActivity with offers and custom ads parsed from JSON files under stubs/files and
 * saved through the server config library. It then checks the list, the links its rows open, the
 * full-energy reward on coming back, and the refresh of the energy label on a sticky event. The
 * saves land later, so the test polls the offer DAO with Wait before building the activity.
 */
package com.example.elijahrybalchenko.bitcoinspinner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.elijahrybalchenko.bitcoinspinner.App;
import com.example.elijahrybalchenko.bitcoinspinner.R;
import com.example.elijahrybalchenko.bitcoinspinner.Wait;
import com.example.elijahrybalchenko.bitcoinspinner.fragments.OfferRewardFragment;
import com.example.elijahrybalchenko.bitcoinspinner.offers.OffersAdapter;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import serverconfig.great.app.serverconfig.AwsApp;
import serverconfig.great.app.serverconfig.model.CustomAdsConfig;
import serverconfig.great.app.serverconfig.model.Offer;
import serverconfig.great.app.serverconfig.model.OfferConfig;

@RunWith(RobolectricTestRunner.class)
public class OffersActivityTest {

    /**
     * Reads a file relative to the working directory as UTF-8, so the path resolves only when
     * tests run from the directory that holds stubs.
     */
    private static String served(String name) throws Exception {
        return new String(Files.readAllBytes(Paths.get("stubs/files", name)), StandardCharsets.UTF_8);
    }

    /**
     * Searches only the rows the RecyclerView has laid out and returns the first one with the
     * given view type. It fails with an AssertionError when no such row is attached.
     */
    private static View row(RecyclerView list, int viewType) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildViewHolder(list.getChildAt(i)).getItemViewType() == viewType) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row of type " + viewType);
    }

    @Test
    public void offersAndAdsOpenTheirLinksAndComingBackRewardsFullEnergy() throws Exception {
        // Runs the main-looper work queued during application start before any data is saved.
        shadowOf(Looper.getMainLooper()).idle();
        OfferConfig.parseJSON(served("offers.json")).save();
        CustomAdsConfig.parseJSON(served("spinner_bitcoin.json")).save();
        // All three saved offers must be in the database before the activity reads them.
        Wait.until(() -> AwsApp.getDaoSession().getOfferDao().count() == 3);
        App.getCurrentUser().energy = 40;
        App.updateCurrentUser();

        ActivityController<OffersActivity> controller = Robolectric.buildActivity(OffersActivity.class).setup();
        OffersActivity offers = controller.get();
        RecyclerView list = offers.rvItems;
        // The list holds four rows, with a custom ad at position 2.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(OffersAdapter.TYPE_CUSTOMAD, list.getAdapter().getItemViewType(2));
        assertEquals("40 energy", offers.tvEnergy.getText().toString());

        View offerRow = row(list, OffersAdapter.TYPE_OFFER);
        String title = ((TextView) offerRow.findViewById(R.id.tvTitle)).getText().toString();
        offerRow.findViewById(R.id.btn_install).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The clicked offer is found again by its title; if two offers share a title, the last one
        // loaded wins.
        Offer clicked = null;
        for (Offer offer : AwsApp.getDaoSession().getOfferDao().loadAll()) {
            if (offer.title.equals(title)) clicked = offer;
        }
        assertTrue(clicked.isClicked);
        // The link is read from the application's shadow rather than the activity's, so that is
        // where the started intent is expected.
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(clicked.url, link.getDataString());

        // Stopping and restarting the activity stands for the user coming back from the link. The
        // clicked offer then brings up the reward overlay, and OK fills energy to 100.
        controller.pause().stop().restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(offers.getFragmentManager().findFragmentById(R.id.frgLayout) instanceof OfferRewardFragment);
        offers.findViewById(R.id.btnOk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(100, App.getCurrentUser().energy);
        assertEquals("100 energy", offers.tvEnergy.getText().toString());

        View adRow = row(list, OffersAdapter.TYPE_CUSTOMAD);
        String adTitle = ((TextView) adRow.findViewById(R.id.tvTitle)).getText().toString();
        // The expected market link depends on which ad title was laid out first.
        adRow.performClick();
        assertEquals("market://details?id=" + (adTitle.equals("Flashlight") ? "com.example.flashlight" : "great.apps.volume.flash"),
                shadowOf(offers).getNextStartedActivity().getDataString());

        // The saved energy changes without the activity noticing, and posting a sticky
        // Boolean.TRUE makes it redraw the label from the user.
        App.getCurrentUser().energy = 70;
        App.updateCurrentUser();
        EventBus.getDefault().postSticky(Boolean.TRUE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("70 energy", offers.tvEnergy.getText().toString());

        // The home button opens MainActivity and finishes the offers screen.
        shadowOf(offers).clickMenuItem(android.R.id.home);
        assertEquals(MainActivity.class.getName(), shadowOf(offers).getNextStartedActivity().getComponent().getClassName());
        assertTrue(offers.isFinishing());
    }

    @Test
    public void withNoOffersTheScreenOpensEmpty() {
        // With nothing saved, the adapter has no rows.
        shadowOf(Looper.getMainLooper()).idle();
        OffersActivity offers = Robolectric.buildActivity(OffersActivity.class).setup().get();
        assertEquals(0, offers.rvItems.getAdapter().getItemCount());
    }
}
