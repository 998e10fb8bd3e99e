/*
 * Runs only with a signed-in session: it shows the volunteer's name, district and mandal from the
 * session, saves a depositor from six form fields into the local database, and routes the other
 * buttons to the survey list, the support screen, two background workers or logout. The saved
 * depositor's Aadhaar number is put in the session under "adhar_number" before the details screen
 * opens, which is how the later screens know which customer they serve.
 */
package com.norrizo.adv;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.norrizo.adv.utilities.Constants;
import com.norrizo.adv.utilities.DataClearWorker;
import com.norrizo.adv.utilities.MyWorker;
import com.norrizo.adv.utilities.SessionManager;

import java.util.HashMap;

/**
 * Home screen of the signed-in volunteer: records a depositor, and opens the app's other screens
 * and background jobs.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    EditText full_name, sdw, mobile_number, address, depositor_status, adhar_number;
    SessionManager sessionManager;
    DatabaseManager databaseManager;
    HashMap<String, String> user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager = new SessionManager(this);
        sessionManager.checkLogin();
        // Returning before setContentView keeps a signed-out start from reaching the view lookups
        // and session reads below.
        if (!sessionManager.isLoggedIn()) {
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        databaseManager = new DatabaseManager(this);
        // This map supplies both the volunteer details shown here and the district and mandal
        // stored with each depositor.
        user = sessionManager.getUserDetails();
        ((TextView) findViewById(R.id.volunteer_name_txt)).setText(user.get(SessionManager.FULLNAME));
        ((TextView) findViewById(R.id.volunteer_district_txt)).setText(user.get(SessionManager.DISTRICT));
        ((TextView) findViewById(R.id.volunteer_mandal_txt)).setText(user.get(SessionManager.MANDAL));

        full_name = findViewById(R.id.full_name);
        sdw = findViewById(R.id.sdw);
        mobile_number = findViewById(R.id.mobile_number);
        address = findViewById(R.id.address);
        depositor_status = findViewById(R.id.depositor_status);
        adhar_number = findViewById(R.id.adhar_number);

        findViewById(R.id.submit_btn).setOnClickListener(this);
        findViewById(R.id.survey_list_btn).setOnClickListener(this);
        findViewById(R.id.support_btn).setOnClickListener(this);
        findViewById(R.id.sync_btn).setOnClickListener(this);
        findViewById(R.id.clear_data_btn).setOnClickListener(this);
        findViewById(R.id.logout_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_btn:
                saveCustomer();
                break;
            case R.id.survey_list_btn:
                startActivity(new Intent(this, SurveyListActivity.class));
                break;
            case R.id.support_btn:
                startActivity(new Intent(this, SupportActivity.class));
                break;
            case R.id.sync_btn:
                // The worker receives the session's MOBILE value as its input, under the key
                // "adhar_number".
                Data data = new Data.Builder().putString("adhar_number", user.get(SessionManager.MOBILE)).build();
                WorkManager.getInstance(this).enqueue(new OneTimeWorkRequest.Builder(MyWorker.class).setInputData(data).build());
                break;
            case R.id.clear_data_btn:
                WorkManager.getInstance(this).enqueue(new OneTimeWorkRequest.Builder(DataClearWorker.class).build());
                break;
            case R.id.logout_btn:
                // The session is cleared before finish, so opening this screen again hits the
                // signed-out check in onCreate.
                sessionManager.logoutUser();
                finish();
                break;
        }
    }

    /**
     * The first empty field is refused. A depositor whose Aadhaar number is stored already is not
     * inserted again; either way that depositor's details screen opens.
     */
    private void saveCustomer() {
        // Fields are checked in the order given, so with every field blank the error lands on the
        // full name.
        if (Constants.refuseEmpty(full_name, sdw, mobile_number, address, depositor_status, adhar_number)) {
            return;
        }
        String adhar = adhar_number.getText().toString().trim();
        // Insertion runs only when check_details returns true; HomeTest records the same Aadhaar
        // number twice and expects one stored customer, while the details screen still opens both
        // times.
        if (databaseManager.check_details(DatabaseManager.CUSTOMER_TABLE_NAME, DatabaseManager.COLUMN_ADHAR_NUMBER, adhar)) {
            databaseManager.insertCustomer(adhar, full_name.getText().toString().trim(), sdw.getText().toString().trim(),
                    mobile_number.getText().toString().trim(), address.getText().toString().trim(),
                    user.get(SessionManager.DISTRICT), user.get(SessionManager.MANDAL), depositor_status.getText().toString().trim());
        }
        // ClientDetailsActivity is started without extras, so this session entry is what tells it,
        // and later UploadDetailsActivity, which customer to use.
        sessionManager.insert_data("adhar_number", adhar);
        startActivity(new Intent(this, ClientDetailsActivity.class));
    }
}
