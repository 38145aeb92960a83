/*
 * Sends coded status reports as text messages to one fixed number from a single form screen. A
 * spinner of codes drives onItemSelected, which shows only the section and buttons for the chosen
 * code and hides the rest. Each send button opens an Ok/Cancel dialog. On Ok it builds the message
 * from the code plus any typed counts or the picked time, passes it to sendSMS, and clears the
 * inputs it read only when sendSMS returns true. The hour and minute fields are shared by
 * onCreate, the time picker listener and updateTime, which renders them into the time view that
 * the LPS message reads.
 */
package jmk.com.nashikelection;

import android.Manifest;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as its own spinner listener, so selection changes arrive in onItemSelected without a
 * separate listener object.
 */
public class SendSMSActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    /**
     * Holds the report codes. Its selected position, not the entry's text, picks the case in
     * onItemSelected, so the order of the categories list in onCreate must match the case numbers
     * there.
     */
    Spinner spinner;
    /**
     * Section containers. Each case in onItemSelected leaves at most one of these, or
     * relativeLayout, visible, and hides all the others.
     */
    LinearLayout r,sdp,sap,mp,mpw,ps,sarc,help,clr,seal,mr,sec_timing;
    /**
     * Send buttons. sendsms8 to sendsms12 carry the five timed reports, shown at spinner positions
     * 10 to 14. sendsms18 and sendsms19 carry H1 and H2, and the rest carry the single codes and
     * R.
     */
    TextView sendsms, sendsms2,sendsms3,sendsms4,sendsms5,sendsms6,sendsms8,sendsms9, sendsms10,sendsms11,sendsms12;
    /**
     * sendsms13 sends Q with the count field, sendsms15 sends PDM with the three counts, and
     * sendsms16 sends LPS with the shown time. sendsms17, sendsms20, sendsms21 and sendsms22 send
     * SARC, CLR, SEAL and MR with no input.
     */
    TextView sendsms13,sendsms15,sendsms16,sendsms17,sendsms18,sendsms19,sendsms20,sendsms21,sendsms22;
    /**
     * Read only by the R button, whose message places assNo after W and BoothNo after B.
     */
    EditText assNo,BoothNo;
    /**
     * One shared set of counts feeds all five timed reports and PDM. Sending any of those clears
     * the counts for the others too.
     */
    EditText male,female,other;
    /**
     * count is read only by the Q button, and onItemSelected shows it only at position 15.
     */
    EditText edit_help,count;
    /**
     * Each of these shows the code of its single-code section.
     */
    TextView sdpLabel,sapLabel,mpLabel,mpwLabel,psLabel,sarcLabel,clrLabel,sealLabel,mrLabel;
    /**
     * time holds updateTime's output and is read as-is by the LPS message. chg_time opens the time
     * picker.
     */
    TextView time,chg_time;
    /**
     * Section for LPS, shown only at spinner position 17.
     */
    RelativeLayout relativeLayout;
    /**
     * Text of the last selected spinner entry, written by onItemSelected before its switch runs.
     */
    String item;

    /**
     * The only dialog id onCreateDialog builds anything for. Any other id gives null.
     */
    private static final int TIME_DIALOG_ID=1;
    /**
     * Kept in 24-hour form (0 to 23), from Calendar.HOUR_OF_DAY or the picker. updateTime converts
     * only its own parameter copy, so this field never turns into 12-hour form.
     */
    private int hour;
    /**
     * Minute of the hour, 0 to 59, set in onCreate and by the picker listener.
     */
    private int minute;

    /**
     * Finds every view, sets the time view to the current time, fills the spinner and wires one
     * confirm-then-send listener per button. The views must be looked up before updateTime and
     * before any listener fires, since both work through these fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findViewById below. Without the inflated layout those lookups would
        // find nothing and later calls on the fields would fail.
        setContentView(R.layout.activitysms);
        // Asks for SEND_SMS once at start with request code 1. The answer arrives asynchronously
        // and this class does not read it. A refusal surfaces later, when sendSMS catches the
        // SecurityException from the send call.
        ActivityCompat.requestPermissions(SendSMSActivity.this,
                new String[]{Manifest.permission.SEND_SMS},
                1);
        // The ids below bind each field to its view in the activitysms layout. A field whose id is
        // missing from that layout stays null and fails at its first use.
        spinner = (Spinner) findViewById(R.id.spinner);
        assNo = (EditText) findViewById(R.id.edit_assemly_no);
        BoothNo = (EditText) findViewById(R.id.edit_booth_no);
        male= (EditText) findViewById(R.id.male_count);
        female= (EditText) findViewById(R.id.female_count);
        other= (EditText) findViewById(R.id.Oother_count);
        count = (EditText) findViewById(R.id.edit_q);
        edit_help = (EditText) findViewById(R.id.edit_help);
        // Label views for the single-code sections. onItemSelected writes the chosen code's text
        // into the one belonging to the shown section.
        sdpLabel=(TextView) findViewById(R.id.value1);
        sapLabel=(TextView) findViewById(R.id.value2);
        mpLabel=(TextView) findViewById(R.id.value3);
        mpwLabel=(TextView) findViewById(R.id.value4);
        psLabel=(TextView) findViewById(R.id.value5);
        sarcLabel=(TextView) findViewById(R.id.value6);
        clrLabel=(TextView) findViewById(R.id.value7);
        sealLabel=(TextView) findViewById(R.id.value8);
        mrLabel=(TextView) findViewById(R.id.value9);
        time = (TextView) findViewById(R.id.time);

        r = (LinearLayout) findViewById(R.id.lv_r);
        relativeLayout = (RelativeLayout) findViewById(R.id.rlv_lps);
        sdp = (LinearLayout) findViewById(R.id.lv_sdp);
        sap = (LinearLayout) findViewById(R.id.lv_sap);
        mp = (LinearLayout) findViewById(R.id.lv_mp);
        mpw = (LinearLayout) findViewById(R.id.lv_mpw);
        ps = (LinearLayout) findViewById(R.id.lv_ps);
        sarc = (LinearLayout) findViewById(R.id.lv_sarc);
        help = (LinearLayout) findViewById(R.id.lv_help);
        clr = (LinearLayout) findViewById(R.id.lv_clr);
        seal = (LinearLayout) findViewById(R.id.lv_seal);
        mr = (LinearLayout) findViewById(R.id.lv_mr);
        // sec_timing is shared by the five timed reports and PDM. onItemSelected picks which send
        // button inside it is visible.
        sec_timing = (LinearLayout) findViewById(R.id.lv_updateCount);

        sendsms = (TextView) findViewById(R.id.btn_send);
        sendsms2 = (TextView) findViewById(R.id.btn_sendsdp);
        sendsms3 = (TextView) findViewById(R.id.btn_sendsap);
        sendsms4 = (TextView) findViewById(R.id.btn_sendmp);
        sendsms5 = (TextView) findViewById(R.id.btn_sendmpw);
        sendsms6 = (TextView) findViewById(R.id.btn_sendps);

        // Go by each listener below rather than the id. For example, sendsms8, found by
        // btn_send11am, sends the 930AM report, and each following button sends the next time in
        // the categories list.
        sendsms8 = (TextView) findViewById(R.id.btn_send11am);
        sendsms9 = (TextView) findViewById(R.id.btn_send1pm);
        sendsms10 = (TextView) findViewById(R.id.btn_send3pm);
        sendsms11 = (TextView) findViewById(R.id.btn_send5pm);
        sendsms12 = (TextView) findViewById(R.id.btn_send6pm);
        sendsms13 = (TextView) findViewById(R.id.btn_sendq);
        sendsms15 = (TextView) findViewById(R.id.btn_sendpdm);
        sendsms16 = (TextView) findViewById(R.id.btn_sendlps);
        sendsms17 = (TextView) findViewById(R.id.btn_sendsarc);
        sendsms18 = (TextView) findViewById(R.id.btn_sendhelp);
        sendsms19 = (TextView) findViewById(R.id.btn_sendhelp2);
        sendsms20 = (TextView) findViewById(R.id.btn_sendclr);
        sendsms21 = (TextView) findViewById(R.id.btn_sendseal);
        sendsms22 = (TextView) findViewById(R.id.btn_sendmr);
        chg_time = (TextView) findViewById(R.id.chg_time);

        // Seeds the shown time with the device's current local time. For example, 14:05 gives hour
        // 14 and minute 5, and updateTime writes "205 ".
        final Calendar c = Calendar.getInstance();
        hour = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);
        // Must follow the lookup of time above, since updateTime writes straight into that view.
        updateTime(hour, minute);

        // Set before the adapter, so the spinner's report of its initial selection, position 0,
        // reaches onItemSelected and hides every section at start.
        spinner.setOnItemSelectedListener(this);
        // The add order fixes the positions: 0 is the placeholder, R is 1, SDP to MPW are 2 to 5,
        // CLR, SEAL and MR are 6 to 8, and PS is 9. The five times are 10 to 14, then Q is 15, PDM
        // 16, LPS 17, SARC 18, H1 19 and H2 20. Inserting or moving an entry shifts every case in
        // onItemSelected.
        List<String> categories = new ArrayList<String>();
        categories.add("Select Code");
        categories.add("R"); categories.add("SDP"); categories.add("SAP"); categories.add("MP"); categories.add("MPW");
        categories.add("CLR");categories.add("SEAL");categories.add("MR");
        categories.add("PS");
        categories.add("930AM");categories.add("1130AM"); categories.add("130PM"); categories.add("330PM");categories.add("530PM");
        categories.add("Q");
        categories.add("PDM");
        categories.add("LPS");
        categories.add("SARC");
        categories.add("H1"); categories.add("H2");

        // Uses the platform's plain spinner row layouts. Each entry is a String, so onItemSelected
        // gets the code text back unchanged from getItemAtPosition.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, categories);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);

        // Opens the picker through the activity's managed dialogs. showDialog calls onCreateDialog
        // the first time this id is used and shows the same built dialog on later calls.
        chg_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(TIME_DIALOG_ID);
            }
        });

        // Sends R with the two typed numbers. For example, assNo 12 and BoothNo 34 give "R
        // W12B34", and empty fields still send "R WB". Only position 1 shows this button's
        // section.
        sendsms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click builds a fresh dialog with the activity as context. No message is
                // sent until the user presses Ok.
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(SendSMSActivity.this);
                alertDialog.setTitle("Alert");
                alertDialog.setMessage("Send SMS");
                // Runs when Ok is pressed, so it reads the fields as they are then, not as they
                // were when the button was clicked.
                alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int which) {
                        // sendSMS returns false only after a SecurityException, and has already
                        // told the user. Returning here skips the clearing and the success toast.
                        if (!sendSMS("5550000000", "R "+"W"+ assNo.getText().toString()+"B"+BoothNo.getText().toString())) return;
                        // The inputs are cleared only after the message is handed on. If it is
                        // refused, they stay filled for another try.
                        assNo.setText("");
                        BoothNo.setText("");
                        // The success toast only means the send call did not throw. No sent or
                        // delivery intent is passed, so a failure to transmit later is not
                        // reported here.
                        Toast.makeText(SendSMSActivity.this, "Message Sucessfully send", Toast.LENGTH_SHORT).show();
                    }
                });
                // Cancel sends nothing and leaves the inputs as typed. cancel() closes the dialog.
                alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Toast.makeText(getApplicationContext(),"Sorry", Toast.LENGTH_SHORT).show();
                        dialog.cancel();
                    }
                });
                // show() returns at once. Sending happens later, in the Ok callback.
                alertDialog.show();
            }
        });
        // Sends the bare code SDP with no input, so nothing needs clearing afterwards. Its section
        // is shown at position 2.
        sendsms2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(SendSMSActivity.this);
                alertDialog.setTitle("Alert");
                alertDialog.setMessage("Send SMS");
                alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int which) {
                        // A fixed text, so retrying after a refused send needs nothing re-entered.
                        if (!sendSMS("5550000000", "SDP")) return;
                        Toast.makeText(SendSMSActivity.this, "Message Sucessfully send", Toast.LENGTH_SHORT).show();
                    }
                });
                // This Cancel path is the same in every listener: a "Sorry" toast, the dialog
                // closed, nothing sent.
                alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Toast.makeText(getApplicationContext(),"Sorry", Toast.LENGTH_SHORT).show();
                        dialog.cancel();
                    }
                });
                alertDialog.show();
            }
        });
        // Sends the bare code SAP. Its section is shown at position 3.
        sendsms3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(SendSMSActivity.this);
                alertDialog.setTitle("Alert");
                alertDialog.setMessage("Send SMS");
                alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int which) {
                        // On success only the toast follows, since no input was read.
                        if (!sendSMS("5550000000", "SAP")) return;
                        Toast.makeText(SendSMSActivity.this, "Message Sucessfully send", Toast.LENGTH_SHORT).show();
                    }
                });
                alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Toast.makeText(getApplicationContext(),"Sorry", Toast.LENGTH_SHORT).show();
                        dialog.cancel();
                    }
                });
                alertDialog.show();
            }
        });
        // Sends the bare code MP. Its section is shown at position 4.
        sendsms4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(SendSMSActivity.this);
                alertDialog.setTitle("Alert");
                alertDialog.setMessage("Send SMS");
                alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int which) {
                        if (!sendSMS("5550000000", "MP")) return;
                        Toast.makeText(SendSMSActivity.this, "Message Sucessfully send", Toast.LENGTH_SHORT).show();
                    }
                });
                alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Toast.makeText(getApplicationContext(),"Sorry", Toast.LENGTH_SHORT).show();
                        dialog.cancel();
                    }
                });
                alertDialog.show();
            }
        });
        // Sends the bare code MPW. Its section is shown at position 5.
        sendsms5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(SendSMSActivity.this);
                alertDialog.setTitle("Alert");
                alertDialog.setMessage("Send SMS");
                alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int which) {
                        if (!sendSMS("5550000000", "MPW")) return;
                        Toast.makeText(SendSMSActivity.this, "Message Sucessfully send", Toast.LENGTH_SHORT).show();
                    }
                });
                alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Toast.makeText(getApplicationContext(),"Sorry", Toast.LENGTH_SHORT).show();
                        dialog.cancel();
                    }
                });
                alertDialog.show();
            }
        });
        // sendsms20 sends the bare code CLR. Its section is shown at position 6.
        sendsms20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(SendSMSActivity.this);
                alertDialog.setTitle("Alert");
                alertDialog.setMessage("Send SMS");
                alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int which) {
                        if (!sendSMS("5550000000", "CLR")) return;
                        Toast.makeText(SendSMSActivity.this, "Message Sucessfully send", Toast.LENGTH_SHORT).show();
                    }
                });
                alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Toast.makeText(getApplicationContext(),"Sorry", Toast.LENGTH_SHORT).show();
                        dialog.cancel();
                    }
                });
                alertDialog.show();
            }
        });
        // sendsms21 sends the bare code SEAL. Its section is shown at position 7.
        sendsms21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(SendSMSActivity.this);
                alertDialog.setTitle("Alert");
                alertDialog.setMessage("Send SMS");
                alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int which) {
                        if (!sendSMS("5550000000", "SEAL")) return;
                        Toast.makeText(SendSMSActivity.this, "Message Sucessfully send", Toast.LENGTH_SHORT).show();
                    }
                });
                alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Toast.makeText(getApplicationContext(),"Sorry", Toast.LENGTH_SHORT).show();
                        dialog.cancel();
                    }
                });
                alertDialog.show();
            }
        });
        // sendsms22 sends the bare code MR. Its section is shown at position 8.
        sendsms22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(SendSMSActivity.this);
                alertDialog.setTitle("Alert");
                alertDialog.setMessage("Send SMS");
                alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int which) {
                        if (!sendSMS("5550000000", "MR")) return;
                        Toast.makeText(SendSMSActivity.this, "Message Sucessfully send", Toast.LENGTH_SHORT).show();
                    }
                });
                alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Toast.makeText(getApplicationContext(),"Sorry", Toast.LENGTH_SHORT).show();
                        dialog.cancel();
                    }
                });
                alertDialog.show();
            }
        });
        // sendsms6 sends the bare code PS. Its section is shown at position 9.
        sendsms6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(SendSMSActivity.this);
                alertDialog.setTitle("Alert");
                alertDialog.setMessage("Send SMS");
                alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int which) {
                        if (!sendSMS("5550000000", "PS")) return;
                        Toast.makeText(SendSMSActivity.this, "Message Sucessfully send", Toast.LENGTH_SHORT).show();
                    }
                });
                alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Toast.makeText(getApplicationContext(),"Sorry", Toast.LENGTH_SHORT).show();
                        dialog.cancel();
                    }
                });
                alertDialog.show();
            }
        });
        // Sends the 930AM report with the three counts. It is the only timed button visible at
        // position 10.
        sendsms8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(SendSMSActivity.this);
                alertDialog.setTitle("Alert");
                alertDialog.setMessage("Send SMS");
                alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int which) {
                        // The counts follow M, F and O with no separators. For example, 10 male,
                        // 12 female and 0 other give "930AM M10F12O0", and an empty field simply
                        // leaves its letter bare, as in "930AM M10FO0".
                        if (!sendSMS("5550000000", "930AM "+"M"+ male.getText().toString()+"F"+female.getText().toString()+"O"+other.getText().toString())) return;
                        // Clearing the shared counts here also empties them for the other timed
                        // reports and PDM, so each report starts from blank fields.
                        male.setText("");
                        female.setText("");
                        other.setText("");
                        Toast.makeText(SendSMSActivity.this, "Message Sucessfully send", Toast.LENGTH_SHORT).show();
                    }
                });
                alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Toast.makeText(getApplicationContext(),"Sorry", Toast.LENGTH_SHORT).show();
                        dialog.cancel();
                    }
                });
                alertDialog.show();
            }
        });
        // Sends the 1130AM report in the same M/F/O form. It is visible at position 11.
        sendsms9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(SendSMSActivity.this);
                alertDialog.setTitle("Alert");
                alertDialog.setMessage("Send SMS");
                alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int which) {
                        // Reads the same three fields as the 930AM button, so whatever was typed
                        // for the earlier report is sent again unless the user retyped it.
                        if (!sendSMS("5550000000", "1130AM "+"M"+ male.getText().toString()+"F"+female.getText().toString()+"O"+other.getText().toString())) return;
                        male.setText("");
                        female.setText("");
                        other.setText("");
                        Toast.makeText(SendSMSActivity.this, "Message Sucessfully send", Toast.LENGTH_SHORT).show();
                    }
                });
                alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Toast.makeText(getApplicationContext(),"Sorry", Toast.LENGTH_SHORT).show();
                        dialog.cancel();
                    }
                });
                alertDialog.show();
            }
        });
        // Sends the 130PM report in the same M/F/O form. It is visible at position 12.
        sendsms10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(SendSMSActivity.this);
                alertDialog.setTitle("Alert");
                alertDialog.setMessage("Send SMS");
                alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int which) {
                        if (!sendSMS("5550000000", "130PM "+"M"+ male.getText().toString()+"F"+female.getText().toString()+"O"+other.getText().toString())) return;
                        male.setText("");
                        female.setText("");
                        other.setText("");
                        Toast.makeText(SendSMSActivity.this, "Message Sucessfully send", Toast.LENGTH_SHORT).show();
                    }
                });
                alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Toast.makeText(getApplicationContext(),"Sorry", Toast.LENGTH_SHORT).show();
                        dialog.cancel();
                    }
                });
                alertDialog.show();
            }
        });
        // Sends the 330PM report in the same M/F/O form. It is visible at position 13.
        sendsms11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(SendSMSActivity.this);
                alertDialog.setTitle("Alert");
                alertDialog.setMessage("Send SMS");
                alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int which) {
                        if (!sendSMS("5550000000", "330PM "+"M"+ male.getText().toString()+"F"+female.getText().toString()+"O"+other.getText().toString())) return;
                        male.setText("");
                        female.setText("");
                        other.setText("");
                        Toast.makeText(SendSMSActivity.this, "Message Sucessfully send", Toast.LENGTH_SHORT).show();
                    }
                });
                alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Toast.makeText(getApplicationContext(),"Sorry", Toast.LENGTH_SHORT).show();
                        dialog.cancel();
                    }
                });
                alertDialog.show();
            }
        });
        // Sends the 530PM report in the same M/F/O form. It is visible at position 14.
        sendsms12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(SendSMSActivity.this);
                alertDialog.setTitle("Alert");
                alertDialog.setMessage("Send SMS");
                alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int which) {
                        if (!sendSMS("5550000000", "530PM "+"M"+ male.getText().toString()+"F"+female.getText().toString()+"O"+other.getText().toString())) return;
                        male.setText("");
                        female.setText("");
                        other.setText("");
                        Toast.makeText(SendSMSActivity.this, "Message Sucessfully send", Toast.LENGTH_SHORT).show();
                    }
                });
                alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Toast.makeText(getApplicationContext(),"Sorry", Toast.LENGTH_SHORT).show();
                        dialog.cancel();
                    }
                });
                alertDialog.show();
            }
        });
        // Sends Q with one count after a space. For example, 250 in count gives "Q 250", and an
        // empty field sends "Q ". Shown at position 15.
        sendsms13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(SendSMSActivity.this);
                alertDialog.setTitle("Alert");
                alertDialog.setMessage("Send SMS");
                alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int which) {
                        if (!sendSMS("5550000000", "Q"+" "+count.getText().toString())) return;
                        // Only count is cleared. The M/F/O fields are not touched by this report.
                        count.setText("");
                        Toast.makeText(SendSMSActivity.this, "Message Sucessfully send", Toast.LENGTH_SHORT).show();
                    }
                });
                alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Toast.makeText(getApplicationContext(),"Sorry", Toast.LENGTH_SHORT).show();
                        dialog.cancel();
                    }
                });
                alertDialog.show();
            }
        });
        // sendsms15 sends PDM with the same shared M/F/O counts as the timed reports, e.g. "PDM
        // M10F12O0". Shown at position 16.
        sendsms15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(SendSMSActivity.this);
                alertDialog.setTitle("Alert");
                alertDialog.setMessage("Send SMS");
                alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int which) {
                        // Same message layout as the timed reports, with PDM in place of the time
                        // code.
                        if (!sendSMS("5550000000", "PDM "+"M"+ male.getText().toString()+"F"+female.getText().toString()+"O"+other.getText().toString())) return;
                        male.setText("");
                        female.setText("");
                        other.setText("");
                        Toast.makeText(SendSMSActivity.this, "Message Sucessfully send", Toast.LENGTH_SHORT).show();
                    }
                });
                alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Toast.makeText(getApplicationContext(),"Sorry", Toast.LENGTH_SHORT).show();
                        dialog.cancel();
                    }
                });
                alertDialog.show();
            }
        });
        // Sends LPS with the shown time exactly as updateTime wrote it, including its trailing
        // space. For example, a picked 2:05 PM gives "LPS 205 ". Shown at position 17.
        sendsms16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(SendSMSActivity.this);
                alertDialog.setTitle("Alert");
                alertDialog.setMessage("Send SMS");
                alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int which) {
                        if (!sendSMS("5550000000", "LPS "+time.getText().toString())) return;
                        // Clears only the view. hour and minute keep their values, and the text
                        // comes back only when the picker's onTimeSet calls updateTime, so a
                        // second send without picking again sends "LPS ".
                        time.setText("");
                        Toast.makeText(SendSMSActivity.this, "Message Sucessfully send", Toast.LENGTH_SHORT).show();
                    }
                });
                alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Toast.makeText(getApplicationContext(),"Sorry", Toast.LENGTH_SHORT).show();
                        dialog.cancel();
                    }
                });
                alertDialog.show();
            }
        });
        // Sends the bare code SARC. Its section is shown at position 18.
        sendsms17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(SendSMSActivity.this);
                alertDialog.setTitle("Alert");
                alertDialog.setMessage("Send SMS");
                alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int which) {
                        if (!sendSMS("5550000000", "SARC")) return;
                        Toast.makeText(SendSMSActivity.this, "Message Sucessfully send", Toast.LENGTH_SHORT).show();
                    }
                });
                alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Toast.makeText(getApplicationContext(),"Sorry", Toast.LENGTH_SHORT).show();
                        dialog.cancel();
                    }
                });
                alertDialog.show();
            }
        });
        // Sends the fixed text "H1 Help"; nothing typed is read. Visible at position 19.
        sendsms18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(SendSMSActivity.this);
                alertDialog.setTitle("Alert");
                alertDialog.setMessage("Send SMS");
                alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int which) {
                        // edit_help is not part of this message; the text after the code is always
                        // the literal Help.
                        if (!sendSMS("5550000000", "H1 "+"Help")) return;
                        Toast.makeText(SendSMSActivity.this, "Message Sucessfully send", Toast.LENGTH_SHORT).show();
                    }
                });
                alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Toast.makeText(getApplicationContext(),"Sorry", Toast.LENGTH_SHORT).show();
                        dialog.cancel();
                    }
                });
                alertDialog.show();
            }
        });
        // Sends the fixed text "H2 Help". Visible at position 20, where sendsms18 is removed
        // instead.
        sendsms19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(SendSMSActivity.this);
                alertDialog.setTitle("Alert");
                alertDialog.setMessage("Send SMS");
                alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int which) {

                        if (!sendSMS("5550000000", "H2 "+"Help")) return;
                        Toast.makeText(SendSMSActivity.this, "Message Sucessfully send", Toast.LENGTH_SHORT).show();

                    }
                });
                alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Toast.makeText(getApplicationContext(),"Sorry", Toast.LENGTH_SHORT).show();
                        dialog.cancel();
                    }
                });
                alertDialog.show();
            }
        });
    }

    // Shows only the input section that belongs to the selected code
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // This is the label of the chosen entry. The single-code cases copy it into a label view
        // so the section shows its own code.
        item = parent.getItemAtPosition(position).toString();
        // Matches the position argument, since this spinner is the only one wired to the listener.
        // Every case sets every section explicitly because the previous selection may have left
        // any one of them visible.
        switch (spinner.getSelectedItemPosition()) {
            // Placeholder entry. Hides every section, the stand-alone Q controls and both help
            // buttons, so nothing can be sent until a code is picked.
            case 0:
                r.setVisibility(View.INVISIBLE);
                sdp.setVisibility(View.INVISIBLE);
                sap.setVisibility(View.INVISIBLE);
                mp.setVisibility(View.INVISIBLE);
                mpw.setVisibility(View.INVISIBLE);
                ps.setVisibility(View.INVISIBLE);
                clr.setVisibility(View.INVISIBLE);
                seal.setVisibility(View.INVISIBLE);
                mr.setVisibility(View.INVISIBLE);
                sec_timing.setVisibility(View.INVISIBLE);
                sendsms8.setVisibility(View.INVISIBLE);
                sendsms9.setVisibility(View.INVISIBLE);
                sendsms10.setVisibility(View.INVISIBLE);
                sendsms11.setVisibility(View.INVISIBLE);
                sendsms12.setVisibility(View.INVISIBLE);
                sendsms13.setVisibility(View.INVISIBLE);
                sendsms15.setVisibility(View.INVISIBLE);
                count.setVisibility(View.INVISIBLE);
                relativeLayout.setVisibility(View.INVISIBLE);
                sarc.setVisibility(View.INVISIBLE);
                help.setVisibility(View.INVISIBLE);
                sendsms19.setVisibility(View.INVISIBLE);
                sendsms18.setVisibility(View.INVISIBLE);
                break;
            // R section only. No label view is written, so whatever the R section shows is fixed
            // by the layout.
            case 1:
                r.setVisibility(View.VISIBLE);
                sdp.setVisibility(View.INVISIBLE);
                sap.setVisibility(View.INVISIBLE);
                mp.setVisibility(View.INVISIBLE);
                mpw.setVisibility(View.INVISIBLE);
                ps.setVisibility(View.INVISIBLE);
                clr.setVisibility(View.INVISIBLE);
                seal.setVisibility(View.INVISIBLE);
                mr.setVisibility(View.INVISIBLE);
                sec_timing.setVisibility(View.INVISIBLE);
                sendsms8.setVisibility(View.INVISIBLE);
                sendsms9.setVisibility(View.INVISIBLE);
                sendsms10.setVisibility(View.INVISIBLE);
                sendsms11.setVisibility(View.INVISIBLE);
                sendsms12.setVisibility(View.INVISIBLE);
                sendsms13.setVisibility(View.INVISIBLE);
                sendsms15.setVisibility(View.INVISIBLE);
                count.setVisibility(View.INVISIBLE);
                relativeLayout.setVisibility(View.INVISIBLE);
                sarc.setVisibility(View.INVISIBLE);
                help.setVisibility(View.INVISIBLE);
                sendsms19.setVisibility(View.INVISIBLE);
                sendsms18.setVisibility(View.INVISIBLE);
                break;
            case 2:
                // Each single-code section gets its label copied into its own label view.
                sdpLabel.setText(item);
                // INVISIBLE keeps each hidden section's space in the layout, so sections do not
                // shift when the selection changes.
                sdp.setVisibility(View.VISIBLE);
                r.setVisibility(View.INVISIBLE);
                sap.setVisibility(View.INVISIBLE);
                mp.setVisibility(View.INVISIBLE);
                mpw.setVisibility(View.INVISIBLE);
                ps.setVisibility(View.INVISIBLE);
                sec_timing.setVisibility(View.INVISIBLE);
                clr.setVisibility(View.INVISIBLE);
                seal.setVisibility(View.INVISIBLE);
                mr.setVisibility(View.INVISIBLE);
                sendsms8.setVisibility(View.INVISIBLE);
                sendsms9.setVisibility(View.INVISIBLE);
                sendsms10.setVisibility(View.INVISIBLE);
                sendsms11.setVisibility(View.INVISIBLE);
                sendsms12.setVisibility(View.INVISIBLE);
                sendsms13.setVisibility(View.INVISIBLE);
                sendsms15.setVisibility(View.INVISIBLE);
                count.setVisibility(View.INVISIBLE);
                relativeLayout.setVisibility(View.INVISIBLE);
                sarc.setVisibility(View.INVISIBLE);
                help.setVisibility(View.INVISIBLE);
                sendsms19.setVisibility(View.INVISIBLE);
                sendsms18.setVisibility(View.INVISIBLE);
                break;
            // Same pattern as SDP, for the sap section and its label.
            case 3:
                sapLabel.setText(item);
                sap.setVisibility(View.VISIBLE);
                sdp.setVisibility(View.INVISIBLE);
                r.setVisibility(View.INVISIBLE);
                mp.setVisibility(View.INVISIBLE);
                mpw.setVisibility(View.INVISIBLE);
                ps.setVisibility(View.INVISIBLE);
                sec_timing.setVisibility(View.INVISIBLE);
                clr.setVisibility(View.INVISIBLE);
                seal.setVisibility(View.INVISIBLE);
                mr.setVisibility(View.INVISIBLE);
                sendsms8.setVisibility(View.INVISIBLE);
                sendsms9.setVisibility(View.INVISIBLE);
                sendsms10.setVisibility(View.INVISIBLE);
                sendsms11.setVisibility(View.INVISIBLE);
                sendsms12.setVisibility(View.INVISIBLE);
                sendsms13.setVisibility(View.INVISIBLE);
                sendsms15.setVisibility(View.INVISIBLE);
                count.setVisibility(View.INVISIBLE);
                relativeLayout.setVisibility(View.INVISIBLE);
                sarc.setVisibility(View.INVISIBLE);
                help.setVisibility(View.INVISIBLE);
                sendsms19.setVisibility(View.INVISIBLE);
                sendsms18.setVisibility(View.INVISIBLE);
                break;

            // Same pattern for MP.
            case 4:
                mpLabel.setText(item);
                mp.setVisibility(View.VISIBLE);
                sdp.setVisibility(View.INVISIBLE);
                sap.setVisibility(View.INVISIBLE);
                r.setVisibility(View.INVISIBLE);
                mpw.setVisibility(View.INVISIBLE);
                ps.setVisibility(View.INVISIBLE);
                sec_timing.setVisibility(View.INVISIBLE);
                clr.setVisibility(View.INVISIBLE);
                seal.setVisibility(View.INVISIBLE);
                mr.setVisibility(View.INVISIBLE);
                sendsms8.setVisibility(View.INVISIBLE);
                sendsms9.setVisibility(View.INVISIBLE);
                sendsms10.setVisibility(View.INVISIBLE);
                sendsms11.setVisibility(View.INVISIBLE);
                sendsms12.setVisibility(View.INVISIBLE);
                sendsms13.setVisibility(View.INVISIBLE);
                sendsms15.setVisibility(View.INVISIBLE);
                count.setVisibility(View.INVISIBLE);
                relativeLayout.setVisibility(View.INVISIBLE);
                sarc.setVisibility(View.INVISIBLE);
                help.setVisibility(View.INVISIBLE);
                sendsms19.setVisibility(View.INVISIBLE);
                sendsms18.setVisibility(View.INVISIBLE);
                break;
            // Same pattern for MPW.
            case 5:
                mpwLabel.setText(item);
                mpw.setVisibility(View.VISIBLE);
                sdp.setVisibility(View.INVISIBLE);
                sap.setVisibility(View.INVISIBLE);
                mp.setVisibility(View.INVISIBLE);
                r.setVisibility(View.INVISIBLE);
                ps.setVisibility(View.INVISIBLE);
                clr.setVisibility(View.INVISIBLE);
                seal.setVisibility(View.INVISIBLE);
                mr.setVisibility(View.INVISIBLE);
                sec_timing.setVisibility(View.INVISIBLE);
                sendsms8.setVisibility(View.INVISIBLE);
                sendsms9.setVisibility(View.INVISIBLE);
                sendsms10.setVisibility(View.INVISIBLE);
                sendsms11.setVisibility(View.INVISIBLE);
                sendsms12.setVisibility(View.INVISIBLE);
                sendsms13.setVisibility(View.INVISIBLE);
                sendsms15.setVisibility(View.INVISIBLE);
                count.setVisibility(View.INVISIBLE);
                clr.setVisibility(View.INVISIBLE);
                relativeLayout.setVisibility(View.INVISIBLE);
                sarc.setVisibility(View.INVISIBLE);
                help.setVisibility(View.INVISIBLE);
                sendsms19.setVisibility(View.INVISIBLE);
                sendsms18.setVisibility(View.INVISIBLE);
                break;
            // Same pattern for CLR, whose section and send button sendsms20 are found separately
            // in onCreate.
            case 6:
                clrLabel.setText(item);
                clr.setVisibility(View.VISIBLE);
                ps.setVisibility(View.INVISIBLE);
                sdp.setVisibility(View.INVISIBLE);
                sap.setVisibility(View.INVISIBLE);
                mp.setVisibility(View.INVISIBLE);
                mpw.setVisibility(View.INVISIBLE);
                seal.setVisibility(View.INVISIBLE);
                mr.setVisibility(View.INVISIBLE);
                r.setVisibility(View.INVISIBLE);
                sec_timing.setVisibility(View.INVISIBLE);
                sendsms8.setVisibility(View.INVISIBLE);
                sendsms9.setVisibility(View.INVISIBLE);
                sendsms10.setVisibility(View.INVISIBLE);
                sendsms11.setVisibility(View.INVISIBLE);
                sendsms12.setVisibility(View.INVISIBLE);
                sendsms13.setVisibility(View.INVISIBLE);
                sendsms15.setVisibility(View.INVISIBLE);
                count.setVisibility(View.INVISIBLE);
                relativeLayout.setVisibility(View.INVISIBLE);
                sarc.setVisibility(View.INVISIBLE);
                help.setVisibility(View.INVISIBLE);
                sendsms19.setVisibility(View.INVISIBLE);
                sendsms18.setVisibility(View.INVISIBLE);
                break;
            // Same pattern for SEAL, with sendsms21 as its button.
            case 7:
                sealLabel.setText(item);
                clr.setVisibility(View.INVISIBLE);
                seal.setVisibility(View.VISIBLE);
                mr.setVisibility(View.INVISIBLE);
                ps.setVisibility(View.INVISIBLE);
                sdp.setVisibility(View.INVISIBLE);
                sap.setVisibility(View.INVISIBLE);
                mp.setVisibility(View.INVISIBLE);
                mpw.setVisibility(View.INVISIBLE);
                r.setVisibility(View.INVISIBLE);
                sec_timing.setVisibility(View.INVISIBLE);
                sendsms8.setVisibility(View.INVISIBLE);
                sendsms9.setVisibility(View.INVISIBLE);
                sendsms10.setVisibility(View.INVISIBLE);
                sendsms11.setVisibility(View.INVISIBLE);
                sendsms12.setVisibility(View.INVISIBLE);
                sendsms13.setVisibility(View.INVISIBLE);
                sendsms15.setVisibility(View.INVISIBLE);
                count.setVisibility(View.INVISIBLE);
                relativeLayout.setVisibility(View.INVISIBLE);
                sarc.setVisibility(View.INVISIBLE);
                help.setVisibility(View.INVISIBLE);
                sendsms19.setVisibility(View.INVISIBLE);
                sendsms18.setVisibility(View.INVISIBLE);
                break;

            // Same pattern for MR, with sendsms22 as its button.
            case 8:
                mrLabel.setText(item);
                clr.setVisibility(View.INVISIBLE);
                seal.setVisibility(View.INVISIBLE);
                mr.setVisibility(View.VISIBLE);
                ps.setVisibility(View.INVISIBLE);
                sdp.setVisibility(View.INVISIBLE);
                sap.setVisibility(View.INVISIBLE);
                mp.setVisibility(View.INVISIBLE);
                mpw.setVisibility(View.INVISIBLE);
                r.setVisibility(View.INVISIBLE);
                sec_timing.setVisibility(View.INVISIBLE);
                sendsms8.setVisibility(View.INVISIBLE);
                sendsms9.setVisibility(View.INVISIBLE);
                sendsms10.setVisibility(View.INVISIBLE);
                sendsms11.setVisibility(View.INVISIBLE);
                sendsms12.setVisibility(View.INVISIBLE);
                sendsms13.setVisibility(View.INVISIBLE);
                sendsms15.setVisibility(View.INVISIBLE);
                count.setVisibility(View.INVISIBLE);
                relativeLayout.setVisibility(View.INVISIBLE);
                sarc.setVisibility(View.INVISIBLE);
                help.setVisibility(View.INVISIBLE);
                sendsms19.setVisibility(View.INVISIBLE);
                sendsms18.setVisibility(View.INVISIBLE);
                break;
            // Same pattern for PS, which comes after MR in the list although its field was
            // declared earlier.
            case 9:
                psLabel.setText(item);
                ps.setVisibility(View.VISIBLE);
                sdp.setVisibility(View.INVISIBLE);
                sap.setVisibility(View.INVISIBLE);
                mp.setVisibility(View.INVISIBLE);
                mpw.setVisibility(View.INVISIBLE);
                r.setVisibility(View.INVISIBLE);
                clr.setVisibility(View.INVISIBLE);
                seal.setVisibility(View.INVISIBLE);
                mr.setVisibility(View.INVISIBLE);
                sec_timing.setVisibility(View.INVISIBLE);
                sendsms8.setVisibility(View.INVISIBLE);
                sendsms9.setVisibility(View.INVISIBLE);
                sendsms10.setVisibility(View.INVISIBLE);
                sendsms11.setVisibility(View.INVISIBLE);
                sendsms12.setVisibility(View.INVISIBLE);
                sendsms13.setVisibility(View.INVISIBLE);
                sendsms15.setVisibility(View.INVISIBLE);
                count.setVisibility(View.INVISIBLE);
                relativeLayout.setVisibility(View.INVISIBLE);
                sarc.setVisibility(View.INVISIBLE);
                help.setVisibility(View.INVISIBLE);
                sendsms19.setVisibility(View.INVISIBLE);
                sendsms18.setVisibility(View.INVISIBLE);
                break;

            // Timed reports share sec_timing. Cases 10 to 14 differ only in which one of sendsms8
            // to sendsms12 they make visible, so one set of count fields serves all five times.
            case 10:
                sec_timing.setVisibility(View.VISIBLE);
                sdp.setVisibility(View.INVISIBLE);
                sap.setVisibility(View.INVISIBLE);
                mp.setVisibility(View.INVISIBLE);
                mpw.setVisibility(View.INVISIBLE);
                r.setVisibility(View.INVISIBLE);
                clr.setVisibility(View.INVISIBLE);
                seal.setVisibility(View.INVISIBLE);
                mr.setVisibility(View.INVISIBLE);
                ps.setVisibility(View.INVISIBLE);

                // 930AM button, the one that matches position 10.
                sendsms8.setVisibility(View.VISIBLE);
                sendsms9.setVisibility(View.INVISIBLE);
                sendsms10.setVisibility(View.INVISIBLE);
                sendsms11.setVisibility(View.INVISIBLE);
                sendsms12.setVisibility(View.INVISIBLE);
                sendsms13.setVisibility(View.INVISIBLE);
                sendsms15.setVisibility(View.INVISIBLE);
                count.setVisibility(View.INVISIBLE);
                relativeLayout.setVisibility(View.INVISIBLE);
                sarc.setVisibility(View.INVISIBLE);
                help.setVisibility(View.INVISIBLE);
                sendsms19.setVisibility(View.INVISIBLE);
                sendsms18.setVisibility(View.INVISIBLE);
                break;
            // 1130AM: sendsms9 is the only timed button shown.
            case 11:
                sec_timing.setVisibility(View.VISIBLE);
                sdp.setVisibility(View.INVISIBLE);
                sap.setVisibility(View.INVISIBLE);
                mp.setVisibility(View.INVISIBLE);
                mpw.setVisibility(View.INVISIBLE);
                r.setVisibility(View.INVISIBLE);
                clr.setVisibility(View.INVISIBLE);
                seal.setVisibility(View.INVISIBLE);
                mr.setVisibility(View.INVISIBLE);
                ps.setVisibility(View.INVISIBLE);
                sendsms9.setVisibility(View.VISIBLE);
                sendsms8.setVisibility(View.INVISIBLE);
                sendsms10.setVisibility(View.INVISIBLE);
                sendsms11.setVisibility(View.INVISIBLE);
                sendsms12.setVisibility(View.INVISIBLE);
                sendsms13.setVisibility(View.INVISIBLE);
                sendsms15.setVisibility(View.INVISIBLE);
                count.setVisibility(View.INVISIBLE);
                relativeLayout.setVisibility(View.INVISIBLE);
                sarc.setVisibility(View.INVISIBLE);
                help.setVisibility(View.INVISIBLE);
                sendsms19.setVisibility(View.INVISIBLE);
                sendsms18.setVisibility(View.INVISIBLE);
                break;
            // 130PM: sendsms10 is the only timed button shown.
            case 12:
                sec_timing.setVisibility(View.VISIBLE);
                sdp.setVisibility(View.INVISIBLE);
                sap.setVisibility(View.INVISIBLE);
                mp.setVisibility(View.INVISIBLE);
                mpw.setVisibility(View.INVISIBLE);
                r.setVisibility(View.INVISIBLE);
                clr.setVisibility(View.INVISIBLE);
                seal.setVisibility(View.INVISIBLE);
                mr.setVisibility(View.INVISIBLE);
                ps.setVisibility(View.INVISIBLE);
                sendsms10.setVisibility(View.VISIBLE);
                sendsms8.setVisibility(View.INVISIBLE);
                sendsms9.setVisibility(View.INVISIBLE);
                sendsms11.setVisibility(View.INVISIBLE);
                sendsms12.setVisibility(View.INVISIBLE);
                sendsms13.setVisibility(View.INVISIBLE);
                sendsms15.setVisibility(View.INVISIBLE);
                count.setVisibility(View.INVISIBLE);
                relativeLayout.setVisibility(View.INVISIBLE);
                sarc.setVisibility(View.INVISIBLE);
                help.setVisibility(View.INVISIBLE);
                sendsms19.setVisibility(View.INVISIBLE);
                sendsms18.setVisibility(View.INVISIBLE);
                break;
            // 330PM: sendsms11 is the only timed button shown.
            case 13:
                sec_timing.setVisibility(View.VISIBLE);
                sdp.setVisibility(View.INVISIBLE);
                sap.setVisibility(View.INVISIBLE);
                mp.setVisibility(View.INVISIBLE);
                mpw.setVisibility(View.INVISIBLE);
                r.setVisibility(View.INVISIBLE);
                ps.setVisibility(View.INVISIBLE);
                clr.setVisibility(View.INVISIBLE);
                seal.setVisibility(View.INVISIBLE);
                mr.setVisibility(View.INVISIBLE);
                sendsms11.setVisibility(View.VISIBLE);
                sendsms8.setVisibility(View.INVISIBLE);
                sendsms9.setVisibility(View.INVISIBLE);
                sendsms10.setVisibility(View.INVISIBLE);
                sendsms12.setVisibility(View.INVISIBLE);
                sendsms13.setVisibility(View.INVISIBLE);
                sendsms15.setVisibility(View.INVISIBLE);
                count.setVisibility(View.INVISIBLE);
                relativeLayout.setVisibility(View.INVISIBLE);
                sarc.setVisibility(View.INVISIBLE);
                help.setVisibility(View.INVISIBLE);
                sendsms19.setVisibility(View.INVISIBLE);
                sendsms18.setVisibility(View.INVISIBLE);
                break;
            // 530PM: sendsms12 is the only timed button shown.
            case 14:
                sec_timing.setVisibility(View.VISIBLE);
                sdp.setVisibility(View.INVISIBLE);
                sap.setVisibility(View.INVISIBLE);
                mp.setVisibility(View.INVISIBLE);
                mpw.setVisibility(View.INVISIBLE);
                r.setVisibility(View.INVISIBLE);
                ps.setVisibility(View.INVISIBLE);
                clr.setVisibility(View.INVISIBLE);
                seal.setVisibility(View.INVISIBLE);
                mr.setVisibility(View.INVISIBLE);
                sendsms12.setVisibility(View.VISIBLE);
                sendsms8.setVisibility(View.INVISIBLE);
                sendsms9.setVisibility(View.INVISIBLE);
                sendsms10.setVisibility(View.INVISIBLE);
                sendsms11.setVisibility(View.INVISIBLE);

                sendsms13.setVisibility(View.INVISIBLE);
                sendsms15.setVisibility(View.INVISIBLE);
                count.setVisibility(View.INVISIBLE);
                relativeLayout.setVisibility(View.INVISIBLE);
                sarc.setVisibility(View.INVISIBLE);
                help.setVisibility(View.INVISIBLE);
                sendsms19.setVisibility(View.INVISIBLE);
                sendsms18.setVisibility(View.INVISIBLE);
                break;

            // Q uses no section container. sec_timing is hidden, and the count field and sendsms13
            // are made visible directly.
            case 15:
                sec_timing.setVisibility(View.INVISIBLE);
                sdp.setVisibility(View.INVISIBLE);
                sap.setVisibility(View.INVISIBLE);
                mp.setVisibility(View.INVISIBLE);
                mpw.setVisibility(View.INVISIBLE);
                r.setVisibility(View.INVISIBLE);
                ps.setVisibility(View.INVISIBLE);
                clr.setVisibility(View.INVISIBLE);
                seal.setVisibility(View.INVISIBLE);
                mr.setVisibility(View.INVISIBLE);
                sendsms12.setVisibility(View.INVISIBLE);
                sendsms8.setVisibility(View.INVISIBLE);
                sendsms9.setVisibility(View.INVISIBLE);
                sendsms10.setVisibility(View.INVISIBLE);
                sendsms11.setVisibility(View.INVISIBLE);
                sendsms13.setVisibility(View.VISIBLE);
                sendsms15.setVisibility(View.INVISIBLE);
                count.setVisibility(View.VISIBLE);
                relativeLayout.setVisibility(View.INVISIBLE);
                sarc.setVisibility(View.INVISIBLE);
                help.setVisibility(View.INVISIBLE);
                sendsms19.setVisibility(View.INVISIBLE);
                sendsms18.setVisibility(View.INVISIBLE);
                break;

            // PDM shows sec_timing as the timed reports do, but with sendsms15 visible instead of
            // a time button. It reads the same three counts.
            case 16:
                sec_timing.setVisibility(View.VISIBLE);
                sdp.setVisibility(View.INVISIBLE);
                sap.setVisibility(View.INVISIBLE);
                mp.setVisibility(View.INVISIBLE);
                mpw.setVisibility(View.INVISIBLE);
                r.setVisibility(View.INVISIBLE);
                ps.setVisibility(View.INVISIBLE);
                clr.setVisibility(View.INVISIBLE);
                seal.setVisibility(View.INVISIBLE);
                mr.setVisibility(View.INVISIBLE);
                sendsms12.setVisibility(View.INVISIBLE);
                sendsms8.setVisibility(View.INVISIBLE);
                sendsms9.setVisibility(View.INVISIBLE);
                sendsms10.setVisibility(View.INVISIBLE);
                sendsms11.setVisibility(View.INVISIBLE);

                sendsms13.setVisibility(View.INVISIBLE);
                sendsms15.setVisibility(View.VISIBLE);
                count.setVisibility(View.INVISIBLE);
                relativeLayout.setVisibility(View.INVISIBLE);
                sarc.setVisibility(View.INVISIBLE);
                help.setVisibility(View.INVISIBLE);
                sendsms19.setVisibility(View.INVISIBLE);
                sendsms18.setVisibility(View.INVISIBLE);
                break;
            // LPS shows only relativeLayout. The time text it sends was set earlier by onCreate or
            // the picker, not here.
            case 17:
                sec_timing.setVisibility(View.INVISIBLE);
                sdp.setVisibility(View.INVISIBLE);
                sap.setVisibility(View.INVISIBLE);
                mp.setVisibility(View.INVISIBLE);
                mpw.setVisibility(View.INVISIBLE);
                r.setVisibility(View.INVISIBLE);
                ps.setVisibility(View.INVISIBLE);
                clr.setVisibility(View.INVISIBLE);
                seal.setVisibility(View.INVISIBLE);
                mr.setVisibility(View.INVISIBLE);
                sendsms12.setVisibility(View.INVISIBLE);
                sendsms8.setVisibility(View.INVISIBLE);
                sendsms9.setVisibility(View.INVISIBLE);
                sendsms10.setVisibility(View.INVISIBLE);
                sendsms11.setVisibility(View.INVISIBLE);

                sendsms13.setVisibility(View.INVISIBLE);
                sendsms15.setVisibility(View.INVISIBLE);
                count.setVisibility(View.INVISIBLE);
                relativeLayout.setVisibility(View.VISIBLE);
                sarc.setVisibility(View.INVISIBLE);
                help.setVisibility(View.INVISIBLE);
                sendsms19.setVisibility(View.INVISIBLE);
                sendsms18.setVisibility(View.INVISIBLE);
                break;
            // SARC is a single-code section, so it gets its label copied like SDP to PS.
            case 18:
                sarcLabel.setText(item);
                sec_timing.setVisibility(View.INVISIBLE);
                sdp.setVisibility(View.INVISIBLE);
                sap.setVisibility(View.INVISIBLE);
                mp.setVisibility(View.INVISIBLE);
                mpw.setVisibility(View.INVISIBLE);
                r.setVisibility(View.INVISIBLE);
                ps.setVisibility(View.INVISIBLE);
                clr.setVisibility(View.INVISIBLE);
                seal.setVisibility(View.INVISIBLE);
                mr.setVisibility(View.INVISIBLE);
                sendsms12.setVisibility(View.INVISIBLE);
                sendsms8.setVisibility(View.INVISIBLE);
                sendsms9.setVisibility(View.INVISIBLE);
                sendsms10.setVisibility(View.INVISIBLE);
                sendsms11.setVisibility(View.INVISIBLE);

                sendsms13.setVisibility(View.INVISIBLE);
                sendsms15.setVisibility(View.INVISIBLE);
                count.setVisibility(View.INVISIBLE);
                relativeLayout.setVisibility(View.INVISIBLE);
                sarc.setVisibility(View.VISIBLE);
                help.setVisibility(View.INVISIBLE);
                sendsms19.setVisibility(View.INVISIBLE);
                sendsms18.setVisibility(View.INVISIBLE);
                break;
            // H1 shows the help section with sendsms18. sendsms19 is set GONE rather than
            // INVISIBLE, so it takes no space inside help.
            case 19:
                sec_timing.setVisibility(View.INVISIBLE);
                sdp.setVisibility(View.INVISIBLE);
                sap.setVisibility(View.INVISIBLE);
                mp.setVisibility(View.INVISIBLE);
                mpw.setVisibility(View.INVISIBLE);
                r.setVisibility(View.INVISIBLE);
                ps.setVisibility(View.INVISIBLE);
                clr.setVisibility(View.INVISIBLE);
                seal.setVisibility(View.INVISIBLE);
                mr.setVisibility(View.INVISIBLE);
                sendsms12.setVisibility(View.INVISIBLE);
                sendsms8.setVisibility(View.INVISIBLE);
                sendsms9.setVisibility(View.INVISIBLE);
                sendsms10.setVisibility(View.INVISIBLE);
                sendsms11.setVisibility(View.INVISIBLE);

                sendsms13.setVisibility(View.INVISIBLE);
                sendsms15.setVisibility(View.INVISIBLE);
                count.setVisibility(View.INVISIBLE);
                relativeLayout.setVisibility(View.INVISIBLE);
                sarc.setVisibility(View.INVISIBLE);
                help.setVisibility(View.VISIBLE);
                sendsms19.setVisibility(View.GONE);
                sendsms18.setVisibility(View.VISIBLE);
                break;
            // H2 mirrors H1: sendsms19 is shown and sendsms18 is removed from the help section's
            // layout.
            case 20:
                sec_timing.setVisibility(View.INVISIBLE);
                sdp.setVisibility(View.INVISIBLE);
                sap.setVisibility(View.INVISIBLE);
                mp.setVisibility(View.INVISIBLE);
                mpw.setVisibility(View.INVISIBLE);
                r.setVisibility(View.INVISIBLE);
                ps.setVisibility(View.INVISIBLE);
                clr.setVisibility(View.INVISIBLE);
                seal.setVisibility(View.INVISIBLE);
                mr.setVisibility(View.INVISIBLE);
                sendsms12.setVisibility(View.INVISIBLE);
                sendsms8.setVisibility(View.INVISIBLE);
                sendsms9.setVisibility(View.INVISIBLE);
                sendsms10.setVisibility(View.INVISIBLE);
                sendsms11.setVisibility(View.INVISIBLE);

                sendsms13.setVisibility(View.INVISIBLE);
                sendsms15.setVisibility(View.INVISIBLE);
                count.setVisibility(View.INVISIBLE);
                relativeLayout.setVisibility(View.INVISIBLE);
                sarc.setVisibility(View.INVISIBLE);
                help.setVisibility(View.VISIBLE);
                sendsms19.setVisibility(View.VISIBLE);
                sendsms18.setVisibility(View.GONE);
                break;
            // The list has 21 entries, so positions 0 to 20 are all handled above. Any other
            // position would leave the visibility unchanged.
            default:
                break;
        }
    }

    /**
     * Does nothing, so the sections stay as the last selection left them.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
    /**
     * Called through showDialog(TIME_DIALOG_ID) from chg_time. The picker starts at the current
     * hour and minute fields, and any other id returns null.
     */
    @Override
    public Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            case TIME_DIALOG_ID:

                // false asks for a 12-hour display with an AM/PM choice. onTimeSet still receives
                // hourOfDay as 0 to 23.
                dialog = new TimePickerDialog(this, timePickerListener, hour,minute,false);
                break;
        }
        return dialog;
    }
    /**
     * Created with the activity, before onCreate runs. It touches only fields and updateTime, so
     * it is ready before any dialog exists.
     */
    private TimePickerDialog.OnTimeSetListener timePickerListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minutes) {
            // Stored in 24-hour form so updateTime can do the 12-hour conversion itself.
            hour   = hourOfDay;
            minute = minutes;
            // Rewrites the time view, which also restores it after an LPS send has cleared it.
            updateTime(hour,minute);
        }

    };
    // Writes the time as 12-hour "hmm " without separator
    private void updateTime(int hours, int mins) {
        // Hours 13 to 23 become 1 to 11, 0 becomes 12, and 12 stays 12. No AM or PM marker is
        // written, so 9:30 and 21:30 both read "930 ".
        if (hours > 12) {
            hours -= 12;
        } else if (hours == 0) {
            hours += 12;
        }

        String minutes;
        // Pads minutes to two digits, so 5 becomes "05". Hours are not padded, so the text is
        // three or four digits long, e.g. "905 " or "1205 ".
        if (mins < 10){
            minutes = "0" + mins;
        }
        else{
            minutes = String.valueOf(mins);
        }
        // The trailing space goes into the LPS message as well, since that button sends this text
        // unchanged.
        String aTime = new StringBuilder().append(hours).append(minutes)
                .append(" ").toString();
        // Needs time already found, which onCreate does before its first call.
        time.setText(aTime);
    }
    /**
     * Sends one text message to the given number, and returns whether it was handed on. Every
     * button on this screen passes the same fixed number.
     */
    private boolean sendSMS (String phoneNumber, String message)
    {
        // A null service-centre address uses the default one. Null sent and delivery intents mean
        // no outcome report comes back to this class. The call needs SEND_SMS granted; without it
        // the platform throws SecurityException: the user is told, and the caller stops.
        SmsManager sms = SmsManager.getDefault();
        // Only SecurityException is caught here. Any other exception from the call passes on to
        // the Ok callback that called this method.
        try {
              sms.sendTextMessage(phoneNumber, null, message, null, null);
        } catch (SecurityException e) {
            // Uses the activity as context, since the call comes from its dialog callbacks on the
            // main thread.
            Toast.makeText(this, "SMS Permission Denied", Toast.LENGTH_SHORT).show();
            return false;
        }
        // true only means the call returned without throwing. Delivery is not checked, because no
        // intents were passed.
        return true;
    }
}
