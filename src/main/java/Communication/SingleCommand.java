/*
 * Holds one command (kind, sender id, payload) and serializes it as a frame that ReadCommand
 * parses back.
 */
package Communication;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * ユーザー同士の通信する一回の命令
 * BlueToothのバイト形式になっている
 * 
 */
public class SingleCommand
{
	static public byte START_BYTE = 2;
	static public byte END_BYTE = 3;
	public int _commandkind = 0;
	public int _sendID = 0;
	public byte[] _data;

	public SingleCommand(int commandkind, int sendID, byte[] data)
	{
		_commandkind = commandkind;
		_sendID = sendID;
		_data = data;
	}

	/**
	 * コマンド電文を生成する。
	 * 
	 * @return
	 */
	public byte[] CreateCommand()
	{
		// 14 bytes of framing: 1 start byte, three 4-byte ints written big-endian by
		// DataOutputStream, and 1 end byte, so a 10-byte payload gives a 24-byte frame.
		ByteArrayOutputStream byteO = new ByteArrayOutputStream(14 + _data.length);
		DataOutputStream sr = new DataOutputStream(byteO);
		try
		{
			// Start byte.
			sr.write(START_BYTE);
			// SendID
			sr.writeInt(_sendID);
			// Command kind.
			sr.writeInt(_commandkind);
			// Length.
			sr.writeInt(_data.length);
			// Data.
			sr.write(_data);
			// End byte.
			sr.write(END_BYTE);
			sr.close();
		}
		catch (IOException e)
		{

		}
		return byteO.toByteArray();
	}

}
