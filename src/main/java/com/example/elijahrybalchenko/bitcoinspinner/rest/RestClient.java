package com.example.elijahrybalchenko.bitcoinspinner.rest;

import com.example.elijahrybalchenko.bitcoinspinner.App;
import com.example.elijahrybalchenko.bitcoinspinner.R;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the API service once; the server address is the api_base_url string resource.
 * Calls run one at a time, in the order they are made.
 */
public class RestClient {
    private final RestService restService;

    public RestClient() {
        Dispatcher dispatcher = new Dispatcher();
        dispatcher.setMaxRequests(1);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(App.getAppContext().getString(R.string.api_base_url))
                .client(new OkHttpClient.Builder().dispatcher(dispatcher).build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        restService = retrofit.create(RestService.class);
    }

    public RestService getRestService() {
        return restService;
    }
}
