// Part of the small working replacement for the Bluetooth serial library, which no registry here
// serves: the link states, request codes and result extra that the app and DeviceList share.
package app.akexorcist.bluetotohspp.library;

public class BluetoothState {
    public static final int STATE_NONE = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;

    public static final int REQUEST_CONNECT_DEVICE = 1;
    public static final int REQUEST_ENABLE_BT = 2;

    /** The picked device's address in DeviceList's result. */
    public static final String EXTRA_DEVICE_ADDRESS = "device_address";
}
