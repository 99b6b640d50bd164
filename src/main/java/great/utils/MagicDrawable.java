/*
 * Builds a two-state tinted drawable for a checkable view from two source drawables and two
 * colours.
 */
package great.utils;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class MagicDrawable {

    /**
     * The checked state shows checkedDrawable tinted with checkedColor, every other state
     * uncheckedDrawable tinted with uncheckedColor.
     */
    public static Drawable createCheckBox(Drawable uncheckedDrawable, int uncheckedColor, Drawable checkedDrawable, int checkedColor) {
        // mutate keeps the colour filter off other drawables sharing the same resource state;
        // SRC_IN keeps each drawable's shape and paints it in the colour.
        Drawable checked = checkedDrawable.mutate();
        checked.setColorFilter(checkedColor, PorterDuff.Mode.SRC_IN);
        Drawable unchecked = uncheckedDrawable.mutate();
        unchecked.setColorFilter(uncheckedColor, PorterDuff.Mode.SRC_IN);

        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_checked}, checked);
        // The empty state set matches any state and the first matching entry wins, so this entry
        // must stay last.
        drawable.addState(new int[]{}, unchecked);
        return drawable;
    }
}
