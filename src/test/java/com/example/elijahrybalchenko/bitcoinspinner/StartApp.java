/*
 * Starts the app the same way a launcher would and follows its screens, while the stub server
 * stays up for the whole class. The port comes from the stub.port system property, falling back to
 * 8931. start builds each activity from the intent the previous one fired, then polls for offers
 * to arrive before printing the config values and the visible texts of the last screen.
 */
package com.example.elijahrybalchenko.bitcoinspinner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import serverconfig.great.app.serverconfig.AwsApp;
import stubserver.StubServer;

/**
 * The app's start (README): the stubs/ server on loopback, then the manifest's application and
 * its launcher activity, following each screen it opens, and prints what the last one shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class StartApp {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(Integer.getInteger("stub.port", 8931), new File("stubs/files"));
        // Set in BeforeClass, so the property already points at the loopback server when
        // Robolectric creates the application for the test; getPort gives the port the server
        // actually bound.
        System.setProperty("code.junker.decoded", "http://127.0.0.1:" + server.getPort());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = null;
        // Each activity is set up from the intent the previous one started; the loop ends when one
        // starts nothing, leaving activity as the last screen.
        while (intent != null) {
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            intent = shadowOf(activity).getNextStartedActivity();
        }
        // At most 30 rounds of 100 ms real sleep plus 100 ms of looper time, about 3 seconds,
        // ending early once any offers are loaded.
        for (int i = 0; i < 30 && size(AwsApp.getOffers()) == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        System.out.println("Config from " + server.getPort() + ": customPropery="
                + AwsApp.getServerConfig().customPropery + ", offers=" + size(AwsApp.getOffers())
                + ", customAds=" + size(AwsApp.getCustomAds()));
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    /**
     * A null list counts as 0, so printing works before the config has loaded.
     */
    private static int size(java.util.List<?> list) {
        return list == null ? 0 : list.size();
    }

    private static void print(View view) {
        // Views that are not shown or have no visible area are skipped, and so is everything
        // inside a skipped group.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        // TextView is tested first, so buttons print their text; a TextView with empty text prints
        // nothing, and an ImageButton prints its id's resource entry name in brackets.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ImageButton) {
            System.out.println("  [" + view.getResources().getResourceEntryName(view.getId()) + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
