/*
 * Listens for one incoming RFCOMM connection under a service name and UUID on a background thread,
 * then wraps the accepted socket in a ReadWriteCommunication thread that callers poll with
 * GetComm. The listening socket is opened in the constructor; Cancel closes it, which unblocks
 * accept and ends run.
 */
package Communication;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.util.UUID;

public class BlueToothServer extends Thread
{
	public static final UUID _idHeapHeroes = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	BluetoothAdapter _adapter;
	BluetoothServerSocket _socket;
	String HEAPHEROES_BATTLE_COM = "hhbattlecom";
	ReadWriteCommunication _Rc = null;
	boolean _isFinished = false;
	
	public BlueToothServer(BluetoothAdapter adapter)
	{
		_adapter = adapter;
		BluetoothServerSocket socketTemp = null;
		try
		{
			socketTemp = _adapter.listenUsingRfcommWithServiceRecord(HEAPHEROES_BATTLE_COM, _idHeapHeroes);
		}
		catch (Exception e)
		{

		}
		_socket = socketTemp;
	}
	@Override
	public void run()
	{
		BluetoothSocket socket = null;
		if ( _socket == null)
		{
			return;
		}
		// Runs until a connection arrives or accept throws; at most one connection is ever handed
		// off.
		while ( _isFinished == false)
		{								
			try
			{
				socket = _socket.accept();
			}
			catch (IOException e)
			{
				break;
			}
			if (socket != null)
			{
				ReadWriteCommunication temp = new ReadWriteCommunication(socket);
				temp.start();
				_Rc = temp;
				
				break;
			}
		}	
	}
	/**
	 * 外部よりサーバを停止させる
	 */
	synchronized public void Cancel()
	{
		if(_socket == null)return;
		
		try
		{
			_socket.close();
			// The flag is set only after close succeeds, so IsFinished stays false if close threw.
			_isFinished = true;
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
	/**
	 * Cancelされたかどうか
	 * @return
	 */
	synchronized public boolean IsFinished()
	{
		return _isFinished;
	}
}
