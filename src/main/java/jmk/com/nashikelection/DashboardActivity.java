/*
 * Drives a booth's polling-day checklist: it reads the booth and ward saved at login, loads the
 * voter total and each step's recorded state from the server, and lets the user confirm the steps
 * in order. A step button opens a confirmation dialog whose Ok handler posts the ward, booth, a
 * step code and a timestamp. Only after JSONParser.stored accepts the reply does it save the code
 * in the "login" preferences and move enablement to the next button. That preferences file carries
 * identity and step flags between launches, so getDetails can restore button state and jump to
 * StartPllingActivity once every step is recorded. All network calls run synchronously on the UI
 * thread, and logout clears the file and returns to MainActivity.
 */
package jmk.com.nashikelection;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so one onClick switch handles the step and help buttons; the SMS
 * option gets its own anonymous listener instead.
 */
public class DashboardActivity extends Activity implements View.OnClickListener {

    /**
     * Preferences file named "login", opened in onCreate; it holds the booth identity written at
     * login and the step codes this screen writes, and every step handler and getLogout use this
     * same instance.
     */
    SharedPreferences sp;
    /**
     * Booth and ward identity read from preferences in onCreate and sent as WardId and BoothNo
     * with every request; totalcount keeps the last TotalCount value read by getData.
     */
    String booth_id,wardId,totalcount,wardno;
    /**
     * Step buttons are TextViews toggled with setEnabled; a finished step is disabled and given
     * the completion colour, and the next one is enabled.
     */
    TextView booth,ward,totalVoters,help1,help2,btn_startPoll,btn_Dis,btn_arrivl,btn_mock,btn_mockWith,btn_clr,btn_seal,btn_ready,btn_pscrated, sms_option;
    /**
     * Shown in place of the dashboard when there is no connection at startup.
     */
    LinearLayout tv_error;
    RelativeLayout dash_layout;
    // Creating JSON Parser object
    JSONParser jsonParser = new JSONParser();
    /**
     * Reused by getData and getDetails for the products1 array of whichever reply was parsed last.
     */
    JSONArray products1 = null;

    /**
     * Upper-case-valued fields are the codes posted for each step and compared against server
     * values; the lower-case ones hold what getDetails read for each step. A step counts as done
     * when its read value equals its code, e.g. sdp equal to "SDP".
     */
    String dispatched = "SDP",SAP="SAP",mock="MP",mocksecond="MPW", pollstart ="PS", help ="H1", helptwo ="H2",machinready="MR",pollcreated="PA",mcCLr="CLR",mcSeal="SEAL",sdp,sap,mp,mpw,clr,seal,mr,ps;
    /**
     * Keys of the server reply: success1 holds the status integer and products1 the array of rows.
     */
    private static final String TAG_SUCCESS1 = "success1";
    private static final String TAG_PRODUCTS1 = "products1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        // permitAll lets the blocking HTTP requests in getData, getDetails and the dialog handlers
        // run on the main thread without StrictMode rejecting them.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);  // Disable Strict mode

