/*
 * Gson request body with keys "package", "token", "balance" and "spins"; it differs from
 * PushBalanceBody only by the spins count.
 */
package com.example.elijahrybalchenko.bitcoinspinner.rest.body;

import com.google.gson.annotations.SerializedName;

/**
 * Replaces the balance stored on the server.
 */
public class PushExactBalanceBody {

    @SerializedName("package")
    public String packageName;
    @SerializedName("token")
    public String token;
    @SerializedName("balance")
    public int balance;
    /**
     * Both ints are always written, 0 included, while a null packageName or token is left out by
     * Gson's default settings.
     */
    @SerializedName("spins")
    public int spins;

    public PushExactBalanceBody(String packageName, String token, int balance, int spins) {
        this.packageName = packageName;
        this.token = token;
        this.balance = balance;
        this.spins = spins;
    }
}
