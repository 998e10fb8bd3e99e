/*
 * Drives the home screen under Robolectric with a signed-in session: it checks the volunteer
 * labels, that a depositor is stored once per Aadhaar number and opens the details screen, that a
 * blank field is refused, that the survey list and support screens open, that sync and wipe
 * enqueue their workers, and that logout ends the session. Static helpers fill and submit forms
 * and read labels.
 */
package com.norrizo.adv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkQuery;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.norrizo.adv.utilities.DataClearWorker;
import com.norrizo.adv.utilities.MyWorker;
import com.norrizo.adv.utilities.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void signedIn() {
        // The test WorkManager must exist before any screen enqueues work; it runs work on a
        // synchronous executor, so workers have finished when the click returns.
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication());
        // Stored before each test so MainActivity's signed-out check passes; the name, district
        // and mandal here are what showsVolunteerAndRecordsDepositorOnce expects on screen.
        new SessionManager(RuntimeEnvironment.getApplication()).createLoginSession("9876543210", "Ravi Kumar", "Visakhapatnam", "Gajuvaka");
    }

    static MainActivity home() {
        // setup() runs create, start and resume, so the session check and view wiring in onCreate
        // are done when the activity is returned.
        return Robolectric.buildActivity(MainActivity.class, SignInTest.launcherIntent()).setup().get();
    }

    /** Fills the depositor form on the home screen and submits it; returns the intent it started. */
    static Intent recordDepositor(MainActivity main, String name, String adhar) {
        // Ids and values pair up by position; only the name and Aadhaar number vary per call, the
        // other four fields use fixed sample values.
        fill(main, new int[]{R.id.full_name, R.id.sdw, R.id.mobile_number, R.id.address, R.id.depositor_status, R.id.adhar_number},
                name, "Venkata Rao", "9988776655", "Gajuvaka, Visakhapatnam", "Alive", adhar);
        main.findViewById(R.id.submit_btn).performClick();
        // Returns null when the click started nothing, which is how a refused form shows up.
        return shadowOf(main).getNextStartedActivity();
    }

    static void fill(android.app.Activity activity, int[] ids, String... values) {
        // Loops over ids, so values needs at least as many entries.
        for (int i = 0; i < ids.length; i++) {
            ((EditText) activity.findViewById(ids[i])).setText(values[i]);
        }
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsVolunteerAndRecordsDepositorOnce() {
        MainActivity main = home();
        assertEquals("Ravi Kumar", text(main, R.id.volunteer_name_txt));
        assertEquals("Visakhapatnam", text(main, R.id.volunteer_district_txt));
        assertEquals("Gajuvaka", text(main, R.id.volunteer_mandal_txt));

        Intent details = recordDepositor(main, "Suresh Babu", "123412341234");
        assertEquals(ClientDetailsActivity.class.getName(), details.getComponent().getClassName());
        ClientDetailsActivity client = Robolectric.buildActivity(ClientDetailsActivity.class, details).setup().get();
        assertEquals("Suresh Babu", text(client, R.id.fullname_txt));
        assertEquals("123412341234", text(client, R.id.adhar_number));
        assertEquals("Visakhapatnam", text(client, R.id.district_name));
        assertEquals("Gajuvaka", text(client, R.id.mandal_name));

        // The repeat with the same Aadhaar number still opens a screen but adds no customer,
        // leaving one stored.
        assertNotNull(recordDepositor(main, "Suresh Babu", "123412341234"));
        assertEquals(1, new DatabaseManager(main).getAllCustomers("").size());
    }

    @Test
    public void emptyRequiredFieldIsRefused() {
        MainActivity main = home();
        // With the name blank the first check refuses it, so no screen starts, the error sits on
        // full_name and nothing is stored.
        assertNull(recordDepositor(main, "", "123412341234"));
        assertNotNull(((EditText) main.findViewById(R.id.full_name)).getError());
        assertEquals(0, new DatabaseManager(main).getAllCustomers("").size());
    }

    @Test
    public void surveyListShowsDepositorAndSupportOpens() {
        MainActivity main = home();
        recordDepositor(main, "Suresh Babu", "123412341234");
        main.findViewById(R.id.survey_list_btn).performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        SurveyListActivity survey = Robolectric.buildActivity(SurveyListActivity.class, list).setup().get();
        RecyclerView recycler = survey.findViewById(R.id.surveys_list);
        assertEquals(1, recycler.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = recycler.findViewHolderForAdapterPosition(0);
        assertEquals("Suresh Babu", ((TextView) row.itemView.findViewById(R.id.customer_name_txt)).getText().toString());
        // Both status lines must equal these fixed texts for a depositor that has only just been
        // recorded.
        assertEquals("బ్యాంక్ వివరాలు డిపాజిటర్ నుండి తీసుకోలేదు", ((TextView) row.itemView.findViewById(R.id.details_is_synced_txt)).getText().toString());
        assertEquals("స్కీంస్ డిపాజిటర్ నుండి తీసుకోలేదు", ((TextView) row.itemView.findViewById(R.id.schemes_is_synced_txt)).getText().toString());

        main.findViewById(R.id.support_btn).performClick();
        Intent support = shadowOf(main).getNextStartedActivity();
        assertEquals(SupportActivity.class.getName(), support.getComponent().getClassName());
        // The support screen must stay open after setup instead of finishing itself.
        assertFalse(Robolectric.buildActivity(SupportActivity.class, support).setup().get().isFinishing());
    }

    @Test
    public void syncAndWipeEnqueueTheirWorkers() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.sync_btn).performClick();
        main.findViewById(R.id.clear_data_btn).performClick();
        List<String> tags = new ArrayList<>();
        // Querying every state counts finished work too, and WorkManager tags each request with
        // its worker's class name.
        for (WorkInfo info : WorkManager.getInstance(main).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.values())).get()) {
            tags.addAll(info.getTags());
        }
        assertTrue(tags.contains(MyWorker.class.getName()));
        assertTrue(tags.contains(DataClearWorker.class.getName()));
        // Checked straight after the clicks, so it relies on the enqueued work having already run
        // under the synchronous test executor.
        assertTrue(shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).isApplicationUserDataCleared());
    }

    @Test
    public void logoutReturnsToLogin() {
        MainActivity main = home();
        main.findViewById(R.id.logout_btn).performClick();
        // Logging out must start the sign-in screen, end the session and finish the home screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(new SessionManager(main).isLoggedIn());
        assertTrue(main.isFinishing());
    }
}
