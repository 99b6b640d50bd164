package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.SignInConnectionListener;

import java.util.Set;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * A non-UI loader that loads each of the provided google api clients in order to ensure that calls
 * that need to go to the provided google api clients can be performed without making the device
 * have to first resolve the google api client. Note, this loader will block the loader's thread up
 * to 5s to ensure all the google api clients can be handled simultaneously. For example if you
 * have 3 google api clients the loader will finish when all 3 of those are connected of after 5s of
 * waiting.
 */
public final class zzf extends AsyncTaskLoader implements
    SignInConnectionListener {
  private Set<GoogleApiClient> clients;
  private Semaphore semaphore = new Semaphore(0);

  public zzf(Context context, Set<GoogleApiClient> clients) {
    super(context);
    this.clients = clients;
  }

  /**
   * Each client whose maybeSignIn returns true counts one permit; onComplete releases one per
   * finished client, so with no attempts the wait returns at once.
   */
  private final Void signInAll() {
    int size = 0;

    for (GoogleApiClient client : clients) {
      boolean attemptedToConnect = client.maybeSignIn(this);
      if (attemptedToConnect) {
        size++;
      }
    }

    try {
      // The result of tryAcquire is ignored, so a timeout after 5 seconds still ends the load
      // normally with null.
      semaphore.tryAcquire(size, 5 /* timeout */, TimeUnit.SECONDS);
    } catch (InterruptedException exception) {
        Log.i("GACSignInLoader", "Unexpected InterruptedException", exception);
        // Restores the interrupt flag that catching InterruptedException cleared, so callers up
        // the stack can still see it.
        Thread.currentThread().interrupt();
    }

    return null;
  }

  @Override
  public final Object loadInBackground() {
    return signInAll();
  }

  @Override
  public final void onComplete() {
    semaphore.release();
  }

  @Override
  protected final void onStartLoading() {
    // Permits left over from an earlier load are cleared so they cannot satisfy the next wait
    // early.
    semaphore.drainPermits();
    forceLoad();
  }
}
