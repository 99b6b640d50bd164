package serverconfig.great.app.serverconfig.helper;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import java.io.IOException;

/**
 * One shared OkHttp client for the library's GET requests.
 */
public class AwsHttpHelper {
    private static AwsHttpHelper instance;

    private final OkHttpClient client;

    private AwsHttpHelper() {
        client = new OkHttpClient();
    }

    public static synchronized AwsHttpHelper getInstance() {
        if (instance == null) instance = new AwsHttpHelper();
        return instance;
    }

    /**
     * Enqueues a GET; the callback runs on OkHttp's thread. An url OkHttp cannot parse ends in
     * onFailure (with a null request), called at once on this thread.
     */
    public void getAsync(String url, Callback callback) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (RuntimeException e) {
            callback.onFailure(null, new IOException(e));
            return;
        }
        client.newCall(request).enqueue(callback);
    }
}
