/*
 * Connects RewardFragment's five annotated view fields to views in an inflated layout, and later
 * clears them. The constructor looks up each id in the source view and assigns it with a type
 * check. unbind nulls every field once, and a second unbind call throws.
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

public class RewardFragment_ViewBinding implements Unbinder {
  private RewardFragment target;

  @UiThread
  public RewardFragment_ViewBinding(RewardFragment target, View source) {
    this.target = target;

    target.tvCongrat = Utils.findRequiredViewAsType(source, R.id.tvCongrat, "field 'tvCongrat'", TextView.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btnOk, "field 'btnOk'", Button.class);
    target.flAdLayout = Utils.findRequiredViewAsType(source, R.id.flAdLayout, "field 'flAdLayout'", FrameLayout.class);
    target.viewKonfetti = Utils.findRequiredViewAsType(source, R.id.viewKonfetti, "field 'viewKonfetti'", KonfettiView.class);
    target.mainLayoutReward = Utils.findRequiredViewAsType(source, R.id.mainLayoutReward, "field 'mainLayoutReward'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardFragment target = this.target;
    // The target is cleared before the fields are nulled, so only the first unbind succeeds and
    // any later call reports that the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCongrat = null;
    target.btnOk = null;
    target.flAdLayout = null;
    target.viewKonfetti = null;
    target.mainLayoutReward = null;
  }
}
