/*
 * Gson request body with the JSON keys "package" and "token".
 */
package com.example.elijahrybalchenko.bitcoinspinner.rest.body;

import com.google.gson.annotations.SerializedName;

public class PullBalanceBody {

    /**
     * Annotated because package, a Java keyword, cannot name the field.
     */
    @SerializedName("package")
    public String packageName;
    @SerializedName("token")
    public String token;

    public PullBalanceBody(String packageName, String token) {
        this.packageName = packageName;
        this.token = token;
    }
}
