/*
 * Gson fills this from the login reply's "status" and "data" keys; a key missing from the JSON
 * leaves its field null.
 */
package com.norrizo.adv.models.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoginRes {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("data")
    @Expose
    private List<LoginData> data = null;

    public Boolean getStatus() {
        return status;
    }

    public List<LoginData> getData() {
        return data;
    }
}
