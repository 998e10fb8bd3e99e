/*
 * Gson fills this from the OTP reply's "status" and "data" keys; a key absent from the JSON leaves
 * its field null.
 */
package com.norrizo.adv.models.otp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OTPRes {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("data")
    @Expose
    private List<OTPData> data = null;

    public Boolean getStatus() {
        return status;
    }

    public List<OTPData> getData() {
        return data;
    }
}
