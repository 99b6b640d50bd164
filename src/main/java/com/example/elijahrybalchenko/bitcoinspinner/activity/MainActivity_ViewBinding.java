/*
 * Connects MainActivity's thirteen view fields to the views with matching ids when
 * ButterKnife.bind(this) runs in its onCreate, and sets the same fields back to null in unbind.
 */
package com.example.elijahrybalchenko.bitcoinspinner.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.elijahrybalchenko.bitcoinspinner.R;
import com.example.elijahrybalchenko.bitcoinspinner.views.CustomDrawableProgressBar;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private MainActivity target;

  /**
   * Searches the whole window through its decor view, so it must run after setContentView has
   * installed the layout.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws, naming the field, if the id is missing or the view has another type. A
   * layout change therefore breaks binding at once instead of leaving null fields.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.spinText = Utils.findRequiredViewAsType(source, R.id.spinText, "field 'spinText'", TextView.class);
    target.rateText = Utils.findRequiredViewAsType(source, R.id.rateText, "field 'rateText'", TextView.class);
    target.coinsBar = Utils.findRequiredViewAsType(source, R.id.coinsBar, "field 'coinsBar'", CustomDrawableProgressBar.class);
    target.energyBar = Utils.findRequiredViewAsType(source, R.id.energyBar, "field 'energyBar'", CustomDrawableProgressBar.class);
    target.actionBarText = Utils.findRequiredViewAsType(source, R.id.actionBarText, "field 'actionBarText'", TextView.class);
    target.coinsText = Utils.findRequiredViewAsType(source, R.id.coinsText, "field 'coinsText'", TextView.class);
    target.energyText = Utils.findRequiredViewAsType(source, R.id.energyText, "field 'energyText'", TextView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.Spinner, "field 'spinner'", ImageView.class);
    target.btnSpin = Utils.findRequiredViewAsType(source, R.id.btnSpin, "field 'btnSpin'", ImageButton.class);
    target.btnRate = Utils.findRequiredViewAsType(source, R.id.btnRate, "field 'btnRate'", ImageButton.class);
    target.settingsBtn = Utils.findRequiredViewAsType(source, R.id.settingsBtn, "field 'settingsBtn'", ImageButton.class);
    target.withdrawalBtn = Utils.findRequiredViewAsType(source, R.id.withdrawalBtn, "field 'withdrawalBtn'", ImageButton.class);
    target.energyBtn = Utils.findRequiredViewAsType(source, R.id.energyBtn, "field 'energyBtn'", ImageButton.class);
  }

  /**
   * May run only once; a second call throws IllegalStateException. Nulling the fields drops the
   * activity's references to the views without touching the views themselves.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinText = null;
    target.rateText = null;
    target.coinsBar = null;
    target.energyBar = null;
    target.actionBarText = null;
    target.coinsText = null;
    target.energyText = null;
    target.spinner = null;
    target.btnSpin = null;
    target.btnRate = null;
    target.settingsBtn = null;
    target.withdrawalBtn = null;
    target.energyBtn = null;
  }
}
