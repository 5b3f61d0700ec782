/*
 * Owns one connected Bluetooth socket: run reads incoming bytes on its own thread and feeds them
 * to a ReadCommand parser, Read drains parsed commands for the caller, and Write sends bytes
 * straight to the output stream from the caller's thread. Cancel closes the socket, which also
 * ends the read loop.
 */
package Communication;

import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Blutoothの実際に通信を担当するクラス
 */
public class ReadWriteCommunication extends Thread
{
	private BluetoothSocket _socdata;
	public InputStream _input;
	public OutputStream _output;
	private boolean _isFinish = false;
	public ReadCommand cmdAnalyse = new ReadCommand();
	public byte[] writeCommands;

	/**
	 * コンストラクタ。
	 * 
	 * @param socdata
	 */
	public ReadWriteCommunication(BluetoothSocket socdata)
	{
		_socdata = socdata;
		InputStream inStream = null;
		OutputStream outStream = null;
		try
		{
			inStream = socdata.getInputStream();
			outStream = socdata.getOutputStream();
		}
		catch (IOException e)
		{
		}
		_input = inStream;
		_output = outStream;
	}

	@Override
	public void run()
	{
		byte[] buf = new byte[1024];
		int bytes = 0;
		while (_isFinish == false)
		{
			try
			{
				// read blocks until data arrives; it returns -1 at end of stream and throws once
				// the socket is closed, and both cases end the loop.
				bytes = _input.read(buf);
			}
			catch (IOException e)
			{
				break;
			}
			if (bytes < 0)
			{
				break;
			}
			if (bytes > 0)
			{
				cmdAnalyse.Read(Arrays.copyOf(buf, bytes));
			}
		}
	}

	/**
	 * コマンドを取り出す。
	 * 
	 * @return
	 */
	synchronized public SingleCommand[] Read()
	{
		return cmdAnalyse.GetCommand();
	}

	/**
	 * コマンドを書き込む。
	 * 
	 * @param buf
	 */
	public void Write(byte[] buf)
	{
		try
		{
			if (buf.length > 0)
			{
				_output.write(buf);
			}
		}
		catch (IOException e)
		{

		}
	}

	/**
	 * 通信を終わらせる
	 */
	synchronized public void Cancel()
	{
		try
		{
			_socdata.close();
			_isFinish = true;
		}
		catch (IOException e)
		{
		}
	}
}
