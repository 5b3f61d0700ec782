/*
 * Wraps the Bluetooth adapter a caller passes in, treating a null adapter as no Bluetooth support,
 * and holds two request codes for matching activity results of enable and connection requests.
 */
package Communication;

import android.bluetooth.BluetoothAdapter;

/**
 * ブルートゥを管理するクラス
 */
public class BlueToothManager
{
	/**ブルートゥサポートしているかどうか*/
	public BluetoothAdapter _adapter;
	/**リクエストの結果を取得する、アクティベイト要求*/
	public int RESULT_REQUEST_BLUETOOTH_ACTIVATE = 9999;
	/**リクエストの結果を取得する、接続要求*/
	public int RESULT_REQUEST_CONNECTION = 8888;
	
	/**
	 * コンストラクタ
	 * @param adapter ブルートゥアダプタ
	 */
	public BlueToothManager(BluetoothAdapter adapter)
	{
		_adapter = adapter;
	}
	
	/**
	 * ブルートゥがサポートしているか
	 * @return
	 */
	public boolean IsSupported()
	{
		return (_adapter != null);
	}
	/**
	 * ブルートゥが有効か
	 * @return
	 */
	public boolean IsEnabled()
	{
		if(_adapter == null)
		{
			return false;
		}
		return _adapter.isEnabled();
	}
}
