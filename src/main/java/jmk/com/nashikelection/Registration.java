/*
 * Collects a new user's first and last name, mobile number, password, ward and booth, and posts
 * them to a registration endpoint. When the connectivity check in onCreate passes, getWardName
 * fills the ward spinner. Choosing a ward stores its id in ro_code and calls getBoothName, which
 * refills the booth spinner; choosing a booth stores boothNo. A register click trims and validates
 * the fields, then checkRegistered posts the prefixed number to a lookup. Only a success1 of 0
 * launches the getRegister task, which sends every field and opens MainActivity on code 1. The
 * lookups run synchronously, and the fields and products1 are shared by all steps.
 */
package jmk.com.nashikelection;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Registration extends AppCompatActivity {
    /**
     * Used only by getRegister; the lookup URLs are written inline at their calls.
     */
    private static final String REGISTER_URLINSERT = "https://www.voterapp.example/android/getUserRegister.php";
    JSONParser jsonParser = new JSONParser();
    /**
     * Shared by every response parser; each successful lookup overwrites it with its own array.
     */
    JSONArray products1 = null;
    /**
     * Status key read by the three lookups; getRegister reads "code" instead.
     */
    private static final String TAG_SUCCESS1= "success1";
    private static final String TAG_PRODUCTS1= "products1";
    /**
     * Each row maps "WardId" and "WardName". Index 0 is always the "0" placeholder, and spinner
     * positions index this list directly because the adapter is built from it.
     */
    ArrayList<HashMap<String, String>> wardList = new ArrayList<HashMap<String, String>>();
    /**
     * Rows map "BoothNo" and "BoothName", with the same placeholder-at-index-0 layout as wardList.
     */
    ArrayList<HashMap<String, String>> boothList = new ArrayList<HashMap<String, String>>();
    String firstName,lastName,mobileNo,password,boothNo,boothName;
    Spinner spr_wardname,spr_boothno;
    EditText edFirstName,edLastName,edMobile,edPassword;
    TextView btnRegister,btnMainPage,btn_sms;
    LinearLayout lv_RegisterWindow,lv_ErrorWindow;
    /**
     * ward_id and ward_name are only scratch values while wardList is built; ro_code and ro_name
     * hold the spinner's current selection.
     */
    String ward_id, ward_name,ro_name, ro_code;
    // Country code prefixed to the entered mobile number
    String countryCode="91",prefixedNo,registeredNo;
    ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registration_activity);
        // Network requests are made on the main thread
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        // Set before getWardName below, so its synchronous request is not rejected by Android's
        // default main-thread network policy.
        StrictMode.setThreadPolicy(policy);
        edFirstName = (EditText)findViewById(R.id.edfirstName);
        edLastName = (EditText)findViewById(R.id.edlastName);
        edMobile = (EditText)findViewById(R.id.edmobNo);
        edPassword = (EditText)findViewById(R.id.edpass);
        spr_wardname = (Spinner)findViewById(R.id.spr_distName);
        spr_boothno = (Spinner)findViewById(R.id.spr_boothname);
        btn_sms=(TextView)findViewById(R.id.reg_SMSbutton);
        btnRegister =(TextView)findViewById(R.id.btnRegister);
        btnMainPage=(TextView)findViewById(R.id.tv_backToLogin);
        lv_ErrorWindow=(LinearLayout) findViewById(R.id.reg_errorWindow);
        lv_RegisterWindow=(LinearLayout)findViewById(R.id.reg_regWindow);

        // When offline, only the error window is shown and no ward list is fetched, so ro_code
        // stays null and the empty check on register blocks submission.
        boolean isConnected = NetworkUtils.isConnected();
        if (isConnected) {
            lv_RegisterWindow.setVisibility(View.VISIBLE);
            getWardName();
        }
        else
        {
            lv_ErrorWindow.setVisibility(View.VISIBLE);
        }
        btnMainPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // finish removes this screen, so Back from MainActivity does not return here.
                startActivity(new Intent(Registration.this, MainActivity.class));
                finish();
            }
        });
        spr_wardname.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos,long id) {
                // Spinner also reports its first selection after the adapter is set, so this can
                // run for the placeholder and post WardId "0" to the booth lookup.
                ro_code = wardList.get(pos).get("WardId");
                ro_name = wardList.get(pos).get("WardName");
                    // getBoothName resets boothNo to "0" first, so a booth chosen under the
                    // previous ward is not carried over.
                    getBoothName();
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        spr_boothno.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos,long id) {
                // Same index mapping as the ward spinner: position 0 yields the "0" placeholder,
                // which the register click rejects.
                boothNo = boothList.get(pos).get("BoothNo");
                boothName = boothList.get(pos).get("BoothName");
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        btn_sms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // Leaves for SendSMSActivity and finishes this screen, discarding anything
                    // typed.
                    startActivity(new Intent(Registration.this, SendSMSActivity.class));
                    finish();
            }
        });
        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again at click time, since connectivity can change after onCreate.
                boolean isConnected = NetworkUtils.isConnected();
                if (isConnected) {
                    firstName = edFirstName.getText().toString().trim();
                    lastName = edLastName.getText().toString().trim();
                    mobileNo =edMobile.getText().toString().trim();
                    password =edPassword.getText().toString().trim();
                    // prefixedNo is the number sent to every endpoint: "91" followed by the entered
                    // digits, so "9876543210" becomes "919876543210".
                    prefixedNo=countryCode+mobileNo;
                    // ro_code stays null until the ward spinner reports a selection, so this check
                    // also stops a submit when no ward list was loaded. The "0" placeholder passes
                    // here and is caught in checkRegistered.
                    if (!TextUtils.isEmpty(firstName)  &&
                            !TextUtils.isEmpty(lastName) &&
                            !TextUtils.isEmpty(mobileNo) &&
                            !TextUtils.isEmpty(password) &&
                            !TextUtils.isEmpty(ro_code)) {

                        // The nesting sets which toast wins: "Raj1" with a 9-digit number shows
                        // only the alphabetical message, because the name test fails before the
                        // mobile test runs.
                        if (isValidName(firstName) && isValidName(lastName)) {
                            if (isValidMob(mobileNo)) {
                               if (isValidPassword(password)){
                                   // Rejects the booth placeholder before any request is made.
                                   if (boothNo.equals("0")) {
                                       Toast.makeText(Registration.this, "Please Select Booth Name", Toast.LENGTH_LONG).show();
                                   }
                                   else {

                                       // The duplicate lookup in checkRegistered runs on the main thread.
                                       // Only the final insert runs in an AsyncTask.
                                       checkRegistered();
                                   }
                               }
                                else {
                                   Toast.makeText(Registration.this, "Please Enter Valid Password", Toast.LENGTH_LONG).show();
                               }
                            } else {
                                Toast.makeText(Registration.this, "Please Enter Valid Mobile Number", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(Registration.this, "Please Enter Alphabetical Character", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(Registration.this, "Please fillup All fields", Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    Toast.makeText(Registration.this, "Sorry! No Internet Connection", Toast.LENGTH_LONG).show();
                }

            }
        });

    }
    /**
     * Looks up whether prefixedNo is already registered. Registration starts only
     * when the server answers success1 == 0. When success1 is 1, it never starts, match or not,
     * and the loop only decides whether the alert appears.
     */
    private void checkRegistered() {
        // Only the prefixed number is sent; the server answers with a list whose MobileNo entries
        // are compared below.
        List<NameValuePair> params2 = new ArrayList<NameValuePair>();
        params2.add(new BasicNameValuePair("MobileNo", prefixedNo));
        JSONObject json2 = jsonParser.makeHttpRequest("https://www.voterapp.example/android/boothInfo.php", "POST", params2);
        // The whole lookup response is written to the log under the tag "data".
        Log.d("data", json2.toString());
        try {
            // getInt throws JSONException when the key is absent; the catch below only prints it,
            // so the user sees nothing.
            int success1 = json2.getInt(TAG_SUCCESS1);
            if (success1 == 1) {
                // successfully received product details
                products1 = json2.getJSONArray(TAG_PRODUCTS1);
                // Every returned entry is compared, so an alert is built for each one equal to
                // prefixedNo. For example, typed "9876543210" matches an entry "919876543210".
                for (int i = 0; i < products1.length(); i++) {
                    registeredNo = products1.getJSONObject(i).getString("MobileNo");
                    if (prefixedNo.equals(registeredNo)) {
                        AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(this);
                        dlgAlert.setMessage("User Already Register ");
                        dlgAlert.setTitle("Alert");
                        dlgAlert.setPositiveButton("OK", null);
                        dlgAlert.setCancelable(true);
                        dlgAlert.create().show();
                        dlgAlert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {}});
                    }
                }
            }
            // A separate test rather than an else branch, so any success1 other than 0 or 1 does
            // nothing.
            if (success1 == 0) {
                // Repeats the click-time check; prefixedNo can't be empty here because it always
                // starts with the country code.
                if (TextUtils.isEmpty(firstName) || TextUtils.isEmpty(lastName) || TextUtils.isEmpty(prefixedNo) || TextUtils.isEmpty(password)) {
                } else {
                    // "0" is the WardId of the "Select Ward Number" placeholder added in
                    // getWardName.
                    if (ro_code.equals("0")) {
                        Toast.makeText(Registration.this,"Please Select Ward Number",Toast.LENGTH_LONG).show();
                    } else {
                        // Booth is checked after ward, so with both unset only the ward message
                        // appears.
                        if (boothNo.equals("0")) {
                            Toast.makeText(Registration.this,"Please Select Booth Number",Toast.LENGTH_LONG).show();
                        }
                        else {
                            // A new task instance is made per submit, since an AsyncTask can
                            // execute only once.
                            new getRegister().execute();
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Rebuilds boothList for the current ro_code: clear it, add the "0" placeholder, post WardId,
     * then append each returned row and set a new adapter. The adapter is replaced only when
     * success1 is 1.
     */
    private void getBoothName(){
        boothList.clear();
        boothName="Select Booth Number";
        boothNo="0";
        HashMap<String,String> map1=new HashMap<String, String>();
        map1.put("BoothNo",boothNo);
        map1.put("BoothName", boothName);
        boothList.add(map1);

        List<NameValuePair> params1 = new ArrayList<NameValuePair>();
        params1.add(new BasicNameValuePair("WardId", ro_code));
        JSONObject json1 = jsonParser.makeHttpRequest("https://www.voterapp.example/android/booth_name.php", "POST", params1);
        try {
            int success1 = json1.getInt(TAG_SUCCESS1);
            if (success1 == 1) {
                // successfully received product details
                products1 = json1.getJSONArray(TAG_PRODUCTS1);
                for (int i = 0; i < products1.length(); i++) {
                    JSONObject c = products1.getJSONObject(i);
                    boothNo = c.getString("BoothNo");
                     // After the loop boothNo and boothName hold the last row's values until the
                     // booth spinner reports a selection.
                     boothName = c.getString("BoothName");
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("BoothNo", boothNo);
                    map.put("BoothName", boothName);
                    boothList.add(map);
                }
                SimpleAdapter sAdap;
                // spinner_view_booth reuses the ward view ids: BoothNo goes to tv_ward_id and
                // BoothName to tv_ward_name.
                sAdap = new SimpleAdapter(this, boothList, R.layout.spinner_view_booth, new String[]{"BoothNo", "BoothName"},new int[]{R.id.tv_ward_id,R.id.tv_ward_name});
                spr_boothno.setAdapter(sAdap);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    /**
     * Same flow as getBoothName but posts no parameters, since the ward list doesn't depend on any
     * selection.
     */
    private void getWardName(){
        wardList.clear();
        ward_id ="0";
        ward_name="Select Ward Number";
        HashMap<String,String> map1=new HashMap<String, String>();
        map1.put("WardId", ward_id);
        map1.put("WardName", ward_name);
        wardList.add(map1);

        List<NameValuePair> params1 = new ArrayList<NameValuePair>();
        JSONObject json1 = jsonParser.makeHttpRequest("https://www.voterapp.example/android/roname.php", "POST", params1);

        try {
            int success1 = json1.getInt(TAG_SUCCESS1);
            if (success1 == 1) {

                // successfully received product details
                products1 = json1.getJSONArray(TAG_PRODUCTS1);

                for (int i = 0; i < products1.length(); i++) {
                    JSONObject c = products1.getJSONObject(i);
                    ward_id = c.getString("WardId");
                     ward_name = c.getString("WardName");

                    // Storing each json item in variable
                    HashMap<String, String> map = new HashMap<String, String>();

                    map.put("WardId", ward_id);
                    map.put("WardName", ward_name);
                    wardList.add(map);
                }
                SimpleAdapter sAdap;
                // The adapter reads wardList directly, so the position passed to onItemSelected is
                // an index into it.
                sAdap = new SimpleAdapter(this, wardList, R.layout.spinner_view_ward, new String[]{"WardId", "WardName"},new int[]{R.id.tv_ward_id,R.id.tv_ward_name});
                spr_wardname.setAdapter(sAdap);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Requires one or more ASCII letters or spaces: "Anna Marie" passes, "O'Neil" and "José" fail.
     * Inputs are trimmed before this, so an all-space name never gets here.
     */
    private boolean isValidName(String name){
        String NAME_PATTERN = "[a-zA-Z ]+";
        Pattern pattern = Pattern.compile(NAME_PATTERN);
        Matcher matcher = pattern.matcher(name);
        return matcher.matches();
    }
    /**
     * Only the length is tested: exactly 10 characters, with no digit check, before the "91"
     * prefix is added.
     */
    private boolean isValidMob(String mobile)  {
        return mobile.length() == 10;
    }
    /**
     * Four or more characters after trimming: "abcd" passes, "abc" fails.
     */
    private boolean isValidPassword(String pass) {
        return pass.length() > 3;
    }
    /**
     * Sends the registration using the fields captured at click time, including prefixedNo.
     */
    public class  getRegister extends AsyncTask<String,String,String>{
        /**
         * Starts at 0 and stays 0 if the response can't be parsed, which sends onPostExecute to
         * the retry alert.
         */
        int success;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Kept in the activity field so onPostExecute can dismiss it on either outcome.
            pDialog = new ProgressDialog(Registration.this);
            pDialog.setMessage("Please Wait!");
            pDialog.show();
        }
        @Override
        protected String doInBackground(String... args0) {
            // Reads the activity fields from the worker thread; they were set at click time and by
            // the spinner listeners before execute.
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("FirstName", firstName));
            nameValuePairs.add(new BasicNameValuePair("LastName", lastName));
            nameValuePairs.add(new BasicNameValuePair("MobileNo", prefixedNo));
            nameValuePairs.add(new BasicNameValuePair("Password", password));
            nameValuePairs.add(new BasicNameValuePair("WardId",ro_code));
            nameValuePairs.add(new BasicNameValuePair("BoothNo", boothNo));
            JSONObject json1  = jsonParser.makeHttpRequest(REGISTER_URLINSERT, "POST", nameValuePairs);
            Log.d("URL",REGISTER_URLINSERT);
            try {
                // The insert endpoint reports its status under "code", not under success1.
                success = json1.getInt("code");
                if (success == 1) {
                    products1 = json1.getJSONArray(TAG_PRODUCTS1);
                }
            } catch (JSONException e) {e.printStackTrace();}
            return null;
        }
        @Override
        protected void onPostExecute(String result) {
            // Only code 1 counts as success; any other value, including the default 0, shows the
            // retry alert and keeps the form filled.
            if (success == 1) {
                startActivity(new Intent(Registration.this, MainActivity.class));
                finish();
            } else {
                AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(Registration.this);
                dlgAlert.setMessage("Please Try Again");
                dlgAlert.setTitle("Message");
                dlgAlert.setPositiveButton("OK", null);
                dlgAlert.setCancelable(true);
                dlgAlert.create().show();
                dlgAlert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {}});
            }
            // Runs after both branches, so the dialog from onPreExecute is always closed.
            pDialog.dismiss();
        }
    }
}
