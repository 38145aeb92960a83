package jmk.com.nashikelection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.nio.file.Paths;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.ElectionServer;

/** Starts the server stand-in for each test and points the app at it; helpers to drive screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class BoothTestCase {
    ElectionServer server;

    @Before
    public void startServer() throws Exception {
        server = new ElectionServer(Paths.get("stubs/roll.csv"));
        System.setProperty("election.server", "http://127.0.0.1:" + server.start(0));
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("election.server");
    }

    /** Takes the device offline. */
    static void goOffline() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** What the stand-in holds for a booth. */
    Map<String, String> report(String wardId, String boothNo) {
        return server.reports.get(wardId + "/" + boothNo);
    }

    /** Stores a booth in the login preferences as MainActivity does, then starts the app. */
    Activity startLoggedIn(String wardId, String boothNo, String wardNo) {
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit()
                .putString("WardId", wardId).putString("BoothNo", boothNo).putString("WardNo", wardNo).commit();
        return Robolectric.buildActivity(StartWithPage.class).setup().get();
    }

    /** Checks that the screen that started last is the expected one, and starts it. */
    static <T extends Activity> T next(Class<T> expected) {
        idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Presses a button (Dialog.BUTTON_POSITIVE is Ok) of the latest dialog. */
    static void press(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Button button = dialog instanceof android.app.AlertDialog
                ? ((android.app.AlertDialog) dialog).getButton(which)
                : ((android.support.v7.app.AlertDialog) dialog).getButton(which);
        button.performClick();
        idle();
    }
}
