/*
 * Walks one ward and booth through a fixed chain of reporting steps, posting each one to a server:
 * five timed voter-count sessions, a queue count, a final count and a closing time. onCreateView
 * reads the ward and booth from the "login" preferences. getData then loads the booth's voter
 * totals, which cap every entered count, and getDetails replays per-step flags onto the views so a
 * reopened screen resumes where it stopped. Each step validates its input, asks for confirmation
 * in an AlertDialog, posts, and on a stored reply saves its flag and reveals the next step. The
 * closing-time step ends the chain by opening EndOfDay.
 */
package jmk.com.nashikelection;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

/**
 * Registered as the click listener for the session, submit, queue, final-count and time buttons,
 * and onClick picks the action by view id. The two help buttons use their own anonymous listeners
 * instead.
 */
public class CurrentTripFragment extends Fragment implements View.OnClickListener {

	// json parser object to send http request and get json object
	JSONParser jsonParser = new JSONParser();
	/**
	 * Holds the last JSON array read from a server reply. getData, getDetails and the later
	 * session checks each overwrite it, so it only ever holds the most recent response.
	 */
	JSONArray products1 = null;

	/**
	 * Step panels whose visibility shows the current step. countLayout holds the male/female/other
	 * inputs shared by all sessions and the final count, queueLayout the queue input, and
	 * lpsLayout the closing-time controls. The session buttons hide otherLayout when the booth's
	 * other count is "0".
	 */
	LinearLayout countLayout, endOfDayLayout, queueLayout, lpsLayout, tv_error, otherLayout;
	/**
	 * second_sec through six_sec are enabled one after another as each session is saved. save2
	 * through save6 are the matching submit buttons, and onClick shows only one of them at a time
	 * over the shared count inputs.
	 */
	TextView booth, totalVoters, save_queue, help1, help2, save, save2, save3, save4, save5, save6, first_sec, second_sec,
			third_sec, fourth_sec, fifth_sec, six_sec, end_of_day, pdm, chg_time, save_time, tv_pdm, ward;
	/**
	 * male, female and other are reused for every session and for the final count, and they are
	 * cleared after each successful post.
	 */
	EditText end, male, female, edit_queue, other;
	/**
	 * Marker values are posted with each step and written to preferences when it succeeds. A step
	 * counts as done when its stored or returned value equals the marker's own text, for example
	 * FlagNine holding "FlagNine".
	 */
	String help = "H1";
	String helptwo = "H2";
	String LPS = "LPS";
	String Q = "Q";
	/**
	 * Starts as "PDM", but getDetails overwrites it with the server's value, so pdmSave posts the
	 * separate PDM field instead of this one.
	 */
	String Pdm = "PDM";
	String FlagNine = "FlagNine";
	String FlagEle = "FlagEle";
	String FlagOne = "FlagOne";
	String FlagThree = "FlagThree";
	String FlagFive = "FlagFive";
	String EOP = "EOP";
	String PDM = "PDM";
	/**
	 * String copies of the server's booth figures and step flags, filled by getData and
	 * getDetails. They stay null until those calls succeed, and an otherCount of exactly "0" is
	 * what hides the other row.
	 */
	String maleCount, femaleCount, otherCount, nine, ele, one, three, five, q, eop, lps;
	/**
	 * Counts already recorded for this booth, parsed from the check replies in sessions two to
	 * five. Each new entry must be at least these values.
	 */
	int m, f, o;
	/**
	 * getData sets actualMale, actualFemale and actualOther, which are the upper bounds for every
	 * entered count. They stay 0 if getData did not run, so any positive entry then fails
	 * validation. mCount, fCount and oCount hold the last parsed entry, and the confirmation
	 * handlers read them again later.
	 */
	int actualMale, actualFemale, actualOther, fCount, mCount, oCount;
	/**
	 * Hour and minute last shown in the closing-time label. onCreateView seeds them from the clock
	 * and the time picker updates them, and they also set where the picker starts the next time it
	 * opens.
	 */
	private int hour;
	private int minute;
	/**
	 * Shows the formatted closing time. saveTime posts this text as LPSValue, so whatever
	 * updateTime last wrote is what gets sent.
	 */
	TextView close_time;

	/**
	 * Male, Female, Other and Total hold the trimmed text of the last validated entry. The
	 * confirmation handlers post these fields rather than reading the inputs again.
	 */
	String booth_id, wardno, wardId, Male, Female, Other, Total;

	/**
	 * The "login" preferences: the source of ward and booth, and the store for step flags that the
	 * next getDetails rewrites.
	 */
	SharedPreferences sp;

	/**
	 * Raw previous-count strings from a check reply, held before they are parsed into m, f and o.
	 */
	String actualm, actualf, actualo;

	/**
	 * Trimmed queue text, used only for the empty check in queueCount.
	 */
	String queue;

