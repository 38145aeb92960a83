package jmk.com.nashikelection;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Launches the app (StartWithPage) under Robolectric against the server that -Delection.server
 * names, prints what the start screen shows, then opens Registration, whose ward list comes from
 * that server. Not one of the tests: run it by name (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() {
        Activity start = Robolectric.buildActivity(StartWithPage.class).setup().get();
        print(start.getWindow().getDecorView());
        start.findViewById(R.id.registerPage).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity registration = Robolectric.buildActivity(Registration.class, opened).setup().get();
        print(registration.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view instanceof Spinner) {
            Spinner spinner = (Spinner) view;
            for (int i = 0; i < spinner.getCount(); i++) System.out.println("  list: " + spinner.getItemAtPosition(i));
        } else if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
