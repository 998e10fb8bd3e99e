/*
 * Verifies a volunteer's OTP and collects the details sent with it: an optional email, a district
 * and a mandal. Picking a district rebuilds the mandal spinner from districts.json in assets, with
 * "-- Select --" first and "Other" last. Picking "Other" shows a free-text field for the mandal
 * name. Submitting checks the OTP length, then otpSubmission checks email, district and mandal in
 * that order and stops at the first failure before sending everything through RetrofitClient. On
 * an accepted OTP it saves a login session from the server's first record and opens MainActivity.
 */
package com.norrizo.adv;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.norrizo.adv.models.otp.OTPData;
import com.norrizo.adv.models.otp.OTPRes;
import com.norrizo.adv.utilities.Constants;
import com.norrizo.adv.utilities.RetrofitClient;
import com.norrizo.adv.utilities.SearchableSpinner;
import com.norrizo.adv.utilities.SessionManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OTPActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    EditText otp_text, volunteer_name_txt, other_mandal_name_txt, volunteer_email;
    Button submit_otp;
    TextView back_to_Login;
    /**
     * getStringExtra returns null when an extra is absent, so these empty defaults can become null
     * in onCreate; mobile_no is passed on unchanged to the request and to MainActivity.
     */
    String districts_data = "", mobile_no = "", volunteer_name = "";
    SearchableSpinner districts_spinner, mandal_spinner;
    LinearLayout other_mandal_layout;
    SessionManager sessionManager;
    List<OTPData> otpDataList;
    /**
     * Both spinner touch listeners share this value, so a touch on either spinner within a second
     * of an accepted touch on the other is also ignored.
     */
    long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_o_t_p);
        volunteer_name_txt = findViewById(R.id.volunteer_name);
        volunteer_email = findViewById(R.id.volunteer_email_id);
        other_mandal_layout = findViewById(R.id.other_mandal_name_layout);
        other_mandal_name_txt = findViewById(R.id.other_mandal_name);
        sessionManager = new SessionManager(this);
        otpDataList = new ArrayList<>();

        if (getIntent() != null) {
            mobile_no = getIntent().getStringExtra("mobile_number");
            volunteer_name = getIntent().getStringExtra("name");
            volunteer_name_txt.setText(volunteer_name);
        }

        districts_data = loadJSONFromAsset();

        back_to_Login = findViewById(R.id.back_to_Login);
        submit_otp = findViewById(R.id.submit_otp);
        otp_text = findViewById(R.id.otp_txt);

        districts_spinner = findViewById(R.id.district_spinner);
        mandal_spinner = findViewById(R.id.mandal_spinner);
        districts_spinner.setOnItemSelectedListener(this);
        mandal_spinner.setOnItemSelectedListener(this);

        back_to_Login.setOnClickListener(this);
        submit_otp.setOnClickListener(this);

        // ignore repeated touches within one second, otherwise open the searchable dialog
        districts_spinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Example: the last accepted touch was at 5000 ms and this one arrives at 5600 ms,
                // so 600 < 1000 and nothing is forwarded; returning false still lets the view's
                // normal touch handling run.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                    return false;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                // The action is overwritten to ACTION_UP before forwarding, so the spinner's own
                // onTouch sees a release even for the initial press.
                event.setAction(MotionEvent.ACTION_UP);
                districts_spinner.onTouch(v,event);
                return false;
            }
        });

        // ignore repeated touches within one second, otherwise open the searchable dialog
        mandal_spinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                    return false;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                event.setAction(MotionEvent.ACTION_UP);
                mandal_spinner.onTouch(v,event);
                return false;
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_to_Login:
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
            case R.id.submit_otp:
                // Only the length is tested: any five-character text goes on to otpSubmission,
                // while "1234" and "123456" are both rejected.
                if (otp_text.getText().toString().isEmpty() || otp_text.getText().toString().length() != 5) {
                    otp_text.setError("Please Enter a Valid OTP");
                    otp_text.requestFocus();
                } else {
                    otpSubmission();
                }
                break;
        }
    }


    /**
     * Reads the whole asset with one read into a buffer sized by available() and decodes it as
     * UTF-8; on IOException it logs and returns null. It runs in onCreate and again on every
     * district selection.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getAssets().open("districts.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }


    /**
     * Both spinners report here and are told apart by view id. The chosen district's text must be
     * a top-level key of districts.json whose value is an array of objects with a "mandal_name"
     * field; two mandals give ["-- Select --", m1, m2, "Other"].
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.district_spinner) {
            ArrayList<String> spinnerArray = new ArrayList<String>();
            try {
                JSONObject obj = new JSONObject(loadJSONFromAsset());
                JSONArray districtsArray = obj.getJSONArray(districts_spinner.getSelectedItem().toString());
                spinnerArray.add("-- Select --");
                for (int i = 0; i < districtsArray.length(); i++) {
                    JSONObject mandal_obj = districtsArray.getJSONObject(i);
                    spinnerArray.add(mandal_obj.getString("mandal_name"));
                }
                spinnerArray.add("Other");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, spinnerArray);
            mandal_spinner.setAdapter(spinnerArrayAdapter);
        } else if (parent.getId() == R.id.mandal_spinner) {
            // getSelectedItem is null while the mandal adapter is empty, hence the null check; the
            // test ignores case and matches the "Other" entry added above.
            if (mandal_spinner.getSelectedItem() != null && mandal_spinner.getSelectedItem().toString().equalsIgnoreCase("Other")) {
                other_mandal_layout.setVisibility(View.VISIBLE);
            } else {
                other_mandal_layout.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    public void otpSubmission() {
        // Email is optional: an empty field is sent as an empty string, and only non-empty text is
        // checked against the platform email pattern.
        if (volunteer_email.getText().toString().length() > 0 && !Patterns.EMAIL_ADDRESS.matcher(volunteer_email.getText().toString()).matches()) {
            Constants.showAlert(OTPActivity.this, "Please Enter Valid Email ID");
            volunteer_email.requestFocus();
            return;
        }
        if (districts_spinner.getSelectedItem().toString().equalsIgnoreCase("-- Select --")) {
            districts_spinner.requestFocus();
            Constants.showAlert(OTPActivity.this, "Please Select District");
            return;
        }
        String mandal_name = mandal_spinner.getSelectedItem().toString();

        if (mandal_name.equalsIgnoreCase("-- Select --")) {
            mandal_spinner.requestFocus();
            Constants.showAlert(OTPActivity.this, "Please Select Mandal");
            return;
        }
        if (mandal_name.equalsIgnoreCase("Other")) {
            if (other_mandal_name_txt.getText().toString().isEmpty()) {
                other_mandal_name_txt.requestFocus();
                Constants.showAlert(OTPActivity.this, "Please Enter Other  Mandal name");
                return;
            }
            // The request and the session saved below both get the typed name.
            mandal_name = other_mandal_name_txt.getText().toString();
        }
        // mandal_name is reassigned above, so it is not effectively final and cannot be read
        // inside the anonymous callback; this final copy carries it into the session.
        final String session_mandal = mandal_name;

        final ProgressDialog pd = new ProgressDialog( this);
        pd.setMessage( "loading,Please Wait" );
        pd.setCanceledOnTouchOutside( false );
        pd.show();
        // Arguments go in the order OTP, mobile number, email, district text, mandal name.
        // Retrofit runs the call in the background and delivers the callbacks on the main thread,
        // so they touch the views directly.
        RetrofitClient.getInstance().getApi().submitOTP(otp_text.getText().toString(),mobile_no,volunteer_email.getText().toString(), districts_spinner.getSelectedItem().toString(), mandal_name)
                .enqueue(new Callback<OTPRes>() {
                    @Override
                    public void onResponse(Call<OTPRes> call, Response<OTPRes> response) {
                        pd.dismiss();
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                // A false status keeps the user here with an alert; a successful
                                // response with a null body only dismisses the dialog.
                                if(response.body().getStatus()){
                                    otpDataList = response.body().getData();
                                    // The session is saved only when the data list has a record,
                                    // but the user goes on to MainActivity even when it is empty.
                                    if (otpDataList.size() > 0) {
                                        // Mobile number and name come from the server's first
                                        // record, the district is re-read from the spinner when
                                        // the response arrives, and the mandal comes from
                                        // session_mandal.
                                        sessionManager.createLoginSession(otpDataList.get(0).getVolunteerMobileNo(), otpDataList.get(0).getVolunteerName(),districts_spinner.getSelectedItem().toString(),session_mandal);
                                    }
                                    Intent i = new Intent(OTPActivity.this, MainActivity.class);
                                    i.putExtra("mobile_number",mobile_no);
                                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(i);
                                    // finishAffinity closes this activity and those below it in
                                    // the task with the same affinity, so Back from MainActivity
                                    // does not return here.
                                    ActivityCompat.finishAffinity(OTPActivity.this);
                                } else {
                                    Constants.showAlert(OTPActivity.this, "Enter Valid OTP");
                                }

                            }

                        } else {
                            Toast.makeText(OTPActivity.this, "Something went Wrong Please Try Again", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<OTPRes> call, Throwable t) {
                        pd.dismiss();
                        // Network and conversion failures arrive here; prefixing "" turns a null
                        // message into the text "null" instead of throwing.
                        Toast.makeText(OTPActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

}
