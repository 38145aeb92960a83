/*
 * Entry screen that sends a user who already has both WardId and BoothNo stored in the "login"
 * preferences straight to the dashboard. Otherwise it offers login, registration and two how-to
 * screens. Login and registration close this screen so Back does not return here, while the how-to
 * screens leave it on the stack.
 */
package jmk.com.nashikelection;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

public class StartWithPage extends AppCompatActivity{

    TextView btnLogin,btnRegister,btnHowuse1,btnHowuse2;

    SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

       sp = getSharedPreferences("login", Context.MODE_PRIVATE);

        // Both keys must exist, so a stored ward without a booth still shows this screen. finish
        // does not end onCreate, so the buttons below are still bound before the activity closes.
        if (sp.contains("WardId") && sp.contains("BoothNo")){
            Intent iu = new Intent(this, DashboardActivity.class);
            startActivity(iu);
            finish();
        }

        btnLogin = (TextView) findViewById(R.id.loginpage);
        btnRegister = (TextView) findViewById(R.id.registerPage);
        btnHowuse1 = (TextView) findViewById(R.id.howusePage1);
        btnHowuse2 = (TextView) findViewById(R.id.howusePage2);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StartWithPage.this,MainActivity.class));
                finish();
            }
        });

        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StartWithPage.this,Registration.class));
                finish();
            }
        });
        btnHowuse1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StartWithPage.this,HowtouseActivity.class));
            }
        });
        btnHowuse2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StartWithPage.this,HowtouseActivity2.class));
            }
        });
    }
}
