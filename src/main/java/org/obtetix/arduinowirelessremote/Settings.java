/*
 * Lets the user rename and show or hide nine switches, keeping the choices in the private
 * preferences file "buttons_name". onCreate binds nine text fields and nine check boxes, then
 * fills each one from its stored key. save_buttons writes every field back and closes the screen
 * with result code 513. Field N pairs with the keys "swN" and "showN", so adding a switch needs a
 * view, both keys read in onCreate and both puts in save_buttons.
 */
package org.obtetix.arduinowirelessremote;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

public class Settings extends AppCompatActivity {

    /**
     * Editable switch labels, one per switch; the digit in each name matches the key "swN" it is
     * loaded from and saved to.
     */
    EditText nameInput1;
    EditText nameInput2;
    EditText nameInput3;
    EditText nameInput4;
    EditText nameInput5;
    EditText nameInput6;
    EditText nameInput7;
    EditText nameInput8;
    EditText nameInput9;
    /**
     * Show flags for the same nine switches, stored under "showN" with the same digit.
     */
    CheckBox showCheckBox1;
    CheckBox showCheckBox2;
    CheckBox showCheckBox3;
    CheckBox showCheckBox4;
    CheckBox showCheckBox5;
    CheckBox showCheckBox6;
    CheckBox showCheckBox7;
    CheckBox showCheckBox8;
    CheckBox showCheckBox9;

    /**
     * Both are set in onCreate and reused by save_buttons, which must therefore not run before
     * onCreate has finished.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle("Settings");

        nameInput1 = findViewById(R.id.editText_sw1);
        nameInput2 = findViewById(R.id.editText_sw2);
        nameInput3 = findViewById(R.id.editText_sw3);
        nameInput4 = findViewById(R.id.editText_sw4);
        nameInput5 = findViewById(R.id.editText_sw5);
        nameInput6 = findViewById(R.id.editText_sw6);
        nameInput7 = findViewById(R.id.editText_sw7);
        nameInput8 = findViewById(R.id.editText_sw8);
        nameInput9 = findViewById(R.id.editText_sw9);
        showCheckBox1 = findViewById(R.id.checkBox1);
        showCheckBox2 = findViewById(R.id.checkBox2);
        showCheckBox3 = findViewById(R.id.checkBox3);
        showCheckBox4 = findViewById(R.id.checkBox4);
        showCheckBox5 = findViewById(R.id.checkBox5);
        showCheckBox6 = findViewById(R.id.checkBox6);
        showCheckBox7 = findViewById(R.id.checkBox7);
        showCheckBox8 = findViewById(R.id.checkBox8);
        showCheckBox9 = findViewById(R.id.checkBox9);

        // MODE_PRIVATE keeps the file to this app. The editor is made once here, and its pending
        // puts are only written by the single commit in save_buttons.
        prefs = getSharedPreferences("buttons_name", MODE_PRIVATE);
        prefsEditor =prefs.edit();

        // Read SharedPreferences
        if(prefs.contains("sw1")){nameInput1.setText(prefs.getString("sw1", "DEFAULT"));}
        // Each key is read only when present, so the "DEFAULT" fallback is never used. A missing
        // key, as on first launch before any save, leaves the field with its layout text.
        if(prefs.contains("sw2")){nameInput2.setText(prefs.getString("sw2", "DEFAULT"));}
        if(prefs.contains("sw3")){nameInput3.setText(prefs.getString("sw3", "DEFAULT"));}
        if(prefs.contains("sw4")){nameInput4.setText(prefs.getString("sw4", "DEFAULT"));}
        if(prefs.contains("sw5")){nameInput5.setText(prefs.getString("sw5", "DEFAULT"));}
        if(prefs.contains("sw6")){nameInput6.setText(prefs.getString("sw6", "DEFAULT"));}
        if(prefs.contains("sw7")){nameInput7.setText(prefs.getString("sw7", "DEFAULT"));}
        if(prefs.contains("sw8")){nameInput8.setText(prefs.getString("sw8", "DEFAULT"));}
        if(prefs.contains("sw9")){nameInput9.setText(prefs.getString("sw9", "DEFAULT"));}
        // A stored false unchecks the box, and the true fallback is never reached. Only an absent
        // key keeps the layout's initial checked state.
        if(prefs.contains("show1")){showCheckBox1.setChecked(prefs.getBoolean("show1", true));}
        if(prefs.contains("show2")){showCheckBox2.setChecked(prefs.getBoolean("show2", true));}
        if(prefs.contains("show3")){showCheckBox3.setChecked(prefs.getBoolean("show3", true));}
        if(prefs.contains("show4")){showCheckBox4.setChecked(prefs.getBoolean("show4", true));}
        if(prefs.contains("show5")){showCheckBox5.setChecked(prefs.getBoolean("show5", true));}
        if(prefs.contains("show6")){showCheckBox6.setChecked(prefs.getBoolean("show6", true));}
        if(prefs.contains("show7")){showCheckBox7.setChecked(prefs.getBoolean("show7", true));}
        if(prefs.contains("show8")){showCheckBox8.setChecked(prefs.getBoolean("show8", true));}
        if(prefs.contains("show9")){showCheckBox9.setChecked(prefs.getBoolean("show9", true));}
    }

    /**
     * Saves all eighteen values whether changed or not, so an emptied field is stored as an empty
     * string rather than removed.
     */
    public void save_buttons(View v) {
        // Result code 513 is set before finish so the starting activity receives it. Leaving with
        // the back button instead returns the default cancelled result and saves nothing.
        setResult(513, new Intent());
        prefsEditor.putString("sw1", nameInput1.getText().toString());
        prefsEditor.putString("sw2", nameInput2.getText().toString());
        prefsEditor.putString("sw3", nameInput3.getText().toString());
        prefsEditor.putString("sw4", nameInput4.getText().toString());
        prefsEditor.putString("sw5", nameInput5.getText().toString());
        prefsEditor.putString("sw6", nameInput6.getText().toString());
        prefsEditor.putString("sw7", nameInput7.getText().toString());
        prefsEditor.putString("sw8", nameInput8.getText().toString());
        prefsEditor.putString("sw9", nameInput9.getText().toString());
        prefsEditor.putBoolean("show1", showCheckBox1.isChecked());
        prefsEditor.putBoolean("show2", showCheckBox2.isChecked());
        prefsEditor.putBoolean("show3", showCheckBox3.isChecked());
        prefsEditor.putBoolean("show4", showCheckBox4.isChecked());
        prefsEditor.putBoolean("show5", showCheckBox5.isChecked());
        prefsEditor.putBoolean("show6", showCheckBox6.isChecked());
        prefsEditor.putBoolean("show7", showCheckBox7.isChecked());
        prefsEditor.putBoolean("show8", showCheckBox8.isChecked());
        prefsEditor.putBoolean("show9", showCheckBox9.isChecked());
        // commit writes synchronously before finish closes the screen. Its boolean success result
        // is ignored.
        prefsEditor.commit();
        finish();
    }

}
