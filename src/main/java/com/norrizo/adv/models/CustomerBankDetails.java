/*
 * Carries a customer's bank, tax and job details together with adhar_no and a sync flag; every one
 * of these fields also appears in Customer under the same name. Instances come from one of the two
 * field-setting constructors, or from the empty one followed by setters, and the accessors pass
 * values through unchanged.
 */
package com.norrizo.adv.models;

/**
 * Unlike Customer and CustomerBondDetails, this class doesn't implement Serializable, so it can't
 * be written by Java serialization or passed where a Serializable is required.
 */
public class CustomerBankDetails {

    String bank_account_no;
    String branch_name;
    String bank_name;
    String ifsc_code;
    String pancard_no;
    String adhar_no;
    /**
     * Primitive int, so it is 0 rather than null when never assigned, unlike the Integer flag in
     * Customer.
     */
    int is_synced;

    String occupation;
    String working_sector;
    String monthly_salary;

    /**
     * Leaves occupation, working_sector and monthly_salary null; only the ten-argument constructor
     * or the setters fill them.
     */
    public CustomerBankDetails(String bank_account_no, String branch_name, String bank_name, String ifsc_code, String pancard_no, String adhar_no, int is_synced) {
        this.bank_account_no = bank_account_no;
        this.branch_name = branch_name;
        this.bank_name = bank_name;
        this.ifsc_code = ifsc_code;
        this.pancard_no = pancard_no;
        this.adhar_no = adhar_no;
        this.is_synced = is_synced;
    }

    /**
     * Takes the three job fields before is_synced, so is_synced is the last argument in both
     * constructors even though the argument counts differ, seven versus ten.
     */
    public CustomerBankDetails(String bank_account_no, String branch_name, String bank_name, String ifsc_code, String pancard_no, String adhar_no,
                               String occupation, String working_sector, String monthly_salary, int is_synced) {
        this.bank_account_no = bank_account_no;
        this.branch_name = branch_name;
        this.bank_name = bank_name;
        this.ifsc_code = ifsc_code;
        this.pancard_no = pancard_no;
        this.adhar_no = adhar_no;
        this.occupation = occupation;
        this.working_sector = working_sector;
        this.monthly_salary = monthly_salary;
        this.is_synced = is_synced;
    }

    /**
     * All String fields start null and is_synced starts at 0.
     */
    public CustomerBankDetails() {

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

    public String getAdhar_no() {
        return adhar_no;
    }

    public void setAdhar_no(String adhar_no) {
        this.adhar_no = adhar_no;
    }

    public int getIs_synced() {
        return is_synced;
    }

    public void setIs_synced(int is_synced) {
        this.is_synced = is_synced;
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

    public String getMonthly_salary() {
        return monthly_salary;
    }

    public void setMonthly_salary(String monthly_salary) {
        this.monthly_salary = monthly_salary;
    }
}
