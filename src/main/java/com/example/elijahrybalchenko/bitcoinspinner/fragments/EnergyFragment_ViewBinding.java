/*
 * Binds EnergyFragment's views for ButterKnife. The constructor finds each of the eleven ids in
 * the inflated view and stores the typed view in the matching package-private field, which is why
 * this class lives in the same package. unbind clears all of those fields exactly once.
 */
package com.example.elijahrybalchenko.bitcoinspinner.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.elijahrybalchenko.bitcoinspinner.R;

public class EnergyFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind. A null value means the bindings are already cleared.
   */
  private EnergyFragment target;

  @UiThread
  public EnergyFragment_ViewBinding(EnergyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or its view is not the given class. The
    // quoted field name is used in that error message.
    target.mainLayoutEnergy = Utils.findRequiredViewAsType(source, R.id.mainLayoutEnergy, "field 'mainLayoutEnergy'", RelativeLayout.class);
    target.energyTitle = Utils.findRequiredViewAsType(source, R.id.energyTitle, "field 'energyTitle'", TextView.class);
    target.buySpincoin = Utils.findRequiredViewAsType(source, R.id.buySpincoin, "field 'buySpincoin'", TextView.class);
    target.buySpincoinSummary = Utils.findRequiredViewAsType(source, R.id.buySpincoinSummary, "field 'buySpincoinSummary'", TextView.class);
    target.viewVideo = Utils.findRequiredViewAsType(source, R.id.viewVideo, "field 'viewVideo'", TextView.class);
    target.viewVideoSummary = Utils.findRequiredViewAsType(source, R.id.viewVideoSummary, "field 'viewVideoSummary'", TextView.class);
    target.offerTask = Utils.findRequiredViewAsType(source, R.id.offerTask, "field 'offerTask'", TextView.class);
    target.offerTaskSummary = Utils.findRequiredViewAsType(source, R.id.offerTaskSummary, "field 'offerTaskSummary'", TextView.class);
    target.shopLink = Utils.findRequiredViewAsType(source, R.id.shopLink, "field 'shopLink'", LinearLayout.class);
    target.videoLink = Utils.findRequiredViewAsType(source, R.id.videoLink, "field 'videoLink'", LinearLayout.class);
    target.offerLink = Utils.findRequiredViewAsType(source, R.id.offerLink, "field 'offerLink'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnergyFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder's reference is dropped first, then each view field on the fragment is nulled.
    this.target = null;

    target.mainLayoutEnergy = null;
    target.energyTitle = null;
    target.buySpincoin = null;
    target.buySpincoinSummary = null;
    target.viewVideo = null;
    target.viewVideoSummary = null;
    target.offerTask = null;
    target.offerTaskSummary = null;
    target.shopLink = null;
    target.videoLink = null;
    target.offerLink = null;
  }
}
