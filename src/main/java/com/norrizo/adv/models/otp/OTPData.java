/*
 * Holds the values Gson fills from a JSON object with the keys volunteer_name,
 * volunteer_mobile_no, district, mandal and otp, each kept as a String with its own getter and
 * setter.
 */
package com.norrizo.adv.models.otp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Unlike LoginData this class does not implement Serializable, so it cannot be put into a Bundle
 * or Intent as a Serializable extra.
 */
public class OTPData {
    @SerializedName("volunteer_name")
    @Expose
    private String volunteerName;
    @SerializedName("volunteer_mobile_no")
    @Expose
    private String volunteerMobileNo;
    @SerializedName("district")
    @Expose
    private String district;
    @SerializedName("mandal")
    @Expose
    private String mandal;
    @SerializedName("otp")
    @Expose
    private String otp;

    public String getVolunteerName() {
        return volunteerName;
    }

    public void setVolunteerName(String volunteerName) {
        this.volunteerName = volunteerName;
    }

    public String getVolunteerMobileNo() {
        return volunteerMobileNo;
    }

    public void setVolunteerMobileNo(String volunteerMobileNo) {
        this.volunteerMobileNo = volunteerMobileNo;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getMandal() {
        return mandal;
    }

    public void setMandal(String mandal) {
        this.mandal = mandal;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

}
