/*
 * Runs the sync button end to end. Before each test StandIn is started, WorkManager is set up for
 * tests and a session is created; tests then wait with StandIn.await for the database flags to
 * change. One test uploads two customers with bank details and one scheme with two receipts, then
 * compares the records StandIn got, and its copies of the photos, with the local rows. The other
 * shows rows with empty adhar numbers staying unsynced. Both check the survey list's status lines.
 */
package com.norrizo.adv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.norrizo.adv.utilities.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UploadTest {

    @Before
    public void signedIn() throws Exception {
        StandIn.start();
        // Gives the application a WorkManager that works in tests.
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication());
        new SessionManager(RuntimeEnvironment.getApplication()).createLoginSession("9876543210", "Ravi Kumar", "Visakhapatnam", "Gajuvaka");
    }

    static String statusLine(SurveyListActivity survey, int row, int id) {
        RecyclerView list = survey.findViewById(R.id.surveys_list);
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    /**
     * First record containing adhar_card_number=<adhar>, or null if none; the records are
     * URL-encoded form text, so spaces read as +.
     */
    static String recordWith(List<String> records, String adhar) {
        for (String record : records) {
            if (record.contains("adhar_card_number=" + adhar)) return record;
        }
        return null;
    }

    @Test
    public void syncUploadsCustomersWithBankDetailsAndSchemesWithReceipts() throws Exception {
        MainActivity main = HomeTest.home();
        SchemesTest.addBankDetails(HomeTest.recordDepositor(main, "Anil Kumar", "500000000001"), "40000000001");
        SchemesTest.addBankDetails(HomeTest.recordDepositor(main, "Bhavani Devi", "500000000002"), "40000000002");
        // The third depositor gets no bank details, so no upload of it is expected.
        HomeTest.recordDepositor(main, "Chandra Rao", "500000000003");
        // The scheme below goes to the first depositor through the session.
        new SessionManager(main).insert_data("adhar_number", "500000000001");
        SchemesTest.addScheme(new Intent(main, UploadDetailsActivity.class), "AG-501", "Green Valley", 2);

        main.findViewById(R.id.sync_btn).performClick();
        DatabaseManager db = new DatabaseManager(main);
        // Waits until both customers with bank details and the one scheme are flagged synced.
        StandIn.await(() -> db.getNonSyncCustomers(1).size() == 2 && db.getNonSyncCustomerBondDetails(1).size() == 1);

        List<String> customers = StandIn.records("customers");
        String anil = recordWith(customers, "500000000001");
        assertTrue(anil.contains("depositor_name=Anil+Kumar") && anil.contains("bank_account_number=40000000001")
                && anil.contains("ifsc_code=SBIN0001234") && anil.contains("volunteer_mobile_no=9876543210"));
        assertTrue(recordWith(customers, "500000000002").contains("bank_account_number=40000000002"));
        // The depositor without bank details was not sent.
        assertEquals(null, recordWith(customers, "500000000003"));

        String bond = recordWith(StandIn.records("bond_details"), "500000000001");
        assertTrue(bond.contains("customer_id=AG-501") && bond.contains("is_receipts_submitted=yes") && bond.contains("bond_amount=100000"));
        // 10 is the length of "&receipts=", so this takes the rest of the record, decodes it and
        // splits on commas into stored file names.
        String[] stored = java.net.URLDecoder.decode(bond.substring(bond.indexOf("&receipts=") + 10), "UTF-8").split(",");
        String[] local = db.getAllCustomerBondDetails("500000000001").get(0).getReceipts_image().split(",");
        assertEquals(2, stored.length);
        for (int i = 0; i < 2; i++) {
            // Each uploaded file, under StandIn.data() in receipts, matches byte for byte the
            // local compressed photo at the same position.
            assertTrue(java.util.Arrays.equals(Files.readAllBytes(new File(local[i]).toPath()),
                    Files.readAllBytes(new File(new File(StandIn.data(), "receipts"), stored[i]).toPath())));
        }

        SurveyListActivity survey = Robolectric.buildActivity(SurveyListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Transferred Successfully", statusLine(survey, 0, R.id.details_is_synced_txt));
        assertEquals("Transferred Successfully", statusLine(survey, 0, R.id.schemes_is_synced_txt));
        assertEquals("Transferred Successfully", statusLine(survey, 1, R.id.details_is_synced_txt));
    }

    @Test
    public void refusedRowsStayNotSynced() throws Exception {
        DatabaseManager db = new DatabaseManager(RuntimeEnvironment.getApplication());
        // Rows with an empty adhar number: one customer, then one bond.
        db.insertCustomer("", "No Aadhaar", "Rao", "9000000000", "Tenali", "Guntur", "Tenali", "Alive");
        db.updateCustomerDetails("40000000009", "Tenali", "State Bank", "SBIN0009999", "", "Farmer", "Private", "9000", "");
        db.insertBondDetails("no", "", "Original", "AG-9", "Sunrise", "100", "200", "");
        // The log file comes from the adv.test.log system property; its refused lines are counted
        // before the sync.
        File log = new File(System.getProperty("adv.test.log"));
        int before = count(log);

        HomeTest.home().findViewById(R.id.sync_btn).performClick();
        // Waits for two more refused lines, one per row.
        StandIn.await(() -> count(log) == before + 2);
        // The stand-in prints before it answers: give the replies time to reach their callbacks.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();

        // Both rows keep flag 0.
        assertEquals(1, db.getNonSyncCustomers(0).size());
        assertEquals(1, db.getNonSyncCustomerBondDetails(0).size());
        SurveyListActivity survey = Robolectric.buildActivity(SurveyListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Data not Synced", statusLine(survey, 0, R.id.details_is_synced_txt));
        assertEquals("Data not Synced", statusLine(survey, 0, R.id.schemes_is_synced_txt));
    }

    /**
     * Counts lines starting with "refused ", reading the whole log on each call.
     */
    static int count(File log) throws Exception {
        int refused = 0;
        for (String line : Files.readAllLines(log.toPath(), StandardCharsets.UTF_8)) {
            if (line.startsWith("refused ")) refused++;
        }
        return refused;
    }
}
