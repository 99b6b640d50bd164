package serverconfig.great.app.serverconfig.model;

import com.google.gson.annotations.SerializedName;

/**
 * A page to show in a web view, from the "webviewoffer" array of the chrome-views file.
 */
public class WebViewOffer {
    @SerializedName("url")
    public String url;

    @SerializedName("times")
    public int times;

    public WebViewOffer() {
    }

    public WebViewOffer(String url, int times) {
        this.url = url;
        this.times = times;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }
}
