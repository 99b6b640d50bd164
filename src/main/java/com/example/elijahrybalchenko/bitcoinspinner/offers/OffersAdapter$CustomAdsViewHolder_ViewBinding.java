/*
 * Fills the custom-ad row holder's icon, description and title fields from the row view by
 * resource id, and nulls them again on unbind. The ivIcon id feeds the field ivImage, and a second
 * unbind throws because the first clears the target.
 */
package com.example.elijahrybalchenko.bitcoinspinner.offers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.elijahrybalchenko.bitcoinspinner.R;

public class OffersAdapter$CustomAdsViewHolder_ViewBinding implements Unbinder {
  private OffersAdapter.CustomAdsViewHolder target;

  @UiThread
  public OffersAdapter$CustomAdsViewHolder_ViewBinding(OffersAdapter.CustomAdsViewHolder target,
      View source) {
    this.target = target;

    // Every lookup throws if its id is missing or the view has the wrong type, so the inflated
    // custom_ad_item row must hold all three.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivImage'", ImageView.class);
    target.tvDescr = Utils.findRequiredViewAsType(source, R.id.tvDescr, "field 'tvDescr'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OffersAdapter.CustomAdsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvDescr = null;
    target.tvTitle = null;
  }
}
