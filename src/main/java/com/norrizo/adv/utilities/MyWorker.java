/*
 * A WorkManager task that uploads local records not yet synced and marks each one synced in the
 * local database once the server confirms it. doWork reads a value from its input data, uploads
 * pending customers flagged as updated, and then uploads every pending bond record, attaching
 * receipt images as multipart files. Each upload is enqueued asynchronously through the shared
 * Retrofit client, so doWork returns success before any reply arrives, and a rejected or failed
 * record is left unmarked.
 */
package com.norrizo.adv.utilities;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.norrizo.adv.DatabaseManager;
import com.norrizo.adv.models.Customer;
import com.norrizo.adv.models.CustomerBondDetails;
import com.norrizo.adv.models.StatusResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyWorker extends Worker {
    Context context;
    String volunteer_mobile = "";
    DatabaseManager databaseManager;

    public MyWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
        databaseManager = new DatabaseManager(this.context);
    }

    @NonNull
    @Override
    public Result doWork() {
        Log.e("worker", "running");
        // The value stored under the input key adhar_number is what gets posted as
        // volunteer_mobile_no for both customers and bond records; getString returns null if that
        // key was never set.
        volunteer_mobile = getInputData().getString("adhar_number");
        dataSyncOperation();
        return Result.success();
    }

    private void dataSyncOperation() {
        // Only entries in this list whose is_updated value is 1 are uploaded; the rest are skipped
        // on this run.
        List<Customer> customer_list = databaseManager.getNonSyncCustomers(0);
        if (customer_list.size() > 0) {
            for (final Customer customer : customer_list) {
                if (customer.getIs_updated() == 1) {
                    RetrofitClient.getInstance().getApi().submitCustomerDetails(customer.getFull_name(), customer.getSdw(),
                            customer.getMobile_no(), customer.getAddress(),
                            customer.getDistrict(), customer.getMandal(),
                            customer.getStatus(), customer.getAdhar_no(),
                            customer.getBank_account_no(), customer.getBranch_name(),
                            customer.getBank_name(), customer.getIfsc_code(),
                            customer.getPancard_no(), customer.getWorking_sector(),
                            customer.getOccupation(), customer.getMonthly_salary(),
                            volunteer_mobile).enqueue(new Callback<StatusResponse>() {
                        @Override
                        public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                            // The local row is marked synced only when the HTTP call succeeded, a
                            // body was parsed and its status is true; a false status or a network
                            // failure (the onFailure body is empty) changes nothing.
                            if (response.isSuccessful() && response.body() != null && response.body().getStatus()) {
                                if(databaseManager.updateCustomer(customer.getAdhar_no())>0){
                                    Log.e("Customer Sync","Success");
                                }else{
                                    Log.e("Customer Sync","Failure");
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<StatusResponse> call, Throwable t) {

                        }
                    });

                }
            }
        }

        // Bond uploads begin right after the customer requests are enqueued, not after they
        // complete, so a bond can reach the server before its customer's details do.
        customerBondDetailsOperation();
    }

    private void customerBondDetailsOperation() {
        List<CustomerBondDetails> bond_details_list = databaseManager.getNonSyncCustomerBondDetails(0);
        if (bond_details_list.size() > 0) {
            for (final CustomerBondDetails bondDetails : bond_details_list) {

                List<MultipartBody.Part> partList = new ArrayList<>();
                // Receipts are attached only when is_recept_submit equals yes in any letter case.
                // receipts_image holds comma-separated file paths, so "a.jpg,b.jpg" gives two
                // parts, both named receipts[]; split never returns an empty array, so an empty
                // string still yields one element.
                if (bondDetails.getIs_recept_submit().equalsIgnoreCase("yes")) {
                    String[] receipt_arr = bondDetails.getReceipts_image().split(",");
                    if (receipt_arr.length > 0) {
                        for (int i = 0; i < receipt_arr.length; i++) {
                            partList.add(prepareFilePart("receipts[]", new File(receipt_arr[i])));
                        }
                    }
                }

                RetrofitClient.getInstance().getApi().submitBondDetails(createPartFromString(bondDetails.getCustomer_id()),
                        createPartFromString(bondDetails.getProject_name()), createPartFromString(bondDetails.getPaid_amount()),
                        createPartFromString(bondDetails.getBond_amount()),
                        createPartFromString(bondDetails.getType_of_receipt()), createPartFromString(bondDetails.getIs_recept_submit()),
                        createPartFromString(bondDetails.getAdhar_card()), createPartFromString(volunteer_mobile),
                        partList).enqueue(new Callback<StatusResponse>() {
                    @Override
                    public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                        if (response.isSuccessful() && response.body() != null && response.body().getStatus()) {
                            // The bond row is marked synced by its adhar card and customer id
                            // together; a non-positive return value is only logged.
                            if(databaseManager.updateCustomerBondDetails(bondDetails.getAdhar_card(),bondDetails.getCustomer_id())>0){
                                Log.e("Scheme Sync","Success");
                            }else{
                                Log.e("Scheme Sync","Failure");
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<StatusResponse> call, Throwable t) {

                    }
                });
            }
        }
    }

    private MultipartBody.Part prepareFilePart(String partName, File file) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }

    /**
     * Sends a text value as its own multipart part, tagged with the multipart/form-data media
     * type.
     */
    private RequestBody createPartFromString(String descriptionString) {
        return RequestBody.create(MultipartBody.FORM, descriptionString);
    }
}
