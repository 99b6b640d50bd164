/*
 * Gson request body with the JSON keys "package", "token" and "balance"; the constructor sets all
 * three.
 */
package com.example.elijahrybalchenko.bitcoinspinner.rest.body;

import com.google.gson.annotations.SerializedName;

/**
 * Adds balance to the stored one on the server.
 */
public class PushBalanceBody {

    /**
     * Gson's default settings leave a null String out of the JSON rather than writing null.
     */
    @SerializedName("package")
    public String packageName;
    @SerializedName("token")
    public String token;
    /**
     * Primitive, so it is always written, 0 included.
     */
    @SerializedName("balance")
    public int balance;

    public PushBalanceBody(String packageName, String token, int balance) {
        this.packageName = packageName;
        this.token = token;
        this.balance = balance;
    }
}
