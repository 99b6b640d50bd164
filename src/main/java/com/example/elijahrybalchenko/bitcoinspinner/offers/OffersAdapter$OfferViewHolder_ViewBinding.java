/*
 * Fills the offer row holder's seven fields (title, description, icon, sponsored label, install
 * button, interaction frame and parent group) from the row view by resource id, and nulls them on
 * unbind. ButterKnife.bind in the holder's constructor reaches this binder, so each id must exist
 * in offer_ad_item.
 */
package com.example.elijahrybalchenko.bitcoinspinner.offers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.elijahrybalchenko.bitcoinspinner.R;

public class OffersAdapter$OfferViewHolder_ViewBinding implements Unbinder {
  private OffersAdapter.OfferViewHolder target;

  @UiThread
  public OffersAdapter$OfferViewHolder_ViewBinding(OffersAdapter.OfferViewHolder target,
      View source) {
    this.target = target;

    // The tvTitle, tvDescr and ivIcon ids also serve the custom-ad row, so both layouts reuse them
    // under different field names.
    target.title = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'title'", TextView.class);
    target.tvDescr = Utils.findRequiredViewAsType(source, R.id.tvDescr, "field 'tvDescr'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.sponsorred = Utils.findRequiredViewAsType(source, R.id.tvSponsored, "field 'sponsorred'", TextView.class);
    target.installButton = Utils.findRequiredViewAsType(source, R.id.btn_install, "field 'installButton'", Button.class);
    target.flContainerInteraction = Utils.findRequiredViewAsType(source, R.id.flContainerInteraction, "field 'flContainerInteraction'", FrameLayout.class);
    // parent is looked up as a ViewGroup, so any layout class under that id passes the type check.
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OffersAdapter.OfferViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first turns a second unbind into the exception above instead of a silent
    // repeat.
    this.target = null;

    target.title = null;
    target.tvDescr = null;
    target.ivIcon = null;
    target.sponsorred = null;
    target.installButton = null;
    target.flContainerInteraction = null;
    target.parent = null;
  }
}
