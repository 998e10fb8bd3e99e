/*
 * Holds one customer's record as plain mutable state: identity and contact text, address and
 * location fields, a status, bank and tax identifiers, job details, and two integer flags. The
 * three field-setting constructors fill the first 3, the first 8, or all 18 fields in declaration
 * order, and the no-argument one fills nothing, so any field a constructor skips stays null until
 * its setter runs. Getters and setters only read and write the matching field, with no checks,
 * trimming or conversion. Implementing Serializable lets a whole instance pass through Java
 * serialization.
 */
package com.norrizo.adv.models;

import java.io.Serializable;

/**
 * Fields have no access modifier, so other classes in com.norrizo.adv.models can read and write
 * them directly without going through the accessors below.
 */
public class Customer implements Serializable {

    /**
     * Every text field is a String with no validation, so an empty string and null are both kept
     * exactly as given and remain distinct values.
     */
    String full_name;
    String adhar_no;
    String mobile_no;
    String sdw;
    String address;
    String district;
    String mandal;
    String status;

    String bank_account_no;
    String branch_name;
    String bank_name;
    String ifsc_code;
    String pancard_no;

    String occupation;
    String working_sector;
    String monthly_salary;


    /**
     * Boxed Integer rather than int, so these flags are null unless the 18-argument constructor or
     * a setter assigns them; unboxing a null flag into an int throws NullPointerException.
     */
    Integer is_updated;
    Integer is_synced;

    /**
     * Sets only the first three fields, so new Customer(a, b, c) leaves the other fifteen fields,
     * including both flags, null.
     */
    public Customer(String full_name, String adhar_no, String mobile_no) {
        this.full_name = full_name;
        this.adhar_no = adhar_no;
        this.mobile_no = mobile_no;
    }

    /**
     * Sets the first eight fields, up to status, and leaves the bank, job and flag fields null, so
     * getIs_synced() returns null rather than 0 for objects built this way.
     */
    public Customer(String full_name, String adhar_no, String mobile_no, String sdw, String address, String district, String mandal, String status) {
        this.full_name = full_name;
        this.adhar_no = adhar_no;
        this.mobile_no = mobile_no;
        this.sdw = sdw;
        this.address = address;
        this.district = district;
        this.mandal = mandal;
        this.status = status;
    }

    /**
     * Assigns all eighteen fields in declaration order; the two Integer flags may still be passed
     * as null here.
     */
    public Customer(String full_name, String adhar_no, String mobile_no, String sdw, String address, String district, String mandal, String status, String bank_account_no, String branch_name,
                    String bank_name, String ifsc_code, String pancard_no, String occupation, String working_sector, String monthly_salary, Integer is_updated, Integer is_synced) {
        this.full_name = full_name;
        this.adhar_no = adhar_no;
        this.mobile_no = mobile_no;
        this.sdw = sdw;
        this.address = address;
        this.district = district;
        this.mandal = mandal;
        this.status = status;
        this.bank_account_no = bank_account_no;
        this.branch_name = branch_name;
        this.bank_name = bank_name;
        this.ifsc_code = ifsc_code;
        this.pancard_no = pancard_no;
        this.occupation = occupation;
        this.working_sector = working_sector;
        this.monthly_salary = monthly_salary;
        this.is_updated = is_updated;
        this.is_synced = is_synced;
    }

    /**
     * Leaves every field null, for callers that fill the object through setters.
     */
    public Customer() {

    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getAdhar_no() {
        return adhar_no;
    }

    public void setAdhar_no(String adhar_no) {
        this.adhar_no = adhar_no;
    }

    public String getMobile_no() {
        return mobile_no;
    }

    public void setMobile_no(String mobile_no) {
        this.mobile_no = mobile_no;
    }

    public String getSdw() {
        return sdw;
    }

    public void setSdw(String sdw) {
        this.sdw = sdw;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBank_account_no() {
        return bank_account_no;
    }

    public void setBank_account_no(String bank_account_no) {
        this.bank_account_no = bank_account_no;
    }

    public String getBranch_name() {
        return branch_name;
    }

    public void setBranch_name(String branch_name) {
        this.branch_name = branch_name;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getIfsc_code() {
        return ifsc_code;
    }

    public void setIfsc_code(String ifsc_code) {
        this.ifsc_code = ifsc_code;
    }

    public String getPancard_no() {
        return pancard_no;
    }

    public void setPancard_no(String pancard_no) {
        this.pancard_no = pancard_no;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getWorking_sector() {
        return working_sector;
    }

    public void setWorking_sector(String working_sector) {
        this.working_sector = working_sector;
    }

    /**
     * The salary is kept as text, so any arithmetic needs the caller to parse it and to handle a
     * non-numeric or null value.
     */
    public String getMonthly_salary() {
        return monthly_salary;
    }

    public void setMonthly_salary(String monthly_salary) {
        this.monthly_salary = monthly_salary;
    }

    public Integer getIs_updated() {
        return is_updated;
    }

    public void setIs_updated(Integer is_updated) {
        this.is_updated = is_updated;
    }

    public Integer getIs_synced() {
        return is_synced;
    }

    public void setIs_synced(Integer is_synced) {
        this.is_synced = is_synced;
    }
}
