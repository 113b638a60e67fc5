// Part of the small working replacement for the Bluetooth serial library, which no registry here
// serves: lists the paired devices and answers RESULT_OK with the picked one's address.
package app.akexorcist.bluetotohspp.library;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class DeviceList extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Select a device");
        // Only already bonded devices are listed; the library's DeviceList can also scan for
        // nearby devices, which this stub does not.
        final List<BluetoothDevice> devices = new ArrayList<BluetoothDevice>(BluetoothAdapter.getDefaultAdapter().getBondedDevices());
        List<String> rows = new ArrayList<String>();
        for (BluetoothDevice device : devices) {
            rows.add(device.getName() + "\n" + device.getAddress());
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(RESULT_OK, new Intent().putExtra(BluetoothState.EXTRA_DEVICE_ADDRESS, devices.get(position).getAddress()));
                finish();
            }
        });
        setContentView(list);
    }
}
