/*
 * Checks small helpers from great.utils: the check box drawable and its tint, text drawn to a
 * bitmap, and the share chooser with its delayed callback. It also covers the background worker's
 * threads, view animators and text spans. Time-based work is driven by idling the Robolectric main
 * looper. The worker test polls with Wait, because its result arrives from another thread.
 */
package great.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.elijahrybalchenko.bitcoinspinner.Wait;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class GreatUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void checkBoxDrawableFollowsTheCheckedStateAndColorsTint() {
        // The checked and unchecked states each make a different drawable current, and the checked
        // one carries a color filter.
        Drawable box = GreatViewUtils.getCheckBoxDrawable(Color.WHITE, Color.BLACK);
        box.setState(new int[]{android.R.attr.state_checked});
        Drawable checked = box.getCurrent();
        box.setState(new int[]{});
        Drawable unchecked = box.getCurrent();
        assertNotSame(checked, unchecked);
        assertNotNull(checked.getColorFilter());

        Drawable plain = new ColorDrawable(Color.RED);
        // setDrawableColor also puts a color filter on a plain ColorDrawable.
        GreatViewUtils.setDrawableColor(plain, Color.BLUE);
        assertNotNull(plain.getColorFilter());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void textBitmapIsAsWideAsTheText() {
        Bitmap bitmap = GreatViewUtils.textAsBitmap("Spin", 40f, Color.BLACK);
        Paint paint = new Paint();
        paint.setTextSize(40f);
        assertEquals(Math.round(paint.measureText("Spin")), bitmap.getWidth());
        assertTrue(bitmap.getHeight() > 0);
        // Empty text still yields a bitmap with a positive width.
        assertTrue(GreatViewUtils.textAsBitmap("", 40f, Color.BLACK).getWidth() > 0);
    }

    @Test
    public void shareOpensATitledChooserAndTellsTheListenerLater() throws Exception {
        // Registers one activity that answers plain-text ACTION_SEND, so the share intent has a
        // target to resolve.
        ComponentName target = new ComponentName("com.example.share", "com.example.share.Share");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(target);
        IntentFilter sends = new IntentFilter(Intent.ACTION_SEND, "text/plain");
        sends.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(target, sends);
        final AtomicBoolean told = new AtomicBoolean();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareHelper.shareText(activity, "hello", new ShareHelper.IOnShareReady() {
            @Override
            public void onShareDialogOpened() {
                told.set(true);
            }
        });
        // The listener fires only once 400 ms of looper time have passed: not at 399, but after
        // one more millisecond.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(399));
        assertFalse(told.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(told.get());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser carries the library's title string.
        assertEquals(app.getString(R.string.great_share_chooser_title),
                chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
    }

    @Test
    public void backWorkerRunsOffTheMainThreadAndFinishesOnIt() throws Exception {
        final Thread main = Thread.currentThread();
        final AtomicReference<Thread> worker = new AtomicReference<>();
        final AtomicReference<Thread> finisher = new AtomicReference<>();
        // doInBackground runs on a worker thread, and onFinished receives its result on the main
        // thread.
        GreatBackWorker.getInstance().doInBackground(new GreatBackWorker.WorkerInterface<Thread>() {
            @Override
            public Thread doInBackground() {
                return Thread.currentThread();
            }

            @Override
            public void onFinished(Thread result) {
                worker.set(result);
                finisher.set(Thread.currentThread());
            }
        });
        // The result comes back through the main looper, so Wait idles the looper while it polls.
        Wait.until(() -> finisher.get() != null);
        assertNotEquals(main, worker.get());
        assertEquals(main, finisher.get());
    }

    @Test
    public void animatorsChangeTheirViews() {
        View view = new View(app);
        GreatAnimUtils.rotate(view, 0, 90).start();
        GreatAnimUtils.fadeOut(view).start();
        GreatAnimUtils.scaleView(view, 1f, 2f).start();
        GreatAnimUtils.changeBackgroundColor(view, Color.BLACK, Color.WHITE).start();
        // Three seconds of looper time let the four animators reach their final values.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(90f, view.getRotation(), 0.01f);
        assertEquals(0f, view.getAlpha(), 0.01f);
        assertEquals(2f, view.getScaleX(), 0.01f);
        assertEquals(Color.WHITE, ((ColorDrawable) view.getBackground()).getColor());

        ProgressBar bar = new ProgressBar(app, null, android.R.attr.progressBarStyleHorizontal);
        TextView label = new TextView(app);
        // Setting the fraction applies one frame without running the animator. At fraction 0 with
        // the 30 to 70 range, the bar reads 60 and the label reads "30%".
        GreatAnimUtils.fillProgress(bar, label, 30, 70).setCurrentFraction(0f);
        assertEquals(60, bar.getProgress());
        assertEquals("30%", label.getText().toString());
    }

    @Test
    public void spansCoverTheWholeText() {
        // Both spans run over the whole word, from 0 to 5, and they are the only two spans.
        SpannableString text = TextDeco.addSpans(new StyleSpan(Typeface.BOLD), new ForegroundColorSpan(Color.RED), "coins");
        for (Object span : text.getSpans(0, text.length(), Object.class)) {
            assertEquals(0, text.getSpanStart(span));
            assertEquals(5, text.getSpanEnd(span));
        }
        assertEquals(2, text.getSpans(0, 5, Object.class).length);
    }
}
