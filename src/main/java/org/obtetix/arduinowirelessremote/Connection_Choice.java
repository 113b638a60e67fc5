/*
 * Lets the user pick Bluetooth or Wi-Fi and hands the choice back to the calling activity as a
 * result code, then closes. On the first launch it also opens the intro screen and records a flag
 * so it is not shown automatically again.
 */
package org.obtetix.arduinowirelessremote;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class Connection_Choice extends AppCompatActivity {

    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connection__choice);

        // The "connection" file holds only the "first" flag here.
        preferences=getSharedPreferences("connection",MODE_PRIVATE);
        editor= preferences.edit();

        // Show the intro once, on the first launch
        if(!preferences.contains("first")){
            Intent intent = new Intent(getApplicationContext(), Intro.class);
            startActivity(intent);

            // Only the key's presence is checked, so storing false still marks the intro as seen.
            editor.putBoolean("first",false);
            editor.commit();
        }
    }

    // Result codes tell the caller which connection type was chosen
    public void trybt(View view) {
        Intent intent = new Intent();
        // The caller must match these exact codes: 708 for Bluetooth, 707 for Wi-Fi.
        setResult(708, intent);
        finish();
    }

    public void trywifi(View view) {
        Intent intent = new Intent();
        setResult(707, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Back returns 710 instead of the default cancel result, so the caller can tell dismissal
        // from a choice.
        setResult(710, intent);
        finish();
    }

    /**
     * Reopens the intro on demand without touching the first flag.
     */
    public void first_steps(View view) {

            Intent intent = new Intent(getApplicationContext(), Intro.class);
            startActivity(intent);
    }
}
