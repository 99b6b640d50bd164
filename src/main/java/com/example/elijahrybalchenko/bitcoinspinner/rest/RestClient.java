package com.example.elijahrybalchenko.bitcoinspinner.rest;

import com.example.elijahrybalchenko.bitcoinspinner.App;
import com.example.elijahrybalchenko.bitcoinspinner.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the API service once; the server address is the api_base_url string resource.
 */
public class RestClient {
    private final RestService restService;

    public RestClient() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(App.getAppContext().getString(R.string.api_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        restService = retrofit.create(RestService.class);
    }

    public RestService getRestService() {
        return restService;
    }
}
