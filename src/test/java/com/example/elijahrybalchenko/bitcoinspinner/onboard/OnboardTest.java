/*
 * Walks OnboardActivity's pager through its next, back and start buttons and its dot indicator. It
 * also covers the referral code, the wallet install link, Google sign-in on page 1 and the privacy
 * box that gates paging. Most tests mark the user as signed in first, because without sign-in the
 * pager stays on page 1. Results are read from the stored user, the pager and the intents the
 * activity starts. Sign-in outcomes are fed back as activity results that carry the account and
 * status extras.
 */
package com.example.elijahrybalchenko.bitcoinspinner.onboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.example.elijahrybalchenko.bitcoinspinner.App;
import com.example.elijahrybalchenko.bitcoinspinner.R;
import com.example.elijahrybalchenko.bitcoinspinner.activity.RootActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zzf;
import com.google.android.gms.auth.api.signin.internal.zzq;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import serverconfig.great.app.serverconfig.AwsApp;

@RunWith(RobolectricTestRunner.class)
public class OnboardTest {

    /**
     * The controller is kept so tests can pause and resume the activity, which is when the
     * referral code is applied.
     */
    private ActivityController<OnboardActivity> controller;
    private OnboardActivity onboard;

    private void start() {
        controller = Robolectric.buildActivity(OnboardActivity.class).setup();
        onboard = controller.get();
    }

    /**
     * Idles the main looper so pager moves and posted work finish before the next assertion.
     */
    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A signed-in user goes to the referral page (page 3) and types the code. */
    private void enterReferralCode(String code) {
        // Page 2, where the referral code is typed, is reachable only when signed in.
        App.getCurrentUser().signIn = true;
        App.updateCurrentUser();
        start();
        click(onboard.onboardEndBtn);
        click(onboard.onboardEndBtn);
        ((EditText) onboard.findViewById(R.id.etReferer)).setText(code);
    }

    /**
     * Builds an account that expires an hour from now, with a fixed id, email, name and photo that
     * the tests compare the stored user against.
     */
    private static GoogleSignInAccount account() {
        return GoogleSignInAccount.create("id-42", null, "alice@example.com", "Alice",
                Uri.parse("https://photos.example.com/alice.jpg"),
                System.currentTimeMillis() / 1000 + 3600, "obfuscated", new HashSet<>());
    }

    @Test
    public void buttonsPageThroughAndStartFinishesOnboarding() {
        App.getCurrentUser().signIn = true;
        App.updateCurrentUser();
        start();
        // The back button is hidden on the first page, and three taps on next reach pages 1, 2 and
        // 3.
        assertEquals(View.INVISIBLE, onboard.onboardBackBtn.getVisibility());
        for (int page = 1; page <= 3; page++) {
            click(onboard.onboardEndBtn);
            assertEquals(page, onboard.pager.getCurrentItem());
        }
        // On the last page next is hidden and start is shown instead, and back returns to page 2.
        assertEquals(View.INVISIBLE, onboard.onboardEndBtn.getVisibility());
        assertEquals(View.VISIBLE, onboard.startBtn.getVisibility());
        click(onboard.onboardBackBtn);
        assertEquals(2, onboard.pager.getCurrentItem());
        click(onboard.onboardEndBtn);

        // The dot moves over the layout width less one dot height, in three equal steps. On page 2
        // it sits at two thirds of that span; for example, a layout 300 wide and 30 high gives x =
        // 180.
        onboard.pager.setCurrentItem(2, false);
        assertEquals(2f * (onboard.dotsLayout.getWidth() - onboard.dotsLayout.getHeight()) / 3,
                onboard.dot.getX(), 0.01f);
        assertTrue(onboard.dot.getX() > 0);
        onboard.pager.setCurrentItem(3, false);

        // Start clears onboarding and restarts through RootActivity.
        click(onboard.startBtn);
        assertFalse(App.getCurrentUser().onboard);
        assertEquals(RootActivity.class.getName(),
                shadowOf(onboard).getNextStartedActivity().getComponent().getClassName());
        assertTrue(onboard.isFinishing());
    }

    @Test
    public void referralCodeOfFiveCharsGivesFiveHundredOnce() {
        enterReferralCode("AB12C");
        // The code is applied on pause: five characters give 500 coins and set reffer. A second
        // pause and resume add nothing more.
        controller.pause().resume();
        assertEquals(500, App.getCurrentUser().balance);
        assertTrue(App.getCurrentUser().reffer);
        controller.pause().resume();
        assertEquals(500, App.getCurrentUser().balance);
    }

