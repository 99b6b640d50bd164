// Stand-in for the maker's ad library banner: shows no ad and leaves the given frame as it is.
package solution.great.lib.helper;

import android.widget.FrameLayout;

public class GreatSmartBanner {

    public static GreatSmartBanner createBanner(FrameLayout frame) {
        return new GreatSmartBanner();
    }
}
