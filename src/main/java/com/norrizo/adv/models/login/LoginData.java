/*
 * Holds the two values Gson maps to and from the JSON keys mobile_number and volunteer_name;
 * because the class is Serializable, an instance can be stored or passed as a serialized object.
 */
package com.norrizo.adv.models.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginData implements Serializable {
    @SerializedName("mobile_number")
    @Expose
    private String mobileNumber;
    @SerializedName("volunteer_name")
    @Expose
    private String volunteerName;

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getVolunteerName() {
        return volunteerName;
    }

    public void setVolunteerName(String volunteerName) {
        this.volunteerName = volunteerName;
    }
}
