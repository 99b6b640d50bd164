package com.example.elijahrybalchenko.bitcoinspinner;

import com.example.elijahrybalchenko.bitcoinspinner.utils.AppPreferenceManager;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

import serverconfig.great.app.serverconfig.helper.MyIpHelper;

/**
 * Robolectric keeps static state from one test to the next in the same class loader; a real
 * process starts without it. This clears it, then starts App as the manifest does.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        clear(App.class, "currentUser");
        clear(AppPreferenceManager.class, "instance");
        EventBus.getDefault().removeAllStickyEvents();
        MyIpHelper.isUpdating = false;
        super.onCreate();
    }

    private static void clear(Class<?> type, String field) {
        try {
            Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
