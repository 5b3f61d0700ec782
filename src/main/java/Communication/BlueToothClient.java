/*
 * Opens an outgoing RFCOMM connection to one chosen device on a background thread and, once
 * connected, hands the socket to a ReadWriteCommunication thread that callers poll through
 * GetComm. The socket is created in the constructor, so start() must follow construction, and
 * IsCreatedRWIO stays false if socket creation or connect failed.
 */
package Communication;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.util.UUID;

public class BlueToothClient extends Thread
{
	public static final UUID _idHeapHeroes = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	String HEAPHEROES_BATTLE_COM = "hhbattlecom";
	BluetoothAdapter _adapter;
	BluetoothDevice _device;
	BluetoothSocket _socket;
	ReadWriteCommunication _Rc = null;
	
	public BlueToothClient(BluetoothDevice device,BluetoothAdapter adapter)
	{
		_adapter = adapter;
		_device = device;
		
		BluetoothSocket temp = null;
		try
		{
			temp = device.createRfcommSocketToServiceRecord(_idHeapHeroes);
		}
		catch (Exception e1)
		{
			
		}
		_socket = temp;
	}
	@Override
	public void run()
	{
		if (_adapter.isDiscovering())
		{
			_adapter.cancelDiscovery();
		}
		
		// A null socket means creation in the constructor failed, so the thread ends with no
		// connection.
		if (_socket == null) return;
		
		try
		{
			// connect() blocks until the link is made or fails; Cancel closing the socket from
			// another thread makes it throw, which ends run.
			_socket.connect();
		}
		catch (IOException e)
		{
			try
			{
				_socket.close();
			}
			catch (IOException e1)
			{
				
			}
			return;
		}
		ReadWriteCommunication temp = new ReadWriteCommunication(_socket);
		temp.start();
		_Rc = temp;
		
	}
	/**
	 * 外部よりクライアントを切断させる
	 */
	public void Cancel()
	{
		if(_socket == null)return;
		
		try
		{
			_socket.close();
		}
		catch (IOException e)
		{
			
		}
	}
	/**
	 * 接続できたかどうか
	 * @return
	 */
	public boolean IsCreatedRWIO()
	{
		return _Rc != null;
	}
	/**
	 * RWIOを渡す。
	 * @return
	 */
	synchronized public ReadWriteCommunication GetComm()
	{
		if(_Rc != null)
		{
			return _Rc;
		}
		return null;
	}
}
