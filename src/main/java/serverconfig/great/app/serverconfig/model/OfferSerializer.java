package serverconfig.great.app.serverconfig.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One entry of the "offer" array of the offers file: the Offer fields plus its country codes.
 */
public class OfferSerializer {
    @SerializedName("url")
    public String url;

    @SerializedName("title")
    public String title;

    @SerializedName("descr")
    public String descr;

    @SerializedName("btnText")
    public String btnText;

    @SerializedName("icon")
    public String icon;

    @SerializedName("bigImage")
    public String bigImage;

    @SerializedName("location")
    public String location;

    @SerializedName("category")
    public String category;

    /**
     * Same default as Offer, for entries that leave it out.
     */
    @SerializedName("secondsMustBeSpend")
    public int secondsMustBeSpend = 10;

    @SerializedName("locations")
    public List<String> locations;
}
