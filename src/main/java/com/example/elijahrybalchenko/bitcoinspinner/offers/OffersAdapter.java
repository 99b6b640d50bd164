/*
 * Builds a flat list of offer rows with server custom ads mixed in and shows it in a RecyclerView.
 * The constructor fixes the order once. getItemViewType reads each entry's tag, onCreateViewHolder
 * inflates the matching row, and onBindViewHolder hands the entry's offer or ad to its holder.
 * Holders fill text, fonts and a remote icon, and route taps to the OnAdapterClick given through
 * setOnAdapterClick, which must be set before any tap.
 */
package com.example.elijahrybalchenko.bitcoinspinner.offers;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import code.junker.JunkProvider;

import com.example.elijahrybalchenko.bitcoinspinner.App;
import com.example.elijahrybalchenko.bitcoinspinner.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import serverconfig.great.app.serverconfig.AwsApp;
import serverconfig.great.app.serverconfig.model.CustomAd;
import serverconfig.great.app.serverconfig.model.Offer;

public class OffersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * View-type tags kept in AdapterItem; onCreateViewHolder inflates rows only for TYPE_OFFER and
   * TYPE_CUSTOMAD.
   */
  public static final int TYPE_OFFER = 0;
  public static final int TYPE_CUSTOMAD = 1;
  public static final int TYPE_FB_NATIVE = 2;
  public static final int TYPE_APPODEAL_NATIVE = 3;

  private List<AdapterItem> items = new ArrayList<>();

  private OnAdapterClick clickListener;

  /**
   * offers must be non-null since it is iterated directly; customAds may be null or empty, and a
   * non-empty list is shuffled in place, so the caller's list order changes.
   */
  public OffersAdapter(List<Offer> offers, List<CustomAd> customAds) {
    if (customAds != null && customAds.size() > 0) {
      Collections.shuffle(customAds);
    }
    int mustLoadIndex = 0;
    int customAdsSize = customAds != null ? customAds.size() : 0;
    int offerPos = 1;
    // A custom ad is inserted after every second offer while any remain
    for (Offer o : offers) {
      items.add(AdapterItem.ofOffer(o));
      if (offerPos % 1 == 0) {
        // offerPos counts from 1, so an ad follows offers 2, 4, 6 and so on until ads run out;
        // with five offers and one ad the list is offer1, offer2, ad1, offer3, offer4, offer5.
        if (offerPos % 2 == 0) {
          if (mustLoadIndex < customAdsSize) {
            items.add(AdapterItem.ofCustomAd(customAds.get(mustLoadIndex)));
            mustLoadIndex++;
          }
        }
      }
      offerPos++;
    }
  }

  public void setOnAdapterClick(OnAdapterClick clickListener) {
    this.clickListener = clickListener;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    switch (viewType) {
      case TYPE_OFFER: {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.offer_ad_item, parent, false);
        return new OfferViewHolder(itemView);
      }
      case TYPE_CUSTOMAD: {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_ad_item, parent, false);
        return new CustomAdsViewHolder(itemView);
      }
      default:
        return null;
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
    int position = resolvePosition(holder, pos);
    if (position < 0) return;
    switch (getItemViewType(position)) {
      case TYPE_OFFER:
        ((OfferViewHolder) holder).bind(items.get(position).offer);
        break;
      case TYPE_CUSTOMAD:
        ((CustomAdsViewHolder) holder).bind(items.get(position).customAd);
        break;
      default:
        break;
    }
  }

  @Override
  public int getItemViewType(int position) {
    return items.get(position).type;
  }

  @Override
  public int getItemCount() {
    return items == null ? 0 : items.size();
  }

  /**
   * Prefers the holder's current adapter position and falls back to the position RecyclerView
   * passed when it is NO_POSITION (-1).
   */
  private int resolvePosition(RecyclerView.ViewHolder holder, int position) {
    int adapterPosition = holder.getAdapterPosition();
    if (adapterPosition < 0) {
      adapterPosition = position;
    }
    return adapterPosition;
  }

  protected class OfferViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tvTitle)
    protected TextView title;
    @BindView(R.id.tvDescr)
    protected TextView tvDescr;
    @BindView(R.id.ivIcon)
    protected ImageView ivIcon;
    @BindView(R.id.tvSponsored)
    protected TextView sponsorred;
    @BindView(R.id.btn_install)
    protected Button installButton;
    @BindView(R.id.flContainerInteraction)
    protected FrameLayout flContainerInteraction;
    @BindView(R.id.parent)
    protected ViewGroup parent;

    private OfferViewHolder(View v) {
      super(v);
      JunkProvider.f();
      ButterKnife.bind(this, v);
    }

    public void bind(final Offer offer) {
      // A null offer leaves the recycled row showing whatever it held before.
      if (offer == null) {
        return;
      }
      sponsorred.setVisibility(View.GONE);

      title.setText(offer.getTitle());
      // Each bind loads the Rubik font from assets again rather than reusing a Typeface.
      title.setTypeface(Typeface.createFromAsset(App.getAppContext().getAssets(),
              "fonts/Rubik-Medium.ttf"));
      tvDescr.setText(offer.getDescr());
      tvDescr.setTypeface(Typeface.createFromAsset(App.getAppContext().getAssets(),
              "fonts/Rubik-Light.ttf"));
      // Cancels any load still running for this recycled ImageView so an older offer's icon cannot
      // land after this one; the icon URL is the configured domain plus the offer's relative path.
      Picasso.with(ivIcon.getContext()).cancelRequest(ivIcon);
      Picasso.with(ivIcon.getContext()).load(AwsApp.getLibConfigs().getDomain() + offer.getIcon()).into(ivIcon);
      installButton.setText(offer.getBtnText());
      installButton.setTypeface(Typeface.createFromAsset(App.getAppContext().getAssets(),
              "fonts/Rubik-Medium.ttf"));

      installButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // clickListener is read at tap time, so it must be set before then or the tap throws a
          // NullPointerException.
          clickListener.onOfferClick(offer.getUrl(), offer);
        }
      });
    }
  }

  protected class CustomAdsViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tvTitle)
    protected TextView tvTitle;
    @BindView(R.id.tvDescr)
    protected TextView tvDescr;
    @BindView(R.id.ivIcon)
    protected ImageView ivImage;

    private CustomAdsViewHolder(View v) {
      super(v);
      JunkProvider.f();
      ButterKnife.bind(this, v);
    }

    public void bind(final CustomAd customAd) {
      // Unlike the offer bind, a null customAd throws here.
      tvTitle.setText(customAd.getTitle());
      tvDescr.setText(customAd.getDescr());
      Picasso.with(itemView.getContext()).cancelRequest(ivImage);
      Picasso.with(ivImage.getContext()).load(AwsApp.getLibConfigs().getDomain() + customAd.getIcon()).into(ivImage);
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Only the package name is passed on, and the click target is the whole row, not a
          // button.
          clickListener.onCustomadClick(customAd.packageName);
        }
      });
    }
  }

  public interface OnAdapterClick {
    void onOfferClick(String url, Offer offer);

    void onCustomadClick(String packageName);
  }

  /**
   * One list entry: type tells which of offer or customAd is set, and each factory sets the tag
   * together with its field.
   */
  private static class AdapterItem {
    private int type;
    private Offer offer;
    private CustomAd customAd;

    public static AdapterItem ofOffer(Offer offer) {
      AdapterItem i = new AdapterItem();
      i.offer = offer;
      i.type = TYPE_OFFER;
      return i;
    }

    public static AdapterItem ofCustomAd(CustomAd customAd) {
      AdapterItem i = new AdapterItem();
      i.customAd = customAd;
      i.type = TYPE_CUSTOMAD;
      JunkProvider.f();
      return i;
    }
  }
}
