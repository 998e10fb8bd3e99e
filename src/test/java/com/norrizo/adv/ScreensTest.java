/*
 * Checks single screens under Robolectric: the OTP form's field checks and district-to-mandal
 * lists, the bank-details form's checks and its duplicate-account refusal, bond and receipt photos
 * that outlive a recreated screen and open in previews, and the schemes list's empty state, finish
 * and back actions. Each test starts signed in, and alerts are read back through lastAlert.
 */
package com.norrizo.adv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.norrizo.adv.utilities.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void signedIn() {
        new SessionManager(RuntimeEnvironment.getApplication()).createLoginSession("9876543210", "Ravi Kumar", "Visakhapatnam", "Gajuvaka");
    }

    /**
     * Message of the newest AlertDialog; each refused submit below shows one, so the latest
     * belongs to the last click.
     */
    static String lastAlert() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * Spinner entries as strings, in adapter order, so whole lists can be compared.
     */
    static List<String> items(Spinner spinner) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) items.add(spinner.getAdapter().getItem(i).toString());
        return items;
    }

    @Test
    public void otpScreenFeedsMandalsFromDistrictsAndChecksItsFields() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OTPActivity.class)
                .putExtra("mobile_number", "9876543210").putExtra("name", "Ravi Kumar");
        OTPActivity otp = Robolectric.buildActivity(OTPActivity.class, intent).setup().get();
        assertEquals("Ravi Kumar", HomeTest.text(otp, R.id.volunteer_name));
        EditText code = otp.findViewById(R.id.otp_txt);
        // Four digits are refused with a field error rather than an alert.
        code.setText("1234");
        otp.findViewById(R.id.submit_otp).performClick();
        assertNotNull(code.getError());

        // Five digits pass the code check, so the district check is the one that fails next.
        code.setText("12345");
        otp.findViewById(R.id.submit_otp).performClick();
        assertEquals("Please Select District", lastAlert());

        SignInTest.pick(otp.findViewById(R.id.district_spinner), "Krishna");
        // Picking a district fills the mandal spinner with its mandals between a leading prompt
        // and a trailing Other.
        assertEquals(Arrays.asList("-- Select --", "Vijayawada Rural", "Machilipatnam", "Gudivada", "Other"),
                items(otp.findViewById(R.id.mandal_spinner)));
        otp.findViewById(R.id.submit_otp).performClick();
        assertEquals("Please Select Mandal", lastAlert());

        // Other reveals a field for a mandal name, which then becomes required.
        SignInTest.pick(otp.findViewById(R.id.mandal_spinner), "Other");
        assertEquals(View.VISIBLE, otp.findViewById(R.id.other_mandal_name_layout).getVisibility());
        otp.findViewById(R.id.submit_otp).performClick();
        assertEquals("Please Enter Other  Mandal name", lastAlert());

        ((EditText) otp.findViewById(R.id.volunteer_email_id)).setText("not-an-email");
        otp.findViewById(R.id.submit_otp).performClick();
        assertEquals("Please Enter Valid Email ID", lastAlert());
    }

    @Test
    public void bankDetailsAreCheckedRefusedWhenStoredAndThenShownOnTheCard() {
        MainActivity main = HomeTest.home();
        // After both confirm dialogs the card view replaces the input fields and the next button
        // appears.
        ClientDetailsActivity first = SchemesTest.addBankDetails(HomeTest.recordDepositor(main, "Anil Kumar", "500000000001"), "40000000001");
        assertEquals(View.VISIBLE, first.findViewById(R.id.bank_details_view_layout).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.bank_details_input_layout).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.next_btn).getVisibility());
        assertEquals("40000000001", HomeTest.text(first, R.id.bank_account_number_text));
        assertEquals("SBIN0001234", HomeTest.text(first, R.id.ifsc_code_txt));

        Intent details = HomeTest.recordDepositor(main, "Bhavani Devi", "500000000002");
        ClientDetailsActivity second = Robolectric.buildActivity(ClientDetailsActivity.class, details).setup().get();
        ((EditText) second.findViewById(R.id.bank_account_number)).setText("12345");
        second.findViewById(R.id.submit_btn).performClick();
        assertEquals("Please Enter Valid Bank Account Number", lastAlert());

        // Reusing the first depositor's account number brings the duplicate alert, and the second
        // depositor's is_updated stays 0.
        SchemesTest.addBankDetails(details, "40000000001");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.duplicate_bank), lastAlert());
        assertEquals(0, (int) new DatabaseManager(main).getAllCustomers("500000000002").get(0).getIs_updated());

        // A ten-character IFSC code is refused; the eleven-character one that addBankDetails uses
        // passes.
        HomeTest.fill(second, new int[]{R.id.bank_account_number, R.id.branch_name, R.id.bank_name, R.id.ifsc_code},
                "40000000002", "Gajuvaka", "State Bank", "SBIN000123");
        second.findViewById(R.id.submit_btn).performClick();
        assertEquals("Please Enter Valid  IFSC Code", lastAlert());
    }

    @Test
    public void bondAndReceiptPhotosArePreviewedAndOutliveARecreatedScreen() throws Exception {
        ActivityController<ClientDetailsActivity> screen = Robolectric.buildActivity(ClientDetailsActivity.class,
                HomeTest.recordDepositor(HomeTest.home(), "Anil Kumar", "500000000001")).setup();
        // Checking yes shows the bond photo section.
        screen.get().findViewById(R.id.bond_yes_radio).performClick();
        assertEquals(View.VISIBLE, screen.get().findViewById(R.id.upload_bond_layout).getVisibility());
        // The bond photo goes out with request code 101, and its result reaches the recreated
        // screen.
        Camera.shoot(screen.get(), R.id.upload_bond_button);
        screen.recreate(); // the system may recreate the screen while the camera is open
        screen.get().onActivityResult(101, Activity.RESULT_OK, null);

        screen.get().findViewById(R.id.receipts_yes_radio).performClick();
        assertEquals(View.VISIBLE, screen.get().findViewById(R.id.receipts_check_layout).getVisibility());
        // The first receipt completes normally; the second is still pending when the screen is
        // recreated, then delivered with code 100.
        Camera.capture(screen.get(), R.id.capture_receipts_button);
        Camera.shoot(screen.get(), R.id.capture_receipts_button);
        screen.recreate();
        ClientDetailsActivity client = screen.get();
        client.onActivityResult(100, Activity.RESULT_OK, null);
        // Idling lets posted work run before the previews are tapped.
        shadowOf(Looper.getMainLooper()).idle();

        // Tapping the bond thumbnail opens a dialog holding an image view, closed with its
        // positive button.
        client.findViewById(R.id.bond_capture_image).performClick();
        AlertDialog preview = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(preview.isShowing());
        assertNotNull(shadowOf(preview).getView().findViewById(R.id.dialog_imageview));
        preview.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RecyclerView grid = client.findViewById(R.id.receipt_capture_image_list);
        // Both receipts survived the recreation.
        assertEquals(2, grid.getAdapter().getItemCount());
        // Tapping the second thumbnail opens a pager over all receipts, starting at that photo's
        // index 1.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        ViewPager pager = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView().findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void schemesListShowsEmptyStateFinishesHomeAndGoesBackToDetails() {
        // The list takes its depositor from the session's adhar_number.
        new SessionManager(RuntimeEnvironment.getApplication()).insert_data("adhar_number", "500000000001");
        ActivityController<CustomerSchemesListActivity> list = Robolectric.buildActivity(CustomerSchemesListActivity.class).setup();
        assertEquals(View.VISIBLE, list.get().findViewById(R.id.no_schemes_txt).getVisibility());
        assertEquals(View.GONE, list.get().findViewById(R.id.finish_btn).getVisibility());

        new DatabaseManager(list.get()).insertBondDetails("no", "", "Original", "AG-1", "Sunrise", "100", "200", "500000000001");
        // After a row is added and the list resumes, the empty notice hides.
        list.pause().resume();
        assertEquals(View.GONE, list.get().findViewById(R.id.no_schemes_txt).getVisibility());
        // Finish goes home carrying the depositor's adhar number.
        list.get().findViewById(R.id.finish_btn).performClick();
        Intent home = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("500000000001", home.getStringExtra("adhar_number"));

        // A second list screen's back press opens the details screen and finishes itself, starting
        // nothing else.
        CustomerSchemesListActivity other = Robolectric.buildActivity(CustomerSchemesListActivity.class).setup().get();
        other.onBackPressed();
        Intent back = shadowOf(other).getNextStartedActivity();
        assertEquals(ClientDetailsActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(other.isFinishing());
        assertNull(shadowOf(other).getNextStartedActivity());
    }
}
