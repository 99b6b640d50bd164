package serverconfig.great.app.serverconfig.model.ip;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of https://api.ipdata.co/.
 */
public class ApiIpDataModel {
    @SerializedName("country_name")
    public String country;

    @SerializedName("country_code")
    public String country_code;

    /**
     * Throws JsonParseException for malformed JSON and for a JSON without a country.
     */
    public static ApiIpDataModel parseJSON(String json) {
        ApiIpDataModel model = new Gson().fromJson(json, ApiIpDataModel.class);
        if (model == null || model.country == null) {
            throw new JsonParseException("no country in the answer");
        }
        return model;
    }
}
