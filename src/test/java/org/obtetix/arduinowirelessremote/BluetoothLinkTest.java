/*
 * Drives the Bluetooth path: before each test a bonded device named Board is registered with
 * Robolectric's Bluetooth shadows and the app is launched, and pick() goes through the Bluetooth
 * menu item and DeviceList back to main. Connecting runs on a background thread that posts to the
 * main looper, so tests wait on MainActivity.btenabled or a toast through waitFor. Each way the
 * link ends or fails must start Connection_Choice again with request code 700.
 */
package org.obtetix.arduinowirelessremote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import app.akexorcist.bluetotohspp.library.BluetoothState;
import app.akexorcist.bluetotohspp.library.DeviceList;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Robolectric's Bluetooth shadows stand in for the radio and a paired board. */
public class BluetoothLinkTest extends AppTest {
    BluetoothAdapter adapter;
    /**
     * Kept so its shadow shows the bytes the app wrote and whether the link is still open.
     */
    BluetoothSocket socket;

    @Before
    public void pairBoard() throws IOException {
        adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice board = adapter.getRemoteDevice("00:11:22:AA:BB:CC");
        shadowOf(board).setName("Board");
        shadowOf(adapter).setBondedDevices(Collections.singleton(board));
        socket = board.createRfcommSocketToServiceRecord(UUID.randomUUID());
        launch();
        // Launching opens the connection choice at once; taking it here empties the queue, so each
        // test's started() sees only the screen it expects next.
        started(Connection_Choice.class, 700);
    }

    /** From the Bluetooth menu item through DeviceList to the board. */
    private void pick() {
        // The adapter must be on, or the menu item asks to enable Bluetooth instead of opening
        // DeviceList.
        shadowOf(adapter).setEnabled(true);
        menu(R.id.action_bt);
        Intent open = started(DeviceList.class, BluetoothState.REQUEST_CONNECT_DEVICE);
        DeviceList list = Robolectric.buildActivity(DeviceList.class, open).setup().get();
        // DeviceList sets a bare ListView as its content, so it is the first child of
        // android.R.id.content; a row is the name, a newline, then the address.
        ListView devices = (ListView) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Board\n00:11:22:AA:BB:CC", devices.getItemAtPosition(0));
        devices.performItemClick(null, 0, 0);
        answer(open, list);
    }

    @Test
    public void pickedBoardGetsTheSwitchLetters() throws Exception {
        pick();
        waitFor(() -> MainActivity.btenabled);
        assertEquals("Connected to Board", ShadowToast.getTextOfLatestToast());
        // Two presses turn switch 3 on then off, so exactly two bytes reach the socket: C for on,
        // c for off, with no line end.
        main.findViewById(R.id.imageButton3).performClick();
        main.findViewById(R.id.imageButton3).performClick();
        assertEquals(R.drawable.button_off, look(main.findViewById(R.id.imageButton3)));
        InputStream sent = shadowOf(socket).getOutputStreamSink();
        byte[] letters = new byte[sent.available()];
        sent.read(letters);
        assertEquals("Cc", new String(letters));

        // Pressing the Bluetooth item again while linked disconnects instead of opening
        // DeviceList.
        menu(R.id.action_bt);
        assertEquals("Disconnected", ShadowToast.getTextOfLatestToast());
        assertFalse(MainActivity.btenabled);
        assertFalse(socket.isConnected());
        started(Connection_Choice.class, 700);
    }

    @Test
    public void enableRefusedOrAllowedOffersTheChoiceAgain() {
        menu(R.id.action_bt);
        ShadowActivity.IntentForResult ask = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.intent.getAction());
        // Refusing the enable request toasts and offers the choice again.
        shadowOf(main).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        assertEquals("Bluetooth Unavailable", ShadowToast.getTextOfLatestToast());
        started(Connection_Choice.class, 700);

        // The same request answered OK sets up the service and also offers the choice again.
        shadowOf(main).receiveResult(ask.intent, Activity.RESULT_OK, null);
        assertTrue(MainActivity.bt.isServiceAvailable());
        started(Connection_Choice.class, 700);
    }

    @Test
    public void linkEndedByBoardOrFailedOffersTheChoiceAgain() throws Exception {
        pick();
        waitFor(() -> MainActivity.btenabled);
        // Closing the feeder ends the socket's input, so the read loop sees -1 and tells main the
        // link dropped.
        shadowOf(socket).getInputStreamFeeder().close();
        waitFor(() -> !MainActivity.btenabled);
        assertEquals("Disconnected", ShadowToast.getTextOfLatestToast());
        started(Connection_Choice.class, 700);

        // The next connect on this socket throws; the failure toast is posted from the connecting
        // thread, so it is polled.
        shadowOf(socket).setConnectException(new IOException("out of range"));
        pick();
        waitFor(() -> "Connection failed".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(MainActivity.btenabled);
        started(Connection_Choice.class, 700);
    }

    @Test
    public void closingStopsTheLinkAndService() throws Exception {
        pick();
        waitFor(() -> MainActivity.btenabled);
        // Destroying main must close the socket and stop the service; a fresh launch still opens
        // the choice.
        controller.pause().stop().destroy();
        assertFalse(socket.isConnected());
        assertFalse(MainActivity.bt.isServiceAvailable());
        launch();
        started(Connection_Choice.class, 700);
    }
}
