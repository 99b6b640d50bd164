/*
 * Gson model of the balance reply: a success flag plus a nested result carrying the registration
 * date, spin count and money, each field bound to its JSON key by SerializedName.
 */
package com.example.elijahrybalchenko.bitcoinspinner.rest.response;

import com.google.gson.annotations.SerializedName;

public class BalanceResponse {

    @SerializedName("success")
    public boolean success;
    @SerializedName("result")
    public Result result;

    public class Result {

        @SerializedName("date_registered")
        public int date_registered;
        @SerializedName("spins")
        public int spins;
        @SerializedName("money")
        public double money;

    }
}
