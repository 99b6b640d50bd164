/*
 * Wraps text in a SpannableString and attaches character styles, each covering the whole text from
 * index 0 to its length. Every helper funnels into the single-span addSpan, which mutates the
 * given SpannableString and returns that same object, so calls can be chained or nested to stack
 * several styles.
 */
package great.utils;

import android.graphics.Typeface;
import android.support.annotation.ColorInt;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

public class TextDeco {

    /**
     * The nesting applies cs1 first, then cs2, then cs3, all over the same full range on one new
     * SpannableString.
     */
    public static SpannableString addSpans(CharacterStyle cs1, CharacterStyle cs2, CharacterStyle cs3, String text) {
        return addSpan(cs3, addSpan(cs2, addSpan(cs1, new SpannableString(text))));
    }

    /**
     * Unlike the String overload, this modifies the caller's SpannableString in place.
     */
    public static SpannableString addSpans(CharacterStyle cs1, CharacterStyle cs2, CharacterStyle cs3, SpannableString spannableString) {
        return addSpan(cs3, addSpan(cs2, addSpan(cs1, spannableString)));
    }

    public static SpannableString addSpans(CharacterStyle cs1, CharacterStyle cs2, String text) {
        return addSpan(cs2, addSpan(cs1, new SpannableString(text)));
    }

    public static SpannableString addSpans(CharacterStyle cs1, CharacterStyle cs2, SpannableString spannableString) {
        return addSpan(cs2, addSpan(cs1, spannableString));
    }

    public static SpannableString addSpan(CharacterStyle cs, String text) {
        return addSpan(cs, new SpannableString(text));
    }

    public static SpannableString addSpan(CharacterStyle cs, SpannableString spannableString) {
        // The span runs from 0 to the current length, so all the text it should cover must be
        // present before this call; SPAN_INCLUSIVE_INCLUSIVE marks both ends as inclusive.
        spannableString.setSpan(cs, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    public static SpannableString addBoldSpan(String text) {
        SpannableString spannableString = new SpannableString(text);
        return addSpan(new StyleSpan(Typeface.BOLD), spannableString);
    }

    public static SpannableString addBoldSpan(SpannableString spannableString) {
        return addSpan(new StyleSpan(Typeface.BOLD), spannableString);
    }

    /**
     * A proportion of 1.5f draws the text at one and a half times the size it would otherwise
     * have.
     */
    public static SpannableString addRelativeSizeSpan(float proportion, String text) {
        SpannableString spannableString = new SpannableString(text);
        return addSpan(new RelativeSizeSpan(proportion), spannableString);
    }

    public static SpannableString addRelativeSizeSpan(float proportion, SpannableString spannableString) {
        return addSpan(new RelativeSizeSpan(proportion), spannableString);
    }

    /**
     * Expects a packed ARGB color value such as 0xFFFF0000, not a color resource id.
     */
    public static SpannableString addColorSpan(@ColorInt int color, String text) {
        SpannableString spannableString = new SpannableString(text);
        return addSpan(new ForegroundColorSpan(color), spannableString);
    }

    public static SpannableString addColorSpan(@ColorInt int color, SpannableString spannableString) {
        return addSpan(new ForegroundColorSpan(color), spannableString);
    }
}
