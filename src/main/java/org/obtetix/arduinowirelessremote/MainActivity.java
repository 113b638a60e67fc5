/*
 * An Android remote-control screen with nine on/off switches. Each press sends a one-letter code
 * over either a Bluetooth serial link (BluetoothSPP) or a TCP client. The static flags btenabled
 * and tcpenabled record which link is live, and when both are set the switches send over TCP.
 * Connection screens are started for a result, and onActivityResult routes their result codes to
 * connectWifi, connectBluetooth, checkConnection or finish. Switch states, labels and visibility
 * are kept in the private preferences file "buttons_name", and whenever neither link is live
 * checkConnection reopens Connection_Choice with request code 700.
 */
package org.obtetix.arduinowirelessremote;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import app.akexorcist.bluetotohspp.library.BluetoothSPP;
import app.akexorcist.bluetotohspp.library.BluetoothState;
import app.akexorcist.bluetotohspp.library.DeviceList;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainActivity extends AppCompatActivity {
	/**
	 * Replaced with a fresh helper in every onCreate; being static, the reference outlives a
	 * destroyed instance within the same process.
	 */
	public static BluetoothSPP bt;
	/**
	 * Set by the connection listener's onDeviceConnected and cleared on disconnect, failure, a
	 * menu disconnect or onDestroy.
	 */
	public static boolean btenabled = false;
	/**
	 * Becomes true only inside checkConnection once client.connected reads true; it is cleared by
	 * connectWifi's disconnect and by onDestroy.
	 */
	public static boolean tcpenabled = false;
	/**
	 * ipAddress and portText are copied from connection_var when result code 512 arrives, and
	 * portText is validated before use.
	 */
	private String ipAddress;
    private String portText;
	/**
	 * Created only after a port parses in onActivityResult, so it is null until then; the code
	 * reaches it only under tcpenabled or client.connected.
	 */
	public static client mClient;
	private AdView adView;

	/**
	 * Switch n sends an uppercase letter when turned on and the matching lowercase one when turned
	 * off; for example, switch 3 sends "C" and then "c".
	 */
	String onCode1 = "A";
	String offCode1 = "a";
	String onCode2 = "B";
	String offCode2 = "b";
	String onCode3 = "C";
	String offCode3 = "c";
	String onCode4 = "D";
	String offCode4 = "d";
	String onCode5 = "E";
	String offCode5 = "e";
	String onCode6 = "F";
	String offCode6 = "f";
	String onCode7 = "G";
	String offCode7 = "g";
	String onCode8 = "H";
	String offCode8 = "h";
	String onCode9 = "I";
	String offCode9 = "i";

	/**
	 * The preferences are opened once in onCreate, and the single editor is reused by every switch
	 * handler, which commits after each toggle.
	 */
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;

	control_codes controlCodes = new control_codes();

	ImageButton switchButton1;
	ImageButton switchButton2;
	ImageButton switchButton3;
	ImageButton switchButton4;
	ImageButton switchButton5;
	ImageButton switchButton6;
	ImageButton switchButton7;
	ImageButton switchButton8;
	ImageButton switchButton9;

	TextView switchLabel1;
	TextView switchLabel2;
	TextView switchLabel3;
	TextView switchLabel4;
	TextView switchLabel5;
	TextView switchLabel6;
	TextView switchLabel7;
	TextView switchLabel8;
	TextView switchLabel9;

	/**
	 * Each switch state mirrors the drawable shown on its button and the persisted key im<n>s; it
	 * stays false unless that key holds true.
	 */
	Boolean switchState1 = false;
	Boolean switchState2 = false;
	Boolean switchState3 = false;
	Boolean switchState4 = false;
	Boolean switchState5 = false;
	Boolean switchState6 = false;
	Boolean switchState7 = false;
	Boolean switchState8 = false;
	Boolean switchState9 = false;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The screen is locked to portrait and kept awake while this activity is in front.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_main);

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		// The connection listener is attached further down, after the saved switch states have
		// been applied.
		bt = new BluetoothSPP(this);

		// All switch data lives in this one file: im<n>s for on/off state, sw<n> for label text
		// and show<n> for visibility.
		prefs = getSharedPreferences("buttons_name", Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();

		//labels
		switchLabel1 = findViewById(R.id.textView1);
		switchLabel2 = findViewById(R.id.textView2);
		switchLabel3 = findViewById(R.id.textView3);
		switchLabel4 = findViewById(R.id.textView4);
		switchLabel5 = findViewById(R.id.textView5);
		switchLabel6 = findViewById(R.id.textView6);
		switchLabel7 = findViewById(R.id.textView7);
		switchLabel8 = findViewById(R.id.textView8);
		switchLabel9 = findViewById(R.id.textView9);

		//buttons
		switchButton1 = findViewById(R.id.imageButton1);
		switchButton2 = findViewById(R.id.imageButton2);
		switchButton3 = findViewById(R.id.imageButton3);
		switchButton4 = findViewById(R.id.imageButton4);
		switchButton5 = findViewById(R.id.imageButton5);
		switchButton6 = findViewById(R.id.imageButton6);
		switchButton7 = findViewById(R.id.imageButton7);
		switchButton8 = findViewById(R.id.imageButton8);
		switchButton9 = findViewById(R.id.imageButton9);

		// This must run after both groups of findViewById calls, because it sets text and
		// visibility on labels and buttons alike.
		refreshSwitchViews();

		// switch 1 saved state (if present)
		if (prefs.contains("im1s")) {
			switchState1 = prefs.getBoolean("im1s", false);
			if (switchState1 == true) {
				switchButton1.setBackgroundResource(R.drawable.button_on);
				switchState1 = true;
			} else if (switchState1 == false) {
				switchButton1.setBackgroundResource(R.drawable.button_off);
				switchState1 = false;
			}
		}

		// switch 2 saved state (if present)
		if (prefs.contains("im2s")) {
			switchState2 = prefs.getBoolean("im2s", false);
			if (switchState2 == true) {
				switchButton2.setBackgroundResource(R.drawable.button_on);
				switchState2 = true;
			} else if (switchState2 == false) {
				switchButton2.setBackgroundResource(R.drawable.button_off);
				switchState2 = false;
			}
		}

		// switch 3 saved state (if present)
		if (prefs.contains("im3s")) {
			switchState3 = prefs.getBoolean("im3s", false);
			if (switchState3 == true) {
				switchButton3.setBackgroundResource(R.drawable.button_on);
				switchState3 = true;
			} else if (switchState3 == false) {
				switchButton3.setBackgroundResource(R.drawable.button_off);
				switchState3 = false;
			}
		}

		// switch 4 saved state (if present)
		if (prefs.contains("im4s")) {
			switchState4 = prefs.getBoolean("im4s", false);
			if (switchState4 == true) {
				switchButton4.setBackgroundResource(R.drawable.button_on);
				switchState4 = true;
			} else if (switchState4 == false) {
				switchButton4.setBackgroundResource(R.drawable.button_off);
				switchState4 = false;
			}
		}

		// switch 5 saved state (if present)
		if (prefs.contains("im5s")) {
			switchState5 = prefs.getBoolean("im5s", false);
			if (switchState5 == true) {
				switchButton5.setBackgroundResource(R.drawable.button_on);
				switchState5 = true;
			} else if (switchState5 == false) {
				switchButton5.setBackgroundResource(R.drawable.button_off);
				switchState5 = false;
			}
		}

		// switch 6 saved state (if present)
		if (prefs.contains("im6s")) {
			switchState6 = prefs.getBoolean("im6s", false);
			if (switchState6 == true) {
				switchButton6.setBackgroundResource(R.drawable.button_on);
				switchState6 = true;
			} else if (switchState6 == false) {
				switchButton6.setBackgroundResource(R.drawable.button_off);
				switchState6 = false;
			}
		}

		// switch 7 saved state (if present)
		if (prefs.contains("im7s")) {
			switchState7 = prefs.getBoolean("im7s", false);
			if (switchState7 == true) {
				switchButton7.setBackgroundResource(R.drawable.button_on);
				switchState7 = true;
			} else if (switchState7 == false) {
				switchButton7.setBackgroundResource(R.drawable.button_off);
				switchState7 = false;
			}
		}

		// switch 8 saved state (if present)
		if (prefs.contains("im8s")) {
			switchState8 = prefs.getBoolean("im8s", false);
			if (switchState8 == true) {
				switchButton8.setBackgroundResource(R.drawable.button_on);
				switchState8 = true;
			} else if (switchState8 == false) {
				switchButton8.setBackgroundResource(R.drawable.button_off);
				switchState8 = false;
			}
		}

		// switch 9 saved state (if present)
		if (prefs.contains("im9s")) {
			switchState9 = prefs.getBoolean("im9s", false);
			if (switchState9 == true) {
				switchButton9.setBackgroundResource(R.drawable.button_on);
				switchState9 = true;
			} else if (switchState9 == false) {
				switchButton9.setBackgroundResource(R.drawable.button_off);
				switchState9 = false;
			}
		}

		// The listener keeps btenabled in step with the Bluetooth link. A lost or failed link
		// offers the choice screen again only when TCP is not active, so a live Wi-Fi link is left
		// in place.
		bt.setBluetoothConnectionListener(new BluetoothSPP.BluetoothConnectionListener() {
			@Override
			public void onDeviceDisconnected() {
				Toast.makeText(getApplicationContext(), "Disconnected", Toast.LENGTH_SHORT).show();
				btenabled = false;
                if(!tcpenabled){
                    checkConnection();}
			}

			@Override
			public void onDeviceConnectionFailed() {
				Toast.makeText(getApplicationContext(), "Connection failed", Toast.LENGTH_SHORT).show();
				btenabled = false;
                if(!tcpenabled){
                    checkConnection();}
			}

			@Override
			public void onDeviceConnected(String name, String address) {
				Toast.makeText(getApplicationContext(), "Connected to " + name, Toast.LENGTH_SHORT).show();
				btenabled = true;
			}
		});
		// ad
		adView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		// On a fresh start both flags are false, so the choice screen opens. If a recreated
		// instance finds a static flag still set from a live link, the prompt is skipped.
		if(!btenabled && !tcpenabled){
		startActivityForResult(new Intent(this, Connection_Choice.class), 700);}
	}

	public void onResume() {
		super.onResume();
		// Labels and visibility are re-read here, so any preference changes stored while another
		// screen was in front show on return.
		refreshSwitchViews();
		if (adView != null) {
			adView.resume();
		}
	}

	public void onPause() {
		super.onPause();
	}

	public void onDestroy() {
		super.onDestroy();
		// The Bluetooth link is only closed when it was marked active, and the TCP client only when
		// tcpenabled is set, since mClient exists only after a parsed port. The Bluetooth service
		// stops in any case, and both static flags are cleared, so a later start in the same
		// process offers the choice screen again.
		if (btenabled) {
			bt.disconnect();
			btenabled = false;
		}
		bt.stopService();
		if(tcpenabled)
		{mClient.disconnect(getApplicationContext());
			tcpenabled = false;}
        // adView is assigned in onCreate, and the null check covers a destroy before that point.
        if (adView != null) {
			adView.destroy();
		}
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		// Each handled item falls through to return true; ids that are not listed go to the
		// superclass.
		int id = item.getItemId();

		if (id == R.id.action_bt) {
			// The Bluetooth and Wi-Fi menu items act as toggles: they connect when idle and
			// disconnect when linked.
			connectBluetooth();
		} else if (id == R.id.action_wifi) {
			connectWifi();

        } else if (id == R.id.action_settings) {
            Intent setintent = new Intent(getApplicationContext(), Settings.class);
            startActivity(setintent);

        } else if (id == R.id.action_help) {
            Intent helpintent = new Intent(getApplicationContext(), Help.class);
            startActivity(helpintent);
        } else if (id == R.id.action_about) {
            Intent aboutintent = new Intent(getApplicationContext(), About.class);
            startActivity(aboutintent);
        }
          else if (id == R.id.action_rate) {
            Toast.makeText(getApplicationContext(), "Your Rating help us Developing.", Toast.LENGTH_SHORT).show();
            // The market: URI is tried first; if no activity can handle it,
            // ActivityNotFoundException triggers the web address below instead.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent gotoMarket = new Intent(Intent.ACTION_VIEW, uri);
            // FLAG_ACTIVITY_NO_HISTORY keeps the store page out of this task's back stack once the
            // user leaves it.
            gotoMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                startActivity(gotoMarket);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            }

        } else {
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	/**
	 * Three outcomes: with the adapter off, the user is asked to enable it; with no connection,
	 * DeviceList opens for picking a device; with a live connection, the link is dropped. The
	 * results of the first two arrive in onActivityResult under REQUEST_ENABLE_BT and
	 * REQUEST_CONNECT_DEVICE.
	 */
	private void connectBluetooth() {
		if (!bt.isBluetoothEnabled()) {
			Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
			startActivityForResult(intent, BluetoothState.REQUEST_ENABLE_BT);
		} else {
			if (bt.getServiceState() != BluetoothState.STATE_CONNECTED) {
				// The service is set up and started only if it is not already available, so a
				// second press before connecting does not set it up again.
				if (!bt.isServiceAvailable()) {
					bt.setupService();
					bt.startService(false);
				}
				bt.setDeviceTarget(false);
				Intent intent = new Intent(getApplicationContext(), DeviceList.class);
				startActivityForResult(intent, BluetoothState.REQUEST_CONNECT_DEVICE);
			}
		}
		// The state is checked again after the branches above. When already connected at entry,
		// the inner block was skipped, so control reaches this disconnect, and a menu press while
		// linked disconnects.
		if (bt.getServiceState() == BluetoothState.STATE_CONNECTED) {
			bt.disconnect();
			Toast.makeText(getApplicationContext(), "Disconnected", Toast.LENGTH_SHORT).show();
			btenabled = false;
			// The choice screen returns only when no TCP link remains; otherwise control stays on
			// the switches.
			if(!tcpenabled){
				startActivityForResult(new Intent(this, Connection_Choice.class), 700);}
		}
	}

	private void connectWifi() {
		// The test reads the static client.connected rather than tcpenabled. onActivityResult
		// reacts to result code 512 from the Wi-Fi screen, not to this request code.
		if (client.connected == false) {
			startActivityForResult(new Intent(this, WiFi_Connection.class), 512);
		}
		else if (client.connected == true){
			{mClient.disconnect(getApplicationContext());
				Toast.makeText(getApplicationContext(), "Disconnected", Toast.LENGTH_SHORT).show();
				tcpenabled = false;
				if(!btenabled){
					startActivityForResult(new Intent(this, Connection_Choice.class), 700);}
			}
		}



	}

	// the Wi-Fi, settings and connection choice screens report back through their result codes
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The first two branches test the request codes used by connectBluetooth; all the later
		// ones test only the result code, whatever request produced it.
		if (requestCode == BluetoothState.REQUEST_CONNECT_DEVICE) {
			if (resultCode == Activity.RESULT_OK) {
				// data carries the device chosen in DeviceList. The outcome arrives later through
				// the connection listener, which sets or clears btenabled.
				bt.connect(data);
			}
			
		} else if (requestCode == BluetoothState.REQUEST_ENABLE_BT) {
			if (resultCode == Activity.RESULT_OK) {
				bt.setupService();
				bt.startService(true);
				// Right after Bluetooth is enabled btenabled is still false, so unless TCP is live
				// this reopens the choice screen; the same happens on refusal below.
				checkConnection();
			} else {
				Toast.makeText(getApplicationContext(), "Bluetooth Unavailable", Toast.LENGTH_SHORT).show();
				checkConnection();
				}
			} else if(resultCode == 512){
			// Host and port are read from the static connection_var, which the Wi-Fi screen is
			// expected to fill before returning 512.
			ipAddress = connection_var.ip_address;
			 portText = connection_var.port;
			boolean parsable = true;
			try {
				// The parse only checks that the port text is a whole number, so the connect below
				// cannot throw NumberFormatException; a bad port shows a toast and falls back to
				// checkConnection(), which may reopen the connection choice screen.
				Integer.parseInt(portText);
			} catch (NumberFormatException nfe) {
				Toast.makeText(getApplicationContext(), "Please Enter A valid Port !", Toast.LENGTH_LONG).show();
				parsable = false;
				checkConnection();
			}
			if (parsable){
				mClient = new client();
				// The port has already been parsed once above, so valueOf receives text known to
				// be a whole number; for example, "8080" becomes 8080, while "" or "80a" never
				// reach this line.
				mClient.connect(getApplicationContext(), ipAddress, Integer.valueOf(portText));
				// The one-second wait gives the connect call time to set client.connected before
				// checkConnection() reads it on the UI thread; if the connection takes longer, it sees
				// the link as not connected and offers the choice screen again.
				new Thread() {
					public void run() {
						try {
							synchronized (this) {
								wait(1000);
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										checkConnection();
									}
								});

							}

						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}

				}.start();

			}
		}
		else if (resultCode == 513) {
			// Result 513 only re-applies labels and visibility from the preferences; it does not
			// touch switch states or links.
			refreshSwitchViews();

		}
      else   if (resultCode == 707) {
            // Result 707 takes the Wi-Fi path, so a connected TCP link is disconnected instead of
            // reconnected.
            connectWifi();

      }
       else if (resultCode == 708) {
            // Result 708 runs the same three-way Bluetooth path as the menu item.
            connectBluetooth();
        }
		else if (resultCode == 709) {
			// Result 709 re-checks the links, so with neither live the choice screen opens again.
			checkConnection();
		}
    else if (resultCode == 710) {
		// Result 710 closes this activity, so onDestroy then shuts down both links.
		finish();}
	}

	// Marks the TCP link active once the client is connected, and offers the choice screen again
	// while no link is held.
	public void checkConnection() {
		// This method only ever sets tcpenabled and never clears it, so a link marked active stays
		// marked until connectWifi or onDestroy clears it.
		if (client.connected) {
			tcpenabled = true;
		}
		if(!btenabled && !tcpenabled){
			startActivityForResult(new Intent(this, Connection_Choice.class), 700);
		}
	}

	private void refreshSwitchViews() {
		// The "DEFAULT" fallback is never returned, since contains is checked first; a missing
		// sw<n> key leaves the label text from the layout.
		if (prefs.contains("sw1")) {
			switchLabel1.setText(prefs.getString("sw1", "DEFAULT"));
		}
		if (prefs.contains("sw2")) {
			switchLabel2.setText(prefs.getString("sw2", "DEFAULT"));
		}
		if (prefs.contains("sw3")) {
			switchLabel3.setText(prefs.getString("sw3", "DEFAULT"));
		}
		if (prefs.contains("sw4")) {
			switchLabel4.setText(prefs.getString("sw4", "DEFAULT"));
		}
		if (prefs.contains("sw5")) {
			switchLabel5.setText(prefs.getString("sw5", "DEFAULT"));
		}
		if (prefs.contains("sw6")) {
			switchLabel6.setText(prefs.getString("sw6", "DEFAULT"));
		}
		if (prefs.contains("sw7")) {
			switchLabel7.setText(prefs.getString("sw7", "DEFAULT"));
		}
		if (prefs.contains("sw8")) {
			switchLabel8.setText(prefs.getString("sw8", "DEFAULT"));
		}
		if (prefs.contains("sw9")) {
			switchLabel9.setText(prefs.getString("sw9", "DEFAULT"));
		}
		// With show<n> stored false, both the button and its label become INVISIBLE and keep their
		// space in the layout. A missing key leaves the current visibility unchanged, so nothing
		// is reset.
		if (prefs.contains("show1")) {
			if (prefs.getBoolean("show1", true)) {
				switchButton1.setVisibility(View.VISIBLE);
				switchLabel1.setVisibility(View.VISIBLE);
			} else {
				switchButton1.setVisibility(View.INVISIBLE);
				switchLabel1.setVisibility(View.INVISIBLE);
			}
		}
		if (prefs.contains("show2")) {
			if (prefs.getBoolean("show2", true)) {
				switchButton2.setVisibility(View.VISIBLE);
				switchLabel2.setVisibility(View.VISIBLE);
			} else {
				switchButton2.setVisibility(View.INVISIBLE);
				switchLabel2.setVisibility(View.INVISIBLE);
			}
		}
		if (prefs.contains("show3")) {
			if (prefs.getBoolean("show3", true)) {
				switchButton3.setVisibility(View.VISIBLE);
				switchLabel3.setVisibility(View.VISIBLE);
			} else {
				switchButton3.setVisibility(View.INVISIBLE);
				switchLabel3.setVisibility(View.INVISIBLE);
			}
		}
		if (prefs.contains("show4")) {
			if (prefs.getBoolean("show4", true)) {
				switchButton4.setVisibility(View.VISIBLE);
				switchLabel4.setVisibility(View.VISIBLE);
			} else {
				switchButton4.setVisibility(View.INVISIBLE);
				switchLabel4.setVisibility(View.INVISIBLE);
			}
		}
		if (prefs.contains("show5")) {
			if (prefs.getBoolean("show5", true)) {
				switchButton5.setVisibility(View.VISIBLE);
				switchLabel5.setVisibility(View.VISIBLE);
			} else {
				switchButton5.setVisibility(View.INVISIBLE);
				switchLabel5.setVisibility(View.INVISIBLE);
			}
		}
		if (prefs.contains("show6")) {
			if (prefs.getBoolean("show6", true)) {
				switchButton6.setVisibility(View.VISIBLE);
				switchLabel6.setVisibility(View.VISIBLE);
			} else {
				switchButton6.setVisibility(View.INVISIBLE);
				switchLabel6.setVisibility(View.INVISIBLE);
			}
		}
		if (prefs.contains("show7")) {
			if (prefs.getBoolean("show7", true)) {
				switchButton7.setVisibility(View.VISIBLE);
				switchLabel7.setVisibility(View.VISIBLE);
			} else {
				switchButton7.setVisibility(View.INVISIBLE);
				switchLabel7.setVisibility(View.INVISIBLE);
			}
		}
		if (prefs.contains("show8")) {
			if (prefs.getBoolean("show8", true)) {
				switchButton8.setVisibility(View.VISIBLE);
				switchLabel8.setVisibility(View.VISIBLE);
			} else {
				switchButton8.setVisibility(View.INVISIBLE);
				switchLabel8.setVisibility(View.INVISIBLE);
			}
		}
		if (prefs.contains("show9")) {
			if (prefs.getBoolean("show9", true)) {
				switchButton9.setVisibility(View.VISIBLE);
				switchLabel9.setVisibility(View.VISIBLE);
			} else {
				switchButton9.setVisibility(View.INVISIBLE);
				switchLabel9.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Takes a View, the form Android requires of a layout onClick handler. With no live link the
	 * press is ignored entirely, drawable included. Otherwise the state flips and the code is
	 * sent. For example, with state false and only TCP live: button_on, "A" sent through mClient,
	 * im1s saved as true.
	 */
	public void button1(View view) {
		if (btenabled || tcpenabled) {
			if (switchState1 == false) {
				switchButton1.setBackgroundResource(R.drawable.button_on);
				switchState1 = true;// with this I can assign current status to
									// on or off, status to true or false
				if (tcpenabled) {
					// TCP is checked first, so with both links live the code goes only over TCP.
					mClient.send(onCode1);
				} else if (btenabled) {
					bt.send(onCode1, false);
				}
				// commit writes synchronously, so the saved state matches the drawable before the
				// handler returns.
				prefsEditor.putBoolean("im1s", switchState1);
				prefsEditor.commit();
			} else if (switchState1 == true) {
				switchButton1.setBackgroundResource(R.drawable.button_off);
				switchState1 = false;// with this I can assign current status to
										// on or off, status to true or false
				if (tcpenabled) {
					mClient.send(offCode1);
				} else if (btenabled) {
					bt.send(offCode1, false);
				}
				prefsEditor.putBoolean("im1s", switchState1);
				prefsEditor.commit();
			}
		}
	}

	/**
	 * Same toggle as button1 for switch 2, sending "B" or "b" and saving im2s.
	 */
	public void button2(View view) {
		if (btenabled || tcpenabled) {
			if (switchState2 == false) {
				switchButton2.setBackgroundResource(R.drawable.button_on);
				switchState2 = true;
				if (tcpenabled) {
					mClient.send(onCode2);
				} else if (btenabled) {
					bt.send(onCode2, false);
				}
				prefsEditor.putBoolean("im2s", switchState2);
				prefsEditor.commit();
			} else if (switchState2 == true) {
				switchButton2.setBackgroundResource(R.drawable.button_off);
				switchState2 = false;
				if (tcpenabled) {
					mClient.send(offCode2);
				} else if (btenabled) {
					bt.send(offCode2, false);
				}
				prefsEditor.putBoolean("im2s", switchState2);
				prefsEditor.commit();
			}
		}
	}

	/**
	 * Same toggle as button1 for switch 3, sending "C" or "c" and saving im3s.
	 */
	public void button3(View view) {
		if (btenabled || tcpenabled) {
			if (switchState3 == false) {

				switchButton3.setBackgroundResource(R.drawable.button_on);
				switchState3 = true;
				if (tcpenabled) {
					mClient.send(onCode3);
				} else if (btenabled) {
					bt.send(onCode3, false);
				}
				prefsEditor.putBoolean("im3s", switchState3);
				prefsEditor.commit();
			} else if (switchState3 == true) {
				switchButton3.setBackgroundResource(R.drawable.button_off);
				switchState3 = false;
				if (tcpenabled) {
					mClient.send(offCode3);
				} else if (btenabled) {
					bt.send(offCode3, false);
				}
				prefsEditor.putBoolean("im3s", switchState3);
				prefsEditor.commit();
			}
		}
	}

	/**
	 * Same toggle as button1 for switch 4, sending "D" or "d" and saving im4s.
	 */
	public void button4(View view) {
		if (btenabled || tcpenabled) {
			if (switchState4 == false) {
				switchButton4.setBackgroundResource(R.drawable.button_on);
				switchState4 = true;
				if (tcpenabled) {
					mClient.send(onCode4);
				} else if (btenabled) {
					bt.send(onCode4, false);
				}
				prefsEditor.putBoolean("im4s", switchState4);
				prefsEditor.commit();
			} else if (switchState4 == true) {
				switchButton4.setBackgroundResource(R.drawable.button_off);
				switchState4 = false;
				if (tcpenabled) {
					mClient.send(offCode4);
				} else if (btenabled) {
					bt.send(offCode4, false);
				}
				prefsEditor.putBoolean("im4s", switchState4);
				prefsEditor.commit();
			}
		}
	}

	/**
	 * Same toggle as button1 for switch 5, sending "E" or "e" and saving im5s.
	 */
	public void button5(View view) {
		if (btenabled || tcpenabled) {
			if (switchState5 == false) {
				switchButton5.setBackgroundResource(R.drawable.button_on);
				switchState5 = true;
				if (tcpenabled) {
					mClient.send(onCode5);
				} else if (btenabled) {
					bt.send(onCode5, false);
				}
				prefsEditor.putBoolean("im5s", switchState5);
				prefsEditor.commit();
			} else if (switchState5 == true) {
				switchButton5.setBackgroundResource(R.drawable.button_off);
				switchState5 = false;

				if (tcpenabled) {
					mClient.send(offCode5);
				} else if (btenabled) {
					bt.send(offCode5, false);
				}
				prefsEditor.putBoolean("im5s", switchState5);
				prefsEditor.commit();
			}
		}
	}

	/**
	 * Same toggle as button1 for switch 6, sending "F" or "f" and saving im6s.
	 */
	public void button6(View view) {
		if (btenabled || tcpenabled) {
			if (switchState6 == false) {
				switchButton6.setBackgroundResource(R.drawable.button_on);
				switchState6 = true;
				if (tcpenabled) {
					mClient.send(onCode6);

				} else if (btenabled) {
					bt.send(onCode6, false);
				}
				prefsEditor.putBoolean("im6s", switchState6);
				prefsEditor.commit();
			} else if (switchState6 == true) {
				switchButton6.setBackgroundResource(R.drawable.button_off);
				switchState6 = false;
				if (tcpenabled) {
					mClient.send(offCode6);

				} else if (btenabled) {
					bt.send(offCode6, false);
				}
				prefsEditor.putBoolean("im6s", switchState6);
				prefsEditor.commit();
			}
		}
	}

	/**
	 * Same toggle as button1 for switch 7, sending "G" or "g" and saving im7s.
	 */
	public void button7(View view) {
		if (btenabled || tcpenabled) {
			if (switchState7 == false) {
				switchButton7.setBackgroundResource(R.drawable.button_on);
				switchState7 = true;
				if (tcpenabled) {
					mClient.send(onCode7);
				} else if (btenabled) {
					bt.send(onCode7, false);
				}
				prefsEditor.putBoolean("im7s", switchState7);
				prefsEditor.commit();
			} else if (switchState7 == true) {
				switchButton7.setBackgroundResource(R.drawable.button_off);
				switchState7 = false;
				if (tcpenabled) {
					mClient.send(offCode7);
				} else if (btenabled) {
					bt.send(offCode7, false);
				}
				prefsEditor.putBoolean("im7s", switchState7);
				prefsEditor.commit();
			}
		}
	}

	/**
	 * Same toggle as button1 for switch 8, sending "H" or "h" and saving im8s.
	 */
	public void button8(View view) {
		if (btenabled || tcpenabled) {
			if (switchState8 == false) {
				switchButton8.setBackgroundResource(R.drawable.button_on);
				switchState8 = true;
				if (tcpenabled) {
					mClient.send(onCode8);
				} else if (btenabled) {
					bt.send(onCode8, false);
				}
				prefsEditor.putBoolean("im8s", switchState8);
				prefsEditor.commit();
			} else if (switchState8 == true) {
				switchButton8.setBackgroundResource(R.drawable.button_off);
				switchState8 = false;
				if (tcpenabled) {
					mClient.send(offCode8);
				} else if (btenabled) {
					bt.send(offCode8, false);
				}
				prefsEditor.putBoolean("im8s", switchState8);
				prefsEditor.commit();
			}
		}
	}

	/**
	 * Same toggle as button1 for switch 9, sending "I" or "i" and saving im9s; like the others, it
	 * does nothing while both links are down.
	 */
	public void button9(View view) {
		if (btenabled || tcpenabled) {
			if (switchState9 == false) {
				switchButton9.setBackgroundResource(R.drawable.button_on);
				switchState9 = true;
				if (tcpenabled) {
					mClient.send(onCode9);
				} else if (btenabled) {
					bt.send(onCode9, false);
				}
				prefsEditor.putBoolean("im9s", switchState9);
				prefsEditor.commit();
			} else if (switchState9 == true) {
				switchButton9.setBackgroundResource(R.drawable.button_off);
				switchState9 = false;
				if (tcpenabled) {
					mClient.send(offCode9);
				} else if (btenabled) {
					bt.send(offCode9, false);
				}
				prefsEditor.putBoolean("im9s", switchState9);
				prefsEditor.commit();
			}
		}
	}
}
