/*
 * Application subclass that keeps process-wide static state: the app context, one lazily loaded
 * User, and one RestClient. onCreate starts the libraries, loads the user and writes it back, then
 * starts a repeating alarm. On each alarm the user gains energy, may get a notification once
 * energy reaches the limit, a sticky event is posted, and the next alarm is set from getTime.
 * pullUserBalance and pushUserBalance sync the balance with the server asynchronously. They read
 * appContext and restClient, so they depend on onCreate having run first.
 */
package com.example.elijahrybalchenko.bitcoinspinner;

import alarm.er.guess.alarmer.Alarmer;
import alarm.er.guess.alarmer.AlarmerNotifier;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.multidex.MultiDexApplication;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import code.junker.JCoder;

import com.example.elijahrybalchenko.bitcoinspinner.activity.MainActivity;
import com.example.elijahrybalchenko.bitcoinspinner.model.User;
import com.example.elijahrybalchenko.bitcoinspinner.rest.RestClient;
import com.example.elijahrybalchenko.bitcoinspinner.rest.body.PullBalanceBody;
import com.example.elijahrybalchenko.bitcoinspinner.rest.body.PushExactBalanceBody;
import com.example.elijahrybalchenko.bitcoinspinner.rest.response.BalanceResponse;
import com.example.elijahrybalchenko.bitcoinspinner.utils.Constants;

import great.utils.GreatUtils;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

import rateusdialoghelper.RateDialogHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import serverconfig.great.app.serverconfig.LibConfigs;

import solution.great.lib.GreatSolution;

public class App extends MultiDexApplication {
    private static Context appContext;
    private static User currentUser;
    private static RestClient restClient;

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Builds and loads the User on the first call only; every later call returns that same
     * instance, so field changes made by any caller are seen by all others.
     */
    public static User getCurrentUser() {
        if (currentUser == null) {
            currentUser = new User();
            currentUser.load();

        }
        return currentUser;
    }

    /**
     * Replaces the shared user and saves it right away; passing null throws a NullPointerException
     * at save.
     */
    public static void setCurrentUser(User currentUser) {
        App.currentUser = currentUser;
        App.currentUser.save();
    }

    /**
     * Saves the shared user after its fields were changed in place; the rest of this class changes
     * fields on getCurrentUser() and then calls this.
     */
    public static void updateCurrentUser() {
        App.setCurrentUser(App.getCurrentUser());
    }

    /**
     * A single fixed id, so each new energy notification replaces the previous one instead of
     * stacking.
     */
    private static int notificationId = 1234;

    @Override
    public void onCreate() {
        super.onCreate();

        // Set first because the static helpers below, such as pullUserBalance and
        // showNotification's callers, read appContext.
        appContext = getApplicationContext();
        GreatUtils.init(appContext);
        RateDialogHelper.onNewSession(this);
        restClient = new RestClient();
        // Loads the stored user and saves it back at once, so the user is in memory before the
        // alarm and the server calls use it.
        getCurrentUser();
        App.updateCurrentUser();

        LibConfigs configs = new LibConfigs.Builder()
                .setDomain(JCoder.decode(""))
                .setDebugTag("ApiTag")
                .setConfigFileName("/spinner_bitcoin.json")
                .setShowLogs(false).
                        build(getApplicationContext());

        GreatSolution.init(new GreatSolution.Builder()
                .setAppName(appContext.getResources().getString(R.string.app_name))
                .setLibConfigs(configs)
                .setLogsEnabled(false)
                .setAdsEvery5Sec(false)
                .build(getApplicationContext()));

        // Runs last because getTime reads the loaded user's speed.
        initAlarmer();
    }

    public void initAlarmer() {
        int[] time = getTime();
        Alarmer.initAndStart(appContext, new AlarmerNotifier() {
            @Override
            public void onAlarmerNotify() {
                // Each alarm adds Constants.energyAdd and saves; no upper bound is applied here.
                App.getCurrentUser().energy = App.getCurrentUser().energy + Constants.energyAdd;
                App.updateCurrentUser();

                // Notifies only when notifications are on, firstNotification is still set, and
                // energy has reached energyLimit; clearing firstNotification afterwards stops
                // repeats on later alarms.
                if (App.getCurrentUser().notification && App.getCurrentUser().firstNotification && App.getCurrentUser().energy >= App.getCurrentUser().energyLimit) {
                    showNotification(appContext);
                    App.getCurrentUser().firstNotification = false;
                    App.updateCurrentUser();
                }
                // Sticky, so a subscriber that registers later still receives the latest post.
                EventBus.getDefault().postSticky(Boolean.TRUE);
                // Sets the next alarm from the current speed, so the interval follows any speed
                // change made since the last alarm.
                restartAlrmer();
            }
        }, time[0], time[1]);
    }

    public static void restartAlrmer() {
        int[] time = getTime();
        Alarmer.restartAlarmer(time[0], time[1]);
    }

