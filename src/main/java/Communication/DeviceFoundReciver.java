/*
 * Collects each device reported by discovery broadcasts into a public list that callers read
 * through GetDevices and empty with ClearDevice.
 */
package Communication;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class DeviceFoundReciver extends BroadcastReceiver
{
	public List<BluetoothDevice> _foundDevice = new ArrayList<BluetoothDevice>();
	@Override
	public void onReceive(Context context, Intent intent)
	{
		String action = intent.getAction();
		if(BluetoothDevice.ACTION_FOUND.equals(action) == true)
		{
			BluetoothDevice device;
            device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // There is no duplicate check, so a device reported twice appears twice.
            _foundDevice.add(device);
		}
	}
	/**
	 * 発見されたデバイスをセットを返す
	 * @return
	 */
	synchronized public List<BluetoothDevice> GetDevices()
	{
		// Returns the live list itself, so later broadcasts still change what the caller holds.
		return _foundDevice;
	}
	/**
	 * クリアする
	 */
	public void ClearDevice()
	{
		_foundDevice.clear();
	}
}
