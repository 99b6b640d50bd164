/*
 * Shares text through the system chooser, then tells an optional listener on the UI handler that
 * the share dialog should be open.
 */
package great.utils;

import android.content.Context;
import android.content.Intent;

public class ShareHelper {

    public static void shareText(Context context, String text, final IOnShareReady listener) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooserIntent = Intent.createChooser(sharingIntent, GreatUtils.getContext().getResources().getString(R.string.great_share_chooser_title));
        // Checks the inner send intent; if no activity handles plain text, nothing starts and no
        // error is raised.
        if (sharingIntent.resolveActivity(GreatUtils.getContext().getPackageManager()) != null) {
            context.startActivity(chooserIntent);
        }
        // Runs even when nothing was started, so the callback alone does not prove a dialog
        // appeared.
        GreatUtils.getUIHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onShareDialogOpened();
                }
            }
        }, 400);
    }

    public interface IOnShareReady {
        void onShareDialogOpened();
    }
}
