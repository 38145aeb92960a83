/*
 * Covers login through the real screens against the test server. Before each test, a user is
 * registered directly through JSONParser. The tests then log in from the start screen, check the
 * dashboard's booth values and logout, and check that wrong password, unknown number and empty
 * fields each give their toast and store nothing.
 */
package jmk.com.nashikelection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends BoothTestCase {

    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    /**
     * JUnit runs the base class's startServer first, so the server is already up when this
     * registration is posted.
     */
    @Before
    public void registerUser() {
        List<NameValuePair> user = new ArrayList<NameValuePair>();
        user.add(new BasicNameValuePair("FirstName", "Ram"));
        user.add(new BasicNameValuePair("LastName", "Patil"));
        // The number carries the 91 prefix, so typing 9876543210 on the login screen matches it.
        user.add(new BasicNameValuePair("MobileNo", "919876543210"));
        user.add(new BasicNameValuePair("Password", "secret"));
        user.add(new BasicNameValuePair("WardId", "3"));
        user.add(new BasicNameValuePair("BoothNo", "302"));
        new JSONParser().makeHttpRequest("https://www.voterapp.example/android/getUserRegister.php", "POST", user);
    }

    /**
     * Starts from the start screen each time, so every call opens a fresh login form.
     */
    private View login(String mobile, String password) {
        Activity start = Robolectric.buildActivity(StartWithPage.class).setup().get();
        click(start.getWindow().getDecorView(), R.id.loginpage);
        View form = next(MainActivity.class).getWindow().getDecorView();
        type(form, R.id.edLoginMobile, mobile);
        type(form, R.id.edLoginPass, password);
        click(form, R.id.btnLogin);
        return form;
    }

    @Test
    public void loginOpensDashboardAndLogoutClears() {
        login("9876543210", "secret");
        DashboardActivity dashboard = next(DashboardActivity.class);
        View root = dashboard.getWindow().getDecorView();
        // Booth 302 and ward 3 are the values registered before the test.
        assertEquals("302", text(root, R.id.booth_id));
        assertEquals("Ward 3", text(root, R.id.wardId));
        assertEquals("556", text(root, R.id.total_count));

        // Logout must report itself handled and empty the login preferences.
        assertTrue(dashboard.onOptionsItemSelected(new RoboMenuItem(R.id.logout)));
        assertTrue(prefs().getAll().isEmpty());
        next(MainActivity.class);
        // With the preferences empty, the start screen must stay open instead of moving on.
        assertFalse(Robolectric.buildActivity(StartWithPage.class).setup().get().isFinishing());
    }

    @Test
    public void refusedLoginsStoreNothing() {
        login("9876543210", "wrong");
        assertEquals("Wrong Password", ShadowToast.getTextOfLatestToast());
        // An unknown number gets the not-registered toast.
        login("9000000000", "secret");
        assertEquals("Mobile Number Not Registered", ShadowToast.getTextOfLatestToast());
        // An empty number is refused on the screen before any request is sent.
        login("", "secret");
        assertEquals("Please fillup All fields", ShadowToast.getTextOfLatestToast());
        // None of the three refused logins may leave anything in the preferences.
        assertTrue(prefs().getAll().isEmpty());
    }
}