    public static void showNotification(Context context) {
        // The text depends on energyLimit: at exactly 100 the "full" string is used, otherwise the
        // limit is formatted into energy_notif, e.g. a limit of 80 gives that string with 80.
        int energy = getCurrentUser().energyLimit;
        String text ;
        if (energy!=100)
             text = String.format(context.getString(R.string.energy_notif),energy);
        else
            text = context.getString(R.string.energy_notif_full);

        // From Android O on, a notification needs a channel; creating channel "1234" again with
        // the same id does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager;
            Notification notification;

            NotificationChannel mChannel = new NotificationChannel(
                    "1234", context.getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);

            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(mChannel);

            Intent activity = new Intent(context, MainActivity.class);
            // Tapping the notification opens MainActivity.
            activity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, activity, 
                    PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_UPDATE_CURRENT);

            notification = new NotificationCompat.Builder(context, "1234")
                    .setContentTitle(context.getResources().getString(R.string.app_name))
                    .setContentText(text)
                    .setAutoCancel(true)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentIntent(contentIntent)
                    .build();

            notificationManager.notify(notificationId, notification);
        } else {

            @SuppressWarnings("deprecation")
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            Intent contentIntent = new Intent(context, MainActivity.class);

            PendingIntent pi = PendingIntent.getActivity(context, 0, contentIntent, flags);


            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Before Android O there are no channels, so the builder is made without a channel id.
            NotificationCompat.Builder nb = new NotificationCompat.Builder(context);
            nb.setFullScreenIntent(null, true);
            nb.setSmallIcon(R.mipmap.ic_launcher)
                    .setContentIntent(pi)
                    .setTicker(context.getString(R.string.app_name))
                    .setContentText(text)
                    .setAutoCancel(true)
                    .setWhen(System.currentTimeMillis())
                    .setContentTitle(context.getString(R.string.app_name));

            // Category is set from Lollipop on; on Jelly Bean through KitKat a high priority is
            // set instead.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
                nb.setCategory(NotificationCompat.CATEGORY_MESSAGE);
            else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
                nb.setPriority(Notification.PRIORITY_HIGH);

            nb.setDefaults(Notification.DEFAULT_LIGHTS);
            // Failures from notify are caught and printed, so the alarm callback goes on to post
            // its event and set the next alarm.
            try {
                nm.notify(notificationId, nb.build());
            } catch (SecurityException ex) {
                ex.printStackTrace();
            } catch (Exception exc) {
                exc.printStackTrace();
            }
        }


    }

    /**
     * Returns the hour and minute of the next alarm, delta minutes from now, with delta =
     * alarmerDelta / speed truncated to an int and raised to at least 1. For example, a delta
     * constant of 10 gives 5 minutes at speed 2, and 1 minute at speed 30 (0.33 truncates to 0).
     * Calendar rolls over the hour and day, so 23:58 plus 5 gives {0, 3}.
     */
    public static int[] getTime() {
        Calendar calendar = Calendar.getInstance();
        int delta = (int) (Constants.alarmerDelta / getCurrentUser().speed);
        if (delta <= 0) delta = 1;
        calendar.add(Calendar.MINUTE, delta);
        return new int[]{calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)};
    }


    //region managing restServices
    public static RestClient getRestClient() {
        return restClient;
    }

    public static void pullUserBalance() {
        Log.d("", "Pull balance");
        // Without a token there is nothing to ask the server for, so no request is made.
        if (getCurrentUser().token == null || getCurrentUser().token.length() == 0) return;
        Call<BalanceResponse> balanceResponseCall = getRestClient().getRestService().getBalance(new PullBalanceBody(appContext.getPackageName(), getCurrentUser().token));

        balanceResponseCall.enqueue(new Callback<BalanceResponse>() {
            @Override
            public void onResponse(Call<BalanceResponse> call, Response<BalanceResponse> response) {
                BalanceResponse balanceResponse = response.body();
                // A missing body or result, such as on an error status, is ignored and the user is
                // not changed.
                if (balanceResponse != null && balanceResponse.result != null) {
                    Log.d("", balanceResponse.result.money + " date: " + balanceResponse.result.date_registered * 1000L);
                    // The server value can only raise the balance: with 50 locally, a server value
                    // of 40 keeps 50 and a server value of 70 sets 70. The money value is
                    // truncated to an int first.
                    if (getCurrentUser().balance < (int) balanceResponse.result.money) {
                        getCurrentUser().balance = (int) balanceResponse.result.money;
                    }
                    // The registration date is multiplied by 1000, treating the server value as
                    // seconds and storing milliseconds.
                    getCurrentUser().dateStart = balanceResponse.result.date_registered * 1000L;
                    updateCurrentUser();
                }
            }

            @Override
            public void onFailure(Call<BalanceResponse> call, Throwable t) {
                Log.d("", "Pull failure");
                t.printStackTrace();
            }
        });
    }

    public static void pushUserBalance() {
        // Sends the token and current balance with no token check. The result is only logged, and
        // the user is not changed on success or failure.
        Call<Void> voidCall = getRestClient().getRestService().setExactBalance(new PushExactBalanceBody(appContext.getPackageName(),
                getCurrentUser().token, getCurrentUser().balance, 0));
        Log.d("", "Push balance");
        voidCall.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                Log.d("", "Push success");
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Log.d("", "Push failure");
                t.printStackTrace();
            }
        });
    }
    //endregion
}
