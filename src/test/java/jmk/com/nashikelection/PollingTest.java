/*
 * Tests the polling-day screen after marking every pre-poll step done on the test server. Turnout
 * is entered per session through the session's open and save buttons and a confirmation. The tests
 * cover checks against the roll and against the previous session's counts, a failed save, the
 * queue, end-of-poll and closing-time steps that lead to EndOfDay, the results grid, and help sent
 * from both pages.
 */
package jmk.com.nashikelection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PollingTest extends BoothTestCase {

    /**
     * Each pair holds a session's open button and its save button, in session order.
     */
    private static final int[][] SESSIONS = {{R.id.second_secession, R.id.save2}, {R.id.third_secession, R.id.save3},
            {R.id.fourth_secession, R.id.save4}, {R.id.fifth_secession, R.id.save5}, {R.id.six_secession, R.id.save6}};

    /** Opens the polling screen from the app's start, for a booth whose pre-poll steps are done. */
    private StartPllingActivity polling(String wardId, String boothNo) {
        prePollDone(wardId, boothNo);
        return next(StartPllingActivity.class);
    }

    /** Opens the dashboard of a booth whose pre-poll steps are done, which starts the polling screen. */
    private void prePollDone(String wardId, String boothNo) {
        // Writes every pre-poll step, including PS, into the server's stored report, so the
        // dashboard goes straight on to the polling screen.
        Map<String, String> steps = server.reports.computeIfAbsent(wardId + "/" + boothNo, k -> new HashMap<>());
        for (String step : new String[]{"SDP", "SAP", "MP", "CLR", "SEAL", "MR", "PS"}) {
            steps.put(step, step);
        }
        startLoggedIn(wardId, boothNo, "Ward " + wardId);
        next(DashboardActivity.class);
    }

    private static <T extends Fragment> T fragment(StartPllingActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        // Fails the test when neither page holds a fragment of that type.
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    private static View page(StartPllingActivity activity, Class<? extends Fragment> type) {
        return fragment(activity, type).getView();
    }

    /** Enters the counts of session i (0 is 9:30) and saves them. */
    private static void enter(View page, int i, int male, int female, int other) {
        // Stops after the save click without confirming, so a validation toast shows up here.
        click(page, SESSIONS[i][0]);
        type(page, R.id.editmale_count, String.valueOf(male));
        type(page, R.id.editfemale_count, String.valueOf(female));
        type(page, R.id.other_count, String.valueOf(other));
        click(page, SESSIONS[i][1]);
    }

    /** Enters the counts of session i and confirms them. */
    private static void save(View page, int i, int male, int female, int other) {
        enter(page, i, male, female, other);
        press(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void countsAreCheckedAgainstRollAndLastSession() {
        View page = page(polling("1", "101"), CurrentTripFragment.class);
        Map<String, String> report = report("1", "101");
        // 413 men is above the roll's 412 for booth 1/101, so the count is refused and nothing is
        // flagged.
        enter(page, 0, 413, 10, 0);
        assertEquals("Please Enter Valid Male Count", ShadowToast.getTextOfLatestToast());
        assertNull(report.get("FlagNine"));

        // A non-zero other count shows the other layout, the first session's flag is stored, and
        // only the next session is opened.
        save(page, 0, 100, 90, 1);
        assertEquals(View.VISIBLE, page.findViewById(R.id.otherLayout).getVisibility());
        assertEquals("FlagNine", report.get("FlagNine"));
        assertFalse(page.findViewById(R.id.second_secession).isEnabled());
        assertTrue(page.findViewById(R.id.third_secession).isEnabled());

        // 89 women is below the previous session's 90, and the counts may not fall, so this save
        // is refused.
        save(page, 1, 120, 89, 1);
        assertEquals("Please Enter Valid Female Count", ShadowToast.getTextOfLatestToast());
        assertNull(report.get("FlagEle"));
        // The stored male count is still the first session's 100.
        assertEquals("100", report.get("ActualVoteM"));

        save(page, 1, 120, 95, 1);
        save(page, 2, 130, 100, 3);
        // Other 2 is below the previous session's 3, so this save is refused. The session saved at
        // index 2 is flagged, and the refused one is not.
        save(page, 3, 140, 110, 2);
        assertEquals("Please Enter Valid Other Count", ShadowToast.getTextOfLatestToast());
        assertEquals("FlagOne", report.get("FlagOne"));
        assertNull(report.get("FlagThree"));
    }

    @Test
    public void otherCountMayBeMissing() {
        View page = page(polling("1", "102"), CurrentTripFragment.class);
        click(page, R.id.second_secession);
        type(page, R.id.editmale_count, "50");
        type(page, R.id.editfemale_count, "40");
        type(page, R.id.other_count, "");
        click(page, R.id.save2);
        press(DialogInterface.BUTTON_POSITIVE);
        // A blank other count is sent as 0.
        assertEquals("0", report("1", "102").get("Other9_30AM"));

        // Offline as the screen opens, so the roll's counts never arrive.
        prePollDone("1", "101");
        goOffline();
        View offline = page(next(StartPllingActivity.class), CurrentTripFragment.class);
        click(offline, R.id.second_secession);
        // Without the roll's counts, opening a session still shows its entry layout.
        assertEquals(View.VISIBLE, offline.findViewById(R.id.lv_updateCount1).getVisibility());
    }

    @Test
    public void failedSaveKeepsSessionOpen() {
        View page = page(polling("1", "101"), CurrentTripFragment.class);
        // Stopping the server makes the save fail, so the session must stay open and the next one
        // locked.
        server.stop();
        save(page, 0, 100, 90, 1);
        assertEquals("Sorry", ShadowToast.getTextOfLatestToast());
        assertTrue(page.findViewById(R.id.second_secession).isEnabled());
        assertFalse(page.findViewById(R.id.third_secession).isEnabled());
    }

    @Test
    public void wholeDayEndsOnEndOfDay() {
        View page = page(polling("1", "102"), CurrentTripFragment.class);
        for (int i = 0; i < 5; i++) {
            // Session i saves 50(i+1) men and 40(i+1) women, so the last one is 250 + 200 = 450.
            // With other always 0, the other layout stays hidden.
            save(page, i, 50 * (i + 1), 40 * (i + 1), 0);
            assertEquals(View.GONE, page.findViewById(R.id.otherLayout).getVisibility());
        }
        // The queue field only appears after all five sessions are saved.
        assertEquals(View.VISIBLE, page.findViewById(R.id.id_queue).getVisibility());
        type(page, R.id.edit_mfemale_count, "25");
        click(page, R.id.queue_count);
        press(DialogInterface.BUTTON_POSITIVE);

        assertEquals(View.VISIBLE, page.findViewById(R.id.pdm_save).getVisibility());
        // The end-of-poll counts add up to 260 + 215 = 475, the value the server should store.
        type(page, R.id.editmale_count, "260");
        type(page, R.id.editfemale_count, "215");
        click(page, R.id.pdm_save);
        press(DialogInterface.BUTTON_POSITIVE);

        assertEquals(View.VISIBLE, page.findViewById(R.id.lps).getVisibility());
        click(page, R.id.btn_change_time);
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(18, 5);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("6:05 PM", text(page, R.id.close_time));
        click(page, R.id.btn_savetime);
        press(DialogInterface.BUTTON_POSITIVE);
        next(EndOfDay.class);

        Map<String, String> report = report("1", "102");
        assertEquals("25", report.get("QValue"));
        assertEquals("475", report.get("EOPValue"));
        assertEquals("6:05 PM", report.get("LPSValue"));
        assertEquals("450", report.get("Total5_30PM"));

        // Opening the booth again once the day is closed must lead straight to EndOfDay.
        polling("1", "102");
        next(EndOfDay.class);
    }

    @Test
    public void resultsShowEachSessionInItsRow() {
        StartPllingActivity activity = polling("1", "101");
        View page = page(activity, CurrentTripFragment.class);
        View results = page(activity, ResultsFragment.class);
        // The roll total for booth 1/101 is 412 + 389 + 3 = 804; no session is saved yet.
        assertEquals("804", text(results, R.id.total_votingcount));
        assertEquals("", text(results, R.id.txt5));
        // The other counts never fall, so every save passes the previous-session check.
        int[] others = {0, 1, 2, 3, 3};
        for (int i = 0; i < 5; i++) {
            save(page, i, 10 * (i + 1), 9 * (i + 1), others[i]);
        }
        // Reloads the results page after the saves.
        fragment(activity, ResultsFragment.class).onRefresh();
        // Rows 7:30 to 5:30, then the roll: male, female, other, total.
        String[] expected = {"", "", "", "", "10", "9", "0", "19", "20", "18", "1", "39", "30", "27", "2", "59",
                "40", "36", "3", "79", "50", "45", "3", "98", "412", "389", "3", "804"};
        // 28 cells form 7 rows of 4: a blank 7:30 row, five session rows such as 50, 45, 3, 98 at
        // 5:30, then the roll.
        for (int cell = 0; cell < expected.length; cell++) {
            // Finds txt1 to txt28 by resource name.
            int id = activity.getResources().getIdentifier("txt" + (cell + 1), "id", activity.getPackageName());
            assertEquals("txt" + (cell + 1), expected[cell], text(results, id));
        }
    }

    @Test
    public void helpFromBothTabsReachesServer() {
        // Uses booth 3/301 and does not touch the session counts.
        StartPllingActivity activity = polling("3", "301");
        click(page(activity, CurrentTripFragment.class), R.id.tv_help1);
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText("Queue unrest");
        press(DialogInterface.BUTTON_POSITIVE);
        click(page(activity, ResultsFragment.class), R.id.help2);
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText("Need water");
        press(DialogInterface.BUTTON_POSITIVE);
        // Both help requests are recorded in the order they were sent, the first tab's before the
        // second's.
        assertEquals(2, server.helps.size());
        assertEquals("Queue unrest", server.helps.get(0).get("H1Value"));
        assertEquals("Need water", server.helps.get(1).get("H2Value"));
    }
}
