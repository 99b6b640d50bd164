/*
 * Describes one offer: display texts, image links, location and category from the server JSON,
 * plus local counters for how often it was shown and whether it was clicked. OfferConfig builds
 * instances through the no-arg constructor and field assignments. The full constructor sets every
 * field at once.
 */
package serverconfig.great.app.serverconfig.model;

import com.google.gson.annotations.SerializedName;

public class Offer {
    /**
     * Adds one per display, so a count of 4 becomes 5; nothing caps it.
     */
    public void increaseShownCount(){
        this.shownCount += 1;
    }

    /**
     * Gson instantiates through this constructor, so the field initializers below survive for keys
     * missing from the JSON.
     */
    public Offer(){
    }

    /**
     * Copies all eleven values as given, with no null or range checks; pass shownCount 0 and
     * isClicked false for an offer not yet seen.
     */
    public Offer(String url, String title, String descr, String btnText, String icon, String bigImage, String location, String category, int secondsMustBeSpend, int shownCount, boolean isClicked){
        this.url = url;
        this.title = title;
        this.descr = descr;
        this.btnText = btnText;
        this.icon = icon;
        this.bigImage = bigImage;
        this.location = location;
        this.category = category;
        this.secondsMustBeSpend = secondsMustBeSpend;
        this.shownCount = shownCount;
        this.isClicked = isClicked;
    }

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
     * Stays 10 when Gson reads an Offer from JSON that omits this key, since the initializer is
     * kept.
     */
    @SerializedName("secondsMustBeSpend")
    public int secondsMustBeSpend = 10;

    /**
     * Has no SerializedName, but Gson still maps it by field name. It starts at 0 and changes only
     * through increaseShownCount, setShownCount or the full constructor.
     */
    public int shownCount = 0;

    /**
     * Changes only through setIsClicked or the full constructor.
     */
    public boolean isClicked = false;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public String getBtnText() {
        return btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBigImage() {
        return bigImage;
    }

    public void setBigImage(String bigImage) {
        this.bigImage = bigImage;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getShownCount() {
        return shownCount;
    }

    public void setShownCount(int shownCount) {
        this.shownCount = shownCount;
    }

    public boolean getIsClicked() {
        return isClicked;
    }

    public void setIsClicked(boolean isClicked) {
        this.isClicked = isClicked;
    }

    public int getSecondsMustBeSpend() {
        return secondsMustBeSpend;
    }

    public void setSecondsMustBeSpend(int secondsMustBeSpend) {
        this.secondsMustBeSpend = secondsMustBeSpend;
    }
}
