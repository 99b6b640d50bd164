/*
 * Entity for one custom ad, filled by Gson from the config file and stored and read through
 * CustomAdDao. The title and description getters choose the language by LocalHelper.isRuRegion();
 * the other getters return the fields as they are.
 */
package serverconfig.great.app.serverconfig.model;

import com.google.gson.annotations.SerializedName;

import serverconfig.great.app.serverconfig.helper.LocalHelper;

/**
 * An app advertised by the maker, from the "customAds" array of the config file.
 */
public class CustomAd {
    /**
     * Long, not long, so a null id lets SQLite assign the row id on insert.
     */
    @SerializedName("id")
    public Long id;

    @SerializedName("packageName")
    public String packageName;

    @SerializedName("title")
    public String title;

    @SerializedName("descr")
    public String descr;

    @SerializedName("icon")
    public String icon;

    /**
     * Gson uses the no-argument constructor, so these start as "" and stay so when their key is
     * absent; CustomAdDao also stores a null here as "".
     */
    @SerializedName("category")
    public String category = "";

    @SerializedName("titleRu")
    public String titleRu = "";

    @SerializedName("descrRu")
    public String descrRu = "";

    @SerializedName("subcategory")
    public String subcategory;

    public CustomAd() {
    }

    /**
     * Used by CustomAdDao.readEntity; argument order matches the table's column order.
     */
    public CustomAd(Long id, String packageName, String title, String descr, String icon, String category,
                    String titleRu, String descrRu, String subcategory) {
        this.id = id;
        this.packageName = packageName;
        this.title = title;
        this.descr = descr;
        this.icon = icon;
        this.category = category;
        this.titleRu = titleRu;
        this.descrRu = descrRu;
        this.subcategory = subcategory;
    }

    public Long getId() {
        return id;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * The Russian title where LocalHelper.isRuRegion(), else the default one.
     */
    public String getTitle() {
        // If titleRu was absent from the JSON, a Ru-region user gets "" here, not the default
        // title.
        return LocalHelper.isRuRegion() ? titleRu : title;
    }

    /**
     * The Russian description where LocalHelper.isRuRegion(), else the default one.
     */
    public String getDescr() {
        return LocalHelper.isRuRegion() ? descrRu : descr;
    }

    public String getIcon() {
        return icon;
    }

    public String getCategory() {
        return category;
    }

    public String getSubcategory() {
        return subcategory;
    }
}
