/*
 * Loads customer records from DatabaseManager and shows them in a vertical RecyclerView through
 * SurveyListAdapter. The adapter also gets the manager, because it queries each customer's bond
 * details itself while binding rows.
 */
package com.norrizo.adv;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrizo.adv.models.Customer;
import com.norrizo.adv.models.CustomerBondDetails;

import java.util.List;

public class SurveyListActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    SurveyListAdapter listAdapter;
    DatabaseManager databaseManager;
    List<Customer> customerList;
    List<CustomerBondDetails> customerBondDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_list);
        recyclerView = findViewById(R.id.surveys_list);
        databaseManager = new DatabaseManager(this);
        // Both queries are called synchronously from onCreate on the main thread, before the list
        // is shown.
        customerList = databaseManager.getAllCustomers("");
        customerBondDetails = databaseManager.getAllCustomerBondDetails("");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new SurveyListAdapter(this, customerList, databaseManager);
        recyclerView.setAdapter(listAdapter);
    }
}
