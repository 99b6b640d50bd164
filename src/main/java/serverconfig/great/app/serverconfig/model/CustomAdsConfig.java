/*
 * Carries a versioned list of custom ads parsed from JSON by parseJSON. save records the version
 * and passes the list on to CustomAdHelper and AwsApp.
 */
package serverconfig.great.app.serverconfig.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import serverconfig.great.app.serverconfig.AwsApp;
import serverconfig.great.app.serverconfig.helper.AwsAppPreferenceManager;
import serverconfig.great.app.serverconfig.model.modelhelper.CustomAdHelper;

public class CustomAdsConfig {
    @SerializedName("version")
    public int version;

    @SerializedName("customAds")
    public List<CustomAd> customAds;

    public void save(){
        // The stored version only rises: a config with version 3 over a stored 5 leaves 5, yet its
        // ads are still saved below.
        if(version > AwsAppPreferenceManager.getInstance().getCustomAdVersion()){
            AwsAppPreferenceManager.getInstance().setCustomAdVersion(version);
        }
        CustomAdHelper.saveBackground(customAds);
        AwsApp.setCustomAds(customAds);
    }

    public static CustomAdsConfig parseJSON(String jsonString){
        Gson gson = new GsonBuilder().create();
        try{
            // Gson also returns null for null or empty input, so callers must check for null on
            // success as well as on a syntax error.
            return gson.fromJson(jsonString, CustomAdsConfig.class);
        }catch (JsonSyntaxException ignored){
            return null;
        }
    }
}
