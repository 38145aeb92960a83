/*
 * Shows the second how-to-use screen by inflating its own layout and adding no other behaviour.
 */
package jmk.com.nashikelection;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class HowtouseActivity2 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_howtouse2);
    }
}
