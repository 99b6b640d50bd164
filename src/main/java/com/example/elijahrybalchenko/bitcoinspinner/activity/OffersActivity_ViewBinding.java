/*
 * Binds OffersActivity's recycler view, energy label and fragment container by id, and clears
 * those three fields in unbind.
 */
package com.example.elijahrybalchenko.bitcoinspinner.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.elijahrybalchenko.bitcoinspinner.R;
import com.example.elijahrybalchenko.bitcoinspinner.views.AppRecyclerView;

public class OffersActivity_ViewBinding implements Unbinder {
  private OffersActivity target;

  /**
   * Looks views up through the window's decor view, so the content view must already be set.
   */
  @UiThread
  public OffersActivity_ViewBinding(OffersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws, naming the field, when the id is absent or the view has another type.
   */
  @UiThread
  public OffersActivity_ViewBinding(OffersActivity target, View source) {
    this.target = target;

    target.rvItems = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rvItems'", AppRecyclerView.class);
    target.tvEnergy = Utils.findRequiredViewAsType(source, R.id.tvEnergy, "field 'tvEnergy'", TextView.class);
    target.frgLayout = Utils.findRequiredViewAsType(source, R.id.frgLayout, "field 'frgLayout'", FrameLayout.class);
  }

  /**
   * May run only once: a second call throws IllegalStateException because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    OffersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvItems = null;
    target.tvEnergy = null;
    target.frgLayout = null;
  }
}
