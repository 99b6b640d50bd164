// Stand-in for the maker's ad library (GreatSolution): keeps the app context and a main-looper
// handler for the app's own classes; shows no ads.
package solution.great.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import serverconfig.great.app.serverconfig.LibConfigs;

public class GreatSolution {

    private static volatile Context context;
    private static Handler uiHandler;

    private final Context appContext;
    private final String appName;
    private final LibConfigs libConfigs;
    private final boolean logsEnabled;
    private final boolean adsEvery5Sec;

    private GreatSolution(Builder builder, Context appContext) {
        this.appContext = appContext;
        this.appName = builder.appName;
        this.libConfigs = builder.libConfigs;
        this.logsEnabled = builder.logsEnabled;
        this.adsEvery5Sec = builder.adsEvery5Sec;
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
        private String appName;
        private LibConfigs libConfigs;
        private boolean logsEnabled;
        private boolean adsEvery5Sec;

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setLibConfigs(LibConfigs libConfigs) {
            this.libConfigs = libConfigs;
            return this;
        }

        public Builder setLogsEnabled(boolean logsEnabled) {
            this.logsEnabled = logsEnabled;
            return this;
        }

        public Builder setAdsEvery5Sec(boolean adsEvery5Sec) {
            this.adsEvery5Sec = adsEvery5Sec;
            return this;
        }

        public GreatSolution build(Context context) {
            return new GreatSolution(this, context.getApplicationContext());
        }
    }
}
