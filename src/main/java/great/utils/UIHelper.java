package great.utils;

/**
 * Screen values read once in GreatUtils.init.
 */
public class UIHelper {
    private static float density;

    public static void init() {
        density = GreatUtils.getContext().getResources().getDisplayMetrics().density;
    }
}
