/*
 * Shows the first-steps screen from its layout and titles it First Steps; a first
 * Connection_Choice opens it by itself.
 */
package org.obtetix.arduinowirelessremote;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class Intro extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        setTitle("First Steps");
    }
}
