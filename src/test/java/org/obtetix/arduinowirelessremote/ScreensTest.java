/*
 * Checks the screens around the switches: Connection_Choice, which main opens with request code
 * 700 and whose answer main turns into the Wi-Fi screen, a Bluetooth enable request or its own
 * end; Settings, whose saved names and checkboxes main shows on resume; the Help, About and rate
 * menu items; and control_codes' bit arithmetic. Each answered screen is built afresh from the
 * same intent, since a tapped screen finishes.
 */
package org.obtetix.arduinowirelessremote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.akexorcist.bluetotohspp.library.BluetoothState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class ScreensTest extends AppTest {

    @Test
    public void choiceShowsIntroOnceAndEachAnswerLeadsOn() {
        launch();
        Intent choice = started(Connection_Choice.class, 700);
        // The first Connection_Choice opens Intro by itself and records the key first in the
        // connection preferences.
        Connection_Choice first = Robolectric.buildActivity(Connection_Choice.class, choice).setup().get();
        assertEquals(Intro.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.getSharedPreferences("connection", 0).contains("first"));

        // A second one finds that key and starts nothing until First steps is tapped.
        Connection_Choice again = Robolectric.buildActivity(Connection_Choice.class, choice).setup().get();
        assertNull(shadowOf(again).getNextStartedActivity());
        tap(again, "First steps");
        assertEquals(Intro.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());

        tap(again, "Wi-Fi");
        answer(choice, again);
        // The Wi-Fi answer makes main open WiFi_Connection with request code 512.
        started(WiFi_Connection.class, 512);

        Connection_Choice bt = Robolectric.buildActivity(Connection_Choice.class, choice).setup().get();
        // With the adapter not switched on here, the Bluetooth answer makes main ask to enable it
        // under REQUEST_ENABLE_BT, 2 in the stub.
        tap(bt, "Bluetooth");
        answer(choice, bt);
        ShadowActivity.IntentForResult enable = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.intent.getAction());
        assertEquals(BluetoothState.REQUEST_ENABLE_BT, enable.requestCode);

        Connection_Choice back = Robolectric.buildActivity(Connection_Choice.class, choice).setup().get();
        // Backing out answers without a choice, and main then finishes.
        back.onBackPressed();
        answer(choice, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void settingsAreSavedAndShownOnReturn() {
        launch();
        menu(R.id.action_settings);
        Intent open = shadowOf(main).getNextStartedActivity();
        Settings settings = Robolectric.buildActivity(Settings.class, open).setup().get();
        ((EditText) settings.findViewById(R.id.editText_sw1)).setText("Lamp");
        ((EditText) settings.findViewById(R.id.editText_sw2)).setText("");
        ((CheckBox) settings.findViewById(R.id.checkBox3)).setChecked(false);
        // Name 1 becomes Lamp, name 2 is left empty and switch 3 unticked; Save stores them and
        // finishes the screen.
        tap(settings, "Save");
        assertTrue(settings.isFinishing());

        // A pause and resume is enough for main to show the new settings: the empty name stays
        // empty rather than returning to Switch 2, and the unticked switch hides both its button
        // and label while switch 4 stays shown.
        controller.pause().resume();
        assertEquals("Lamp", ((TextView) main.findViewById(R.id.textView1)).getText().toString());
        assertEquals("", ((TextView) main.findViewById(R.id.textView2)).getText().toString());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.imageButton3).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.textView3).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.imageButton4).getVisibility());

        // A new Settings screen reads the saved values back; checkBox4, never touched, stays
        // ticked.
        Settings reopened = Robolectric.buildActivity(Settings.class, open).setup().get();
        assertEquals("Lamp", ((EditText) reopened.findViewById(R.id.editText_sw1)).getText().toString());
        assertFalse(((CheckBox) reopened.findViewById(R.id.checkBox3)).isChecked());
        assertTrue(((CheckBox) reopened.findViewById(R.id.checkBox4)).isChecked());
    }

    @Test
    public void menuOpensHelpAboutAndRatesInStoreOrOnTheWeb() {
        launch();
        menu(R.id.action_help);
        assertEquals("Help", Robolectric.buildActivity(Help.class, shadowOf(main).getNextStartedActivity()).setup().get().getTitle());
        menu(R.id.action_about);
        assertEquals("About", Robolectric.buildActivity(About.class, shadowOf(main).getNextStartedActivity()).setup().get().getTitle());

        String app = "?id=" + RuntimeEnvironment.getApplication().getPackageName();
        // checkActivities makes Robolectric throw when no activity resolves a started intent, so
        // only schemes with a registered viewer can open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With only an http viewer, main starts the Play Store web page for this package, after a
        // toast.
        viewer("http", "browser");
        menu(R.id.action_rate);
        assertEquals("Your Rating help us Developing.", ShadowToast.getTextOfLatestToast());
        assertEquals("http://play.google.com/store/apps/details" + app, shadowOf(main).getNextStartedActivity().getDataString());

        // Once a market viewer also exists, main starts the market: link instead, so it is
        // preferred whenever it can open.
        viewer("market", "store");
        menu(R.id.action_rate);
        assertEquals("market://details" + app, shadowOf(main).getNextStartedActivity().getDataString());
    }

    /** An app that views scheme: links. */
    private void viewer(String scheme, String name) {
        // Adds an activity under an org.example package and gives it a view filter for the given
        // scheme.
        ComponentName viewer = new ComponentName("org.example." + name, "org.example." + name + ".View");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(viewer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // Implicit startActivity intents are matched with CATEGORY_DEFAULT, so a filter without it
        // would not resolve them.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(viewer, filter);
    }

    @Test
    public void controlCodesToggleBits() {
        // Each getter sets or toggles bits and returns the whole value: bit 1 gives 1; bit 3 adds
        // 4 for 5, and a second call clears it back to 1; all on gives 127, seven bits; bit 7 then
        // clears 64, leaving 63; all off and status read 0.
        control_codes codes = new control_codes();
        assertEquals(1, codes.getbit1());
        assertEquals(5, codes.getbit3());
        assertEquals(1, codes.getbit3());
        assertEquals(127, codes.getallon());
        assertEquals(63, codes.getbit7());
        assertEquals(0, codes.getalloff());
        assertEquals(0, codes.getstatus());
    }
}
