/*
 * Parses a JSON list of web view offers with Gson and passes the parsed list both to a background
 * store and to AwsApp.
 */
package serverconfig.great.app.serverconfig.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import serverconfig.great.app.serverconfig.AwsApp;
import serverconfig.great.app.serverconfig.model.modelhelper.WebViewOffersHelper;

public class WebViewOfferConfig {
    @SerializedName("webviewoffer")
    public List<WebViewOffer> webviewoffer;

    public static WebViewOfferConfig parseJSON(String str) {
        Gson gson = new GsonBuilder().create();
        try {
            return gson.fromJson(str, WebViewOfferConfig.class);
        } catch (JsonSyntaxException e) {
            // Malformed JSON yields null instead of an exception, so callers must check the result
            // before calling save().
            return null;
        }
    }

    public void save(){
        WebViewOffersHelper.saveBackground(webviewoffer);
        AwsApp.setWebViewOffers(this.webviewoffer);
    }
}
