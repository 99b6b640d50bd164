/*
 * Looks up the device's country from its public IP by querying up to three JSON geolocation
 * services in turn. checkUpdate starts with the first one. Each getter requests its URL
 * asynchronously, parses the body and writes the country, country code and a timestamp into the
 * shared IpModelSingleton from AwsApp. Every failure, whether a network error, a non-2xx status or
 * a parse exception, reaches onFailToGetIp. The anonymous subclasses override that hook to start
 * the next service, and the third service ends the chain.
 */
package serverconfig.great.app.serverconfig.helper;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import serverconfig.great.app.serverconfig.AwsApp;
import serverconfig.great.app.serverconfig.model.IpModelSingleton;
import serverconfig.great.app.serverconfig.model.ip.Api2IpModel;
import serverconfig.great.app.serverconfig.model.ip.ApiIpDataModel;
import serverconfig.great.app.serverconfig.model.ip.IpApiModel;

public class MyIpHelper {

    /**
     * Set true by checkUpdate and set false either on a successful update or in
     * BaseIpGetter.onFailToGetIp. Each fallback calls super first, so the flag already reads false
     * while the second and third requests are still in flight.
     */
    public static boolean isUpdating;

    public static void checkUpdate() {
        isUpdating = true;
        new Api2IpModelGetter() {
            @Override
            protected void onFailToGetIp() {
                super.onFailToGetIp();
                fallbackToIpApi();
            }
        }.getIp();
    }

    /**
     * Package-private steps the failure overrides call to start the next service in the chain.
     */
    static void fallbackToIpApi() {
        fetchFromIpApi();
    }

    static void fallbackToApiIpData() {
        fetchFromApiIpData();
    }

    private static void fetchFromIpApi() {
        new IpApiModelGetter() {
            @Override
            protected void onFailToGetIp() {
                super.onFailToGetIp();
                fallbackToApiIpData();
            }
        }.getIp();
    }

    private static void fetchFromApiIpData() {
        new ApiIpDataModelGetter() {
            @Override
            protected void onFailToGetIp() {
                // Last service in the chain: after isUpdating is cleared nothing else is tried,
                // and the stored IP model keeps whatever values it already had.
                super.onFailToGetIp();
            }
        }.getIp();
    }

    /**
     * Base of the three getters: each subclass supplies getIp, and onFailToGetIp is the one hook
     * every failure path reaches, so an override must call super to clear isUpdating.
     */
    public static abstract class BaseIpGetter {

        protected abstract void getIp();

        protected void onFailToGetIp() {
            isUpdating = false;
        }
    }

    public static abstract class Api2IpModelGetter extends BaseIpGetter {

        @Override
        public void getIp() {
            loadIp();
        }


        private void loadIp() {
            String requestUrl = "https://api.2ip.ua/geo.json?ip=";
            AwsHttpHelper.getInstance().getAsync(requestUrl, new Callback() {

                @Override
                public void onFailure(Request request, IOException e) {
                    handleFailure();
                }

                @Override
                public void onResponse(Response response) throws IOException {
                    // Only a 2xx response is parsed. Reading string() consumes the body, while the
                    // other branch closes the body explicitly before falling back.
                    if (response.isSuccessful()) {
                        // Catching Throwable sends malformed JSON, missing fields or a null model
                        // into the same fallback as a network error.
                        try {
                            String jsonBody = response.body().string();
                            Api2IpModel ipModel = Api2IpModel.parseJSON(jsonBody);
                            // The existing singleton is changed in place and then passed back
                            // through setIpModelSingleton, so fields this lookup does not set keep
                            // their values.
                            IpModelSingleton model = AwsApp.getIpModelSingleton();
                            model.country = ipModel.country;
                            model.countryCode = ipModel.country_code;
                            // Records the wall-clock time of the last successful lookup, in
                            // milliseconds.
                            model.lastTimeUpd = System.currentTimeMillis();

                            AwsApp.setIpModelSingleton(model);
                            isUpdating = false;
                        } catch (Throwable ex) {
                            handleFailure();
                        }
                    } else {
                        response.body().close();
                        handleFailure();
                    }
                }

                private void handleFailure() {
                    onFailToGetIp();
                }
            });
        }
    }

    public static abstract class IpApiModelGetter extends BaseIpGetter {

        @Override
        public void getIp() {
            loadIp();
        }


        private void loadIp() {
            String requestUrl = "http://ip-api.com/json";
            AwsHttpHelper.getInstance().getAsync(requestUrl, new Callback() {

                @Override
                public void onFailure(Request request, IOException e) {
                    handleFailure();
                }

                @Override
                public void onResponse(Response response) throws IOException {
                    if (response.isSuccessful()) {
                        try {
                            String jsonBody = response.body().string();
                            // Same flow as the first getter, except that the body is parsed as
                            // IpApiModel.
                            IpApiModel ipModel = IpApiModel.parseJSON(jsonBody);
                            IpModelSingleton model = AwsApp.getIpModelSingleton();
                            model.country = ipModel.country;
                            model.countryCode = ipModel.country_code;
                            model.lastTimeUpd = System.currentTimeMillis();

                            AwsApp.setIpModelSingleton(model);
                            isUpdating = false;
                        } catch (Throwable ex) {
                            handleFailure();
                        }
                    } else {
                        response.body().close();
                        handleFailure();
                    }
                }

                private void handleFailure() {
                    onFailToGetIp();
                }
            });
        }
    }

    public static abstract class ApiIpDataModelGetter extends BaseIpGetter {

        @Override
        public void getIp() {
            loadIp();
        }


        private void loadIp() {
            String requestUrl = "https://api.ipdata.co/";
            AwsHttpHelper.getInstance().getAsync(requestUrl, new Callback() {

                @Override
                public void onFailure(Request request, IOException e) {
                    handleFailure();
                }

                @Override
                public void onResponse(Response response) throws IOException {
                    if (response.isSuccessful()) {
                        try {
                            String jsonBody = response.body().string();
                            ApiIpDataModel ipModel = ApiIpDataModel.parseJSON(jsonBody);
                            IpModelSingleton model = AwsApp.getIpModelSingleton();
                            model.country = ipModel.country;
                            model.countryCode = ipModel.country_code;
                            model.lastTimeUpd = System.currentTimeMillis();

                            AwsApp.setIpModelSingleton(model);
                            isUpdating = false;
                        } catch (Throwable ex) {
                            handleFailure();
                        }
                    } else {
                        response.body().close();
                        handleFailure();
                    }
                }

                private void handleFailure() {
                    onFailToGetIp();
                }
            });
        }
    }
}
