/*
 * Collects a server IP and port as text and restores the last used pair from the private
 * preferences file "connection". connect_fn copies both into the static fields of connection_var,
 * saves them and finishes with result code 512. Pressing back finishes with 709 and changes
 * neither value. No format check is done, so the port stays a string here.
 */
package org.obtetix.arduinowirelessremote;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

public class WiFi_Connection extends AppCompatActivity {
    EditText ipField;
    EditText portField;

    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Keeps the display on while this screen is open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_wi_fi__connection);

        ipField = findViewById(R.id.editText_ip);
        portField = findViewById(R.id.editText_port);
        setTitle("WiFi TCP Connection");

        // Restore Values
        prefs = getSharedPreferences("connection", MODE_PRIVATE);
        prefsEditor =prefs.edit();

        // The "DEFAULT" fallbacks are unreachable because of the contains checks.
        if(prefs.contains("IP")){ipField.setText(prefs.getString("IP", "DEFAULT"));}
        if(prefs.contains("PORT")){portField.setText(prefs.getString("PORT", "DEFAULT"));}
    }

    public void connect_fn(View v){
            // The static fields are set before finish, so they already hold the new values when
            // the result is delivered.
            connection_var.ip_address=ipField.getText().toString();
            connection_var.port=portField.getText().toString();
            setResult(512, new Intent());
            prefsEditor.putString("IP", ipField.getText().toString());
            prefsEditor.putString("PORT", portField.getText().toString());
            prefsEditor.commit();
            finish();
    }

    /**
     * Replaces the default back handling, which would return a cancelled result, with code 709.
     */
    @Override
    public void onBackPressed(){
            setResult(709, new Intent());
            finish();
    }


}
