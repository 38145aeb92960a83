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

    SharedPreferences sp;

    TextView ward,booth;

    TextView help1,help2;

    JSONParser jsonParser = new JSONParser();

    private final static String TAG_SUCCESS1 = "success1";
    private static final String TAG_PRODUCTS1 = "products1";

    JSONArray products1 = null;

    String booth_id;
    String ward_id;

    String help="H1" ,helptwo="H2";

    TextView textView,textView1,textView2,textView3,textView4,textView5,textView6,
            textView7,textView8,textView9,textView10,textView11,textView12,textView13,textView14,
            textView15,textView16,textView17,textView18,textView19,textView20,textView21,textView22,textView23,textView24,textView25,textView26,textView27,vothing;

    String wardno;

    String totalcount;
    private static final int TIME_DIALOG_ID = 10001;

    private int hour;
    private int minute;
    private SwipeRefreshLayout swipeView;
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

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        sp = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        ward_id = sp.getString("WardId", ward_id);
        booth_id = sp.getString("BoothNo", booth_id);
        wardno = sp.getString("WardNo", wardno);

        Calendar c = Calendar.getInstance();
        hour = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);

        updateTime(hour, minute);

        swipeView = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_view);
        swipeView.setOnRefreshListener(this);
        swipeView.setColorSchemeColors(Color.GRAY, Color.GREEN, Color.BLUE,
                Color.RED, Color.CYAN);
        swipeView.setDistanceToTriggerSync(20);
        swipeView.setSize(SwipeRefreshLayout.DEFAULT);

        textView = (TextView) rootView.findViewById(R.id.txt1);
        textView1 = (TextView) rootView.findViewById(R.id.txt2);
        textView2 = (TextView) rootView.findViewById(R.id.txt3);
        textView3 = (TextView) rootView.findViewById(R.id.txt4);
        textView4 = (TextView) rootView.findViewById(R.id.txt5);
        textView5 = (TextView) rootView.findViewById(R.id.txt6);
        textView6 = (TextView) rootView.findViewById(R.id.txt7);
        textView7 = (TextView) rootView.findViewById(R.id.txt8);
        textView8 = (TextView) rootView.findViewById(R.id.txt9);
        textView9 = (TextView) rootView.findViewById(R.id.txt10);
        textView10 = (TextView) rootView.findViewById(R.id.txt11);
        textView11 = (TextView) rootView.findViewById(R.id.txt12);
        textView12 = (TextView) rootView.findViewById(R.id.txt13);
        textView13 = (TextView) rootView.findViewById(R.id.txt14);
        textView14 = (TextView) rootView.findViewById(R.id.txt15);
        textView15 = (TextView) rootView.findViewById(R.id.txt16);
        textView16 = (TextView) rootView.findViewById(R.id.txt17);
        textView17 = (TextView) rootView.findViewById(R.id.txt18);
        textView18 = (TextView) rootView.findViewById(R.id.txt19);
        textView19 = (TextView) rootView.findViewById(R.id.txt20);
        textView20 = (TextView) rootView.findViewById(R.id.txt21);
        textView21 = (TextView) rootView.findViewById(R.id.txt22);
        textView22 = (TextView) rootView.findViewById(R.id.txt23);
        textView23 = (TextView) rootView.findViewById(R.id.txt24);
        textView24 = (TextView) rootView.findViewById(R.id.txt25);
        textView25 = (TextView) rootView.findViewById(R.id.txt26);
        textView26 = (TextView) rootView.findViewById(R.id.txt27);
        textView27 = (TextView) rootView.findViewById(R.id.txt28);

        help1 = (TextView) rootView.findViewById(R.id.tv_help1);
        help2 = (TextView) rootView.findViewById(R.id.help2);
        ward = (TextView) rootView.findViewById(R.id.wardId);
        booth = (TextView) rootView.findViewById(R.id.booth_id);
        vothing = (TextView) rootView.findViewById(R.id.total_votingcount);

        booth.setText(booth_id);
        ward.setText(wardno);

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
        getresult();
        swipeView.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeView.setRefreshing(true);
                handler.sendEmptyMessage(0);
            }
        }, 1000);
    }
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

    private TimePickerDialog.OnTimeSetListener timePickerListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minutes) {
            hour = hourOfDay;
            minute = minutes;
            updateTime(hour, minute);
        }
    };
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

        String minutes = "";
        if (mins < 10)
            minutes = "0" + mins;
        else
            minutes = String.valueOf(mins);

        String aTime = new StringBuilder().append(hours).append(':')
                .append(minutes).append(" ").append(timeSet).toString();
    }

    public void getData() {
        List<NameValuePair> params2 = new ArrayList<NameValuePair>();
        params2.add(new BasicNameValuePair("WardId", ward_id));
        params2.add(new BasicNameValuePair("BoothNo",booth_id));

        JSONObject json2 = jsonParser.makeHttpRequest("https://www.election-portal.example/android/totalcount.php", "POST", params2);

        // Check your log cat for JSON reponse
        Log.d("data", json2
                .toString());

        try {
            // Checking for SUCCESS TAG
            int success1 = json2.getInt(TAG_SUCCESS1);

            if (success1 == 1) {
                // product found
                // Getting Array of Products
                products1 = json2.getJSONArray(TAG_PRODUCTS1);

                // looping through All Products
                for (int i1 = 0; i1 < products1.length(); i1++) {
                    JSONObject c = products1.getJSONObject(i1);

                    totalcount = c.getString("TotalCount");

                    vothing.setText(totalcount);

                    }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void getresult(){

        List<NameValuePair> params2 = new ArrayList<NameValuePair>();
        params2.add(new BasicNameValuePair("WardId", ward_id));
        params2.add(new BasicNameValuePair("BoothNo",booth_id));

        JSONObject json2 = jsonParser.makeHttpRequest("https://www.election-portal.example/android/results.php", "POST", params2);

        // Check your log cat for JSON reponse
        Log.d("data", json2
                .toString());

        try {
            // Checking for SUCCESS TAG
            int success1 = json2.getInt(TAG_SUCCESS1);

            if (success1 == 1) {
                // product found
                // Getting Array of Products
                products1 = json2.getJSONArray(TAG_PRODUCTS1);

                // looping through All Products
                for (int i1 = 0; i1 < products1.length(); i1++) {
                    JSONObject c = products1.getJSONObject(i1);
                    textView.setText(c.getString("Male7_30AM"));
                    textView1.setText(c.getString("Female7_30AM"));
                    textView3.setText(c.getString("Total7_30AM"));
                    textView2.setText(c.getString("Other7_30AM"));
                    textView4.setText(c.getString("Male9_30AM"));
                    textView5.setText(c.getString("Female9_30AM"));
                    textView7.setText(c.getString("Total9_30AM"));
                    textView6.setText(c.getString("Other9_30AM"));
                    textView8.setText(c.getString("Male11_30AM"));
                    textView9.setText(c.getString("Female11_30AM"));
                    textView11.setText(c.getString("Total11_30AM"));
                    textView10.setText(c.getString("Other11_30AM"));
                    textView12.setText(c.getString("Male1_30PM"));
                    textView13.setText(c.getString("Female1_30PM"));
                    textView15.setText(c.getString("Total1_30PM"));
                    textView14.setText(c.getString("Other1_30PM"));
                    textView16.setText(c.getString("Male3_30PM"));
                    textView17.setText(c.getString("Female3_30PM"));
                    textView19.setText(c.getString("Total3_30PM"));
                    textView18.setText(c.getString("Other3_30PM"));
                    textView20.setText(c.getString("Male5_30PM"));
                    textView21.setText(c.getString("Female5_30PM"));
                    textView23.setText(c.getString("Total5_30PM"));
                    textView22.setText(c.getString("Other5_30PM"));
                    textView24.setText(c.getString("MaleCount"));
                    textView25.setText(c.getString("FemaleCount"));
                    textView27.setText(c.getString("TotalCount"));
                    textView26.setText(c.getString("OtherCount"));

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

            help1.setOnClickListener(new View.OnClickListener() {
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
                        alertDialog.setMessage("You Need Help? If Yes Press 'Ok'");
                        alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                List<NameValuePair> params2 = new ArrayList<NameValuePair>();
                                params2.add(new BasicNameValuePair("WardId", ward_id));
                                params2.add(new BasicNameValuePair("BoothNo", booth_id));
                                params2.add(new BasicNameValuePair("H1", help));
                                params2.add(new BasicNameValuePair("H1Value", input.getText().toString()));
                                params2.add(new BasicNameValuePair("H1time", DateFormat.getDateTimeInstance().format(new Date())));
                                JSONObject json2 = jsonParser.makeHttpRequest("https://www.election-portal.example/android/help1.php", "POST", params2);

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
