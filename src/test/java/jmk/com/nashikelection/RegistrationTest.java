package jmk.com.nashikelection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class RegistrationTest extends BoothTestCase {

    private Registration openRegistration() {
        click(Robolectric.buildActivity(StartWithPage.class).setup().get().getWindow().getDecorView(), R.id.registerPage);
        return next(Registration.class);
    }

    /** Fills the form with ward 2 and its second booth (202) picked from the spinners. */
    private void fill(View form, String mobile) {
        type(form, R.id.edfirstName, "Ram Kumar");
        type(form, R.id.edlastName, "Patil");
        type(form, R.id.edmobNo, mobile);
        type(form, R.id.edpass, "secret");
        ((Spinner) form.findViewById(R.id.spr_distName)).setSelection(2);
        idle();
        ((Spinner) form.findViewById(R.id.spr_boothname)).setSelection(2);
        idle();
    }


    @Test
    public void registersAndOpensLogin() throws Exception {
        Registration registration = openRegistration();
        View form = registration.getWindow().getDecorView();
        fill(form, "9876543210");
        click(form, R.id.btnRegister);
        // The insert runs in an AsyncTask: wait for its reply to reach the main thread.
        for (int i = 0; i < 500 && !registration.isFinishing(); i++) {
            Thread.sleep(10);
            idle();
        }
        next(MainActivity.class);
        assertEquals(1, server.users.size());
        assertEquals("919876543210", server.users.get(0).get("MobileNo"));
        assertEquals("2", server.users.get(0).get("WardId"));
        assertEquals("202", server.users.get(0).get("BoothNo"));

        View again = openRegistration().getWindow().getDecorView();
        fill(again, "9876543210");
        click(again, R.id.btnRegister);
        assertEquals("User Already Register ", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(1, server.users.size());
    }

    @Test
    public void fieldChecksStopTheRequest() {
        View form = openRegistration().getWindow().getDecorView();
        fill(form, "987654321");
        click(form, R.id.btnRegister);
        assertEquals("Please Enter Valid Mobile Number", ShadowToast.getTextOfLatestToast());
        fill(form, "9876543210");
        ((Spinner) form.findViewById(R.id.spr_boothname)).setSelection(0);
        idle();
        click(form, R.id.btnRegister);
        assertEquals("Please Select Booth Name", ShadowToast.getTextOfLatestToast());
        type(form, R.id.edlastName, "Patil2");
        click(form, R.id.btnRegister);
        assertEquals("Please Enter Alphabetical Character", ShadowToast.getTextOfLatestToast());
        assertTrue(server.users.isEmpty());
    }

    @Test
    public void offlineShowsErrorWindowWithSms() {
        goOffline();
        View form = openRegistration().getWindow().getDecorView();
        assertEquals(View.VISIBLE, form.findViewById(R.id.reg_errorWindow).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.reg_regWindow).getVisibility());
        click(form, R.id.reg_SMSbutton);
        next(SendSMSActivity.class);
    }
}
