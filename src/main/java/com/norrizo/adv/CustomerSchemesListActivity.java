/*
 * Lists the scheme and bond records saved for the customer whose adhar_number is in the session,
 * and offers adding another record or finishing. onResume reloads the records every time the
 * screen shows, so entries saved in UploadDetailsActivity appear on return. With no records,
 * Finish is hidden and an empty message shown. Finish goes to MainActivity and Back to
 * ClientDetailsActivity, both with clear-top flags.
 */
package com.norrizo.adv;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrizo.adv.models.CustomerBondDetails;
import com.norrizo.adv.utilities.SessionManager;

import java.util.ArrayList;
import java.util.List;

public class CustomerSchemesListActivity extends AppCompatActivity {

    Toolbar toolbar;
    RecyclerView recyclerView;
    List<CustomerBondDetails> customerBondDetailsList;
    SchemesAdapter schemesAdapter;
    Button add_scheme_btn;
    DatabaseManager databaseManager;
    Button finish_btn;
    TextView no_schemes_txt;
    /**
     * Empty until the first onResume reads the session. The click handlers read the field when
     * clicked, so they send the loaded value.
     */
    String adhar_card_number = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_schemes_list);

        toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        no_schemes_txt = findViewById(R.id.no_schemes_txt);
        databaseManager = new DatabaseManager(this);
        recyclerView = findViewById(R.id.schemes_list);


        add_scheme_btn = findViewById(R.id.add_scheme);
        finish_btn = findViewById(R.id.finish_btn);
        customerBondDetailsList = new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        schemesAdapter = new SchemesAdapter(this, customerBondDetailsList);

        recyclerView.setAdapter(schemesAdapter);

        finish_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // setFlags replaces any earlier flags with NEW_TASK and addFlags adds CLEAR_TOP,
                // so an existing MainActivity in the task is brought forward and the screens above
                // it are closed.
                Intent intent = new Intent(CustomerSchemesListActivity.this, MainActivity.class);
                intent.putExtra("adhar_number", adhar_card_number);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });

        add_scheme_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(CustomerSchemesListActivity.this, UploadDetailsActivity.class);
                intent.putExtra("adhar_number", adhar_card_number);
                startActivity(intent);
            }
        });

        // The toolbar's up arrow goes through onBackPressed, so it navigates the same way as the
        // Back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


    }




    @Override
    public void onBackPressed() {
        super.onBackPressed();

        Intent intent = new Intent(CustomerSchemesListActivity.this,ClientDetailsActivity.class);

        intent.putExtra("adhar_number", adhar_card_number);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();

        adhar_card_number = new SessionManager(this).getData("adhar_number");
        // A null or empty session value skips loading, leaving the list, Finish button and empty
        // message as they were.
        if (adhar_card_number != null && !adhar_card_number.isEmpty()) {
            customerBondDetailsList = databaseManager.getAllCustomerBondDetails(adhar_card_number);

            if (customerBondDetailsList.size() == 0) {
                finish_btn.setVisibility(View.GONE);
                no_schemes_txt.setVisibility(View.VISIBLE);
            } else {
                finish_btn.setVisibility(View.VISIBLE);
                no_schemes_txt.setVisibility(View.GONE);

            }

            // A new adapter is needed because customerBondDetailsList now refers to the list
            // returned by the database, not the one given to the earlier adapter.
            schemesAdapter = new SchemesAdapter(this, customerBondDetailsList);

            recyclerView.setAdapter(schemesAdapter);
        }
    }
}
