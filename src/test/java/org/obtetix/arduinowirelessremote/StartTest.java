/*
 * Checks what a fresh launch shows: nine switches labelled Switch 1 to Switch 9, all visible and
 * off, a six-item toolbar menu with a Bluetooth item, the ad view, and the connection choice
 * opened with request code 700.
 */
package org.obtetix.arduinowirelessremote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.widget.TextView;
import android.widget.Toolbar;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void launcherOpensSwitchesMenuAdAndConnectionChoice() {
        launch();
        for (int n = 0; n < 9; n++) {
            assertEquals("Switch " + (n + 1), ((TextView) main.findViewById(LABELS[n])).getText().toString());
            assertTrue(main.findViewById(BUTTONS[n]).isShown());
            assertEquals(R.drawable.button_off, look(main.findViewById(BUTTONS[n])));
        }
        Menu menu = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
        assertEquals(6, menu.size());
        assertEquals("Bluetooth", menu.findItem(R.id.action_bt).getTitle().toString());
        assertTrue(main.findViewById(R.id.adView).isShown());
        started(Connection_Choice.class, 700);
    }
}
