/*
 * Drives MainActivity through its spin wheel and its overlay screens: energy, withdrawal, shop and
 * the video and offers links. Each test seeds energy and balance on the shared current user and
 * then starts the activity. Overlays are read back as the fragment in R.id.frgLayout, and
 * time-based work such as the wheel animation is pushed forward with the main looper clock.
 * Results are read from App.getCurrentUser, the labels and the drawables set on the buttons.
 */
package com.example.elijahrybalchenko.bitcoinspinner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.example.elijahrybalchenko.bitcoinspinner.App;
import com.example.elijahrybalchenko.bitcoinspinner.R;
import com.example.elijahrybalchenko.bitcoinspinner.fragments.EnergyFragment;
import com.example.elijahrybalchenko.bitcoinspinner.fragments.RewardFragment;
import com.example.elijahrybalchenko.bitcoinspinner.fragments.ShopFragmnet;
import com.example.elijahrybalchenko.bitcoinspinner.fragments.WithdrawalFragment;
import com.example.elijahrybalchenko.bitcoinspinner.model.User;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity main;

    /**
     * Saves the given energy and balance before the activity is built, so its labels and its spin
     * check start from them, and keeps the activity in main for the other helpers.
     */
    private MainActivity start(int energy, int balance) {
        User user = App.getCurrentUser();
        user.energy = energy;
        user.balance = balance;
        App.updateCurrentUser();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return main;
    }

    /**
     * Idles the main looper after the click, so fragment transactions and posted work are done
     * before the next assertion.
     */
    private void click(int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment shown() {
        return main.getFragmentManager().findFragmentById(R.id.frgLayout);
    }

    /**
     * Reads the resource id that a button's current drawable was made from, which is how the tests
     * tell the pressed image from the normal one.
     */
    private int imageOf(int id) {
        return shadowOf(((android.widget.ImageButton) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void spinChargesEnergyTurnsTheWheelAndPaysTheRewardOnce() {
        start(100, 0);
        // One spin at rate 1 costs 14 energy (100 to 86), and the spin flag stays false while the
        // wheel turns.
        main.btnSpin.performClick();
        assertEquals(86, App.getCurrentUser().energy);
        assertFalse(App.getCurrentUser().spin);
        assertEquals(R.drawable.bt_spin_pressed, imageOf(R.id.btnSpin));

        // Twenty seconds of looper time let the wheel animation end and its completion step pay
        // out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        float rotation = main.spinner.getRotation();
        // The wheel must stop on a multiple of 45 degrees, and dividing by 45 gives the index into
        // rewardValues; for example, 135 degrees gives index 3.
        int index = Math.round(rotation / 45);
        assertEquals(index * 45f, rotation, 0.001f);
        int reward = MainActivity.rewardValues[index];
        assertTrue("a new user only wins", reward > 0);
        assertEquals(reward, App.getCurrentUser().balance);
        assertTrue(App.getCurrentUser().spin);
        assertEquals(R.drawable.bt_spin, imageOf(R.id.btnSpin));
        assertTrue(shown() instanceof RewardFragment);
        assertTrue(((TextView) main.findViewById(R.id.tvCongrat)).getText().toString().contains(String.valueOf(reward)));

        // OK removes the reward overlay. A second spin then charges another 14 energy (86 to 72)
        // and adds its own segment's reward to the first.
        click(R.id.btnOk);
        assertNull(shown());
        main.spinner.setRotation(0);
        click(R.id.btnSpin);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(72, App.getCurrentUser().energy);
        assertEquals(reward + MainActivity.rewardValues[Math.round(main.spinner.getRotation() / 45)],
                App.getCurrentUser().balance);
    }

    @Test
    public void spinAtTheDayLimitLowersTheBalanceAtRateTwo() {
        start(100, 11451);
        // Tapping the rate button switches to rate 2, and a spin then costs 28 energy (100 to 72).
        click(R.id.btnRate);
        assertEquals(2, App.getCurrentUser().rate);
        assertEquals(R.drawable.bt_ratex_2, imageOf(R.id.btnRate));
        main.btnSpin.performClick();
        assertEquals(72, App.getCurrentUser().energy);
        assertEquals(R.drawable.bt_ratex_2_pressed, imageOf(R.id.btnRate));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        // With this starting balance the wheel stops at 225 degrees, which is index 5. The balance
        // drops by 2000 and no reward overlay is shown.
        assertEquals(225f, main.spinner.getRotation(), 0.001f);
        assertEquals(11451 - 2000, App.getCurrentUser().balance);
        assertNull(shown());

        // A second tap on the rate button goes back to rate 1 and its image.
        click(R.id.btnRate);
        assertEquals(1, App.getCurrentUser().rate);
        assertEquals(R.drawable.bt_ratex_1, imageOf(R.id.btnRate));
    }

    @Test
    public void spinWithoutEnoughEnergyOpensTheEnergyOverlay() {
        // 10 energy is below the 14 a spin costs, so the spin is refused, nothing is charged and
        // the energy overlay opens instead. Its offers link stays hidden for this user.
        start(10, 0);
        click(R.id.btnSpin);
        assertEquals(10, App.getCurrentUser().energy);
        assertTrue(shown() instanceof EnergyFragment);
        assertEquals(View.GONE, main.findViewById(R.id.offerLink).getVisibility());
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shown());
    }

    @Test
    public void withdrawalShowsTheBalanceAndItsPercent() {
        start(100, 45000);
        click(R.id.withdrawalBtn);
        assertTrue(shown() instanceof WithdrawalFragment);
        String text = ((TextView) main.findViewById(R.id.textBottom)).getText().toString();
        assertEquals("You have 45000 coins, that is 30% of the way.", text);
        click(R.id.cancelBtn);
        assertNull(shown());
    }

    @Test
    public void shopSellsEnergyForCoinsAndRefusesWithoutFunds() {
        // Buying 25 energy costs 2000 coins, taking energy from 40 to 65 and coins from 2500 to
        // 500. The boost is then refused with 500 left, so speed stays at 1.
        start(40, 2500);
        click(R.id.energyBtn);
        click(R.id.shopLink);
        assertTrue(shown() instanceof ShopFragmnet);

        click(R.id.energyBtn25);
        assertEquals(65, App.getCurrentUser().energy);
        assertEquals(500, App.getCurrentUser().balance);
        assertEquals("You bought 25 energy", ShadowToast.getTextOfLatestToast());

        click(R.id.boostBtn25);
        assertEquals(1f, App.getCurrentUser().speed, 0f);
        assertEquals("Insufficient funds", ShadowToast.getTextOfLatestToast());

        // Tapping the shop background closes the overlay, and the main labels show the new totals.
        click(R.id.mainLayoutShop);
        assertNull(shown());
        assertEquals("65 energy", main.energyText.getText().toString());
        assertEquals("500 coins", main.coinsText.getText().toString());
    }

    @Test
    public void videoAddsFifteenEnergyWhenTheAdCloses() {
        // Fifteen energy is added once the ad activity has run, taking energy from 50 to 65.
        start(50, 0);
        click(R.id.energyBtn);
        click(R.id.videoLink);
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals(AdColonyActivity.class.getName(), video.getComponent().getClassName());
        AdColonyActivity ad = Robolectric.buildActivity(AdColonyActivity.class, video).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(65, App.getCurrentUser().energy);
        assertTrue(ad.isFinishing());
    }

    @Test
    public void offersLinkShowsFromTheSecondDay() {
        // Setting the start date two days back makes the energy overlay show the offers link.
        // Tapping that link opens OffersActivity and closes the overlay.
        App.getCurrentUser().dateStart = System.currentTimeMillis() - 2 * 24 * 3600 * 1000L;
        start(100, 0);
        click(R.id.energyBtn);
        assertEquals(View.VISIBLE, main.findViewById(R.id.offerLink).getVisibility());
        click(R.id.offerLink);
        assertEquals(OffersActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(shown());
    }
}
