package jmk.com.nashikelection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends BoothTestCase {

    @Test
    public void startScreenOpensEachPage() {
        Activity start = Robolectric.buildActivity(StartWithPage.class).setup().get();
        View root = start.getWindow().getDecorView();
        assertFalse(start.isFinishing());

        click(root, R.id.howusePage1);
        assertEquals(start.getString(R.string.howtouse_text),
                text(next(HowtouseActivity.class).getWindow().getDecorView(), R.id.tv_howtouse));
        click(root, R.id.howusePage2);
        assertEquals(start.getString(R.string.howtouse_text2),
                text(next(HowtouseActivity2.class).getWindow().getDecorView(), R.id.tv_howtouse));
        click(root, R.id.registerPage);
        next(Registration.class);
        click(root, R.id.loginpage);
        next(MainActivity.class);
        assertTrue(start.isFinishing());
    }

    @Test
    public void storedBoothOpensDashboard() {
        Activity start = startLoggedIn("1", "101", "Ward 1");
        assertTrue(start.isFinishing());
        next(DashboardActivity.class);
    }
}