        // Backgroud app Icon....
        ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(android.R.color.transparent));
        // A transparent drawable takes the place of the action bar icon, so no icon is visible.
        getActionBar().setIcon(colorDrawable);

        //Shared Preference Calling
        sp = getSharedPreferences("login", Context.MODE_PRIVATE);
        // The fields are still null at this point, so a key missing from preferences leaves its
        // field null; these values are then posted with every request.
        booth_id = sp.getString("BoothNo", booth_id);
        wardId = sp.getString("WardId", wardId);
        wardno = sp.getString("WardNo", wardno);

        // Declaring all TextView
        btn_Dis = (TextView) findViewById(R.id.btn_dis);
        btn_arrivl = (TextView) findViewById(R.id.btn_arr);
        btn_mock = (TextView) findViewById(R.id.btn_mok);
        btn_mockWith = (TextView) findViewById(R.id.btn_mok_con);
        btn_clr = (TextView) findViewById(R.id.btn_mc_clr);
        btn_seal = (TextView) findViewById(R.id.btn_mc_seal);
        btn_ready = (TextView) findViewById(R.id.btn_machinready);
        btn_pscrated = (TextView) findViewById(R.id.btn_pol_created);
        btn_startPoll = (TextView) findViewById(R.id.btn_startpoll);
        booth = (TextView) findViewById(R.id.booth_id);
        totalVoters = (TextView) findViewById(R.id.total_count);
        help1 = (TextView) findViewById(R.id.tv_help1);
        help2 = (TextView) findViewById(R.id.help2);
        ward = (TextView) findViewById(R.id.wardId);
        tv_error = (LinearLayout) findViewById(R.id.tv_error);
        dash_layout= (RelativeLayout) findViewById(R.id.dash_layout);
        sms_option = (TextView) findViewById(R.id.btn_smsoption);



        // Set each TextView
        booth.setText(booth_id);
        ward.setText(wardno);

        btn_Dis.setOnClickListener(this);
        btn_arrivl.setOnClickListener(this);
        btn_mock.setOnClickListener(this);
        btn_mockWith.setOnClickListener(this);
        btn_ready.setOnClickListener(this);

        btn_startPoll.setOnClickListener(this);

        btn_clr.setOnClickListener(this);
        btn_seal.setOnClickListener(this);

        help1.setOnClickListener(this);
        help2.setOnClickListener(this);

        // The SMS option bypasses the shared onClick switch and replaces this screen with
        // SendSMSActivity, finishing it so back does not return here.
        sms_option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DashboardActivity.this,SendSMSActivity.class));
                finish();

            }
        });



        // Button Status Change
        boolean isConnected = NetworkUtils.isConnected();
        if (isConnected) {

            getData();
            getDetails();

            // The dashboard content is revealed only after both blocking loads have returned.
            dash_layout.setVisibility(View.VISIBLE);
        }
        else {

            tv_error.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Fetches this booth's step record and restores both the saved flags and the button state from
     * it. Each row's eight values are copied into the lower-case fields and committed to
     * preferences, so with several rows the last one wins. The checks after the loop are
     * independent ifs run in checklist order, so later ones override enablement set by earlier
     * ones.
     */
    private void getDetails() {

        List<NameValuePair> params = new ArrayList<>();

        params.add(new BasicNameValuePair("WardId",wardId ));
        params.add(new BasicNameValuePair("BoothNo", booth_id));
        JSONObject json = jsonParser.makeHttpRequest("https://www.poll-status.example/android/voterInfo.php","POST", params);
        Log.d("data", json.toString());

        // check for success tag

        try {
            // Only 1 and 0 are handled; any other success1 value leaves the buttons untouched and
            // shows nothing.
            int success = json.getInt(TAG_SUCCESS1);

            if (success == 1) {
                // Each row is saved as it is read, so local preferences follow the server even
                // before any button changes.
                products1 = json.getJSONArray(TAG_PRODUCTS1);
                for (int i = 0; i < products1.length(); i++) {
                    JSONObject c = products1.getJSONObject(i);
                    // Storing  JSON item in a Variable
                    sdp = c.getString("SDP");
                    sap = c.getString("SAP");
                    mp = c.getString("MP");
                    mpw = c.getString("MPW");
                    clr = c.getString("CLR");
                    seal = c.getString("SEAL");
                    mr = c.getString("MR");
                    ps = c.getString("PS");
                    // Saving Shared Preference
                    SharedPreferences.Editor e = sp.edit();
                    e.putString("SDP", sdp);
                    e.putString("SAP", sap);
                    e.putString("MP", mp);
                    e.putString("MPW", mpw);
                    e.putString("CLR", clr);
                    e.putString("SEAL", seal);
                    e.putString("MR", mr);
                    e.putString("PS", ps);
                    // commit writes each row's values synchronously before the next row is read.
                    e.commit();
                }
                    // The checks below read the fields the loop set, so they rely on at least one
                    // row. When every step is recorded, with either mock variant accepted, the
                    // screen hands over to StartPllingActivity; finish does not return early, so
                    // the button updates below still run on the finishing activity.
                    if (sdp.equals("SDP")&& sap.equals("SAP")&& (mp.equals("MP")||mpw.equals("MPW")) && clr.equals("CLR")&& seal.equals("SEAL")&& mr.equals("MR")&& ps.equals("PS")){
                        startActivity(new Intent(this,StartPllingActivity.class));
                        finish();
                    }
                // Example: a row with SDP="SDP", SAP="SAP" and the rest not done first disables
                // dispatch and enables arrival, then the SAP block disables arrival again and
                // enables both mock buttons, leaving only the mock steps clickable.
                if (sdp.equals("SDP")) {
                    btn_Dis.setEnabled(false);
                    btn_arrivl.setEnabled(true);
                    btn_Dis.setTextColor(Color.parseColor("#00c853"));
                }
                if (sap.equals("SAP")) {
                    btn_arrivl.setEnabled(false);
                    btn_mock.setEnabled(true);
                    btn_mockWith.setEnabled(true);
                    btn_arrivl.setTextColor(Color.parseColor("#00c853"));
                }
                // Either mock variant completes the mock stage: both mock buttons are disabled,
                // clear is enabled, and only the variant actually recorded gets the completion
                // colour.
                if (mp.equals("MP")||mpw.equals("MPW")) {
                    btn_clr.setEnabled(true);
                    btn_mock.setEnabled(false);
                    btn_mockWith.setEnabled(false);
                    if (mp.equals("MP")){
                        btn_mock.setTextColor(Color.parseColor("#00c853"));
                    }
                    if (mpw.equals("MPW")){
                        btn_mockWith.setTextColor(Color.parseColor("#00c853"));
                    }
                }
                if (clr.equals("CLR")) {
                    btn_clr.setEnabled(false);
                    btn_seal.setEnabled(true);
                    btn_clr.setTextColor(Color.parseColor("#00c853"));
                }
                if (seal.equals("SEAL")) {
                    btn_seal.setEnabled(false);
                    btn_ready.setEnabled(true);
                    btn_seal.setTextColor(Color.parseColor("#00c853"));
                }
                // No block tests ps; the all-steps check above is the only place where a recorded
                // poll start changes what this screen does.
                if (mr.equals("MR")) {
                    btn_ready.setEnabled(false);
                    btn_startPoll.setEnabled(true);
                    btn_ready.setTextColor(Color.parseColor("#00c853"));
                }

            }

            // A failed lookup shows a short Sorry toast; JSON errors are only printed, leaving the
            // screen as it was.
            if (success == 0) {
                Toast.makeText(DashboardActivity.this, "Sorry", Toast.LENGTH_SHORT).show();
            }
        } catch(JSONException e){
            e.printStackTrace();
        }
    }
    /**
     * Loads the booth's total voter count and shows it, using the same success1/products1 reply
     * shape as getDetails. With several rows each overwrites the text, so the last row remains; an
     * empty array leaves the view unchanged.
     */
    public void getData(){

        List<NameValuePair> params = new ArrayList<>();

        params.add(new BasicNameValuePair("WardId",wardId ));
        params.add(new BasicNameValuePair("BoothNo", booth_id));
        JSONObject json = jsonParser.makeHttpRequest("https://www.poll-status.example/android/totalcount.php","POST", params);
        Log.d("data", json.toString());

        // check for success tag

        try {
            int success = json.getInt(TAG_SUCCESS1);

            if (success == 1) {
                // Shares the products1 field with getDetails, which overwrites it when it runs
                // next in onCreate.
                products1 = json.getJSONArray(TAG_PRODUCTS1);
                for (int i = 0; i < products1.length(); i++) {
                    JSONObject c = products1.getJSONObject(i);
                    // Storing  JSON item in a Variable
                    totalcount = c.getString("TotalCount");

                    // Total Voter Count
                    totalVoters.setText(totalcount);

                }
            }

            if (success == 0) {
                Toast.makeText(DashboardActivity.this, "Sorry", Toast.LENGTH_SHORT).show();
            }
        } catch(JSONException e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_dis:
                getDispatched();
                break;
            case R.id.btn_arr:
                getArrival();
                break;
            case R.id.btn_mok:
                getMock();
                break;
            case R.id.btn_mok_con:
                getMock2();
                break;
            case R.id.btn_mc_clr:
                getClr();
                break;
            case R.id.btn_mc_seal:
                getSeal();
                break;
            case R.id.btn_machinready:
                getReady();
                break;
            case R.id.btn_startpoll:
                getStarted();
                break;
            case R.id.tv_help1:
                getHelp1();
                break;
            case R.id.help2:
                getHelp2();
                break;
        }
    }

    /**
     * First step of the checklist. The step handlers share a pattern: check the connection, ask
     * for confirmation, and on Ok post the step code with a local timestamp, then on an accepted
     * reply save the code, recolour this button and enable the next. Here Cancel only shows a
     * toast and closes the dialog.
     */
    private void getDispatched(){

        // Check Internet
        boolean isConnected = NetworkUtils.isConnected();
        if (isConnected) {

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle("Alert");
            alertDialog.setMessage("Polling Matrial Ready To Dispatch? If Yes Press 'Ok'");

            alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {


                    List<NameValuePair> params = new ArrayList<NameValuePair>();

                    params.add(new BasicNameValuePair("WardId",wardId));
                    params.add(new BasicNameValuePair("BoothNo", booth_id));
                    params.add(new BasicNameValuePair("SDP",dispatched));
                    // The timestamp is formatted in the device's default locale and time zone
                    // using DateFormat's default date-time style, so its exact text depends on
                    // device settings.
                    params.add(new BasicNameValuePair("SDPDatetime",DateFormat.getDateTimeInstance().format(new Date())));

                    JSONObject json = jsonParser.makeHttpRequest("https://www.poll-status.example/android/dispatched.php", "POST", params);
                    Log.d("data", json.toString());
                    // When JSONParser.stored returns false the handler returns before touching
                    // preferences or buttons, so the step stays open for another try.
                    if (!JSONParser.stored(DashboardActivity.this, json)) return;

                    SharedPreferences.Editor e = sp.edit();
                    e.putString("SDP",dispatched);
                    // apply writes to disk in the background, unlike the commit calls in the other
                    // steps; the in-memory preferences see the value at once either way.
                    e.apply();

                    btn_Dis.setEnabled(false);
                    btn_arrivl.setEnabled(true);
                    btn_Dis.setTextColor(Color.parseColor("#00c853"));
                    Toast.makeText(DashboardActivity.this, "Material Dispatched", Toast.LENGTH_SHORT).show();
                }
            });
            alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Toast.makeText(getApplicationContext(), "Sorry", Toast.LENGTH_SHORT).show();
                    dialog.cancel();
                }
            });

            alertDialog.show();
        }
        else {

            Toast.makeText(DashboardActivity.this,"No Internet Connection", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Records safe arrival; on success it opens both mock-poll options, since either one completes
     * the next stage.
     */
    private void getArrival(){

        // Check Internet
        boolean isConnected = NetworkUtils.isConnected();
        if (isConnected) {

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle("Alert");
            alertDialog.setMessage("Polling Party Safely Arrived? If Yes Press 'Ok'");

            alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {


                    List<NameValuePair> params = new ArrayList<NameValuePair>();

                    params.add(new BasicNameValuePair("WardId",wardId));
                    params.add(new BasicNameValuePair("BoothNo", booth_id));
                    // The constant SAP code is posted, and the same value is saved locally once
                    // the reply is accepted.
                    params.add(new BasicNameValuePair("SAP",SAP));
                    params.add(new BasicNameValuePair("SAPDatetime",DateFormat.getDateTimeInstance().format(new Date())));

                    JSONObject json = jsonParser.makeHttpRequest("https://www.poll-status.example/android/saflyarrival.php", "POST", params);
                    Log.d("data", json.toString());
                    if (!JSONParser.stored(DashboardActivity.this, json)) return;

                    btn_arrivl.setEnabled(false);
                    btn_mock.setEnabled(true);
                    btn_mockWith.setEnabled(true);

                    SharedPreferences.Editor e = sp.edit();
                    e.putString("SAP",SAP);
                    e.commit();
                    btn_arrivl.setTextColor(Color.parseColor("#00c853"));

                    Toast.makeText(DashboardActivity.this, "Polling Party Safely Arrived", Toast.LENGTH_SHORT).show();
                }
            });
            alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Toast.makeText(getApplicationContext(), "Sorry", Toast.LENGTH_SHORT).show();
                    dialog.cancel();
                }
            });

            alertDialog.show();
        }
        else {

            Toast.makeText(DashboardActivity.this,"No Internet Connection", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Records the mock poll with an agent under the MP code; success disables both mock buttons,
     * so the other variant cannot also be chosen on this screen, and enables clearing.
     */
    private void getMock(){

        // Check Internet
        boolean isConnected = NetworkUtils.isConnected();
        if (isConnected) {

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle("Alert");
            alertDialog.setMessage("Mock Poll Conducted with polling Agent? If Yes Press 'Ok'");

            alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    List<NameValuePair> params = new ArrayList<NameValuePair>();

                    params.add(new BasicNameValuePair("WardId",wardId));
                    params.add(new BasicNameValuePair("BoothNo", booth_id));
                    params.add(new BasicNameValuePair("MP",mock));

                    params.add(new BasicNameValuePair("MPDatetime",DateFormat.getDateTimeInstance().format(new Date())));

                    JSONObject json = jsonParser.makeHttpRequest("https://www.poll-status.example/android/mock.php","POST", params);
                    Log.d("data", json.toString());
                    if (!JSONParser.stored(DashboardActivity.this, json)) return;

                    btn_mockWith.setEnabled(false);
                    btn_mock.setEnabled(false);
                    btn_clr.setEnabled(true);

                    SharedPreferences.Editor e = sp.edit();
                    e.putString("MP",mock);
                    e.commit();
                    btn_mock.setTextColor(Color.parseColor("#00c853"));

                    Toast.makeText(DashboardActivity.this, "Mock Poll successfully Conducted", Toast.LENGTH_SHORT).show();
                }
            });
            alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Toast.makeText(getApplicationContext(), "Mock Poll Not Conducted", Toast.LENGTH_SHORT).show();
                    dialog.cancel();
                }
            });

            alertDialog.show();
        }
        else {

            Toast.makeText(DashboardActivity.this,"No Internet Connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same flow as getMock but for the MPW variant, posted to its own endpoint with MPW and
     * MPWDatetime keys.
     */
    private void getMock2(){
        // Check Internet
        boolean isConnected = NetworkUtils.isConnected();
        if (isConnected) {

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle("Alert");
            alertDialog.setMessage("Mock Poll Conducted Without polling Agent? If Yes Press 'Ok'");

            alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    List<NameValuePair> params = new ArrayList<NameValuePair>();

                    params.add(new BasicNameValuePair("WardId",wardId));
                    params.add(new BasicNameValuePair("BoothNo", booth_id));
                    params.add(new BasicNameValuePair("MPW",mocksecond));

                    params.add(new BasicNameValuePair("MPWDatetime",DateFormat.getDateTimeInstance().format(new Date())));

                    JSONObject json = jsonParser.makeHttpRequest("https://www.poll-status.example/android/mocksecond.php","POST", params);
                    Log.d("data", json.toString());
                    if (!JSONParser.stored(DashboardActivity.this, json)) return;

                    // Two toasts are queued on success, this one and the more specific one below.
                    Toast.makeText(DashboardActivity.this, "successfully Conducted", Toast.LENGTH_SHORT).show();

                    btn_mockWith.setEnabled(false);
                    btn_mock.setEnabled(false);
                    btn_clr.setEnabled(true);

                    SharedPreferences.Editor e = sp.edit();
                    e.putString("MPW",mocksecond);
                    e.commit();
                    btn_mockWith.setTextColor(Color.parseColor("#00c853"));

                    Toast.makeText(DashboardActivity.this, "Mock Poll without Agent Successfully Done", Toast.LENGTH_SHORT).show();
                }
            });
            alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Toast.makeText(getApplicationContext(), "Mock Poll Not Conducted", Toast.LENGTH_SHORT).show();
                    dialog.cancel();
                    // Cancelling here also disables the start-poll button, which only getReady or
                    // a restore in getDetails enables again.
                    btn_startPoll.setEnabled(false);
                }
            });

            alertDialog.show();
        }
        else {

            Toast.makeText(DashboardActivity.this,"No Internet Connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Records the machine clear step after mock polling; success disables clear and enables seal.
     */
    private void getClr(){

        // Check Internet
        boolean isConnected = NetworkUtils.isConnected();
        if (isConnected) {

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle("Alert");
            alertDialog.setMessage("Are you sure you clear EVM Machine ? If Yes Press 'Ok'");

            alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    List<NameValuePair> params = new ArrayList<NameValuePair>();

                    params.add(new BasicNameValuePair("WardId",wardId));
                    params.add(new BasicNameValuePair("BoothNo", booth_id));
                    params.add(new BasicNameValuePair("CLR",mcCLr));
                    params.add(new BasicNameValuePair("CLRDatetime",DateFormat.getDateTimeInstance().format(new Date())));

                    JSONObject json = jsonParser.makeHttpRequest("https://www.poll-status.example/android/pollclr.php","POST", params);
                    Log.d("data", json.toString());
                    if (!JSONParser.stored(DashboardActivity.this, json)) return;

                    btn_seal.setEnabled(true);
                    btn_clr.setEnabled(false);

                    SharedPreferences.Editor e = sp.edit();
                    e.putString("CLR",mcCLr);
                    e.commit();
                    btn_clr.setTextColor(Color.parseColor("#00c853"));

                    Toast.makeText(DashboardActivity.this, "EVM Machine cleared", Toast.LENGTH_SHORT).show();

                }
            });
            alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Toast.makeText(getApplicationContext(), "Sorry", Toast.LENGTH_SHORT).show();
                    dialog.cancel();
                }
            });

            alertDialog.show();
        }
        else {

            Toast.makeText(DashboardActivity.this,"No Internet Connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sealing needs two confirmations: the first Ok opens a second dialog, and only that dialog's
     * Ok posts the SEAL code. Cancelling either dialog posts nothing.
     */
    private void getSeal(){

        // Check Internet
        boolean isConnected = NetworkUtils.isConnected();
        if (isConnected) {

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle("Alert");
            alertDialog.setMessage("Are you sure you want EVM Machine? If Yes Press 'Ok'");

            alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // A separate builder on the activity context, since this runs inside the first
                    // dialog's click handler; it shadows the outer builder variable.
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(DashboardActivity.this);
                    alertDialog.setTitle("Waring");
                    alertDialog.setMessage("EVM Machine Is Sealed ? If Yes Press 'Ok'");

                    alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            List<NameValuePair> params = new ArrayList<NameValuePair>();

                            params.add(new BasicNameValuePair("WardId",wardId));
                            params.add(new BasicNameValuePair("BoothNo", booth_id));
                            params.add(new BasicNameValuePair("SEAL",mcSeal));
                            params.add(new BasicNameValuePair("SEALDatetime",DateFormat.getDateTimeInstance().format(new Date())));

                            JSONObject json = jsonParser.makeHttpRequest("https://www.poll-status.example/android/pollseal.php","POST", params);
                            Log.d("data", json.toString());
                            if (!JSONParser.stored(DashboardActivity.this, json)) return;

                            SharedPreferences.Editor e = sp.edit();
                            e.putString("SEAL",mcSeal);
                            e.commit();

                            btn_seal.setEnabled(false);
                            btn_ready.setEnabled(true);
                            btn_seal.setTextColor(Color.parseColor("#00c853"));

                            Toast.makeText(DashboardActivity.this, "EVM Machine Successfully Sealed", Toast.LENGTH_SHORT).show();
                        }
                    });
                    alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Re-enables the seal button on the inner cancel so the two-step
                            // confirmation can be started again.
                            btn_seal.setEnabled(true);

                            Toast.makeText(getApplicationContext(), "Sorry", Toast.LENGTH_SHORT).show();
                            dialog.cancel();
                        }
                    });

                    alertDialog.show();

                }
            });
            alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Toast.makeText(getApplicationContext(), "Sorry", Toast.LENGTH_SHORT).show();
                    dialog.cancel();
                }
            });

            alertDialog.show();
        }
        else {

            Toast.makeText(DashboardActivity.this,"No Internet Connection", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Records machine ready and enables the start-poll button, the last step toggled on this
     * screen.
     */
    private void getReady(){

        // Check Internet
        boolean isConnected = NetworkUtils.isConnected();
        if (isConnected) {

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle("Alert");
            alertDialog.setMessage("Machin is Ready? If Yes Press 'Ok'");

            alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    List<NameValuePair> params = new ArrayList<NameValuePair>();

                    params.add(new BasicNameValuePair("WardId",wardId));
                    params.add(new BasicNameValuePair("BoothNo", booth_id));
                    params.add(new BasicNameValuePair("MR",machinready));

                    params.add(new BasicNameValuePair("MRDatetime",DateFormat.getDateTimeInstance().format(new Date())));

                    JSONObject json = jsonParser.makeHttpRequest("https://www.poll-status.example/android/machinready.php","POST", params);
                    Log.d("data", json.toString());
                    if (!JSONParser.stored(DashboardActivity.this, json)) return;

                    // This toast appears before the buttons change and is the only success message
                    // for this step.
                    Toast.makeText(DashboardActivity.this, "successfully Conducted", Toast.LENGTH_SHORT).show();

                    btn_startPoll.setEnabled(true);
                    btn_ready.setEnabled(false);

                    SharedPreferences.Editor e = sp.edit();
                    e.putString("MR",machinready);
                    e.commit();
                    btn_ready.setTextColor(Color.parseColor("#00c853"));
                }
            });
            alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Toast.makeText(getApplicationContext(), "Machine is Not Ready", Toast.LENGTH_SHORT).show();
                    dialog.cancel();
                }
            });

            alertDialog.show();
        }
        else {

            Toast.makeText(DashboardActivity.this,"No Internet Connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Records poll start and leaves for StartPllingActivity; the saved PS code is what the
     * all-steps check in getDetails needs on a later launch.
     */
    private void getStarted(){

        // Check Internet
        boolean isConnected = NetworkUtils.isConnected();
        if (isConnected) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle("Alert");
            alertDialog.setMessage("Are you sure you want Start Polling? If Yes Press 'Ok'");

            alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    List<NameValuePair> params = new ArrayList<NameValuePair>();

                    params.add(new BasicNameValuePair("WardId",wardId));
                    params.add(new BasicNameValuePair("BoothNo", booth_id));
                    params.add(new BasicNameValuePair("PS", pollstart));

                    params.add(new BasicNameValuePair("PSDatetime",DateFormat.getDateTimeInstance().format(new Date())));

                    JSONObject json = jsonParser.makeHttpRequest("https://www.poll-status.example/android/pollstart.php","POST", params);
                    Log.d("data", json.toString());
                    if (!JSONParser.stored(DashboardActivity.this, json)) return;

                    SharedPreferences.Editor e = sp.edit();
                    e.putString("PS", pollstart);
                    e.commit();

                    // finish marks this screen for closing but the lines below still run, so the
                    // recolour and toast happen while the next activity opens.
                    Intent i = new Intent(DashboardActivity.this, StartPllingActivity.class);
                    startActivity(i);
                    finish();

                    btn_startPoll.setTextColor(Color.parseColor("#00c853"));
                    Toast.makeText(DashboardActivity.this, "Polling successfully Started", Toast.LENGTH_SHORT).show();
                }
            });
            alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Toast.makeText(getApplicationContext(), "Polling Not started", Toast.LENGTH_SHORT).show();
                    dialog.cancel();
                }
            });

            alertDialog.show();
        }
        else {

            Toast.makeText(DashboardActivity.this,"No Internet Connection",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sends a help request with free text typed into an EditText inside the dialog. Nothing is
     * saved and no button changes, so it can be sent any number of times; an empty box is posted
     * as an empty H1Value.
     */
    private void getHelp1(){

        // Check Internet
        boolean isConnected = NetworkUtils.isConnected();
        if (isConnected) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

            // Declared final so the Ok handler can read its text when pressed, not when the dialog
            // is built.
            final EditText input = new EditText(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            input.setLayoutParams(lp);
            alertDialog.setView(input);

            alertDialog.setTitle("Alert");
            alertDialog.setMessage("You Need Help? If Yes Press 'Ok'");

            alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    List<NameValuePair> params = new ArrayList<NameValuePair>();

                    params.add(new BasicNameValuePair("WardId",wardId));
                    params.add(new BasicNameValuePair("BoothNo", booth_id));
                    params.add(new BasicNameValuePair("H1", help));

                    params.add(new BasicNameValuePair("H1Value", input.getText().toString()));

                    params.add(new BasicNameValuePair("H1time",DateFormat.getDateTimeInstance().format(new Date())));

                    JSONObject json = jsonParser.makeHttpRequest("https://www.poll-status.example/android/help1.php","POST", params);
                    Log.d("data", json.toString());
                    if (!JSONParser.stored(DashboardActivity.this, json)) return;

                    Toast.makeText(DashboardActivity.this, "Thanking You", Toast.LENGTH_SHORT).show();
                }
            });
            alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Toast.makeText(getApplicationContext(), "Sorry", Toast.LENGTH_SHORT).show();
                    dialog.cancel();
                }
            });

            alertDialog.show();
        }
        else {

            Toast.makeText(DashboardActivity.this,"No Internet Connection",Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Same flow as getHelp1 but posts under the H2 keys to its own endpoint.
     */
    private void getHelp2(){

        // Check Internet
        boolean isConnected = NetworkUtils.isConnected();
        if (isConnected) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

            final EditText input = new EditText(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            input.setLayoutParams(lp);
            alertDialog.setView(input);

            alertDialog.setTitle("Alert");
            alertDialog.setMessage("You Need Help? If Yes Press 'Ok'");

            alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    List<NameValuePair> params = new ArrayList<NameValuePair>();

                    params.add(new BasicNameValuePair("WardId",wardId));
                    params.add(new BasicNameValuePair("BoothNo", booth_id));
                    params.add(new BasicNameValuePair("H2", helptwo));

                    params.add(new BasicNameValuePair("H2Value", input.getText().toString()));

                    params.add(new BasicNameValuePair("H2time",DateFormat.getDateTimeInstance().format(new Date())));

                    JSONObject json = jsonParser.makeHttpRequest("https://www.poll-status.example/android/help2.php","POST", params);
                    Log.d("data", json.toString());
                    if (!JSONParser.stored(DashboardActivity.this, json)) return;

                    Toast.makeText(DashboardActivity.this, "Thanking You", Toast.LENGTH_SHORT).show();
                }
            });
            alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Toast.makeText(getApplicationContext(), "Sorry", Toast.LENGTH_SHORT).show();
                    dialog.cancel();
                }
            });

            alertDialog.show();
        }
        else {

            Toast.makeText(DashboardActivity.this,"No Internet Connection",Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){
            case R.id.logout:
                getLogout();
                return true;

        }
        return false;
    }

    /**
     * Clears every key in the "login" preferences, both the booth identity and the saved step
     * codes, then opens MainActivity and finishes this screen. commit is synchronous, so the
     * cleared file is written before MainActivity starts.
     */
    public void getLogout(){

        SharedPreferences.Editor e=sp.edit();
        e.clear();
        e.commit();
        startActivity(new Intent(this,MainActivity.class));
        finish();
    }

}
