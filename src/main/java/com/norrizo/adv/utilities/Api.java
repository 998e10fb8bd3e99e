/*
 * Declares the Retrofit endpoints the app posts to: login, OTP check, customer details, bank
 * details and bond details. Each method returns a Call that sends nothing until it is executed or
 * enqueued, and the relative paths resolve against the base URL of the Retrofit instance that
 * creates this interface. Four endpoints send form-url-encoded key=value bodies, while bond
 * details go as multipart so that receipt image files can travel with the text fields.
 */
package com.norrizo.adv.utilities;

import com.norrizo.adv.models.StatusResponse;
import com.norrizo.adv.models.login.LoginRes;
import com.norrizo.adv.models.otp.OTPRes;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface Api {

    /**
     * Sends a single mobile_number field, and the reply is parsed as LoginRes.
     */
    @FormUrlEncoded
    @POST("login")
    Call<LoginRes> login(@Field("mobile_number") String mobile_number);

    /**
     * The OTP goes up with the mobile number, email, district and mandal; a null argument drops
     * that field from the form body instead of sending an empty value.
     */
    @FormUrlEncoded
    @POST("otp_verification")
    Call<OTPRes> submitOTP(@Field("otp") String otp, @Field("mobile_number") String mobile_number,
                           @Field("email") String email, @Field("district") String district,
                           @Field("mandal") String mandal);

    @FormUrlEncoded
    @POST("submit_customer_details")
    Call<StatusResponse> submitCustomerDetails(@Field("depositor_name") String depositor_name, @Field("sdw") String sdw,
                                               @Field("mobile_number") String mobile_number, @Field("address") String address,
                                               @Field("district") String district, @Field("mandal") String mandal,
                                               @Field("depositor_status") String depositor_status, @Field("adhar_card_number") String adhar_card_number,
                                               @Field("bank_account_number") String bank_account_number, @Field("branch_name") String branch_name,
                                               @Field("bank_name") String bank_name, @Field("ifsc_code") String ifsc_code,
                                               @Field("pancard_number") String pancard_number, @Field("working_sector") String working_sector,
                                               @Field("designation") String designation, @Field("monthly_salary") String monthly_salary,
                                               @Field("volunteer_mobile_no") String volunteer_mobile_no);

    @FormUrlEncoded
    @POST("submit_bank_details")
    Call<StatusResponse> submitBankDetails(@Field("bank_account_number") String bank_account_number,@Field("branch_name") String branch_name,
                                           @Field("bank_name") String bank_name,@Field("ifsc_code") String ifsc_code,
                                           @Field("pancard_number") String pancard_number,@Field("working_sector") String working_sector,
                                           @Field("designation") String designation,@Field("monthly_salary") String monthly_salary,
                                           @Field("adhar_card_number") String adhar_card_number,@Field("volunteer_mobile_no") String volunteer_mobile_no);

    @Multipart
    @POST("submit_bond_details")
    Call<StatusResponse> submitBondDetails(@Part("customer_id") RequestBody customer_id, @Part("project_name") RequestBody project_name,
                                           @Part("paid_amount") RequestBody paid_amount,
                                           @Part("bond_amount") RequestBody bond_amount, @Part("type_of_receipts") RequestBody type_of_receipts,
                                           @Part("is_receipts_submitted") RequestBody is_receipts_submitted, @Part("adhar_card_number") RequestBody adhar_card_number,
                                           @Part("volunteer_mobile_no") RequestBody volunteer_mobile_no, @Part List<MultipartBody.Part> receipts);
}
