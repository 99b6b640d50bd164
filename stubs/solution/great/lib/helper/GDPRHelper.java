// Stand-in for the maker's ad library GDPR helper: no consent dialog; the user's consent to
// personal ads is kept in the default SharedPreferences (true until the user says otherwise).
package solution.great.lib.helper;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;

import solution.great.lib.GreatSolution;

public class GDPRHelper {

    private static final String KEY_CONSENT = "great_gdpr_user_consent";

    public static void initConsentAndPrivacyDialog(Activity activity) {
    }

    public static Boolean getUserConsent() {
        Context context = GreatSolution.getContext();
        if (context == null) {
            return Boolean.TRUE;
        }
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_CONSENT, true);
    }

    public static void sendUserConsent(Context context, boolean consent) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY_CONSENT, consent).apply();
    }
}
