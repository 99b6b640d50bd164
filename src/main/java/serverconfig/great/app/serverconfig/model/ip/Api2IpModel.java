package serverconfig.great.app.serverconfig.model.ip;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of https://api.2ip.ua/geo.json.
 */
public class Api2IpModel {
    @SerializedName("country")
    public String country;

    @SerializedName("country_code")
    public String country_code;

    /**
     * Throws JsonParseException for malformed JSON and for a JSON without a country.
     */
    public static Api2IpModel parseJSON(String json) {
        Api2IpModel model = new Gson().fromJson(json, Api2IpModel.class);
        if (model == null || model.country == null) {
            throw new JsonParseException("no country in the answer");
        }
        return model;
    }
}