	/**
	 * Reply keys: success1 is 1 when rows are returned and 0 when none are, and products1 holds
	 * the rows.
	 */
	private static final String TAG_PRODUCTS1 = "products1";
	private static final String TAG_SUCCESS1 = "success1";
	/**
	 * The only id showDialog handles; any other id makes it return null.
	 */
	private static final int TIME_DIALOG_ID = 1;
    /**
     * Total voter count, parsed from the TotalCount text that getData has just put in totalVoters.
     */
    int count;
	/**
	 * sessionLayout holds the session buttons and is hidden after the last session is saved or
	 * restored.
	 */
	RelativeLayout allFieldsLayout,sessionLayout;
	/**
	 * Builds the view, binds every widget, seeds the closing-time label with the current time and,
	 * when online, runs getData and then getDetails. Both loads run synchronously inside this
	 * method, so the screen appears only after both server replies have been handled.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_currenttrip, container, false);

		// Lifts the thread policy. Without this, the blocking HTTP calls made on the UI thread
		// here and in the click handlers would raise NetworkOnMainThreadException.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		// shared preference
		sp = this.getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
		// The current field values serve as defaults, and they are null on a fresh fragment, so a
		// missing key leaves ward or booth null.
		booth_id = sp.getString("BoothNo", booth_id);
		wardId = sp.getString("WardId", wardId);
		wardno = sp.getString("WardNo", wardno);

		// initializing id's
		booth = (TextView) rootView.findViewById(R.id.booth_id);
		totalVoters = (TextView) rootView.findViewById(R.id.total_count);
		close_time = (TextView) rootView.findViewById(R.id.close_time);

		help1 = (TextView) rootView.findViewById(R.id.tv_help1);
		help2 = (TextView) rootView.findViewById(R.id.help2);
		tv_pdm = (TextView) rootView.findViewById(R.id.tv_pdm);
		ward = (TextView) rootView.findViewById(R.id.wardId);
		// The ward and booth labels show the preference values directly, with no check that they
		// exist.
		ward.setText(wardno);
		edit_queue = (EditText) rootView.findViewById(R.id.edit_mfemale_count);
		male = (EditText) rootView.findViewById(R.id.editmale_count);
		other = (EditText) rootView.findViewById(R.id.other_count);
		female = (EditText) rootView.findViewById(R.id.editfemale_count);
		end = (EditText) rootView.findViewById(R.id.edit_end_day_count);
		allFieldsLayout = (RelativeLayout) rootView.findViewById(R.id.rlv_allfields2);
		sessionLayout = (RelativeLayout) rootView.findViewById(R.id.rlv_layout);
		countLayout = (LinearLayout) rootView.findViewById(R.id.lv_updateCount1);
		endOfDayLayout = (LinearLayout) rootView.findViewById(R.id.lv_endofday);
		queueLayout = (LinearLayout) rootView.findViewById(R.id.id_queue);
		lpsLayout = (LinearLayout) rootView.findViewById(R.id.lps);
		tv_error = (LinearLayout) rootView.findViewById(R.id.tv_error);
		otherLayout = (LinearLayout) rootView.findViewById(R.id.otherLayout);
		save = (TextView) rootView.findViewById(R.id.save);
		save2 = (TextView) rootView.findViewById(R.id.save2);
		save3 = (TextView) rootView.findViewById(R.id.save3);
		save4 = (TextView) rootView.findViewById(R.id.save4);
		save5 = (TextView) rootView.findViewById(R.id.save5);
		save6 = (TextView) rootView.findViewById(R.id.save6);
		first_sec = (TextView) rootView.findViewById(R.id.first_secession);
		second_sec = (TextView) rootView.findViewById(R.id.second_secession);
		third_sec = (TextView) rootView.findViewById(R.id.third_secession);
		fourth_sec = (TextView) rootView.findViewById(R.id.fourth_secession);
		fifth_sec = (TextView) rootView.findViewById(R.id.fifth_secession);
		six_sec = (TextView) rootView.findViewById(R.id.six_secession);
		save_queue = (TextView) rootView.findViewById(R.id.queue_count);
		end_of_day = (TextView) rootView.findViewById(R.id.btn_end_day);
		pdm = (TextView) rootView.findViewById(R.id.pdm_save);
		chg_time = (TextView) rootView.findViewById(R.id.btn_change_time);
		save_time = (TextView) rootView.findViewById(R.id.btn_savetime);

		// The booth label is set after all lookups, from the same value sent as BoothNo in every
		// request.
		booth.setText(booth_id);

		// Only the hour and minute are used, to give the closing-time label a starting value
		// before anything is picked.
		final Calendar c = Calendar.getInstance();

		// Current Hour
		hour = c.get(Calendar.HOUR_OF_DAY);
		minute = c.get(Calendar.MINUTE);
		// Set current time into output textview
		updateTime(hour, minute);

		// Check Internet
		boolean isConnected = NetworkUtils.isConnected();
		// Without a connection neither load runs. The voter limits then stay 0 and no step state
		// is restored until the fragment is created again while online.
		if (isConnected) {

			// getData runs before getDetails, and getDetails may start EndOfDay and finish the
			// activity, so the totals load is always issued first.
			getData();
			getDetails();
		} else {
			Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_LONG).show();
		}

		// Each of these buttons routes through onClick, which chooses the action by view id.
		second_sec.setOnClickListener(this);
		third_sec.setOnClickListener(this);
		fourth_sec.setOnClickListener(this);
		fifth_sec.setOnClickListener(this);
		six_sec.setOnClickListener(this);
		save_queue.setOnClickListener(this);
		end_of_day.setOnClickListener(this);
		pdm.setOnClickListener(this);
		chg_time.setOnClickListener(this);
		save_time.setOnClickListener(this);
		save.setOnClickListener(this);
		save2.setOnClickListener(this);
		save3.setOnClickListener(this);
		save4.setOnClickListener(this);
		save5.setOnClickListener(this);
		save6.setOnClickListener(this);

		// First help request. The dialog carries a free-text field, and Ok posts that text with
		// the ward, booth, the H1 marker and a timestamp. Cancel posts nothing.
		help1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Check Internet
				boolean isConnected = NetworkUtils.isConnected();
				if (isConnected) {
					// A new builder on each tap, so every tap opens a fresh dialog with an empty
					// field.
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
					// Declared final so the Ok handler can read the text typed at the moment the
					// button is pressed.
					final EditText input = new EditText(getActivity());
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.MATCH_PARENT);
					input.setLayoutParams(lp);
					alertDialog.setView(input);
					alertDialog.setTitle("Alert");
					alertDialog.setMessage("You Need Help? If Yes Press 'Ok'");
					alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

						// Runs on the UI thread and blocks until the help request returns.
						public void onClick(DialogInterface dialog, int which) {
							List<NameValuePair> params = new ArrayList<NameValuePair>();
							params.add(new BasicNameValuePair("WardId", wardId));
							params.add(new BasicNameValuePair("BoothNo", booth_id));
							params.add(new BasicNameValuePair("H1", help));
							params.add(new BasicNameValuePair("H1Value", input.getText().toString()));
							// Formatted in the device's default locale, so the server receives
							// text whose format depends on the phone's settings.
							params.add(new BasicNameValuePair("H1time", DateFormat.getDateTimeInstance().format(new Date())));

							// getting JSON Object
							JSONObject json = jsonParser.makeHttpRequest("https://www.election-server.example/android/help1.php",
									"POST", params);
							// The raw reply is logged before the outcome is checked.
							Log.d("data", json.toString());
							// When JSONParser.stored reports false, the handler returns before the
							// thank-you toast.
							if (!JSONParser.stored(getActivity(), json)) return;
							Toast.makeText(getActivity(), "Thanking You", Toast.LENGTH_SHORT).show();

						}
					});

					// Cancel only shows a toast and closes the dialog.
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

		// Same flow as the first help button, but it posts the H2 fields to the second help
		// endpoint.
		help2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Check Internet
				boolean isConnected = NetworkUtils.isConnected();
				if (isConnected) {
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
					final EditText input = new EditText(getActivity());
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.MATCH_PARENT);
					input.setLayoutParams(lp);
					alertDialog.setView(input);
					alertDialog.setTitle("Alert");
					alertDialog.setMessage("You Need Help? If Yes Press 'Ok'");
					alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							List<NameValuePair> params = new ArrayList<NameValuePair>();
							params.add(new BasicNameValuePair("WardId", wardId));
							params.add(new BasicNameValuePair("BoothNo", booth_id));
							params.add(new BasicNameValuePair("H2", helptwo));
							params.add(new BasicNameValuePair("H2Value", input.getText().toString()));
							params.add(new BasicNameValuePair("H2time", DateFormat.getDateTimeInstance().format(new Date())));

							// getting JSON Object
							JSONObject json = jsonParser.makeHttpRequest("https://www.election-server.example/android/help2.php",
									"POST", params);
							Log.d("data", json.toString());
							// A false result skips the thank-you toast, as in the first help flow.
							if (!JSONParser.stored(getActivity(), json)) return;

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
		return rootView;
	}

	/**
	 * Loads the booth's voter figures. The TotalCount text goes to the header, and MaleCount,
	 * FemaleCount and OtherCount become the integer ceilings that every save method checks. With
	 * several rows the loop overwrites the fields, so the last row wins. A success1 of 0 shows
	 * "Sorry", and a JSONException is only printed, leaving earlier values in place.
	 */
	public void getData(){
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("WardId", wardId));
		params.add(new BasicNameValuePair("BoothNo", booth_id));



		// getting JSON Object
		JSONObject json = jsonParser.makeHttpRequest("https://www.election-server.example/android/totalcount.php", "POST",
				params);
		// The reply is logged whole before any key is read.
		Log.d("data",json.toString());


		// check your log for json response

