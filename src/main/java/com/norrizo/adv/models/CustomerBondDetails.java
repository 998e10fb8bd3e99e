/*
 * Holds one bond or receipt record tied to a customer: adhar_card, customer_id, project_name,
 * amounts kept as text, the receipt type, is_recept_submit, receipts_image and a sync flag. It
 * implements Serializable so an instance can pass through Java serialization, and its accessors
 * read and write fields without conversion.
 */
package com.norrizo.adv.models;

import java.io.Serializable;

public class CustomerBondDetails implements Serializable {

    String type_of_receipt;
    String adhar_card;
    String customer_id;
    String project_name;
    /**
     * Amounts are stored as String, so comparing or summing them requires the caller to parse them
     * first and to handle null or non-numeric text.
     */
    String paid_amount;
    String bond_amount;
    /**
     * A String rather than a boolean, so it holds whatever text the caller supplies; nothing in
     * this class interprets it.
     */
    String is_recept_submit;
    String receipts_image;
    /**
     * Primitive int, so an object built with the empty constructor reports 0 here.
     */
    int is_synced;

    /**
     * The argument order differs from the field order: type_of_receipt is the fifth parameter,
     * though it is the first field. bond_amount is not among the assignments, so it stays null
     * until setBond_amount is called.
     */
    public CustomerBondDetails(String adhar_card, String customer_id, String project_name, String paid_amount, String type_of_receipt, String expected_dp_amount, String is_recept_submit,
                               String is_checked, String receipts_image, String mobile_number, int is_synced) {
        this.adhar_card = adhar_card;
        this.customer_id = customer_id;
        this.project_name = project_name;
        this.paid_amount = paid_amount;
        this.type_of_receipt = type_of_receipt;
        this.is_recept_submit = is_recept_submit;
        this.receipts_image = receipts_image;
        this.is_synced = is_synced;
    }

    public CustomerBondDetails() {

    }

    public String getAdhar_card() {
        return adhar_card;
    }

    public void setAdhar_card(String adhar_card) {
        this.adhar_card = adhar_card;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getPaid_amount() {
        return paid_amount;
    }

    public void setPaid_amount(String paid_amount) {
        this.paid_amount = paid_amount;
    }

    public String getBond_amount() {
        return bond_amount;
    }

    public void setBond_amount(String bond_amount) {
        this.bond_amount = bond_amount;
    }

    public String getIs_recept_submit() {
        return is_recept_submit;
    }

    public void setIs_recept_submit(String is_recept_submit) {
        this.is_recept_submit = is_recept_submit;
    }

    public String getReceipts_image() {
        return receipts_image;
    }

    public void setReceipts_image(String receipts_image) {
        this.receipts_image = receipts_image;
    }

    public int getIs_synced() {
        return is_synced;
    }

    public void setIs_synced(int is_synced) {
        this.is_synced = is_synced;
    }

    public String getType_of_receipt() {
        return type_of_receipt;
    }

    public void setType_of_receipt(String type_of_receipt) {
        this.type_of_receipt = type_of_receipt;
    }
}
