/*
 * Maps one element of the "gajuvaka_mandal" JSON list onto Java fields through Gson. Each
 * @SerializedName key is bound to a camelCase field, and @Expose keeps that field included when
 * the Gson instance excludes unannotated fields. Every value, including the amounts and dates, is
 * a String, so Gson does no numeric or date parsing. The getters return the raw text, or null when
 * the key was missing.
 */
package com.norrizo.adv.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Java serialization works for instances because every field is a String, which is itself
 * Serializable.
 */
public class GajuvakaMandal implements Serializable {

    /**
     * Most JSON keys carry a "_1" suffix that the Java names keep as a trailing 1. Renaming a
     * field doesn't affect parsing, but changing a key string breaks the binding without any error
     * and leaves the field null.
     */
    @SerializedName("fullname_1")
    @Expose
    private String fullname1;
    @SerializedName("uid_1")
    @Expose
    private String uid1;
    @SerializedName("district_id")
    @Expose
    private String districtId;
    @SerializedName("district_name")
    @Expose
    private String districtName;
    @SerializedName("mandal_1")
    @Expose
    private String mandal1;
    @SerializedName("mandal_name")
    @Expose
    private String mandalName;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("agrigold_id")
    @Expose
    private String agrigoldId;
    /**
     * This key has no "_1" suffix, unlike the claim amounts that follow, so the field name matches
     * the key exactly.
     */
    @SerializedName("depositedamount")
    @Expose
    private String depositedamount;
    /**
     * Amounts are text; Gson's String handling also accepts a JSON number here and stores it as
     * its text, so callers must parse the value before doing arithmetic.
     */
    @SerializedName("corrected_claim_amount_1")
    @Expose
    private String correctedClaimAmount1;
    @SerializedName("receipt_claim_amount_1")
    @Expose
    private String receiptClaimAmount1;
    /**
     * Dates stay in whatever textual form the JSON carries; no format is enforced or checked.
     */
    @SerializedName("updated_date_1")
    @Expose
    private String updatedDate1;
    @SerializedName("verified_date_1")
    @Expose
    private String verifiedDate1;
    @SerializedName("customerid_1")
    @Expose
    private String customerid1;
    @SerializedName("reason_1")
    @Expose
    private String reason1;
    @SerializedName("remarks_1")
    @Expose
    private String remarks1;

    /**
     * Accessors return and store values unchanged, so a key absent from the JSON reads as null
     * here.
     */
    public String getFullname1() {
        return fullname1;
    }

    public void setFullname1(String fullname1) {
        this.fullname1 = fullname1;
    }

    public String getUid1() {
        return uid1;
    }

    public void setUid1(String uid1) {
        this.uid1 = uid1;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getMandal1() {
        return mandal1;
    }

    public void setMandal1(String mandal1) {
        this.mandal1 = mandal1;
    }

    public String getMandalName() {
        return mandalName;
    }

    public void setMandalName(String mandalName) {
        this.mandalName = mandalName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAgrigoldId() {
        return agrigoldId;
    }

    public void setAgrigoldId(String agrigoldId) {
        this.agrigoldId = agrigoldId;
    }

    public String getDepositedamount() {
        return depositedamount;
    }

    public void setDepositedamount(String depositedamount) {
        this.depositedamount = depositedamount;
    }

    public String getCorrectedClaimAmount1() {
        return correctedClaimAmount1;
    }

    public void setCorrectedClaimAmount1(String correctedClaimAmount1) {
        this.correctedClaimAmount1 = correctedClaimAmount1;
    }

    public String getReceiptClaimAmount1() {
        return receiptClaimAmount1;
    }

    public void setReceiptClaimAmount1(String receiptClaimAmount1) {
        this.receiptClaimAmount1 = receiptClaimAmount1;
    }

    public String getUpdatedDate1() {
        return updatedDate1;
    }

    public void setUpdatedDate1(String updatedDate1) {
        this.updatedDate1 = updatedDate1;
    }

    public String getVerifiedDate1() {
        return verifiedDate1;
    }

    public void setVerifiedDate1(String verifiedDate1) {
        this.verifiedDate1 = verifiedDate1;
    }

    public String getCustomerid1() {
        return customerid1;
    }

    public void setCustomerid1(String customerid1) {
        this.customerid1 = customerid1;
    }

    public String getReason1() {
        return reason1;
    }

    public void setReason1(String reason1) {
        this.reason1 = reason1;
    }

    public String getRemarks1() {
        return remarks1;
    }

    public void setRemarks1(String remarks1) {
        this.remarks1 = remarks1;
    }
}
