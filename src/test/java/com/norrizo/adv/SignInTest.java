/*
 * Runs the sign-in path against the server that StandIn launches. The login screen sends the
 * mobile number, the reply opens the OTP screen, and the OTP the server prints to its log is typed
 * back to complete sign-in. requestOtp, enterOtp and pick are shared with other tests, and each
 * waits on the progress dialog or the main looper because replies arrive on another thread.
 * Refusals show up as an alert, a field error or no started activity.
 */
package com.norrizo.adv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.norrizo.adv.utilities.SearchableSpinner;
import com.norrizo.adv.utilities.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * The number the server treats as a registered volunteer. Tests expect its reply to carry the
     * name "Ravi Kumar".
     */
    static final String VOLUNTEER = "9876543210";

    @Before
    public void startServer() throws Exception {
        // start() returns at once when the base URL property is already set, so one server process
        // serves every test in the JVM.
        StandIn.start();
    }

    static Intent launcherIntent() {
        // Resolves the app's launcher entry from the manifest, so MainActivity is started the way
        // the launcher would start it.
        return RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.norrizo.adv");
    }

    /** Opens the searchable dialog by touch, as a user does, and picks the item with this text. */
    static void pick(SearchableSpinner spinner, String text) {
        // Advances the main looper's clock by two seconds before the touch, running any work
        // posted with delays up to then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // A single ACTION_DOWN at (1, 1) is dispatched as a touch, and the spinner is expected to
        // open its search dialog in response.
        spinner.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The dialog's layout is expected to hold the item list as its second child. Every item
        // equal to the text gets an item click.
        ListView list = (ListView) ((LinearLayout) shadowOf(dialog).getView()).getChildAt(1);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).equals(text)) list.performItemClick(null, i, i);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(text, spinner.getSelectedItem());
    }

    static LoginActivity requestOtp(String mobile) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.mobile_number)).setText(mobile);
        login.findViewById(R.id.login_btn).performClick();
        // Waits until the progress dialog shown for the request closes, polling up to 200 times at
        // 50 ms intervals while idling the looper.
        StandIn.awaitReply();
        return login;
    }

    static OTPActivity enterOtp(Intent otpIntent, String otp) throws Exception {
        OTPActivity activity = Robolectric.buildActivity(OTPActivity.class, otpIntent).setup().get();
        // The district goes first because the mandal choices are filled from it.
        pick(activity.findViewById(R.id.district_spinner), "Visakhapatnam");
        pick(activity.findViewById(R.id.mandal_spinner), "Gajuvaka");
        ((EditText) activity.findViewById(R.id.otp_txt)).setText(otp);
        activity.findViewById(R.id.submit_otp).performClick();
        StandIn.awaitReply();
        return activity;
    }

    /** Signs the volunteer in through the screens and the stand-in; returns MainActivity's intent. */
    static Intent signIn() throws Exception {
        Intent otpIntent = shadowOf(requestOtp(VOLUNTEER)).getNextStartedActivity();
        // The OTP is the last one the server logged for this number.
        return shadowOf(enterOtp(otpIntent, StandIn.lastOtp(VOLUNTEER))).getNextStartedActivity();
    }

    @Test
    public void launcherSendsSignedOutUserToLogin() {
        Intent launch = launcherIntent();
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // With no session, the home screen sends the user to login and finishes itself.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void knownNumberAndIssuedOtpSignIn() throws Exception {
        LoginActivity login = requestOtp(VOLUNTEER);
        Intent otpIntent = shadowOf(login).getNextStartedActivity();
        assertEquals(OTPActivity.class.getName(), otpIntent.getComponent().getClassName());
        assertEquals(VOLUNTEER, otpIntent.getStringExtra("mobile_number"));
        // The name comes from the server's reply and is passed on to the OTP screen.
        assertEquals("Ravi Kumar", otpIntent.getStringExtra("name"));

        OTPActivity otp = enterOtp(otpIntent, StandIn.lastOtp(VOLUNTEER));
        Intent home = shadowOf(otp).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(otp.isFinishing());
        SessionManager session = new SessionManager(otp);
        assertTrue(session.isLoggedIn());
        assertEquals(VOLUNTEER, session.getUserDetails().get(SessionManager.MOBILE));
        assertEquals("Visakhapatnam", session.getUserDetails().get(SessionManager.DISTRICT));

        // Once the session is stored, the launcher opens home with no redirect.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcherIntent()).setup().get();
        assertFalse(main.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("Ravi Kumar", ((TextView) main.findViewById(R.id.volunteer_name_txt)).getText().toString());
    }

    @Test
    public void unknownNumberWrongOtpAndMalformedNumberAreRefused() throws Exception {
        LoginActivity unknown = requestOtp("9000000001");
        // An unregistered number starts nothing and shows the refusal alert instead.
        assertNull(shadowOf(unknown).getNextStartedActivity());
        assertEquals("Mobile Number is not registered", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        LoginActivity malformed = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText number = malformed.findViewById(R.id.mobile_number);
        number.setText("98765");
        malformed.findViewById(R.id.login_btn).performClick();
        assertNotNull(number.getError());
        // The five-digit number is refused on the field, and the server logs no OTP for it, so
        // lastOtp finds no line and returns null.
        assertNull(StandIn.lastOtp("98765"));

        Intent otpIntent = shadowOf(requestOtp(VOLUNTEER)).getNextStartedActivity();
        // Picks whichever of two values differs from the issued OTP, so the code is wrong whatever
        // was issued.
        String wrong = StandIn.lastOtp(VOLUNTEER).equals("11111") ? "22222" : "11111";
        OTPActivity otp = enterOtp(otpIntent, wrong);
        assertNull(shadowOf(otp).getNextStartedActivity());
        assertEquals("Enter Valid OTP", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(new SessionManager(otp).isLoggedIn());
    }

    @Test
    public void loginLinkOpensRegistrationWhoseLinkMakesLoginTheRoot() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.register_link).performClick();
        Intent registration = shadowOf(login).getNextStartedActivity();
        assertEquals(RegistrationActivity.class.getName(), registration.getComponent().getClassName());

        RegistrationActivity activity = Robolectric.buildActivity(RegistrationActivity.class, registration).setup().get();
        activity.findViewById(R.id.login_link).performClick();
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        // The flags are compared whole, so any extra flag would fail, and together they make login
        // the only activity in the new task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, back.getFlags());
        assertTrue(activity.isFinishing());
    }
}
