package jmk.com.nashikelection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;

public class SmsTest extends BoothTestCase {

    private View sms() {
        startLoggedIn("1", "101", "Ward 1");
        click(next(DashboardActivity.class).getWindow().getDecorView(), R.id.btn_smsoption);
        return next(SendSMSActivity.class).getWindow().getDecorView();
    }

    private static void pick(View root, int position) {
        ((Spinner) root.findViewById(R.id.spinner)).setSelection(position);
        idle();
    }

    private static ShadowSmsManager.TextSmsParams sent() {
        return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
    }

    @Test
    public void sessionCountsAreTexted() {
        View root = sms();
        assertEquals(View.INVISIBLE, root.findViewById(R.id.lv_updateCount).getVisibility());
        pick(root, 10);
        assertEquals(View.VISIBLE, root.findViewById(R.id.lv_updateCount).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.btn_send11am).getVisibility());
        type(root, R.id.male_count, "120");
        type(root, R.id.female_count, "95");
        type(root, R.id.Oother_count, "2");

        click(root, R.id.btn_send11am);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertNull(sent());

        click(root, R.id.btn_send11am);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("5550000000", sent().getDestinationAddress());
        assertEquals("930AM M120F95O2", sent().getText());
        assertEquals("", text(root, R.id.male_count));
    }

    @Test
    public void lastPollTimeIsTexted() {
        View root = sms();
        pick(root, 17);
        assertEquals(View.VISIBLE, root.findViewById(R.id.rlv_lps).getVisibility());
        click(root, R.id.chg_time);
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(18, 5);
        press(DialogInterface.BUTTON_POSITIVE);
        click(root, R.id.btn_sendlps);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("LPS 605 ", sent().getText());
    }
}
