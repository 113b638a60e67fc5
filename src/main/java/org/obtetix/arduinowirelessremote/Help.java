/*
 * Shows the help screen from its layout when created and titles the window Help, as ScreensTest
 * checks.
 */
package org.obtetix.arduinowirelessremote;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class Help extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        setTitle("Help");
    }
}
