/*
 * Binds OfferRewardFragment's views for ButterKnife. The constructor finds five views by id and
 * assigns them to the fragment's fields, and unbind nulls those same fields once. A missing id or
 * a wrong view type fails in the constructor.
 */
package com.example.elijahrybalchenko.bitcoinspinner.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.elijahrybalchenko.bitcoinspinner.R;

import nl.dionsegijn.konfetti.KonfettiView;

public class OfferRewardFragment_ViewBinding implements Unbinder {
  private OfferRewardFragment target;

  @UiThread
  public OfferRewardFragment_ViewBinding(OfferRewardFragment target, View source) {
    this.target = target;

    target.tvCongrat = Utils.findRequiredViewAsType(source, R.id.tvCongrat, "field 'tvCongrat'", TextView.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btnOk, "field 'btnOk'", Button.class);
    target.flAdLayout = Utils.findRequiredViewAsType(source, R.id.flAdLayout, "field 'flAdLayout'", FrameLayout.class);
    target.viewKonfetti = Utils.findRequiredViewAsType(source, R.id.viewKonfetti, "field 'viewKonfetti'", KonfettiView.class);
    // The field is named mainLayoutReward, but its id is mainLayoutOfferReward.
    target.mainLayoutReward = Utils.findRequiredViewAsType(source, R.id.mainLayoutOfferReward, "field 'mainLayoutReward'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfferRewardFragment target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCongrat = null;
    target.btnOk = null;
    target.flAdLayout = null;
    target.viewKonfetti = null;
    target.mainLayoutReward = null;
  }
}
