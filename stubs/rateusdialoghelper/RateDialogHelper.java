// Stand-in for the maker's rate dialog library: a small working replacement. It counts sessions,
// and shows a framework AlertDialog with a 5-star RatingBar; 4-5 stars open the store page, a
// lower rating opens a feedback mail. Rated or cancelled, the automatic prompt does not come back.
package rateusdialoghelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RatingBar;

public class RateDialogHelper {

    private static final String PREFS = "rate_dialog_helper";
    private static final String KEY_SESSIONS = "sessions";
    private static final String KEY_FIRST_SESSION = "first_session_time";
    private static final String KEY_DONE = "rated_or_dismissed";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private final Builder b;

    private RateDialogHelper(Builder builder) {
        this.b = builder;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void onNewSession(Context context) {
        SharedPreferences p = prefs(context);
        SharedPreferences.Editor editor = p.edit();
        if (!p.contains(KEY_FIRST_SESSION)) {
            editor.putLong(KEY_FIRST_SESSION, System.currentTimeMillis());
        }
        editor.putInt(KEY_SESSIONS, p.getInt(KEY_SESSIONS, 0) + 1).apply();
    }

    /** Shows the dialog once enough sessions and days have passed, unless already rated or
     *  cancelled. */
    public void showRateDialog(Activity activity) {
        SharedPreferences p = prefs(activity);
        if (p.getBoolean(KEY_DONE, false)) {
            return;
        }
        long first = p.getLong(KEY_FIRST_SESSION, System.currentTimeMillis());
        if (p.getInt(KEY_SESSIONS, 0) >= b.sessionAmount
                && System.currentTimeMillis() - first >= b.dayAmount * DAY_MILLIS) {
            show(activity);
        }
    }

    public void showRateDialogImmidiatly(Activity activity) {
        show(activity);
    }

    private void show(final Activity activity) {
        final String appName = b.appName != null ? b.appName : "";
        SpannableString title = new SpannableString("Rate " + appName);
        if (b.titleAppNameColor != null) {
            title.setSpan(new ForegroundColorSpan(b.titleAppNameColor), 5, title.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        final RatingBar ratingBar = new RatingBar(activity);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1f);
        ratingBar.setRating(0f);
        if (b.ratingColorActive != null) {
            ratingBar.setProgressTintList(ColorStateList.valueOf(b.ratingColorActive));
            ratingBar.setSecondaryProgressTintList(ColorStateList.valueOf(b.ratingColorActive));
        }
        if (b.ratingColorInactive != null) {
            ratingBar.setProgressBackgroundTintList(ColorStateList.valueOf(b.ratingColorInactive));
        }
        FrameLayout frame = new FrameLayout(activity);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER);
        frame.addView(ratingBar, lp);

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(frame)
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        markDone(activity);
                        if (ratingBar.getRating() >= 4f) {
                            openStore(activity);
                        } else {
                            sendFeedback(activity, appName);
                        }
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        markDone(activity);
                    }
                })
                .create();
        dialog.show();
        Button rate = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (rate != null && b.rateColor != null) {
            rate.setTextColor(b.rateColor);
        }
        Button cancel = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (cancel != null && b.cancelColor != null) {
            cancel.setTextColor(b.cancelColor);
        }
    }

    private static void markDone(Context context) {
        prefs(context).edit().putBoolean(KEY_DONE, true).apply();
    }

    private static void openStore(Activity activity) {
        String pkg = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
        } catch (ActivityNotFoundException e) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
            } catch (ActivityNotFoundException ignored) {
                // nothing can show the store page
            }
        }
    }

    private void sendFeedback(Activity activity, String appName) {
        Intent intent = new Intent(Intent.ACTION_SENDTO,
                Uri.parse("mailto:" + (b.feedbackEmail != null ? b.feedbackEmail : "")));
        intent.putExtra(Intent.EXTRA_SUBJECT, appName + " feedback");
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // no mail app
        }
    }

    public static class Builder {
        private Integer ratingColorActive;
        private Integer ratingColorInactive;
        private Integer titleAppNameColor;
        private Integer cancelColor;
        private Integer rateColor;
        private String appName;
        private int sessionAmount;
        private int dayAmount;
        private String feedbackEmail;

        public Builder setRatingColorActive(int color) {
            this.ratingColorActive = color;
            return this;
        }

        public Builder setRatingColorInactive(int color) {
            this.ratingColorInactive = color;
            return this;
        }

        public Builder setTitleAppNameColor(int color) {
            this.titleAppNameColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            this.cancelColor = color;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setRateColor(int color) {
            this.rateColor = color;
            return this;
        }

        public Builder setSessionAmount(int sessionAmount) {
            this.sessionAmount = sessionAmount;
            return this;
        }

        public Builder setDayAmount(int dayAmount) {
            this.dayAmount = dayAmount;
            return this;
        }

        public Builder setFeedbackEmail(String feedbackEmail) {
            this.feedbackEmail = feedbackEmail;
            return this;
        }

        public RateDialogHelper build() {
            return new RateDialogHelper(this);
        }
    }
}
