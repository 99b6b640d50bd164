/*
 * Caches the device's primary locale and tests whether its language code starts with ru, uk, be or
 * kk.
 */
package serverconfig.great.app.serverconfig.helper;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

public class LocalHelper {

    public static Locale curLocale;

    /**
     * Must run before isRuRegion; until then curLocale is null and the check returns false.
     */
    public static void init(Context context){
        curLocale = resolveLocale(context);
    }

    private static Locale resolveLocale(Context context) {
        Locale result;
        // From Android N the configuration holds a locale list whose first entry is the preferred
        // one; earlier versions expose a single locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            result = context.getResources().getConfiguration().locale;
        }
        return result;
    }

    public static boolean isRuRegion(){
        return (curLocale != null && curLocale.getLanguage() != null &&
                (curLocale.getLanguage().startsWith("ru") || curLocale.getLanguage().startsWith("uk")
                        || curLocale.getLanguage().startsWith("be") || curLocale.getLanguage().startsWith("kk")));
    }
}
