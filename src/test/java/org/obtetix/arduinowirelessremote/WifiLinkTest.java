/*
 * Tests the Wi-Fi path against a loopback ServerSocket. enter() goes through the Wi-Fi menu item
 * and WiFi_Connection with a typed address and port, and connect() waits for
 * MainActivity.tcpenabled, then accepts the app's socket and reads it line by line. The tests
 * check the letter each press sends, the states kept in the buttons_name preferences, the saved
 * address, and that bad input, refused links, back and disconnect all open Connection_Choice
 * again.
 */
package org.obtetix.arduinowirelessremote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A ServerSocket on the loopback address stands in for the board. */
public class WifiLinkTest extends AppTest {
    ServerSocket board;

    @Before
    public void openBoard() throws Exception {
        // Port 0 lets the system pick a free port, read back with getLocalPort; a backlog of 1 is
        // enough, as connect() makes one link at a time.
        board = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
    }

    @After
    public void closeBoard() throws Exception {
        // Closing a socket already closed by a test has no effect.
        board.close();
    }

    /** From the Wi-Fi menu item through WiFi_Connection to main. */
    private void enter(String ip, String port) {
        menu(R.id.action_wifi);
        Intent open = started(WiFi_Connection.class, 512);
        WiFi_Connection wifi = Robolectric.buildActivity(WiFi_Connection.class, open).setup().get();
        ((EditText) wifi.findViewById(R.id.editText_ip)).setText(ip);
        ((EditText) wifi.findViewById(R.id.editText_port)).setText(port);
        // Connect finishes WiFi_Connection with the typed values, which answer() hands to main.
        tap(wifi, "Connect");
        answer(open, wifi);
    }

    private BufferedReader connect() throws Exception {
        launch();
        started(Connection_Choice.class, 700);
        enter("127.0.0.1", String.valueOf(board.getLocalPort()));
        // main connects in the background, so the test waits for tcpenabled before checking the
        // toast and accepting.
        waitFor(() -> MainActivity.tcpenabled);
        assertEquals("Connection Established", ShadowToast.getTextOfLatestToast());
        Socket link = board.accept();
        // A five-second read timeout makes a missing line fail the test instead of blocking it.
        link.setSoTimeout(5000);
        return new BufferedReader(new InputStreamReader(link.getInputStream()));
    }

    @Test
    public void switchesSendTheirLettersToTheBoard() throws Exception {
        BufferedReader lines = connect();
        // Turning a switch on also stores im1s as true.
        main.findViewById(R.id.imageButton1).performClick();
        assertEquals(R.drawable.button_on, look(main.findViewById(R.id.imageButton1)));
        assertTrue(main.getSharedPreferences("buttons_name", Context.MODE_PRIVATE).getBoolean("im1s", false));
        main.findViewById(R.id.imageButton1).performClick();
        assertEquals(R.drawable.button_off, look(main.findViewById(R.id.imageButton1)));
        main.findViewById(R.id.imageButton9).performClick();
        main.findViewById(R.id.imageButton9).performClick();
        assertEquals("A", lines.readLine());
        assertEquals("a", lines.readLine());
        assertEquals("I", lines.readLine());
        assertEquals("i", lines.readLine());

        // Built with no intent, a new WiFi_Connection still shows the last address and port, so
        // Connect saved them.
        WiFi_Connection reopened = Robolectric.buildActivity(WiFi_Connection.class).setup().get();
        assertEquals("127.0.0.1", ((EditText) reopened.findViewById(R.id.editText_ip)).getText().toString());
        assertEquals(String.valueOf(board.getLocalPort()), ((EditText) reopened.findViewById(R.id.editText_port)).getText().toString());
    }

    @Test
    public void withoutLinkPressDoesNothing() {
        launch();
        // With no link a press changes nothing: the button stays off and no im1s key is written.
        main.findViewById(R.id.imageButton1).performClick();
        assertEquals(R.drawable.button_off, look(main.findViewById(R.id.imageButton1)));
        assertFalse(main.getSharedPreferences("buttons_name", Context.MODE_PRIVATE).contains("im1s"));
    }

    @Test
    public void badPortRefusedLinkAndBackOfferTheChoiceAgain() throws Exception {
        launch();
        started(Connection_Choice.class, 700);
        // A port that is not a number is refused before any client is made, with a toast and the
        // choice offered at once.
        enter("127.0.0.1", "port");
        assertEquals("Please Enter A valid Port !", ShadowToast.getTextOfLatestToast());
        assertNull(MainActivity.mClient);
        started(Connection_Choice.class, 700);

        // With the board closed its port refuses connections; the failure toast and the new choice
        // come from background work, so both are waited for.
        int closed = board.getLocalPort();
        board.close();
        enter("127.0.0.1", String.valueOf(closed));
        waitFor(() -> "Connection Failed !".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        started(Connection_Choice.class, 700);
        assertFalse(MainActivity.tcpenabled);

        // Clearing toasts makes the next check see a new failure, not the one just shown.
        ShadowToast.reset();
        // 70000 is above the highest TCP port, 65535, and ends with the same failure toast as a
        // refused port.
        enter("127.0.0.1", "70000");
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("Connection Failed !", ShadowToast.getTextOfLatestToast());
        started(Connection_Choice.class, 700);

        menu(R.id.action_wifi);
        Intent open = started(WiFi_Connection.class, 512);
        WiFi_Connection wifi = Robolectric.buildActivity(WiFi_Connection.class, open).setup().get();
        // Backing out of WiFi_Connection also brings the choice back.
        wifi.onBackPressed();
        answer(open, wifi);
        started(Connection_Choice.class, 700);
    }

    @Test
    public void savedStatesComeBackOnStart() {
        // commit writes synchronously, so launch reads im1s on and im2s off.
        RuntimeEnvironment.getApplication().getSharedPreferences("buttons_name", Context.MODE_PRIVATE).edit()
                .putBoolean("im1s", true).putBoolean("im2s", false).commit();
        launch();
        assertEquals(R.drawable.button_on, look(main.findViewById(R.id.imageButton1)));
        assertEquals(R.drawable.button_off, look(main.findViewById(R.id.imageButton2)));
    }

    @Test
    public void menuDisconnectsAndClosingEndsTheLink() throws Exception {
        BufferedReader lines = connect();
        // The Wi-Fi item while linked disconnects; readLine returning null shows the app closed
        // its end.
        menu(R.id.action_wifi);
        assertEquals("Disconnected", ShadowToast.getTextOfLatestToast());
        assertFalse(MainActivity.tcpenabled);
        assertNull(lines.readLine());
        started(Connection_Choice.class, 700);

        lines = connect();
        // A second link, ended by destroying main, is closed the same way.
        controller.pause().stop().destroy();
        assertNull(lines.readLine());
        launch();
        started(Connection_Choice.class, 700);
    }
}
