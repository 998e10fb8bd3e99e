/*
 * Checks that the typed mobile number is ten digits, asks the server through the shared Retrofit
 * client to send an OTP for it, and on a positive status opens OTPActivity with the number and,
 * when the reply lists a volunteer, that volunteer's name. A progress dialog covers the screen
 * while the request runs and is closed in both the response and the failure callback. The register
 * link opens RegistrationActivity instead.
 */
package com.norrizo.adv;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.norrizo.adv.models.login.LoginData;
import com.norrizo.adv.models.login.LoginRes;
import com.norrizo.adv.utilities.Constants;
import com.norrizo.adv.utilities.RetrofitClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the server for an OTP for the volunteer's mobile number, then opens OTPActivity.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    EditText mobile_number_txt;
    Button login_btn;
    TextView register_link;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mobile_number_txt = findViewById(R.id.mobile_number);
        login_btn = findViewById(R.id.login_btn);
        register_link = findViewById(R.id.register_link);
        login_btn.setOnClickListener(this);
        register_link.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_btn:
                // The whole text must be exactly ten digits and nothing is trimmed: "9876543210"
                // passes, while "98765 43210" or a trailing space fails and puts the error on the
                // field.
                if (!mobile_number_txt.getText().toString().matches("\\d{10}")) {
                    mobile_number_txt.setError("Please Enter a Valid Mobile Number");
                    mobile_number_txt.requestFocus();
                } else {
                    login(mobile_number_txt.getText().toString());
                }
                break;
            case R.id.register_link:
                startActivity(new Intent(this, RegistrationActivity.class));
                break;
        }
    }

    private void login(final String mobile_number) {
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("loading,Please Wait");
        // Touches outside the dialog do not close it, so the screen stays covered until a callback
        // dismisses it.
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        // The callbacks run on the main thread through the client's callback executor, which is
        // what lets them dismiss the dialog, show toasts and start activities.
        RetrofitClient.getInstance().getApi().login(mobile_number).enqueue(new Callback<LoginRes>() {
            @Override
            public void onResponse(Call<LoginRes> call, Response<LoginRes> response) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    // A successful reply with an empty body leaves the screen as it is, with the
                    // dialog already closed.
                    if (response.body() != null) {
                        if (response.body().getStatus()) {
                            List<LoginData> loginData = response.body().getData();
                            Intent i = new Intent(LoginActivity.this, OTPActivity.class);
                            i.putExtra("mobile_number", mobile_number);
                            // Only the first entry's name is passed; with a null or empty list
                            // OTPActivity gets the number alone.
                            if (loginData != null && loginData.size() > 0) {
                                i.putExtra("name", loginData.get(0).getVolunteerName());
                            }
                            startActivity(i);
                        } else {
                            Constants.showAlert(LoginActivity.this, "Mobile Number is not registered");
                        }
                    }
                } else {
                    Toast.makeText(LoginActivity.this, "Something went Wrong Please Try Again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LoginRes> call, Throwable t) {
                pd.dismiss();
                // Concatenating with an empty string turns a null message into the text "null"
                // instead of failing.
                Toast.makeText(LoginActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
