// Stand-in for the maker's ad library (GreatSolution): keeps the app context and a main-looper
// handler for the app's own classes; shows no ads, so the builder's settings are not kept.
package solution.great.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import serverconfig.great.app.serverconfig.LibConfigs;

public class GreatSolution {

    private static volatile Context context;
    private static Handler uiHandler;

    private final Context appContext;

    private GreatSolution(Context appContext) {
        this.appContext = appContext;
    }

    public static void init(GreatSolution solution) {
        context = solution.appContext;
    }

    public static Context getContext() {
        return context;
    }

    public static synchronized Handler getUIHandler() {
        if (uiHandler == null) {
            uiHandler = new Handler(Looper.getMainLooper());
        }
        return uiHandler;
    }

    public static class Builder {

        public Builder setAppName(String appName) {
            return this;
        }

        public Builder setLibConfigs(LibConfigs libConfigs) {
            return this;
        }

        public Builder setLogsEnabled(boolean logsEnabled) {
            return this;
        }

        public Builder setAdsEvery5Sec(boolean adsEvery5Sec) {
            return this;
        }

        public GreatSolution build(Context context) {
            return new GreatSolution(context.getApplicationContext());
        }
    }
}
