// Small working replacement for the Bluetooth serial library, which no registry here serves:
// written from the app's calls alone, over Android's own BluetoothAdapter, BluetoothDevice and
// BluetoothSocket. It connects out to a picked device over RFCOMM and writes text to it.
package app.akexorcist.bluetotohspp.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

public class BluetoothSPP {
    /** The serial port profile, which a board's Bluetooth module answers. */
    private static final UUID UUID_OTHER_DEVICE = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /** Any fixed service id that both Android ends of a link agree on. */
    private static final UUID UUID_ANDROID_DEVICE = UUID.fromString("5c3a7f3e-2b1d-4e8a-9f60-8d41c2a7b915");

    public interface BluetoothConnectionListener {
        void onDeviceConnected(String name, String address);

        void onDeviceDisconnected();

        void onDeviceConnectionFailed();
    }

    private final BluetoothAdapter adapter;
    private final Handler mainHandler;
    private BluetoothConnectionListener listener;
    private boolean serviceAvailable = false;
    private boolean androidTarget = false;
    private volatile int state = BluetoothState.STATE_NONE;
    private volatile BluetoothSocket socket;

    public BluetoothSPP(Context context) {
        adapter = BluetoothAdapter.getDefaultAdapter();
        mainHandler = new Handler(context.getMainLooper());
    }

    public void setBluetoothConnectionListener(BluetoothConnectionListener listener) {
        this.listener = listener;
    }

    public boolean isBluetoothEnabled() {
        return adapter != null && adapter.isEnabled();
    }

    public void setupService() {
        serviceAvailable = true;
    }

    public boolean isServiceAvailable() {
        return serviceAvailable;
    }

    /** The service only connects out, so starting it picks the kind of device it connects to. */
    public void startService(boolean isAndroid) {
        setDeviceTarget(isAndroid);
    }

    /** true: another Android device running this app; false: any other device, such as a board. */
    public void setDeviceTarget(boolean isAndroid) {
        androidTarget = isAndroid;
    }

    public int getServiceState() {
        return state;
    }

    /** Connects in the background to the device that DeviceList's result names. */
    public void connect(Intent data) {
        final BluetoothDevice device = adapter.getRemoteDevice(data.getStringExtra(BluetoothState.EXTRA_DEVICE_ADDRESS));
        final UUID service = androidTarget ? UUID_ANDROID_DEVICE : UUID_OTHER_DEVICE;
        state = BluetoothState.STATE_CONNECTING;
        new Thread() {
            public void run() {
                link(device, service);
            }
        }.start();
    }

    /** Holds the link until it ends; the device's own bytes are read and dropped. */
    private void link(BluetoothDevice device, UUID service) {
        final BluetoothSocket opened;
        final InputStream in;
        try {
            opened = device.createRfcommSocketToServiceRecord(service);
            opened.connect();
            in = opened.getInputStream();
        } catch (IOException e) {
            state = BluetoothState.STATE_NONE;
            mainHandler.post(new Runnable() {
                public void run() {
                    listener.onDeviceConnectionFailed();
                }
            });
            return;
        }
        socket = opened;
        state = BluetoothState.STATE_CONNECTED;
        final String name = device.getName();
        final String address = device.getAddress();
        mainHandler.post(new Runnable() {
            public void run() {
                listener.onDeviceConnected(name, address);
            }
        });
        try {
            // Bytes are dropped here; the library itself can hand incoming data to a listener,
            // which this stub lacks.
            while (in.read() != -1) {
            }
        } catch (IOException e) {
        }
        // A link closed by disconnect() is no longer the held one and is not told
        if (socket == opened) {
            socket = null;
            state = BluetoothState.STATE_NONE;
            close(opened);
            mainHandler.post(new Runnable() {
                public void run() {
                    listener.onDeviceDisconnected();
                }
            });
        }
    }

    /** Writes the text's bytes to the held link; CRLF adds a carriage return and line feed. */
    public void send(String data, boolean CRLF) {
        BluetoothSocket held = socket;
        if (held != null) {
            try {
                held.getOutputStream().write((CRLF ? data + "\r\n" : data).getBytes());
            } catch (IOException e) {
                // a broken link ends the read loop, which tells the listener
            }
        }
    }

    public void disconnect() {
        BluetoothSocket held = socket;
        socket = null;
        state = BluetoothState.STATE_NONE;
        if (held != null) {
            close(held);
        }
    }

    public void stopService() {
        disconnect();
        serviceAvailable = false;
    }

    private static void close(BluetoothSocket held) {
        try {
            held.close();
        } catch (IOException e) {
        }
    }
}
