/*
 * Robolectric tests of how the current user's balance is kept in step with the REST server. Before
 * each test a StubServer serves stubs/files on the port of api_base_url, and it is stopped after
 * each test. Each test sets the server-side balance with setExactBalance, reads it back through
 * serverSide, and waits with Wait.until for the asynchronous pulls and pushes to land.
 */
package com.example.elijahrybalchenko.bitcoinspinner;

import static org.junit.Assert.assertEquals;

import com.example.elijahrybalchenko.bitcoinspinner.activity.MainActivity;
import com.example.elijahrybalchenko.bitcoinspinner.rest.RestService;
import com.example.elijahrybalchenko.bitcoinspinner.rest.body.PullBalanceBody;
import com.example.elijahrybalchenko.bitcoinspinner.rest.body.PushExactBalanceBody;
import com.example.elijahrybalchenko.bitcoinspinner.rest.response.BalanceResponse;

import java.io.File;
import java.net.URI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BalanceSyncTest {

    private StubServer server;
    private RestService api;
    private String pkg;

    @Before
    public void startServer() throws Exception {
        // The port is taken from the app's api_base_url resource, so the app's REST client reaches
        // this stub server and not a real one.
        server = StubServer.start(URI.create(App.getAppContext().getString(R.string.api_base_url)).getPort(),
                new File("stubs/files"));
        api = App.getRestClient().getRestService();
        pkg = App.getAppContext().getPackageName();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Blocking call that returns the stored result for the token, whose money and date_registered
     * fields the tests check.
     */
    private BalanceResponse.Result serverSide(String token) throws Exception {
        return api.getBalance(new PullBalanceBody(pkg, token)).execute().body().result;
    }

    @Test
    public void mainScreenPullsOnStartAndPushesOnStop() throws Exception {
        App.getCurrentUser().token = "token-1";
        App.getCurrentUser().balance = 100;
        App.updateCurrentUser();
        api.setExactBalance(new PushExactBalanceBody(pkg, "token-1", 5000, 0)).execute();
        // The server gives date_registered in seconds and dateStart is in milliseconds, so 1234
        // becomes 1234000; the L suffix keeps the product in long arithmetic.
        long registered = serverSide("token-1").date_registered * 1000L;

        org.robolectric.android.controller.ActivityController<MainActivity> main =
                Robolectric.buildActivity(MainActivity.class).setup();
        Wait.until(() -> App.getCurrentUser().balance == 5000);
        assertEquals(registered, App.getCurrentUser().dateStart);

        App.getCurrentUser().balance = 7000;
        App.updateCurrentUser();
        // Pausing and stopping the activity is expected to push 7000; the wait polls the server,
        // and a failed call is rethrown as AssertionError so it fails the test.
        main.pause().stop();
        Wait.until(() -> {
            try {
                return serverSide("token-1").money == 7000;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        api.setExactBalance(new PushExactBalanceBody(pkg, "token-1", 300, 0)).execute();
        App.pullUserBalance();
        Wait.until(() -> App.getCurrentUser().dateStart == registered);
        // The sleep plus draining the main looper gives any late pull callback a chance to run
        // before the local 7000 is checked against the server's 300.
        Thread.sleep(300);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(7000, App.getCurrentUser().balance);
    }

    @Test
    public void signInReadsTheServerBalanceBeforePushingTheLocalOne() throws Exception {
        // Ten rounds with fresh tokens, each with a pull followed at once by a push, check that
        // the 3300 read from the server wins over the local 0.
        for (int round = 0; round < 10; round++) {
            String token = "returning-" + round;
            api.setExactBalance(new PushExactBalanceBody(pkg, token, 3300, 0)).execute();
            App.getCurrentUser().balance = 0;
            App.getCurrentUser().dateStart = 0;
            App.getCurrentUser().token = token;
            App.pullUserBalance();
            App.pushUserBalance();
            // dateStart was reset to 0, so a nonzero value signals that the pull result has been
            // applied.
            Wait.until(() -> App.getCurrentUser().dateStart != 0);
            assertEquals(3300, App.getCurrentUser().balance);
        }
    }

    @Test
    public void aDownServerChangesNothing() throws Exception {
        App.getCurrentUser().balance = 777;
        // With the server stopped the pull cannot reach it, and the local 777 is expected to
        // survive.
        server.stop();
        App.getCurrentUser().token = "token-2";
        App.updateCurrentUser();
        App.pullUserBalance();
        Thread.sleep(300);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(777, App.getCurrentUser().balance);
    }
}
