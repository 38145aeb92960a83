/*
 * Shows polling-count figures for one ward and booth and lets the user send two kinds of help
 * requests. On creation it reads the ward and booth identifiers saved in the "login" preferences
 * and binds the text views. When a connection is reported, it fetches the booth's total voter
 * count with getData and the time-slot breakdown with getresult. Both fetches are blocking HTTP
 * POSTs whose JSON replies are written straight into the views, and getresult also wires the two
 * help links, each of which posts a typed message with a timestamp. Swipe-to-refresh reruns only
 * getresult, and a delayed Handler message ends the refresh animation.
 */
package jmk.com.nashikelection;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResultsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Preferences file "login", which holds the WardId, BoothNo and WardNo values read in
     * onCreateView.
     */
    SharedPreferences sp;

    TextView ward,booth;

    TextView help1,help2;

    /**
     * One parser instance is shared by every request in this fragment, including those sent from
     * the help dialogs.
     */
    JSONParser jsonParser = new JSONParser();

    /**
     * Reply key whose integer value must equal 1 before the data array is read.
     */
    private final static String TAG_SUCCESS1 = "success1";
    private static final String TAG_PRODUCTS1 = "products1";

    /**
     * Holds the last array read by getData or getresult; each call overwrites it.
     */
    JSONArray products1 = null;

    /**
     * Sent as BoothNo with every request; it is null until onCreateView reads it from preferences.
     */
    String booth_id;
    String ward_id;

    /**
     * Fixed values posted as the H1 and H2 parameters by the two help dialogs.
     */
    String help="H1" ,helptwo="H2";

    /**
     * Four views per reporting time (male, female, other, total) for six times, then the four roll
     * figures and the booth's total voter count; each is filled from a server JSON field with a
     * matching name.
     */
    TextView male7_30AM,female7_30AM,other7_30AM,total7_30AM,
            male9_30AM,female9_30AM,other9_30AM,total9_30AM,
            male11_30AM,female11_30AM,other11_30AM,total11_30AM,
            male1_30PM,female1_30PM,other1_30PM,total1_30PM,
            male3_30PM,female3_30PM,other3_30PM,total3_30PM,
            male5_30PM,female5_30PM,other5_30PM,total5_30PM,
            rollMale,rollFemale,rollOther,rollTotal,totalVoters;

    /**
     * Shown in the ward label only; the requests send ward_id instead.
     */
    String wardno;

    /**
     * Last TotalCount string read by getData.
     */
    String totalcount;
    /**
     * The only id that showDialog recognizes.
     */
    private static final int TIME_DIALOG_ID = 10001;

    /**
     * Current or picked time, used as the picker's start time and passed to updateTime.
     */
    private int hour;
    private int minute;
    private SwipeRefreshLayout swipeView;
    /**
     * Receives the empty message from onRefresh and, one second later, shows a toast and hides the
     * spinner. A swipe therefore shows about two seconds of animation after getresult has already
     * returned.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // end refreshing
            swipeView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getActivity(), "Refreshed", Toast.LENGTH_SHORT).show();
                    // stop showing the refreshing animation after one second
                    swipeView.setRefreshing(false);
                }
            }, 1000);
        }
    };
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_result, container, false);

        // Permits all operations on the main thread, so StrictMode does not reject the blocking
        // HTTP requests made from these UI callbacks.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        sp = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        // The second argument is the fallback; the fields are still null here, so a missing key
        // leaves the value null.
        ward_id = sp.getString("WardId", ward_id);
        booth_id = sp.getString("BoothNo", booth_id);
        wardno = sp.getString("WardNo", wardno);

        // Seeds hour and minute with the current time so a later time picker opens at now.
        Calendar c = Calendar.getInstance();
        hour = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);

        updateTime(hour, minute);

        swipeView = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_view);
        swipeView.setOnRefreshListener(this);
        swipeView.setColorSchemeColors(Color.GRAY, Color.GREEN, Color.BLUE,
                Color.RED, Color.CYAN);
        // Distance in pixels the user must pull before a refresh fires.
        swipeView.setDistanceToTriggerSync(20);
        swipeView.setSize(SwipeRefreshLayout.DEFAULT);

        // Layout ids txt1 to txt24 run in groups of four per time slot, in the order male, female,
        // other, total; txt25 to txt28 are the roll figures in the same order.
        male7_30AM = (TextView) rootView.findViewById(R.id.txt1);
        female7_30AM = (TextView) rootView.findViewById(R.id.txt2);
        other7_30AM = (TextView) rootView.findViewById(R.id.txt3);
        total7_30AM = (TextView) rootView.findViewById(R.id.txt4);
        male9_30AM = (TextView) rootView.findViewById(R.id.txt5);
        female9_30AM = (TextView) rootView.findViewById(R.id.txt6);
        other9_30AM = (TextView) rootView.findViewById(R.id.txt7);
        total9_30AM = (TextView) rootView.findViewById(R.id.txt8);
        male11_30AM = (TextView) rootView.findViewById(R.id.txt9);
        female11_30AM = (TextView) rootView.findViewById(R.id.txt10);
        other11_30AM = (TextView) rootView.findViewById(R.id.txt11);
        total11_30AM = (TextView) rootView.findViewById(R.id.txt12);
        male1_30PM = (TextView) rootView.findViewById(R.id.txt13);
        female1_30PM = (TextView) rootView.findViewById(R.id.txt14);
        other1_30PM = (TextView) rootView.findViewById(R.id.txt15);
        total1_30PM = (TextView) rootView.findViewById(R.id.txt16);
        male3_30PM = (TextView) rootView.findViewById(R.id.txt17);
        female3_30PM = (TextView) rootView.findViewById(R.id.txt18);
        other3_30PM = (TextView) rootView.findViewById(R.id.txt19);
        total3_30PM = (TextView) rootView.findViewById(R.id.txt20);
        male5_30PM = (TextView) rootView.findViewById(R.id.txt21);
        female5_30PM = (TextView) rootView.findViewById(R.id.txt22);
        other5_30PM = (TextView) rootView.findViewById(R.id.txt23);
        total5_30PM = (TextView) rootView.findViewById(R.id.txt24);
        rollMale = (TextView) rootView.findViewById(R.id.txt25);
        rollFemale = (TextView) rootView.findViewById(R.id.txt26);
        rollOther = (TextView) rootView.findViewById(R.id.txt27);
        rollTotal = (TextView) rootView.findViewById(R.id.txt28);

        help1 = (TextView) rootView.findViewById(R.id.tv_help1);
        help2 = (TextView) rootView.findViewById(R.id.help2);
        ward = (TextView) rootView.findViewById(R.id.wardId);
        booth = (TextView) rootView.findViewById(R.id.booth_id);
        totalVoters = (TextView) rootView.findViewById(R.id.total_votingcount);

        // Booth and ward labels come from preferences before any network call, so they show even
        // when offline.
        booth.setText(booth_id);
        ward.setText(wardno);

        // When offline, both fetches are skipped. The figures keep their layout defaults, and the
        // help links have no click handlers until a swipe refresh runs getresult.
        boolean isConnected = NetworkUtils.isConnected();
        if (isConnected) {
            getData();
            getresult();
        } else {
            Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_LONG).show();
        }

        return rootView;
    }

    @Override
    public void onRefresh() {
        // The fetch runs synchronously before the spinner is set, so the figures are already
        // updated when the animation starts. The spinner is shown one second later and hidden one
        // second after that by handler.
        getresult();
        swipeView.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeView.setRefreshing(true);
                handler.sendEmptyMessage(0);
            }
        }, 1000);
    }
    /**
     * Returns a 12-hour time picker seeded with hour and minute for TIME_DIALOG_ID, and null for
     * any other id; the dialog is only built here, not shown.
     */
    public Dialog showDialog(int Id) {
        TimePickerDialog tpd = null;

        switch (Id) {
            case TIME_DIALOG_ID:
                tpd = new TimePickerDialog(getActivity(), timePickerListener,
                        hour, minute, false);
                break;
        }
        return tpd;
    }

    /**
     * Stores the picked time in the fields so a reopened picker starts from it, then formats it
     * through updateTime.
     */
    private TimePickerDialog.OnTimeSetListener timePickerListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minutes) {
            hour = hourOfDay;
            minute = minutes;
            updateTime(hour, minute);
        }
    };
    /**
     * Turns a 24-hour time into 12-hour text: for example, 13:05 becomes "1:05 PM", 0:30 becomes
     * "12:30 AM" and 12:00 stays "12:00 PM".
     */
    private void updateTime(int hours, int mins) {

        String timeSet = "";
        if (hours > 12) {
            hours -= 12;
            timeSet = "PM";
        } else if (hours == 0) {
            hours += 12;
            timeSet = "AM";
        } else if (hours == 12) {
            timeSet = "PM";
        } else {
            timeSet = "AM";
        }

        // Pads single-digit minutes, so 7 prints as "07".
        String minutes = "";
        if (mins < 10)
            minutes = "0" + mins;
        else
            minutes = String.valueOf(mins);

        String aTime = new StringBuilder().append(hours).append(':')
                .append(minutes).append(" ").append(timeSet).toString();
    }

    /**
     * Posts WardId and BoothNo, and when the reply's success1 is 1, writes TotalCount from each
     * element of products1 into totalVoters. With several elements the last one wins; with an
     * empty array the view is left unchanged.
     */
    public void getData() {
        List<NameValuePair> params2 = new ArrayList<NameValuePair>();
        params2.add(new BasicNameValuePair("WardId", ward_id));
        params2.add(new BasicNameValuePair("BoothNo",booth_id));

        JSONObject json2 = jsonParser.makeHttpRequest("https://www.election-portal.example/android/totalcount.php", "POST", params2);

        // Check your log cat for JSON reponse
        Log.d("data", json2
                .toString());

        // A missing or non-integer success1, a missing products1 array or a missing TotalCount
        // raises JSONException, which is only printed; text already set before the failure stays.
        try {
            // Checking for SUCCESS TAG
            int success1 = json2.getInt(TAG_SUCCESS1);

            if (success1 == 1) {
                // product found
                // Getting Array of Products
                products1 = json2.getJSONArray(TAG_PRODUCTS1);

                // looping through All Products
                for (int i = 0; i < products1.length(); i++) {
                    JSONObject c = products1.getJSONObject(i);

                    // Also kept in totalcount, which is overwritten on each pass of the loop.
                    totalcount = c.getString("TotalCount");

                    totalVoters.setText(totalcount);

                    }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same request shape as getData, sent to the results endpoint. Each products1 element fills
     * all 28 breakdown views, so with several elements the last one is what remains shown.
     */
    public void getresult(){

        List<NameValuePair> params2 = new ArrayList<NameValuePair>();
        params2.add(new BasicNameValuePair("WardId", ward_id));
        params2.add(new BasicNameValuePair("BoothNo",booth_id));

        JSONObject json2 = jsonParser.makeHttpRequest("https://www.election-portal.example/android/results.php", "POST", params2);

        // Check your log cat for JSON reponse
        Log.d("data", json2
                .toString());

        // A missing field stops filling at that point and later views keep their previous text.
        // The help links below are still wired, because they sit after the catch.
        try {
            // Checking for SUCCESS TAG
            int success1 = json2.getInt(TAG_SUCCESS1);

            if (success1 == 1) {
                // product found
                // Getting Array of Products
                products1 = json2.getJSONArray(TAG_PRODUCTS1);

                // looping through All Products
                for (int i = 0; i < products1.length(); i++) {
                    JSONObject c = products1.getJSONObject(i);
                    male7_30AM.setText(c.getString("Male7_30AM"));
                    female7_30AM.setText(c.getString("Female7_30AM"));
                    total7_30AM.setText(c.getString("Total7_30AM"));
                    other7_30AM.setText(c.getString("Other7_30AM"));
                    male9_30AM.setText(c.getString("Male9_30AM"));
                    female9_30AM.setText(c.getString("Female9_30AM"));
                    total9_30AM.setText(c.getString("Total9_30AM"));
                    other9_30AM.setText(c.getString("Other9_30AM"));
                    male11_30AM.setText(c.getString("Male11_30AM"));
                    female11_30AM.setText(c.getString("Female11_30AM"));
                    total11_30AM.setText(c.getString("Total11_30AM"));
                    other11_30AM.setText(c.getString("Other11_30AM"));
                    male1_30PM.setText(c.getString("Male1_30PM"));
                    female1_30PM.setText(c.getString("Female1_30PM"));
                    total1_30PM.setText(c.getString("Total1_30PM"));
                    other1_30PM.setText(c.getString("Other1_30PM"));
                    male3_30PM.setText(c.getString("Male3_30PM"));
                    female3_30PM.setText(c.getString("Female3_30PM"));
                    total3_30PM.setText(c.getString("Total3_30PM"));
                    other3_30PM.setText(c.getString("Other3_30PM"));
                    male5_30PM.setText(c.getString("Male5_30PM"));
                    female5_30PM.setText(c.getString("Female5_30PM"));
                    total5_30PM.setText(c.getString("Total5_30PM"));
                    other5_30PM.setText(c.getString("Other5_30PM"));
                    rollMale.setText(c.getString("MaleCount"));
                    rollFemale.setText(c.getString("FemaleCount"));
                    rollTotal.setText(c.getString("TotalCount"));
                    rollOther.setText(c.getString("OtherCount"));

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

            // Registered again on every call, including each refresh; setOnClickListener replaces
            // the previous listener, so a tap opens only one dialog.
            help1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Connectivity is checked when the link is tapped, not when the listener is
                    // set.
                    boolean isConnected = NetworkUtils.isConnected();
                    if (isConnected) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                        // Free-text field inside the dialog; its content is sent as H1Value, and
                        // an empty field sends an empty string.
                        final EditText input = new EditText(getActivity());
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT);
                        input.setLayoutParams(lp);
                        alertDialog.setView(input);

                        alertDialog.setTitle("Alert");
                        alertDialog.setMessage("You Need Help? If Yes Press 'Ok'");
                        alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                List<NameValuePair> params2 = new ArrayList<NameValuePair>();
                                params2.add(new BasicNameValuePair("WardId", ward_id));
                                params2.add(new BasicNameValuePair("BoothNo", booth_id));
                                params2.add(new BasicNameValuePair("H1", help));
                                params2.add(new BasicNameValuePair("H1Value", input.getText().toString()));
                                // The timestamp uses the device's default locale date-time format,
                                // so its text varies between devices.
                                params2.add(new BasicNameValuePair("H1time", DateFormat.getDateTimeInstance().format(new Date())));
                                JSONObject json2 = jsonParser.makeHttpRequest("https://www.election-portal.example/android/help1.php", "POST", params2);

                                Log.d("data", json2
                                        .toString());
                                // When JSONParser.stored returns false, the thank-you toast is
                                // skipped.
                                if (!JSONParser.stored(getActivity(), json2)) return;

                                Toast.makeText(getActivity(), "Thanking You", Toast.LENGTH_SHORT).show();

                            }
                        });
                        // Cancel only shows a toast and closes the dialog; nothing is sent.
                        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Toast.makeText(getActivity(), "Sorry", Toast.LENGTH_SHORT).show();
                                dialog.cancel();
                            }
                        });
                        alertDialog.show();
                    } else {
                        Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_LONG).show();
                    }

                }

            });
            // Mirrors the first help link but posts H2, H2Value and H2time to its own endpoint; a
            // change to one dialog has to be copied to the other.
            help2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isConnected = NetworkUtils.isConnected();
                    if (isConnected) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                        final EditText input = new EditText(getActivity());
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT);
                        input.setLayoutParams(lp);
                        alertDialog.setView(input);

                        alertDialog.setTitle("Alert");
                        alertDialog.setMessage("Ypu Need Help? If Yes Press 'Ok'");
                        alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                List<NameValuePair> params2 = new ArrayList<NameValuePair>();
                                params2.add(new BasicNameValuePair("WardId", ward_id));
                                params2.add(new BasicNameValuePair("BoothNo", booth_id));
                                params2.add(new BasicNameValuePair("H2", helptwo));
                                params2.add(new BasicNameValuePair("H2Value", input.getText().toString()));
                                params2.add(new BasicNameValuePair("H2time", DateFormat.getDateTimeInstance().format(new Date())));
                                JSONObject json2 = jsonParser.makeHttpRequest("https://www.election-portal.example/android/help2.php", "POST", params2);

                                Log.d("data", json2
                                        .toString());
                                if (!JSONParser.stored(getActivity(), json2)) return;
                                Toast.makeText(getActivity(), "Thanking You", Toast.LENGTH_SHORT).show();
                            }
                        });
                        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Toast.makeText(getActivity(), "Sorry", Toast.LENGTH_SHORT).show();
                                dialog.cancel();
                            }
                        });
                        alertDialog.show();
                    } else {
                        Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_LONG).show();
                    }

                }

            });
        }

}
