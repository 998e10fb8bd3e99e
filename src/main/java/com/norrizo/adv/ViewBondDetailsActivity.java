/*
 * Fills six labelled text fields from the CustomerBondDetails passed under "bond_details" and
 * pages through its receipt photos, rebuilding File objects from the stored comma-joined path
 * string.
 */
package com.norrizo.adv;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.norrizo.adv.models.CustomerBondDetails;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows one stored scheme, handed in as the extra "bond_details", with its receipt photos.
 */
public class ViewBondDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_bond_details);
        // The launching intent must carry this extra, as the schemes list's row tap does in the
        // tests; every line below reads it.
        CustomerBondDetails bondDetails = (CustomerBondDetails) getIntent().getSerializableExtra("bond_details");
        ((TextView) findViewById(R.id.customer_id)).setText("Customer ID: " + bondDetails.getCustomer_id());
        ((TextView) findViewById(R.id.project_name)).setText("Project: " + bondDetails.getProject_name());
        ((TextView) findViewById(R.id.paid_amount)).setText("Paid Amount: " + bondDetails.getPaid_amount());
        ((TextView) findViewById(R.id.bond_amount)).setText("Bond Amount: " + bondDetails.getBond_amount());
        ((TextView) findViewById(R.id.type_of_receipts)).setText("Type of Receipts: " + bondDetails.getType_of_receipt());
        ((TextView) findViewById(R.id.is_receipts_submitted)).setText("Receipts Submitted: " + bondDetails.getIs_recept_submit());

        List<File> files = new ArrayList<>();
        // A null or empty string gives no pages; "/x/a.jpg,/x/b.jpg" gives two Files and so two
        // pages, in stored order.
        if (bondDetails.getReceipts_image() != null && !bondDetails.getReceipts_image().isEmpty()) {
            for (String path : bondDetails.getReceipts_image().split(",")) {
                files.add(new File(path));
            }
        }
        ((ViewPager) findViewById(R.id.viewpager)).setAdapter(new ViewPagerAdapter(this, files));
    }
}