		try {
			// Checking for SUCCESS TAG
			int success1 = json.getInt(TAG_SUCCESS1);

			// Values other than 1 and 0 fall through silently.
			if (success1 == 1) {
				// products found
				// Getting Array of Products
				products1 = json.getJSONArray(TAG_PRODUCTS1);

				// looping through All Products
				for (int i = 0; i < products1.length(); i++) {
					// getString throws JSONException when a key is missing, which jumps to the
					// catch and stops filling the remaining fields.
					JSONObject c = products1.getJSONObject(i);
					totalVoters.setText(c.getString("TotalCount"));
					maleCount = c.getString("MaleCount");
					femaleCount = c.getString("FemaleCount");
					otherCount = c.getString("OtherCount");

					// parseInt needs plain integer text, so the server strings must be whole
					// numbers for the ceilings to be set.
					actualMale = Integer.parseInt(maleCount);
					actualFemale = Integer.parseInt(femaleCount);
					actualOther = Integer.parseInt(otherCount);



					// Read back from the label that was just set, so count equals the last row's
					// TotalCount; for example, "842" gives 842.
					count = Integer.parseInt(totalVoters.getText().toString());



				}
			} else if(success1==0){
				// No rows for this booth: the ceilings stay at their previous values, which are 0
				// on a fresh fragment.
				Toast.makeText(getActivity(),"Sorry",Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			// Only printed, so the screen keeps whatever values were set before the failure.
			e.printStackTrace();
		}

	}

	// method for getting data from database
	private void getDetails() {

		// Fetches the per-step flags, copies them into preferences and replays them onto the
		// views. The replay order matters because later steps override earlier visibility. For
		// example, a booth that finished the queue step ends with the queue panel hidden and the
		// count panel shown, even though the FlagFive block first showed the queue panel.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("WardId", wardId));
		params.add(new BasicNameValuePair("BoothNo", booth_id));

		// getting JSON Object
		JSONObject json = jsonParser.makeHttpRequest("https://www.election-server.example/android/voterDetails.php", "POST",
				params);
		Log.d("data", json.toString());

		// check your log for json response

		try {
			// Checking for SUCCESS TAG
			int success1 = json.getInt(TAG_SUCCESS1);

			if (success1 == 1) {
				// products found
				// Getting Array of Products
				products1 = json.getJSONArray(TAG_PRODUCTS1);

				// looping through All Products
				for (int i = 0; i < products1.length(); i++) {
					// getString throws JSONException when a key is absent, which ends the loop and
					// skips the whole replay below.
					JSONObject c = products1.getJSONObject(i);
					nine = c.getString("FlagNine");
					ele = c.getString("FlagEle");
					one = c.getString("FlagOne");
					three = c.getString("FlagThree");
					five = c.getString("FlagFive");
					q = c.getString("Q");
					eop = c.getString("EOP");
					Pdm = c.getString("PDM");
					lps = c.getString("LPS");

					// The server's values replace whatever was stored locally, so preferences
					// always follow the server after this call.
					SharedPreferences.Editor e = sp.edit();
					e.putString("FlagNine", nine);
					e.putString("FlagEle", ele);
					e.putString("FlagOne", one);
					e.putString("FlagThree", three);
					e.putString("FlagFive", five);
					e.putString("Q", q);
					e.putString("EOP", eop);
					e.putString("PDM", Pdm);
					e.putString("LPS", lps);

					// apply puts the values in memory at once and writes them to disk in the
					// background.
					e.apply();
				}

				// When every step, including the EOP marker, is done on the server, EndOfDay
				// starts and this activity finishes. The replay below still runs on the finishing
				// views.
				if (nine.equals("FlagNine") && ele.equals("FlagEle") && one.equals("FlagOne")
						&& three.equals("FlagThree") && five.equals("FlagFive") && q.equals("Q") && eop.equals("EOP")
						&& Pdm.equals("PDM") && lps.equals("LPS")) {
					Intent i = new Intent(getActivity(), EndOfDay.class);
					startActivity(i);
					getActivity().finish();
				}


				// Each finished session turns its button green, disables it and enables the next
				// one, rebuilding the chain that the save methods create one step at a time. For
				// example, with FlagNine and FlagEle done, buttons two and three are green and
				// button four is enabled.
				if (nine.equals("FlagNine")) {

					second_sec.setEnabled(false);
					third_sec.setEnabled(true);
					second_sec.setBackgroundColor(Color.GREEN);
				}
				if (ele.equals("FlagEle")) {
					third_sec.setEnabled(false);
					fourth_sec.setEnabled(true);
					third_sec.setBackgroundColor(Color.GREEN);

				}
				if (one.equals("FlagOne")) {
					fourth_sec.setEnabled(false);
					fifth_sec.setEnabled(true);
					fourth_sec.setBackgroundColor(Color.GREEN);

				}
				if (three.equals("FlagThree")) {
					fifth_sec.setEnabled(false);
					six_sec.setEnabled(true);
					fifth_sec.setBackgroundColor(Color.GREEN);

				}
				// After the last session, the session row and count panel are hidden and the queue
				// panel is shown, matching what saveCount6 does on success.
				if (five.equals("FlagFive")) {
					countLayout.setVisibility(View.INVISIBLE);
					save6.setVisibility(View.INVISIBLE);
					sessionLayout.setVisibility(View.INVISIBLE);
					queueLayout.setVisibility(View.VISIBLE);
					save_queue.setVisibility(View.VISIBLE);
				}
				// Queue done: the queue panel is hidden and the count inputs and final-count
				// button are shown, as queueCount does.
				if (q.equals("Q")) {
					queueLayout.setVisibility(View.INVISIBLE);
					save_queue.setVisibility(View.INVISIBLE);
					countLayout.setVisibility(View.VISIBLE);
					pdm.setVisibility(View.VISIBLE);
					tv_pdm.setVisibility(View.VISIBLE);


				}
				// Final count done: the count panel is hidden and the closing-time controls are
				// shown, as pdmSave does. LPS has no block of its own and only counts in the
				// all-done check above.
				if (Pdm.equals("PDM")) {
					countLayout.setVisibility(View.INVISIBLE);
					pdm.setVisibility(View.INVISIBLE);
					tv_pdm.setVisibility(View.INVISIBLE);
					lpsLayout.setVisibility(View.VISIBLE);
					save_time.setVisibility(View.VISIBLE);



				}
			} else if(success1==0){
				// No flag row for this booth, so every button keeps its layout default.
				Toast.makeText(getActivity(),"Sorry",Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Dispatches every registered button. A session button shows the shared count panel with only
	 * its own submit button visible, so one set of entered values goes to exactly one session's
	 * save method.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.second_secession:
			// otherCount is compared as text, so only an exact "0" from getData hides the other
			// row; a null (no data loaded) shows it.
			if("0".equals(otherCount)){
				otherLayout.setVisibility(View.GONE);
			}else{
				otherLayout.setVisibility(View.VISIBLE);
			}
			// The same panel serves every session, so the values typed before switching sessions
			// stay in the inputs.
			countLayout.setVisibility(View.VISIBLE);
			// Showing save2 and hiding the other five ties the entered values to this session's
			// endpoint.
			save2.setVisibility(View.VISIBLE);
			save6.setVisibility(View.INVISIBLE);
			save.setVisibility(View.INVISIBLE);
			save3.setVisibility(View.INVISIBLE);
			save4.setVisibility(View.INVISIBLE);
			save5.setVisibility(View.INVISIBLE);
			break;

		case R.id.third_secession:
			if("0".equals(otherCount)){
				otherLayout.setVisibility(View.GONE);
			}else{
				otherLayout.setVisibility(View.VISIBLE);
			}
			countLayout.setVisibility(View.VISIBLE);
			save3.setVisibility(View.VISIBLE);
			save6.setVisibility(View.INVISIBLE);
			save2.setVisibility(View.INVISIBLE);
			save.setVisibility(View.INVISIBLE);
			save4.setVisibility(View.INVISIBLE);
			save5.setVisibility(View.INVISIBLE);
			break;

		case R.id.fourth_secession:
			if("0".equals(otherCount)){
				otherLayout.setVisibility(View.GONE);
			}else{
				otherLayout.setVisibility(View.VISIBLE);
			}
			countLayout.setVisibility(View.VISIBLE);
			save4.setVisibility(View.VISIBLE);
			save6.setVisibility(View.INVISIBLE);
			save2.setVisibility(View.INVISIBLE);
			save3.setVisibility(View.INVISIBLE);
			save.setVisibility(View.INVISIBLE);
			save5.setVisibility(View.INVISIBLE);
			break;

		case R.id.fifth_secession:
			if("0".equals(otherCount)){
				otherLayout.setVisibility(View.GONE);
			}else{
				otherLayout.setVisibility(View.VISIBLE);
			}
			countLayout.setVisibility(View.VISIBLE);
			save5.setVisibility(View.VISIBLE);
			save6.setVisibility(View.INVISIBLE);
			save2.setVisibility(View.INVISIBLE);
			save3.setVisibility(View.INVISIBLE);
			save4.setVisibility(View.INVISIBLE);
			save.setVisibility(View.INVISIBLE);
			break;

		case R.id.six_secession:
			if("0".equals(otherCount)){
				otherLayout.setVisibility(View.GONE);
			}else{
				otherLayout.setVisibility(View.VISIBLE);
			}
			countLayout.setVisibility(View.VISIBLE);
			save6.setVisibility(View.VISIBLE);
			save.setVisibility(View.INVISIBLE);
			save2.setVisibility(View.INVISIBLE);
			save3.setVisibility(View.INVISIBLE);
			save4.setVisibility(View.INVISIBLE);
			save5.setVisibility(View.INVISIBLE);
			break;

		case R.id.save2:
			saveCount2();
			break;

		case R.id.save3:
			saveCount3();
			break;

		case R.id.save4:
			saveCount4();
			break;

		case R.id.save5:
			saveCount5();
			break;

		case R.id.save6:
			saveCount6();
			break;

		case R.id.queue_count:
			queueCount();
			break;

		case R.id.pdm_save:
			pdmSave();
			break;
		// showDialog returns null for any id other than TIME_DIALOG_ID, so only that id may be
		// passed here before show().
		case R.id.btn_change_time:
			// time dialog
			showDialog(TIME_DIALOG_ID).show();

			break;
		// Posts the label's current time, so any change of time has to happen first.
		case R.id.btn_savetime:
			saveTime();
			break;

		default:
			break;
		}

	}

	//saving voter counts for the 9:30 AM session
	private void saveCount2() {
		// Check Internet
		boolean isConnected = NetworkUtils.isConnected();
		// First session. It reads and trims the inputs, requires male and female, defaults an
		// empty other to "0", and checks each count against the booth ceiling before asking for
		// confirmation. Unlike the later sessions it makes no server lookup of earlier counts, so
		// no lower bound applies.
		if (isConnected) {
			Male = male.getText().toString().trim();
			Female = female.getText().toString().trim();
			Other = other.getText().toString().trim();
			// Only other may be left blank; for example, male 40, female 35 and other blank give
			// Total "75".
			if (TextUtils.isEmpty(Other)) Other = "0";
			if (!TextUtils.isEmpty(Male)) {
				if (!TextUtils.isEmpty(Female)) {
					// The inputs must parse as int; parseInt throws NumberFormatException for any
					// other text.
					mCount = Integer.parseInt(Male);
					fCount = Integer.parseInt(Female);
					oCount = Integer.parseInt(Other);

					// The sum of the three parsed counts, posted both as this session's total and
					// as ActualVoteT.
					Total = String.valueOf(mCount + fCount + oCount);

					// Checked in male, female, other order, and the first ceiling that fails picks
					// the toast. For example, with actualMale 500 and actualFemale 480, a male
					// entry of 510 shows the male message even if female is also too high.
					if (mCount <= actualMale) {
						if (fCount <= actualFemale) {
							if (oCount <= actualOther) {
								// The dialog shows the figures in a bold yellow TextView so the
								// worker can check them before posting.
								AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
								final TextView input = new TextView(getActivity());
								input.setText("Male Voters :- " + Male + "\n Female Voters :- " + Female
										+ " \n Other Voters :- " + Other + " \n Total Voters :- " + Total);
								input.setTypeface(null, Typeface.BOLD);
								input.setBackgroundColor(Color.YELLOW);
								input.setGravity(Gravity.CENTER);
								input.setTextSize(22);

								LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
										LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
								input.setLayoutParams(lp);
								alertDialog.setView(input);
								alertDialog.setTitle("Alert");
								alertDialog.setMessage("Are you sure?");
								alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

									// Runs only on Ok and posts the values captured at validation
									// time, so edits made while the dialog is open are not sent.
									public void onClick(DialogInterface dialog, int which) {
										List<NameValuePair> params = new ArrayList<NameValuePair>();
										params.add(new BasicNameValuePair("WardId", wardId));
										params.add(new BasicNameValuePair("BoothNo", booth_id));
										// The ActualVote names are the ones later sessions read
										// back from the check reply as lower bounds.
										params.add(new BasicNameValuePair("ActualVoteM", Male));
										params.add(new BasicNameValuePair("ActualVoteF", Female));
										params.add(new BasicNameValuePair("ActualVoteO", Other));
										// Session-specific names record this session's values next
										// to the running ActualVote figures.
										params.add(new BasicNameValuePair("Male9_30AM", Male));
										params.add(new BasicNameValuePair("Female9_30AM", Female));
										params.add(new BasicNameValuePair("Other9_30AM", Other));
										params.add(new BasicNameValuePair("Total9_30AM", Total));
										// The timestamp is taken when Ok is pressed, not when the
										// values were validated.
										params.add(new BasicNameValuePair("Datetime9_30AM", DateFormat.getDateTimeInstance().format(new Date())));
										params.add(new BasicNameValuePair("ActualVoteT", Total));
										// The FlagNine marker tells the server this session is
										// done, and getDetails reads it back on the next load.
										params.add(new BasicNameValuePair("FlagNine", FlagNine));

										// getting JSON Object
										JSONObject json = jsonParser.makeHttpRequest(
												"https://www.election-server.example/android/second_sec.php", "POST", params);
										Log.d("data", json.toString());
										// When stored reports false, the handler returns with
										// inputs, preferences and buttons unchanged, so the
										// session can be tried again.
										if (!JSONParser.stored(getActivity(), json)) return;

										// Other resets to "0" rather than blank; both read as 0 on
										// the next entry.
										male.setText("");
										female.setText("");
										other.setText("0");
										// adding tag value in shared
										// preference
										SharedPreferences.Editor e = sp.edit();
										// The value is in memory at once for any later read
										// through sp.
										e.putString("FlagNine", FlagNine);
										e.apply();
										// Green, disabled, with the next button enabled: the same
										// state getDetails restores when FlagNine is set.
										second_sec.setBackgroundColor(Color.GREEN);
										third_sec.setEnabled(true);
										second_sec.setEnabled(false);
										// Hides the inputs until another session button is tapped.
										countLayout.setVisibility(View.INVISIBLE);
										save2.setVisibility(View.INVISIBLE);

										Toast.makeText(getActivity(), "Successfully Done", Toast.LENGTH_SHORT).show();
									}
								});
								// Cancel keeps the typed values, so the worker can correct them
								// and submit again.
								alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										Toast.makeText(getActivity(), "Canceled", Toast.LENGTH_SHORT).show();
										dialog.cancel();
									}
								});

								alertDialog.show();
							} else {
								Toast.makeText(getActivity(), "Please Enter Valid Other Count", Toast.LENGTH_SHORT)
								.show();
							}
						} else {
							Toast.makeText(getActivity(), "Please Enter Valid Female Count", Toast.LENGTH_SHORT)
							.show();
						}
					} else {
						Toast.makeText(getActivity(), "Please Enter Valid Male Count", Toast.LENGTH_SHORT)
						.show();
					}
				} else {
					Toast.makeText(getActivity(), "Please Enter Female Count", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(getActivity(), "Please Enter Male Count", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_LONG).show();
		}
	}

	//saving voter counts for the 11:30 AM session
	private void saveCount3() {
		// Check Internet
		boolean isConnected = NetworkUtils.isConnected();
		// Second session. It applies the same entry checks as the first, then runs a two-request
		// flow on Ok. The check request returns the counts already recorded, and each new count
		// must be at least that value, as well as within the booth ceiling, before the session
		// post is sent. For example, with a male ceiling of 500 and 120 recorded, entries of 100
		// and 520 are refused and 150 passes.
		if (isConnected) {
			Male = male.getText().toString().trim();
			Female = female.getText().toString().trim();
			Other = other.getText().toString().trim();
			if (TextUtils.isEmpty(Other)) Other = "0";
			if (!TextUtils.isEmpty(Male)) {
				if (!TextUtils.isEmpty(Female)) {
					mCount = Integer.parseInt(Male);
					fCount = Integer.parseInt(Female);
					oCount = Integer.parseInt(Other);

					Total = String.valueOf(mCount + fCount + oCount);
					// Upper bounds are checked before the dialog and lower bounds after it,
					// because the recorded counts are only fetched once Ok is pressed.
					if(mCount<=actualMale){
						if(fCount<=actualFemale){
							if(oCount<=actualOther){

								AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
								final TextView input = new TextView(getActivity());
								input.setText("Male Voters :- " + Male + "\n Female Voters :- " + Female
										+ " \n Other Voters :- " + Other + " \n Total Voters :- " + Total);
								input.setTypeface(null, Typeface.BOLD);
								input.setGravity(Gravity.CENTER);
								input.setBackgroundColor(Color.YELLOW);
								input.setTextSize(22);
								LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
										LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
								input.setLayoutParams(lp);
								alertDialog.setView(input);
								alertDialog.setTitle("Alert");
								alertDialog.setMessage("Are you sure?");
								alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

									// Both requests run in sequence on the UI thread inside this
									// handler.
									public void onClick(DialogInterface dialog, int which) {
										List<NameValuePair> params = new ArrayList<NameValuePair>();
										params.add(new BasicNameValuePair("WardId", wardId));
										params.add(new BasicNameValuePair("BoothNo", booth_id));

										// Looks up the recorded counts first, and only its reply
										// decides whether the session post is sent at all.
										JSONObject json = jsonParser.makeHttpRequest("https://www.election-server.example/android/checktest.php", "POST",
												params);
										Log.d("data", json.toString());


										try {

											// A missing success1 key throws JSONException, which
											// is only printed, and no toast appears.
											int success1 =json.getInt(TAG_SUCCESS1);
											if (success1 == 1) {

												products1 = json.getJSONArray(TAG_PRODUCTS1);

												// looping through All Products
												for (int i = 0; i < products1.length(); i++) {
													// With several rows, the last one sets m, f and o.
													JSONObject c = products1.getJSONObject(i);

													actualm = c.getString("ActualVoteM");
													actualf = c.getString("ActualVoteF");
													actualo =c.getString("ActualVoteO");


													// If the reply holds no rows, m, f and o keep their
													// earlier values, which are 0 on a fresh fragment,
													// so the lower bound then passes.
													m=Integer.parseInt(actualm);
													f=Integer.parseInt(actualf);
													o=Integer.parseInt(actualo);
												}

												// A refusal here shows its toast after Ok, when the
												// dialog has already closed, so the values must be
												// entered and confirmed again.
												if (mCount >= m) {
													if(fCount >= f){
														if (oCount >= o) {

															// Same field layout as the first session, with the
															// 11_30AM names and FlagEle.
															List<NameValuePair> params1 = new ArrayList<NameValuePair>();
															params1.add(new BasicNameValuePair("WardId", wardId));
															params1.add(new BasicNameValuePair("BoothNo", booth_id));
															params1.add(new BasicNameValuePair("ActualVoteM", Male));
															params1.add(new BasicNameValuePair("ActualVoteF", Female));
															params1.add(new BasicNameValuePair("ActualVoteO", Other));
															params1.add(new BasicNameValuePair("Male11_30AM", Male));
															params1.add(new BasicNameValuePair("Female11_30AM", Female));
															params1.add(new BasicNameValuePair("Other11_30AM", Other));
															params1.add(new BasicNameValuePair("Total11_30AM", Total));
															params1.add(new BasicNameValuePair("Datetime11_30AM", DateFormat.getDateTimeInstance().format(new Date())));
															params1.add(new BasicNameValuePair("ActualVoteT", Total));
															params1.add(new BasicNameValuePair("FlagEle", FlagEle));

															// getting JSON Object
															JSONObject json1 = jsonParser.makeHttpRequest("https://www.election-server.example/android/third_sec.php", "POST",
																	params1);
															Log.d("data", json1.toString());
															// A false result leaves the session open so it can
															// be tried again.
															if (!JSONParser.stored(getActivity(), json1)) return;


															// The inputs are cleared only after a stored reply.
															male.setText("");
															female.setText("");
															other.setText("0");
															// adding tag value in shared preference
															SharedPreferences.Editor e = sp.edit();
															// Marks session two locally; getDetails also
															// rewrites it from the server on the next load.
															e.putString("FlagEle", FlagEle);
															e.apply();
															// Green, disabled, and the fourth button enabled,
															// matching the FlagEle block in getDetails.
															third_sec.setBackgroundColor(Color.GREEN);
															fourth_sec.setEnabled(true);
															third_sec.setEnabled(false);
															countLayout.setVisibility(View.INVISIBLE);
															save3.setVisibility(View.INVISIBLE);



															Toast.makeText(getActivity(), "Successfully Done", Toast.LENGTH_SHORT)
															.show();
														}else {Toast.makeText(getActivity(), "Please Enter Valid Other Count", Toast.LENGTH_SHORT).show();}
													} else {Toast.makeText(getActivity(), "Please Enter Valid Female Count", Toast.LENGTH_SHORT).show();}
												} else {Toast.makeText(getActivity(), "Please Enter Valid Male Count", Toast.LENGTH_SHORT).show();}

											}
											// A success1 of 0 shows "Sorry"; other values show
											// nothing.
											if (success1 == 0) {
												Toast.makeText(getActivity(), "Sorry", Toast.LENGTH_SHORT).show();
											}
										}catch (JSONException e) {
											e.printStackTrace();
										}

									}
								});

								alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										Toast.makeText(getActivity(), "Canceled", Toast.LENGTH_SHORT).show();
										dialog.cancel();
									}
								});


								alertDialog.show();
							}else {Toast.makeText(getActivity(), "Please Enter Valid Other Count", Toast.LENGTH_SHORT).show();}
						} else {Toast.makeText(getActivity(), "Please Enter Valid Female Count", Toast.LENGTH_SHORT).show();}
					}
					else {Toast.makeText(getActivity(), "Please Enter Valid Male Count", Toast.LENGTH_SHORT).show();}
				} else {Toast.makeText(getActivity(), "Please Enter Female Count", Toast.LENGTH_SHORT).show();}
			} else {Toast.makeText(getActivity(), "Please Enter Male Count", Toast.LENGTH_SHORT).show();}
		} else {Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_LONG).show();}
	}

	//saving voter counts for the 1:30 PM session
	private void saveCount4() {
		// Check Internet
		boolean isConnected = NetworkUtils.isConnected();
		// Third session, the same as saveCount3 except for the 1_30PM field names, FlagOne, its
		// endpoint and the buttons it advances.
		if (isConnected) {
			Male = male.getText().toString().trim();
			Female = female.getText().toString().trim();
			Other = other.getText().toString().trim();
			if (TextUtils.isEmpty(Other)) Other = "0";
			if (!TextUtils.isEmpty(Male)) {
				if (!TextUtils.isEmpty(Female)) {
					mCount = Integer.parseInt(Male);
					fCount = Integer.parseInt(Female);
					oCount = Integer.parseInt(Other);

					Total = String.valueOf(mCount + fCount + oCount);

					// These bounds come from getData; the recorded-count lower bound follows
					// inside the Ok handler.
					if (mCount<=actualMale) {
						if (fCount<=actualFemale) {
							if(oCount<=actualOther){
								AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
								final TextView input = new TextView(getActivity());
								input.setText("Male Voters :- " + Male + "\n Female Voters :- " + Female
										+ " \n Other Voters :- " + Other + " \n Total Voters :- " + Total);
								input.setTypeface(null, Typeface.BOLD);
								input.setGravity(Gravity.CENTER);
								input.setBackgroundColor(Color.YELLOW);
								input.setTextSize(22);
								LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
										LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
								input.setLayoutParams(lp);
								alertDialog.setView(input);
								alertDialog.setTitle("Alert");
								alertDialog.setMessage("Are you sure?");
								alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

									public void onClick(DialogInterface dialog, int which) {

										List<NameValuePair> params = new ArrayList<NameValuePair>();
										params.add(new BasicNameValuePair("WardId", wardId));
										params.add(new BasicNameValuePair("BoothNo", booth_id));

										// Same check request as the second session, whose reply
										// supplies the lower bounds.
										JSONObject json = jsonParser.makeHttpRequest("https://www.election-server.example/android/checktest.php", "POST",
												params);
										Log.d("data", json.toString());


										try {

											int success1 =json.getInt(TAG_SUCCESS1);
											if (success1 == 1) {

												products1 = json.getJSONArray(TAG_PRODUCTS1);

												// looping through All Products
												for (int i = 0; i < products1.length(); i++) {
													JSONObject c = products1.getJSONObject(i);

													actualm = c.getString("ActualVoteM");
													actualf = c.getString("ActualVoteF");
													actualo =c.getString("ActualVoteO");


													m=Integer.parseInt(actualm);
													f=Integer.parseInt(actualf);
													o=Integer.parseInt(actualo);
												}

												// Each count must not fall below what is already
												// recorded; for example, a recorded female count of
												// 210 refuses an entry of 200.
												if (mCount >= m) {
													if(fCount >= f){
														if (oCount >= o) {

															List<NameValuePair> params1 = new ArrayList<NameValuePair>();
															params1.add(new BasicNameValuePair("WardId", wardId));
															params1.add(new BasicNameValuePair("BoothNo", booth_id));
															params1.add(new BasicNameValuePair("ActualVoteM", Male));
															params1.add(new BasicNameValuePair("ActualVoteF", Female));
															params1.add(new BasicNameValuePair("ActualVoteO", Other));
															params1.add(new BasicNameValuePair("Male1_30PM", Male));
															params1.add(new BasicNameValuePair("Female1_30PM", Female));
															params1.add(new BasicNameValuePair("Other1_30PM", Other));
															params1.add(new BasicNameValuePair("Total1_30PM", Total));
															params1.add(new BasicNameValuePair("Datetime1_30PM", DateFormat.getDateTimeInstance().format(new Date())));
															params1.add(new BasicNameValuePair("ActualVoteT", Total));
															// FlagOne marks this session done on the server and
															// in preferences.
															params1.add(new BasicNameValuePair("FlagOne", FlagOne));

															// getting JSON Object
															JSONObject json1 = jsonParser.makeHttpRequest("https://www.election-server.example/android/fourth_sec.php", "POST",
																	params1);
															Log.d("data", json1.toString());
															if (!JSONParser.stored(getActivity(), json1)) return;


															male.setText("");
															female.setText("");
															other.setText("0");
															// adding tag value in shared preference
															SharedPreferences.Editor e = sp.edit();
															e.putString("FlagOne", FlagOne);
															// commit writes synchronously and returns a result
															// that is not read here; the stored value is the
															// same as with apply in the other sessions.
															e.commit();
															// Matches the FlagOne block in getDetails, so a
															// restart shows the same buttons.
															fourth_sec.setBackgroundColor(Color.GREEN);
															fifth_sec.setEnabled(true);
															fourth_sec.setEnabled(false);
															countLayout.setVisibility(View.INVISIBLE);
															save4.setVisibility(View.INVISIBLE);



															Toast.makeText(getActivity(), "Successfully Done", Toast.LENGTH_SHORT)
															.show();
														}else {Toast.makeText(getActivity(), "Please Enter Valid Other Count", Toast.LENGTH_SHORT).show();}
													} else {Toast.makeText(getActivity(), "Please Enter Valid Female Count", Toast.LENGTH_SHORT).show();}
												} else {Toast.makeText(getActivity(), "Please Enter Valid Male Count", Toast.LENGTH_SHORT).show();}

											}
											if (success1 == 0) {
												Toast.makeText(getActivity(), "Sorry", Toast.LENGTH_SHORT).show();
											}
										}catch (JSONException e) {
											e.printStackTrace();
										}

									}
								});

								alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										Toast.makeText(getActivity(), "Canceled", Toast.LENGTH_SHORT).show();
										dialog.cancel();
									}
								});


								alertDialog.show();
							}else {Toast.makeText(getActivity(), "Please Enter Valid Other Count", Toast.LENGTH_SHORT).show();}
						} else {Toast.makeText(getActivity(), "Please Enter Valid Female Count", Toast.LENGTH_SHORT).show();}
					}
					else {Toast.makeText(getActivity(), "Please Enter Valid Male Count", Toast.LENGTH_SHORT).show();}
				} else {Toast.makeText(getActivity(), "Please Enter Female Count", Toast.LENGTH_SHORT).show();}
			} else {Toast.makeText(getActivity(), "Please Enter Male Count", Toast.LENGTH_SHORT).show();}
		} else {Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_LONG).show();}
	}

	//saving voter counts for the 3:30 PM session
	private void saveCount5() {
		// Check Internet
		boolean isConnected = NetworkUtils.isConnected();
		// Fourth session, the same as saveCount3 with the 3_30PM fields and FlagThree; success
		// enables six_sec.
		if (isConnected) {

			Male = male.getText().toString().trim();
			Female = female.getText().toString().trim();
			Other = other.getText().toString().trim();
			if (TextUtils.isEmpty(Other)) Other = "0";

			if (!TextUtils.isEmpty(Male)) {
				if (!TextUtils.isEmpty(Female)) {
					mCount = Integer.parseInt(Male);
					fCount = Integer.parseInt(Female);
					oCount = Integer.parseInt(Other);

					Total = String.valueOf(mCount + fCount + oCount);
					if (mCount<=actualMale) {
						if (fCount<=actualFemale) {
							if(oCount<=actualOther){
								AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
								final TextView input = new TextView(getActivity());
								input.setText("Male Voters :- " + Male + "\n Female Voters :- " + Female
										+ " \n Other Voters :- " + Other + " \n Total Voters :- " + Total);
								input.setTypeface(null, Typeface.BOLD);
								input.setGravity(Gravity.CENTER);
								input.setBackgroundColor(Color.YELLOW);
								input.setTextSize(22);
								LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
										LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
								input.setLayoutParams(lp);
								alertDialog.setView(input);
								alertDialog.setTitle("Alert");
								alertDialog.setMessage("Are you sure?");
								alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

									public void onClick(DialogInterface dialog, int which) {
										List<NameValuePair> params = new ArrayList<NameValuePair>();
										params.add(new BasicNameValuePair("WardId", wardId));
										params.add(new BasicNameValuePair("BoothNo", booth_id));

										// Fetches the recorded counts used as this session's lower
										// bounds.
										JSONObject json = jsonParser.makeHttpRequest("https://www.election-server.example/android/checktest.php", "POST",
												params);
										Log.d("data", json.toString());


										try {

											int success1 =json.getInt(TAG_SUCCESS1);
											if (success1 == 1) {

												products1 = json.getJSONArray(TAG_PRODUCTS1);

												// looping through All Products
												for (int i = 0; i < products1.length(); i++) {
													JSONObject c = products1.getJSONObject(i);

													actualm = c.getString("ActualVoteM");
													actualf = c.getString("ActualVoteF");
													actualo =c.getString("ActualVoteO");


													m=Integer.parseInt(actualm);
													f=Integer.parseInt(actualf);
													o=Integer.parseInt(actualo);
												}

												// Same male, female, other order of lower-bound
												// checks as the earlier sessions.
												if (mCount >= m) {
													if(fCount >= f){
														if (oCount >= o) {

															List<NameValuePair> params1 = new ArrayList<NameValuePair>();
															params1.add(new BasicNameValuePair("WardId", wardId));
															params1.add(new BasicNameValuePair("BoothNo", booth_id));
															params1.add(new BasicNameValuePair("ActualVoteM", Male));
															params1.add(new BasicNameValuePair("ActualVoteF", Female));
															params1.add(new BasicNameValuePair("ActualVoteO", Other));
															params1.add(new BasicNameValuePair("Male3_30PM", Male));
															params1.add(new BasicNameValuePair("Female3_30PM", Female));
															params1.add(new BasicNameValuePair("Other3_30PM", Other));
															params1.add(new BasicNameValuePair("Total3_30PM", Total));
															params1.add(new BasicNameValuePair("Datetime3_30PM", DateFormat.getDateTimeInstance().format(new Date())));
															params1.add(new BasicNameValuePair("ActualVoteT", Total));
															params1.add(new BasicNameValuePair("FlagThree", FlagThree));

															// getting JSON Object
															JSONObject json1 = jsonParser.makeHttpRequest("https://www.election-server.example/android/fifth_sec.php", "POST",
																	params1);
															Log.d("data", json1.toString());
															if (!JSONParser.stored(getActivity(), json1)) return;


															male.setText("");
															female.setText("");
															other.setText("0");
															// adding tag value in shared preference
															SharedPreferences.Editor e = sp.edit();
															// Marks session four in preferences after a stored
															// reply.
															e.putString("FlagThree", FlagThree);
															e.apply();
															// Matches the FlagThree block in getDetails.
															fifth_sec.setBackgroundColor(Color.GREEN);
															six_sec.setEnabled(true);
															fifth_sec.setEnabled(false);
															countLayout.setVisibility(View.INVISIBLE);
															save5.setVisibility(View.INVISIBLE);



															Toast.makeText(getActivity(), "Successfully Done", Toast.LENGTH_SHORT)
															.show();
														}else {Toast.makeText(getActivity(), "Please Enter Valid Other Count", Toast.LENGTH_SHORT).show();}
													} else {Toast.makeText(getActivity(), "Please Enter Valid Female Count", Toast.LENGTH_SHORT).show();}
												} else {Toast.makeText(getActivity(), "Please Enter Valid Male Count", Toast.LENGTH_SHORT).show();}

											}
											if (success1 == 0) {
												Toast.makeText(getActivity(), "Sorry", Toast.LENGTH_SHORT).show();
											}
										}catch (JSONException e) {
											e.printStackTrace();
										}

									}
								});

								alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										Toast.makeText(getActivity(), "Canceled", Toast.LENGTH_SHORT).show();
										dialog.cancel();
									}
								});

								alertDialog.show();
							}else {Toast.makeText(getActivity(), "Please Enter Valid Other Count", Toast.LENGTH_SHORT).show();}
						} else {Toast.makeText(getActivity(), "Please Enter Valid Female Count", Toast.LENGTH_SHORT).show();}
					}
					else {Toast.makeText(getActivity(), "Please Enter Valid Male Count", Toast.LENGTH_SHORT).show();}
				} else {Toast.makeText(getActivity(), "Please Enter Female Count", Toast.LENGTH_SHORT).show();}
			} else {Toast.makeText(getActivity(), "Please Enter Male Count", Toast.LENGTH_SHORT).show();}
		} else {Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_LONG).show();}
	}

	//saving voter counts for the 5:30 PM session
	private void saveCount6() {
		// Check Internet
		boolean isConnected = NetworkUtils.isConnected();
		// Last session, with the same checks as saveCount3 and the 5_30PM fields and FlagFive.
		// Success ends the session chain: the session row is hidden and the queue panel is shown,
		// so the next step is queueCount.
		if (isConnected) {
			Male = male.getText().toString().trim();
			Female = female.getText().toString().trim();
			Other = other.getText().toString().trim();
			if (TextUtils.isEmpty(Other)) Other = "0";


			if (!TextUtils.isEmpty(Male)) {
				if (!TextUtils.isEmpty(Female)) {
					mCount = Integer.parseInt(Male);
					fCount = Integer.parseInt(Female);
					oCount = Integer.parseInt(Other);

					Total = String.valueOf(mCount + fCount + oCount);

					if (mCount <= actualMale) {
						if (fCount <= actualFemale) {
							if (oCount <= actualOther) {
								AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
								final TextView input = new TextView(getActivity());
								input.setText("Male Voters :- " + Male + "\n Female Voters :- " + Female
										+ " \n Other Voters :- " + Other + " \n Total Voters :- " + Total);
								input.setTypeface(null, Typeface.BOLD);
								input.setGravity(Gravity.CENTER);
								input.setBackgroundColor(Color.YELLOW);
								input.setTextSize(22);
								LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
										LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
								input.setLayoutParams(lp);
								alertDialog.setView(input);
								alertDialog.setTitle("Alert");
								alertDialog.setMessage("Are you sure?");
								alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										List<NameValuePair> params = new ArrayList<NameValuePair>();
										params.add(new BasicNameValuePair("WardId", wardId));
										params.add(new BasicNameValuePair("BoothNo", booth_id));

										// Fetches the recorded counts used as this session's lower
										// bounds.
										JSONObject json = jsonParser.makeHttpRequest("https://www.election-server.example/android/checktest.php", "POST",
												params);
										Log.d("data", json.toString());


										try {

											int success1 =json.getInt(TAG_SUCCESS1);
											if (success1 == 1) {

												products1 = json.getJSONArray(TAG_PRODUCTS1);

												// looping through All Products
												for (int i = 0; i < products1.length(); i++) {
													JSONObject c = products1.getJSONObject(i);

													actualm = c.getString("ActualVoteM");
													actualf = c.getString("ActualVoteF");
													actualo =c.getString("ActualVoteO");


													m=Integer.parseInt(actualm);
													f=Integer.parseInt(actualf);
													o=Integer.parseInt(actualo);
												}

												// Entries must be at least the recorded counts and
												// at most the booth ceilings.
												if (mCount >= m) {
													if(fCount >= f){
														if (oCount >= o) {

															List<NameValuePair> params1 = new ArrayList<NameValuePair>();
															params1.add(new BasicNameValuePair("WardId", wardId));
															params1.add(new BasicNameValuePair("BoothNo", booth_id));
															params1.add(new BasicNameValuePair("ActualVoteM", Male));
															params1.add(new BasicNameValuePair("ActualVoteF", Female));
															params1.add(new BasicNameValuePair("ActualVoteO", Other));
															params1.add(new BasicNameValuePair("Male5_30PM", Male));
															params1.add(new BasicNameValuePair("Female5_30PM", Female));
															params1.add(new BasicNameValuePair("Other5_30PM", Other));
															params1.add(new BasicNameValuePair("Total5_30PM", Total));
															params1.add(new BasicNameValuePair("Datetime5_30PM", DateFormat.getDateTimeInstance().format(new Date())));
															params1.add(new BasicNameValuePair("ActualVoteT", Total));
															// FlagFive is what getDetails checks to skip
															// straight to the queue step on a restart.
															params1.add(new BasicNameValuePair("FlagFive", FlagFive));

															// getting JSON Object
															JSONObject json1 = jsonParser.makeHttpRequest("https://www.election-server.example/android/six_sec.php", "POST",
																	params1);
															Log.d("data", json1.toString());
															if (!JSONParser.stored(getActivity(), json1)) return;

															male.setText("");
															female.setText("");
															other.setText("0");
															// adding tag value in shared preference
															SharedPreferences.Editor e = sp.edit();
															// Stored locally only after the server reply passes
															// stored.
															e.putString("FlagFive", FlagFive);
															e.apply();
															// six_sec stays enabled, but hiding sessionLayout
															// removes it from view.
															six_sec.setBackgroundColor(Color.GREEN);
															six_sec.setEnabled(true);
															countLayout.setVisibility(View.INVISIBLE);
															save6.setVisibility(View.INVISIBLE);
															// These visibility changes match the FlagFive block
															// in getDetails, so a restart shows the same panels.
															sessionLayout.setVisibility(View.INVISIBLE);
															// Reveals the queue input and its submit button, the
															// only next step offered.
															queueLayout.setVisibility(View.VISIBLE);

															save_queue.setVisibility(View.VISIBLE);

															Toast.makeText(getActivity(), "Successfully Done", Toast.LENGTH_SHORT)
															.show();
														}else {Toast.makeText(getActivity(), "Please Enter Valid Other Count", Toast.LENGTH_SHORT).show();}
													} else {Toast.makeText(getActivity(), "Please Enter Valid Female Count", Toast.LENGTH_SHORT).show();}
												} else {Toast.makeText(getActivity(), "Please Enter Valid Male Count", Toast.LENGTH_SHORT).show();}

											}
											if (success1 == 0) {
												Toast.makeText(getActivity(), "Sorry", Toast.LENGTH_SHORT).show();
											}
										}catch (JSONException e) {
											e.printStackTrace();
										}

									}
								});
								alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										Toast.makeText(getActivity(), "Canceled", Toast.LENGTH_SHORT).show();
										dialog.cancel();
									}
								});

								alertDialog.show();
							}else {Toast.makeText(getActivity(), "Please Enter Valid Other Count", Toast.LENGTH_SHORT).show();}
						} else {Toast.makeText(getActivity(), "Please Enter Valid Female Count", Toast.LENGTH_SHORT).show();}
					}
					else {Toast.makeText(getActivity(), "Please Enter Valid Male Count", Toast.LENGTH_SHORT).show();}
				} else {Toast.makeText(getActivity(), "Please Enter Female Count", Toast.LENGTH_SHORT).show();}
			} else {Toast.makeText(getActivity(), "Please Enter Male Count", Toast.LENGTH_SHORT).show();}
		} else {Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_LONG).show();}
	}

	// count for queue
	private void queueCount() {
		// Check Internet
		boolean isConnected = NetworkUtils.isConnected();
		// Queue step. It requires non-empty queue text, confirms, then posts the Q marker, the
		// value and a timestamp. Any non-empty text is accepted, with no numeric check or ceiling.
		if (isConnected) {
			// The trimmed copy is used only to test for emptiness, so a field of spaces counts as
			// empty.
			queue = edit_queue.getText().toString().trim();
			// checking empty or not
			if (!TextUtils.isEmpty(queue)) {

				// The confirmation dialog shows only a message, not the value about to be sent.
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
				alertDialog.setTitle("Alert");
				alertDialog.setMessage("Are you sure?");

				alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						List<NameValuePair> params = new ArrayList<NameValuePair>();
						params.add(new BasicNameValuePair("WardId", wardId));
						params.add(new BasicNameValuePair("BoothNo", booth_id));
						params.add(new BasicNameValuePair("Q", Q));
						// Reads the field again, untrimmed, when Ok is pressed, so the posted
						// value is whatever the field holds then.
						params.add(new BasicNameValuePair("QValue", edit_queue.getText().toString()));
						params.add(new BasicNameValuePair("QDatetime", DateFormat.getDateTimeInstance().format(new Date())));

						// getting JSON Object
						JSONObject json = jsonParser.makeHttpRequest("https://www.election-server.example/android/queue.php",
								"POST", params);
						Log.d("data", json.toString());
						if (!JSONParser.stored(getActivity(), json)) return;


						// Stores Q, then swaps the queue panel for the count inputs and
						// final-count button, as getDetails does for Q.
						SharedPreferences.Editor e = sp.edit();
						e.putString("Q", Q);
						// commit writes synchronously; its result is not read.
						e.commit();
						// The count inputs come back into view here for the final count.
						queueLayout.setVisibility(View.INVISIBLE);
						save_queue.setVisibility(View.INVISIBLE);
						countLayout.setVisibility(View.VISIBLE);
						pdm.setVisibility(View.VISIBLE);
						tv_pdm.setVisibility(View.VISIBLE);

						Toast.makeText(getActivity(), "Successfully Done", Toast.LENGTH_SHORT).show();
					}
				});

				alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Toast.makeText(getActivity(), "Canceled", Toast.LENGTH_SHORT).show();
						dialog.cancel();
					}
				});
				alertDialog.show();

			} else {
				Toast.makeText(getActivity(), "Please Fill All Fields", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Final count. It uses the same entry rules and upper bounds as the first session, without a
	 * lower-bound lookup, then posts the totals with both the PDM and EOP markers and Total as
	 * EOPValue. Success stores only PDM locally and reveals the closing-time controls; the EOP
	 * flag reaches preferences only through getDetails.
	 */
	private void pdmSave() {
		// Check Internet
		boolean isConnected = NetworkUtils.isConnected();
		if (isConnected) {
			Male = male.getText().toString().trim();
			Female = female.getText().toString().trim();
			Other = other.getText().toString().trim();
			// A blank other counts as "0", as in the sessions.
			if (TextUtils.isEmpty(Other)) Other = "0";
			// Male and female are checked together, so either one blank gives the same "Please
			// Fill All Fields" toast.
			if (!TextUtils.isEmpty(Male) && !TextUtils.isEmpty(Female) ) {

				mCount = Integer.parseInt(Male);
				fCount = Integer.parseInt(Female);
				oCount = Integer.parseInt(Other);

				Total = String.valueOf(mCount + fCount + oCount);
				// The ceilings are the booth totals from getData, so the final count cannot exceed
				// the registered voters.
				if (mCount<=actualMale) {
					if (fCount<=actualFemale) {
						if (oCount<=actualOther) {
							AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
							final TextView input = new TextView(getActivity());
							input.setGravity(Gravity.CENTER);
							// The same summary the sessions show, so the figures can be checked
							// before posting.
							input.setText(" Male Voters :- " + Male + "\n Female Voters :- " + Female
									+ " \n Other Voters :- " + Other + " \n Total Voters :- " + Total);
							input.setTypeface(null, Typeface.BOLD);
							input.setTextSize(22);
							input.setBackgroundColor(Color.YELLOW);

							LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
							input.setLayoutParams(lp);
							alertDialog.setView(input);
							alertDialog.setTitle("Alert");
							alertDialog.setMessage("Are you sure?");
							alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog, int which) {
									List<NameValuePair> params = new ArrayList<NameValuePair>();
									params.add(new BasicNameValuePair("WardId", wardId));
									params.add(new BasicNameValuePair("BoothNo", booth_id));
									params.add(new BasicNameValuePair("ActualVoteM", Male));
									params.add(new BasicNameValuePair("ActualVoteF", Female));
									params.add(new BasicNameValuePair("ActualVoteO", Other));
									// ActualVoteT and EOPValue both carry Total.
									params.add(new BasicNameValuePair("ActualVoteT", Total));
									params.add(new BasicNameValuePair("PDMDatetime", DateFormat.getDateTimeInstance().format(new Date())));
									// Posts the PDM field, not Pdm, which getDetails may have
									// replaced with the server's value.
									params.add(new BasicNameValuePair("PDM", PDM));
									params.add(new BasicNameValuePair("EOP", EOP));
									// EOPValue repeats Total; for example, 300 male, 280 female
									// and 0 other post "580" for both ActualVoteT and EOPValue.
									params.add(new BasicNameValuePair("EOPValue", Total));

									// getting JSON Object
									JSONObject json = jsonParser.makeHttpRequest("https://www.election-server.example/android/PDM.php",
											"POST", params);
									Log.d("data", json.toString());
									// A false result leaves the inputs filled and the step open.
									if (!JSONParser.stored(getActivity(), json)) return;


									male.setText("");
									female.setText("");
									// Other is cleared to blank here, unlike the sessions, but a
									// blank other still reads as "0" on the next entry.
									other.setText("");
									SharedPreferences.Editor e = sp.edit();
									// Only PDM is written here; getDetails copies EOP from the
									// server on the next load.
									e.putString("PDM", PDM);
									e.commit();
									// Matches the PDM block in getDetails: the count panel is
									// hidden and the closing-time controls are shown.
									countLayout.setVisibility(View.INVISIBLE);
									pdm.setVisibility(View.INVISIBLE);
									tv_pdm.setVisibility(View.INVISIBLE);
									lpsLayout.setVisibility(View.VISIBLE);
									save_time.setVisibility(View.VISIBLE);

									Toast.makeText(getActivity(), "Successfully Done", Toast.LENGTH_SHORT).show();
								}
							});

							alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									Toast.makeText(getActivity(), "Canceled", Toast.LENGTH_SHORT).show();
									dialog.cancel();
								}
							});

							alertDialog.show();
						}else {Toast.makeText(getActivity(), "Please Enter Valid Other Count", Toast.LENGTH_SHORT).show();}
					} else {Toast.makeText(getActivity(), "Please Enter Valid Female Count", Toast.LENGTH_SHORT).show();}
				}
				else {Toast.makeText(getActivity(), "Please Enter Valid Male Count", Toast.LENGTH_SHORT).show();}
			} else {Toast.makeText(getActivity(), "Please Fill All Fields", Toast.LENGTH_SHORT).show();}
		} else {Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_LONG).show();}


	}

	/**
	 * Closing-time step. After confirmation it posts LPS with the label text and a timestamp,
	 * stores LPS, and moves to EndOfDay, finishing this activity. There is no input check because
	 * the label always holds a time written by updateTime.
	 */
	private void saveTime() {

		// Check Internet
		boolean isConnected = NetworkUtils.isConnected();
		if (isConnected) {

			AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
			alertDialog.setTitle("Alert");
			alertDialog.setMessage("Are you sure?");
			alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					List<NameValuePair> params = new ArrayList<NameValuePair>();
					params.add(new BasicNameValuePair("WardId", wardId));
					params.add(new BasicNameValuePair("BoothNo", booth_id));
					params.add(new BasicNameValuePair("LPS", LPS));
					// Example: a picked 17:05 posts "5:05 PM".
					params.add(new BasicNameValuePair("LPSValue", close_time.getText().toString()));
					// The submission timestamp is separate from the chosen closing time.
					params.add(new BasicNameValuePair("LPSDatetime", DateFormat.getDateTimeInstance().format(new Date())));

					// getting JSON Object
					JSONObject json = jsonParser.makeHttpRequest("https://www.election-server.example/android/closeing_time.php",
							"POST", params);
					Log.d("data", json.toString());
					// On a false result nothing is stored and the screen stays, so the time can be
					// posted again.
					if (!JSONParser.stored(getActivity(), json)) return;
					Toast.makeText(getActivity(), "Successfully Done", Toast.LENGTH_SHORT).show();

					// LPS is stored after the toast but before leaving, so the flag is set even
					// though the screen closes right after.
					SharedPreferences.Editor e = sp.edit();
					e.putString("LPS", LPS);
					e.commit();

					// Starting EndOfDay and finishing the host matches the all-done branch in
					// getDetails.
					Intent i = new Intent(getActivity(), EndOfDay.class);
					startActivity(i);
					getActivity().finish();
				}
			});

			alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					Toast.makeText(getActivity(), "Canceled", Toast.LENGTH_SHORT).show();
					dialog.cancel();
				}
			});

			alertDialog.show();
		} else {
			Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Builds, without showing, the dialog for an id; only TIME_DIALOG_ID is handled, and any other
	 * id yields null.
	 */
	public Dialog showDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case TIME_DIALOG_ID:
			// false selects the 12-hour picker; it opens at the stored hour and minute, so
			// reopening shows the last chosen time.
			dialog = new TimePickerDialog(getActivity(), timePickerListener, hour, minute, false);
			break;
		}
		// The caller shows the dialog, so a null here would fail at show().
		return dialog;
	}

	/**
	 * Receives the picked 24-hour time, stores it as the picker's next starting point and
	 * reformats the label; nothing is posted until saveTime.
	 */
	private TimePickerDialog.OnTimeSetListener timePickerListener = new TimePickerDialog.OnTimeSetListener() {
		// hours arrives in 0 to 23 and mins in 0 to 59, the range updateTime expects.
		public void onTimeSet(TimePicker view, int hours, int mins) {
			hour = hours;
			minute = mins;
			// Set current time into output textview
			updateTime(hour, minute);
		}
	};

	/**
	 * Formats a 24-hour time as h:mm AM/PM into close_time. Examples: (0, 5) gives "12:05 AM",
	 * (12, 30) gives "12:30 PM", (13, 7) gives "1:07 PM", and (9, 45) gives "9:45 AM".
	 */
	private void updateTime(int hours, int mins) {

		String timeSet = "";
		// Hours 13 to 23 lose 12 and get PM; 12 itself stays 12 and also gets PM in the branch
		// below.
		if (hours > 12) {
			hours -= 12;
			timeSet = "PM";
		} else if (hours == 0) {
			// Midnight becomes 12 AM rather than 0.
			hours += 12;
			timeSet = "AM";
		} else if (hours == 12)
			timeSet = "PM";
		else
			timeSet = "AM";

		// Minutes below 10 get a leading zero; hours are not padded, so the text has one or two
		// digits before the colon.
		String minutes = "";
		if (mins < 10)
			minutes = "0" + mins;
		else
			minutes = String.valueOf(mins);

		// Append in a StringBuilder
		String aTime = new StringBuilder().append(hours).append(':').append(minutes).append(" ").append(timeSet)
				.toString();

		// Overwrites the label that saveTime posts.
		close_time.setText(aTime);
	}

}