    @Test
    public void referralCodeOfFourCharsGivesNothing() {
        // A four-character code is refused on pause, and the balance stays 0.
        enterReferralCode("AB12");
        controller.pause();
        assertEquals(0, App.getCurrentUser().balance);
        assertFalse(App.getCurrentUser().reffer);
    }

    @Test
    public void installLinkOpensTheServedWalletOrTheDefaultOne() {
        App.getCurrentUser().signIn = true;
        App.updateCurrentUser();
        start();
        onboard.pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        click(onboard.findViewById(R.id.btnInstall));
        // With no served value the default wallet link opens. Once the server config's
        // customPropery is set, the link uses that value instead.
        assertEquals("https://play.google.com/store/apps/details?id=com.bitcoin.mwallet",
                shadowOf(onboard).getNextStartedActivity().getDataString());
        AwsApp.getServerConfig().customPropery = "com.example.cryptowallet";
        click(onboard.findViewById(R.id.btnInstall));
        assertEquals("https://play.google.com/store/apps/details?id=com.example.cryptowallet",
                shadowOf(onboard).getNextStartedActivity().getDataString());
    }

    @Test
    public void signInOnPageTwoStoresTheAccountAndUnlocksPaging() {
        // The user is not signed in here: the first tap on next reaches page 1 and locks paging,
        // so the second tap stays there.
        start();
        click(onboard.onboardEndBtn);
        assertFalse(onboard.pager.getPagingEnabled());
        click(onboard.onboardEndBtn);
        assertEquals(1, onboard.pager.getCurrentItem());

        // The sign-in button's first child is the view that takes the click, and the click starts
        // a request with RC_SIGN_IN.
        click(((ViewGroup) onboard.findViewById(R.id.sign_in_button)).getChildAt(0));
        ShadowActivity.IntentForResult request = shadowOf(onboard).getNextStartedActivityForResult();
        assertEquals(OnboardFragment.RC_SIGN_IN, request.requestCode);

        // A canceled result leaves the token empty and paging locked.
        shadowOf(onboard).receiveResult(request.intent, Activity.RESULT_CANCELED,
                new Intent().putExtra("googleSignInStatus", new Status(12501)));
        assertEquals("", App.getCurrentUser().token);
        assertFalse(onboard.pager.getPagingEnabled());

        // A successful result copies the account's id, email, name and photo into the user. It
        // also marks the user signed in, unlocks paging and hides the sign-in button.
        shadowOf(onboard).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
                .putExtra("googleSignInAccount", account()));
        assertEquals("id-42", App.getCurrentUser().token);
        assertEquals("alice@example.com", App.getCurrentUser().email);
        assertEquals("Alice", App.getCurrentUser().name);
        assertEquals("https://photos.example.com/alice.jpg", App.getCurrentUser().avaUri);
        assertTrue(App.getCurrentUser().signIn);
        assertTrue(onboard.pager.getPagingEnabled());
        assertEquals(View.GONE, onboard.findViewById(R.id.sign_in_button).getVisibility());

        // The privacy box toggles the lock: after the second click paging is locked, and after the
        // third it is open again.
        View privacy = onboard.findViewById(R.id.ppTextCheckBox);
        click(privacy);
        click(privacy);
        assertFalse(onboard.pager.getPagingEnabled());
        click(privacy);
        assertTrue(onboard.pager.getPagingEnabled());
    }

    @Test
    public void signedInUserIsFilledFromTheLastAccount() {
        // Puts the account in the last-signed-in store before the activity starts, so starting it
        // fills the user from that account. The finally block clears the store so later tests
        // start without it.
        zzq store = zzq.zze(RuntimeEnvironment.getApplication());
        store.zzd(GoogleSignInOptions.DEFAULT_SIGN_IN, account());
        try {
            App.getCurrentUser().signIn = true;
            App.updateCurrentUser();
            start();
            assertEquals("id-42", App.getCurrentUser().token);
            assertEquals("https://photos.example.com/alice.jpg", App.getCurrentUser().avaUri);
            assertEquals(View.GONE, onboard.findViewById(R.id.sign_in_button).getVisibility());
        } finally {
            store.clear();
        }
    }

    @Test
    public void signInLoaderReturnsAtOnceWithNoClient() {
        // With an empty client set the loader returns null at once, and the check allows it up to
        // one second.
        long begin = System.nanoTime();
        assertNull(new zzf(RuntimeEnvironment.getApplication(), Collections.<GoogleApiClient>emptySet())
                .loadInBackground());
        assertTrue(System.nanoTime() - begin < 1000000000L);
    }
}
