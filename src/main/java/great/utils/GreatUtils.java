/*
 * Holds the application Context and a Handler set by init, which must run on a thread with a
 * Looper, normally the main thread.
 */
package great.utils;

import android.content.Context;
import android.os.Handler;

public class GreatUtils {
    private static Context context;
    private static Handler uiHandler;

    public static void init(Context ctx) {
        context = ctx;
        uiHandler = new Handler();
        UIHelper.init();
    }

    public static Context getContext() {
        return context;
    }

    public static Handler getUIHandler() {
        return uiHandler;
    }
}
