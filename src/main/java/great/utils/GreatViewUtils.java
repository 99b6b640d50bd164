/*
 * Helpers that recolor drawables, cursors and check boxes, and that render text into a bitmap.
 * Tinting uses an SRC_IN color filter, which keeps the drawable's shape and replaces its color.
 * The methods that load resources use the context from GreatUtils, so they need GreatUtils.init
 * first.
 */
package great.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;

public class GreatViewUtils {
    /**
     * Reads private TextView and editor fields by reflection, tints the cursor drawable and stores
     * it in both slots of the editor's cursor array. Any failure is swallowed, which leaves the
     * cursor unchanged.
     */
    public static void setCursorColor(EditText et, @ColorInt int color) {
        try {
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            int mCursorDrawableRes = f.getInt(et);
            f = TextView.class.getDeclaredField("mEditor");
            f.setAccessible(true);
            Object editor = f.get(et);
            Drawable cursorDrawable = GreatUtils.getContext().getResources().getDrawable(
                    mCursorDrawableRes);

            cursorDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            Drawable[] drawables = {cursorDrawable, cursorDrawable};
            f = editor.getClass().getDeclaredField("mCursorDrawable");

            f.setAccessible(true);
            f.set(editor, drawables);
        } catch (Exception ignored) {
        }
    }

    public static void setDrawableColor(Drawable drawable, int color) {
        // mutate gives this drawable its own state, so the tint does not reach other drawables
        // loaded from the same resource. A null drawable is skipped.
        if(drawable != null) drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public static void setDrawableColor(ImageView view, int color) {
        if(view.getDrawable() != null) view.getDrawable().mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public static void setBackgroundColor(View view, int color) {
        // Only an existing background is tinted; a view with no background is left as it is.
        if(view.getBackground() != null) view.getBackground().mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public static Drawable getCheckBoxDrawable(int uncheckedColor, int checkedColor) {
        // Loads the outline and filled check box icons and tints them in the unchecked and checked
        // colors.
        return getCheckBoxDrawable(GreatUtils.getContext().getResources().getDrawable(R.drawable.baseline_check_box_outline_blank_black_24), uncheckedColor,
                GreatUtils.getContext().getResources().getDrawable(R.drawable.baseline_check_box_black_24), checkedColor);
    }

    public static Drawable getCheckBoxDrawable(Drawable uncheckedDrawable, int uncheckedColor, Drawable checkedDrawable, int checkedColor) {
        return MagicDrawable.createCheckBox(uncheckedDrawable, uncheckedColor, checkedDrawable, checkedColor);
    }

    public static Bitmap textAsBitmap(String text, float textSize, int textColor) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.LEFT);
        // Ascent is negative, so baseline is the distance from the top of the bitmap down to the
        // text baseline.
        float baseline = -paint.ascent();
        int width = (int) (paint.measureText(text) + 0.5f);
        // For example, ascent -30.2 and descent 7.9 give a baseline of 30.2 and a height of (int)
        // 38.6 = 38.
        int height = (int) (baseline + paint.descent() + 0.5f);
        // An empty string measures 0 wide; createBitmap rejects a width of 0, so it gets 1.
        width = Math.max(width, 1);
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawText(text, 0, baseline, paint);
        return image;
    }
}
