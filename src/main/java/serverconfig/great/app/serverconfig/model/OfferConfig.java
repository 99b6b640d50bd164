/*
 * Turns the server's offer JSON into Offer objects and stores them. parseJSON reads the "offer"
 * array into OfferSerializer entries and copies nine fields of each into a new Offer. While
 * parsing, it also passes the location codes for each offer's url to LocationHelper. save then
 * hands the finished list to OffersHelper and AwsApp.
 */
package serverconfig.great.app.serverconfig.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import serverconfig.great.app.serverconfig.AwsApp;
import serverconfig.great.app.serverconfig.helper.AwsAppPreferenceManager;
import serverconfig.great.app.serverconfig.helper.AwsLogger;
import serverconfig.great.app.serverconfig.model.modelhelper.LocationHelper;
import serverconfig.great.app.serverconfig.model.modelhelper.OffersHelper;

public class OfferConfig {
    @SerializedName("offer")
    public List<OfferSerializer> offersSerializers;

    /**
     * Filled only by parseJSON; it stays null on an instance built any other way.
     */
    public List<Offer> offers;

    public static OfferConfig parseJSON(String jsonString){
        Gson gson = new GsonBuilder().create();
        try{
            OfferConfig offerConfig = gson.fromJson(jsonString, OfferConfig.class);
            // An empty body or one without the "offer" array is no config, as malformed JSON is.
            if (offerConfig == null || offerConfig.offersSerializers == null) return null;
            // Offers are added in the same order as the JSON array.
            offerConfig.offers = new ArrayList<>();
            Offer offer;

            for(OfferSerializer offerSerializer : offerConfig.offersSerializers){
                // shownCount and isClicked are not copied, so every parsed offer starts at 0 and
                // false.
                offer = new Offer();

                offer.url = offerSerializer.url;
                offer.title = offerSerializer.title;
                offer.descr = offerSerializer.descr;
                offer.icon = offerSerializer.icon;
                offer.bigImage = offerSerializer.bigImage;
                offer.btnText = offerSerializer.btnText;
                offer.category = offerSerializer.category;
                offer.secondsMustBeSpend = offerSerializer.secondsMustBeSpend;
                offer.location = offerSerializer.location;

                // A missing or empty locations list still calls update, with null, so
                // LocationHelper hears about the url even when it has no codes.
                if(offerSerializer.locations == null || offerSerializer.locations.size() <= 0){
                    LocationHelper.update(null, offerSerializer.url);
                }else{
                    List<Location> locations = new ArrayList<>();
                    Location location;
                    for(String code : offerSerializer.locations){
                        location = new Location();
                        // Each code draws its own id, so codes "a" and "b" for one url give two
                        // Location rows with the same url and distinct ids.
                        location.id = AwsAppPreferenceManager.getInstance().getNewLocationId();
                        location.url = offerSerializer.url;
                        location.code = code;
                        locations.add(location);
                    }
                    LocationHelper.update(locations, offerSerializer.url);
                }

                offerConfig.offers.add(offer);
            }

            return offerConfig;
        }catch (JsonSyntaxException e){
            // Malformed JSON fails inside fromJson before the loop, so no location update has run
            // on this path.
            AwsLogger.logError(e);
            return null;
        }
    }

    public void save(){
        // Call only on a result of parseJSON, since offers is set nowhere else; storage receives
        // the list before AwsApp does.
        OffersHelper.saveBackground(offers);
        AwsApp.setOffers(offers);
    }
}
