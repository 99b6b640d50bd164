package serverconfig.great.app.serverconfig.model.ip;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of http://ip-api.com/json.
 */
public class IpApiModel {
    @SerializedName("country")
    public String country;

    @SerializedName("countryCode")
    public String country_code;

    /**
     * Throws JsonParseException for malformed JSON and for a JSON without a country.
     */
    public static IpApiModel parseJSON(String json) {
        IpApiModel model = new Gson().fromJson(json, IpApiModel.class);
        if (model == null || model.country == null) {
            throw new JsonParseException("no country in the answer");
        }
        return model;
    }
}
