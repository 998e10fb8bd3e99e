/*
 * Drives the scheme screens end to end under Robolectric. A depositor gets bank details, the
 * schemes list starts empty, a scheme is added with two receipt photos across a recreated screen,
 * and the stored row, the list and the detail view are checked. A second test stores a scheme
 * without receipts and shows an empty project refused. Camera writes the photos and HomeTest fills
 * the forms.
 */
package com.norrizo.adv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.norrizo.adv.models.CustomerBondDetails;
import com.norrizo.adv.utilities.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SchemesTest {

    @Before
    public void signedIn() {
        // Every test starts with a logged-in session.
        new SessionManager(RuntimeEnvironment.getApplication()).createLoginSession("9876543210", "Ravi Kumar", "Visakhapatnam", "Gajuvaka");
    }

    /** Enters bank details on the depositor's screen and confirms them; returns the screen. */
    static ClientDetailsActivity addBankDetails(Intent details, String account) {
        ClientDetailsActivity client = Robolectric.buildActivity(ClientDetailsActivity.class, details).setup().get();
        HomeTest.fill(client, new int[]{R.id.bank_account_number, R.id.branch_name, R.id.bank_name, R.id.ifsc_code, R.id.pancard_number, R.id.monthly_salary},
                account, "Gajuvaka", "State Bank", "SBIN0001234", "ABCDE1234F", "15000");
        client.findViewById(R.id.submit_btn).performClick();
        for (int answer = 0; answer < 2; answer++) { // "Yes" to the question, then "OK" to the result
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling the main looper lets whatever the button posted run before the next dialog is
            // looked up.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return client;
    }

    /** Fills the add-scheme form; with photos, receipts are "yes" and each photo is captured. */
    static UploadDetailsActivity addScheme(Intent add, String customerId, String project, int photos) throws Exception {
        // setup runs the screen through create, start and resume, so the form's views and
        // listeners exist before filling.
        ActivityController<UploadDetailsActivity> screen = Robolectric.buildActivity(UploadDetailsActivity.class, add).setup();
        HomeTest.fill(screen.get(), new int[]{R.id.customer_id, R.id.project_name, R.id.paid_amount, R.id.bond_amount, R.id.type_of_receipts},
                customerId, project, "50000", "100000", "Original");
        // Clicking the yes button checks it, so the submit stores yes together with the photo
        // paths.
        if (photos > 0) screen.get().findViewById(R.id.receipts_yes_radio).performClick();
        for (int i = 0; i < photos; i++) {
            // shoot taps capture and writes a JPEG into the file the screen chose, but delivers no
            // result yet.
            Camera.shoot(screen.get(), R.id.capture_receipts_button);
            screen.recreate(); // the system may recreate the screen while the camera is open
            // The result goes to the recreated instance with request code 100; data is null
            // because the screen reads the path from its restored state, not from the intent.
            screen.get().onActivityResult(100, Activity.RESULT_OK, null);
        }
        // For a valid form this inserts the row and finishes the screen, which callers check
        // through isFinishing.
        screen.get().findViewById(R.id.submit_btn).performClick();
        return screen.get();
    }

    @Test
    public void addedSchemeIsListedAndViewedWithItsPhotos() throws Exception {
        Intent details = HomeTest.recordDepositor(HomeTest.home(), "Suresh Babu", "123412341234");
        ClientDetailsActivity client = addBankDetails(details, "30012345678");
        client.findViewById(R.id.next_btn).performClick();
        ActivityController<CustomerSchemesListActivity> list =
                Robolectric.buildActivity(CustomerSchemesListActivity.class, shadowOf(client).getNextStartedActivity()).setup();
        // This depositor has no scheme yet, so the empty notice shows.
        assertEquals(View.VISIBLE, list.get().findViewById(R.id.no_schemes_txt).getVisibility());

        list.get().findViewById(R.id.add_scheme).performClick();
        Intent add = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(UploadDetailsActivity.class.getName(), add.getComponent().getClassName());
        // isFinishing proves the form passed its checks and the row was inserted.
        assertTrue(addScheme(add, "AG-7781", "Green Valley", 2).isFinishing());

        // The list is checked only after a pause and resume, as on returning from the add screen.
        list.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, list.get().findViewById(R.id.finish_btn).getVisibility());
        RecyclerView schemes = list.get().findViewById(R.id.schemes_list);
        assertEquals(1, schemes.getAdapter().getItemCount());

        List<CustomerBondDetails> rows = new DatabaseManager(client).getAllCustomerBondDetails("123412341234");
        assertEquals("yes", rows.get(0).getIs_recept_submit());
        String[] paths = rows.get(0).getReceipts_image().split(",");
        assertEquals(2, paths.length);
        // Both photos exist as separate files on disk, not one path twice.
        assertTrue(new File(paths[0]).isFile() && new File(paths[1]).isFile() && !paths[0].equals(paths[1]));

        // Tapping the row starts the detail screen; its intent is fed to a new
        // ViewBondDetailsActivity.
        schemes.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent view = shadowOf(list.get()).getNextStartedActivity();
        ViewBondDetailsActivity bond = Robolectric.buildActivity(ViewBondDetailsActivity.class, view).setup().get();
        assertTrue(HomeTest.text(bond, R.id.customer_id).contains("AG-7781"));
        assertTrue(HomeTest.text(bond, R.id.project_name).contains("Green Valley"));
        assertTrue(HomeTest.text(bond, R.id.paid_amount).contains("50000"));
        assertTrue(HomeTest.text(bond, R.id.bond_amount).contains("100000"));
        assertTrue(HomeTest.text(bond, R.id.type_of_receipts).contains("Original"));
        assertTrue(HomeTest.text(bond, R.id.is_receipts_submitted).contains("yes"));
        // Two stored paths give two pager pages.
        assertEquals(2, ((ViewPager) bond.findViewById(R.id.viewpager)).getAdapter().getCount());
    }

    @Test
    public void schemeWithoutReceiptsStoresNoAndEmptyProjectIsRefused() throws Exception {
        // No depositor screens here: the adhar number goes straight into the session that the add
        // screen reads.
        new SessionManager(RuntimeEnvironment.getApplication()).insert_data("adhar_number", "123412341234");
        Intent add = new Intent(RuntimeEnvironment.getApplication(), UploadDetailsActivity.class);
        addScheme(add, "AG-1", "Sunrise", 0);
        // The empty project stops the submit, so the returned screen shows an error on that field.
        UploadDetailsActivity refused = addScheme(add, "AG-2", "", 0);
        assertNotNull(((EditText) refused.findViewById(R.id.project_name)).getError());

        List<CustomerBondDetails> rows = new DatabaseManager(refused).getAllCustomerBondDetails("123412341234");
        // Only the first scheme was stored, and without receipts: flag no and an empty path
        // string.
        assertEquals(1, rows.size());
        assertEquals("no", rows.get(0).getIs_recept_submit());
        assertEquals("", rows.get(0).getReceipts_image());
    }
}
