package com.example.elijahrybalchenko.bitcoinspinner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * Waits for work done on other threads (HTTP, the background worker) while running the main
 * looper, where their results are handed back.
 */
public final class Wait {

    public static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("condition not reached in 5 s", condition.getAsBoolean());
    }
}
