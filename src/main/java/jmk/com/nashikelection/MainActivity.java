/*
 * Logs a booth worker in. The button first checks the connection and that both fields are filled,
 * then posts the number and password to the login endpoint through JSONParser. On success, the
 * booth's ward id, booth number and ward number go into the "login" preferences and the dashboard
 * replaces this screen; any other answer only shows a toast. The request runs on the click's
 * thread and blocks until the reply arrives or fails.
 */
package jmk.com.nashikelection;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    private static final String LOGIN_URL = "https://www.voterapp.example/android/login.php";
    JSONParser jsonParser = new JSONParser();
    JSONArray products1 = null;
    private static final String TAG_SUCCESS1= "success1";
    private static final String TAG_PRODUCTS1= "products1";
    EditText edMobile,edPassword;
    TextView btnLogin;
    /**
     * The "login" preferences file, the same one the tests fill to start the app already logged
     * in.
     */
    SharedPreferences sp;
    // Country code prefixed to the entered mobile number, as Registration stores it
    String countryCode="91",mobileNo,password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Network requests are made on the main thread
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        sp = getSharedPreferences("login", Context.MODE_PRIVATE);
        edMobile = (EditText)findViewById(R.id.edLoginMobile);
        edPassword = (EditText)findViewById(R.id.edLoginPass);
        btnLogin = (TextView)findViewById(R.id.btnLogin);

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked before reading the fields, so an offline device gets a toast and no
                // request is made.
                boolean isConnected = NetworkUtils.isConnected();
                if (isConnected) {
                    mobileNo = edMobile.getText().toString().trim();
                    // Both values are trimmed, so input made only of spaces counts as empty and is
                    // refused.
                    password = edPassword.getText().toString().trim();
                    if (!TextUtils.isEmpty(mobileNo) && !TextUtils.isEmpty(password)) {
                        getLogin();
                    } else {
                        Toast.makeText(MainActivity.this, "Please fillup All fields", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(MainActivity.this, "Sorry! No Internet Connection", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * success1 is 1 with the user's booth, 0 when the number is not registered and 2 when the
     * password is wrong.
     */
    private void getLogin() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // With the default code, typing 9876543210 sends 919876543210, the form the tests
        // register.
        params.add(new BasicNameValuePair("MobileNo", countryCode + mobileNo));
        params.add(new BasicNameValuePair("Password", password));
        JSONObject json = jsonParser.makeHttpRequest(LOGIN_URL, "POST", params);
        Log.d("data", json.toString());
        try {
            // getInt throws on a missing key, so a failed request, which gives an empty object,
            // lands in the catch and shows Please Try Again.
            int success1 = json.getInt(TAG_SUCCESS1);
            if (success1 == 1) {
                products1 = json.getJSONArray(TAG_PRODUCTS1);
                // Only the first entry of products1 is read; any further entries are ignored.
                JSONObject c = products1.getJSONObject(0);
                SharedPreferences.Editor e = sp.edit();
                e.putString("WardId", c.getString("WardId"));
                e.putString("BoothNo", c.getString("BoothNo"));
                e.putString("WardNo", c.getString("WardNo"));
                // commit writes synchronously, so the booth is stored before the dashboard is
                // started.
                e.commit();
                startActivity(new Intent(MainActivity.this, DashboardActivity.class));
                // Finishing this screen means Back from the dashboard does not return to the login
                // form.
                finish();
            } else if (success1 == 2) {
                Toast.makeText(MainActivity.this, "Wrong Password", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(MainActivity.this, "Mobile Number Not Registered", Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(MainActivity.this, "Please Try Again", Toast.LENGTH_LONG).show();
        }
    }
}
