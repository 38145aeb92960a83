/*
 * Drives the booth dashboard from a logged-in start. The tests confirm each pre-poll step through
 * its dialog and check which buttons are enabled. They compare what the test server stored, and
 * reopen the dashboard to see the steps restored. They also cover cancelled and failed sends, help
 * requests and the offline layout.
 */
package jmk.com.nashikelection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import java.text.DateFormat;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class DashboardTest extends BoothTestCase {

    /**
     * Pre-poll buttons in the order the dashboard unlocks them, each one enabled only after the
     * one before it is stored; the last one starts polling.
     */
    private static final int[] STEPS = {R.id.btn_dis, R.id.btn_arr, R.id.btn_mok, R.id.btn_mc_clr,
            R.id.btn_mc_seal, R.id.btn_machinready, R.id.btn_startpoll};

    /**
     * Each call starts a new dashboard for booth 2/201, so a second call shows only what was
     * stored.
     */
    private View dashboard() {
        startLoggedIn("2", "201", "Ward 2");
        return next(DashboardActivity.class).getWindow().getDecorView();
    }

    @Test
    public void stepsAreStoredAndRestored() throws Exception {
        View root = dashboard();
        // The voter total that the test server's roll holds for booth 2/201.
        assertEquals("1019", text(root, R.id.total_count));
        assertTrue(root.findViewById(R.id.btn_dis).isEnabled());
        assertFalse(root.findViewById(R.id.btn_arr).isEnabled());
        // The stored stamp has one-second precision, so waiting more than a second separates send
        // time from the time the screen opened.
        Thread.sleep(1100);
        long firstStep = System.currentTimeMillis();
        for (int i = 0; i < 6; i++) {
            click(root, STEPS[i]);
            press(DialogInterface.BUTTON_POSITIVE);
            // Sealing asks for a second confirmation before it is sent.
            if (STEPS[i] == R.id.btn_mc_seal) {
                press(DialogInterface.BUTTON_POSITIVE);
            }
            assertFalse(root.findViewById(STEPS[i]).isEnabled());
            // The loop stops at i = 5, so STEPS[i + 1] reaches btn_startpoll, the last entry,
            // without running past the array.
            assertTrue(root.findViewById(STEPS[i + 1]).isEnabled());
        }
        Map<String, String> report = report("2", "201");
        for (String step : new String[]{"SDP", "SAP", "MP", "CLR", "SEAL", "MR"}) {
            assertEquals(step, report.get(step));
        }
        // None of the clicked steps sends MPW, so the server holds no value for it.
        assertNull(report.get("MPW"));
        // Stamped when it is sent, to the second, and not when the screen opened.
        long stamped = DateFormat.getDateTimeInstance().parse(report.get("SDPDatetime")).getTime();
        // Parsing drops the milliseconds, so one second of slack is allowed. For example, a step
        // first clicked at 10.7 s parses as 10.0 s, which is still above 9.7 s.
        assertTrue(stamped > firstStep - 1000);

        // A fresh dashboard must disable every done step and leave only start poll enabled.
        View again = dashboard();
        for (int i = 0; i < 6; i++) {
            assertFalse(again.findViewById(STEPS[i]).isEnabled());
        }
        // This button was never clicked, yet it is disabled once the steps after it are stored.
        assertFalse(again.findViewById(R.id.btn_mok_con).isEnabled());
        assertTrue(again.findViewById(R.id.btn_startpoll).isEnabled());
        click(again, R.id.btn_startpoll);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("PS", report.get("PS"));
        next(StartPllingActivity.class);

        // Once polling has started, logging in again passes through the dashboard straight to the
        // polling screen.
        startLoggedIn("2", "201", "Ward 2");
        next(DashboardActivity.class);
        next(StartPllingActivity.class);
    }

    @Test
    public void cancelledStepIsNotStored() {
        View root = dashboard();
        click(root, R.id.btn_dis);
        // Cancelling the dialog must send nothing and leave the step open.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(root.findViewById(R.id.btn_dis).isEnabled());
        // getOrDefault is used because the key may be absent or empty.
        assertEquals("", report("2", "201").getOrDefault("SDP", ""));
    }

    @Test
    public void failedUpdateIsNotShownAsDone() {
        View root = dashboard();
        // With the server down, JSONParser returns an empty object, so JSONParser.stored shows
        // Sorry and the step must stay undone.
        server.stop();
        click(root, R.id.btn_dis);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Sorry", ShadowToast.getTextOfLatestToast());
        assertTrue(root.findViewById(R.id.btn_dis).isEnabled());
        assertFalse(root.findViewById(R.id.btn_arr).isEnabled());
        assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE)
                .getString("SDP", null));

        // A help request made while the server is down fails in the same way.
        click(root, R.id.tv_help1);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Sorry", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void helpTextReachesServer() {
        View root = dashboard();
        click(root, R.id.help2);
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText("EVM not working");
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, server.helps.size());
        assertEquals("H2", server.helps.get(0).get("H2"));
        assertEquals("EVM not working", server.helps.get(0).get("H2Value"));
        // The booth number sent with the help comes from the logged-in booth.
        assertEquals("201", server.helps.get(0).get("BoothNo"));
    }

    @Test
    public void offlineShowsErrorLayout() {
        // Going offline before the dashboard opens means its onCreate already sees no connection.
        goOffline();
        View root = dashboard();
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_error).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.dash_layout).getVisibility());
        click(root, R.id.btn_dis);
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        // The SMS option still opens its screen while offline.
        click(root, R.id.btn_smsoption);
        next(SendSMSActivity.class);
    }
}
