/*
 * Declares the Retrofit interface for three POST endpoints under /api/crane: one sends a
 * PullBalanceBody and gets a BalanceResponse parsed from JSON, and two send push bodies and expect
 * no response body (Void).
 */
package com.example.elijahrybalchenko.bitcoinspinner.rest;

import com.example.elijahrybalchenko.bitcoinspinner.rest.body.PullBalanceBody;
import com.example.elijahrybalchenko.bitcoinspinner.rest.body.PushBalanceBody;
import com.example.elijahrybalchenko.bitcoinspinner.rest.body.PushExactBalanceBody;
import com.example.elijahrybalchenko.bitcoinspinner.rest.response.BalanceResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RestService {

    /**
     * Returns an unsent Call; the request goes out only when the caller executes or enqueues it.
     */
    @POST("/api/crane/GetBalance")
    Call<BalanceResponse> getBalance(@Body PullBalanceBody pullBalanceBody);

    @POST("/api/crane/SetBalance")
    Call<Void> setBalance(@Body PushBalanceBody pushBalanceBody);

    @POST("/api/crane/SetExactBalance")
    Call<Void> setExactBalance(@Body PushExactBalanceBody pushExactBalanceBody);

}
