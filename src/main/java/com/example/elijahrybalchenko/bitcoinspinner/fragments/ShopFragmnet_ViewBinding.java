/*
 * Connects ShopFragmnet's twelve annotated view fields, including the header, five offer texts,
 * five offer buttons and the background layout, to views in an inflated layout, and later clears
 * them. The constructor looks each one up by id with a type check. unbind nulls every field and
 * may run only once.
 */
package com.example.elijahrybalchenko.bitcoinspinner.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.elijahrybalchenko.bitcoinspinner.R;

public class ShopFragmnet_ViewBinding implements Unbinder {
  private ShopFragmnet target;

  @UiThread
  public ShopFragmnet_ViewBinding(ShopFragmnet target, View source) {
    this.target = target;

    target.mainLayoutShop = Utils.findRequiredViewAsType(source, R.id.mainLayoutShop, "field 'mainLayoutShop'", RelativeLayout.class);
    target.textHeader = Utils.findRequiredViewAsType(source, R.id.shopHeader, "field 'textHeader'", TextView.class);
    target.energy_25 = Utils.findRequiredViewAsType(source, R.id.energy_25, "field 'energy_25'", TextView.class);
    target.energy_50 = Utils.findRequiredViewAsType(source, R.id.energy_50, "field 'energy_50'", TextView.class);
    target.energy_100 = Utils.findRequiredViewAsType(source, R.id.energy_100, "field 'energy_100'", TextView.class);
    target.boost_25 = Utils.findRequiredViewAsType(source, R.id.boost_25, "field 'boost_25'", TextView.class);
    target.boost_50 = Utils.findRequiredViewAsType(source, R.id.boost_50, "field 'boost_50'", TextView.class);
    // All five offer buttons are typed as TextView, which matches the field declarations in
    // ShopFragmnet.
    target.energyBtn25 = Utils.findRequiredViewAsType(source, R.id.energyBtn25, "field 'energyBtn25'", TextView.class);
    target.energyBtn50 = Utils.findRequiredViewAsType(source, R.id.energyBtn50, "field 'energyBtn50'", TextView.class);
    target.energyBtn100 = Utils.findRequiredViewAsType(source, R.id.energyBtn100, "field 'energyBtn100'", TextView.class);
    target.boostBtn25 = Utils.findRequiredViewAsType(source, R.id.boostBtn25, "field 'boostBtn25'", TextView.class);
    target.boostBtn50 = Utils.findRequiredViewAsType(source, R.id.boostBtn50, "field 'boostBtn50'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopFragmnet target = this.target;
    // This guard makes a second unbind fail instead of silently nulling fields on an instance that
    // has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, ShopFragmnet code that touches these fields would dereference null.
    // Unbinding therefore has to come after the fragment's last use of its views.
    target.mainLayoutShop = null;
    target.textHeader = null;
    target.energy_25 = null;
    target.energy_50 = null;
    target.energy_100 = null;
    target.boost_25 = null;
    target.boost_50 = null;
    target.energyBtn25 = null;
    target.energyBtn50 = null;
    target.energyBtn100 = null;
    target.boostBtn25 = null;
    target.boostBtn50 = null;
  }
}
