/*
 * Reassembles framed commands from arbitrary chunks of received bytes with a state machine whose
 * state survives between Read calls, so a frame may span several chunks. Completed SingleCommand
 * objects queue in _cmd until GetCommand drains them; the reader thread adds and the consumer
 * drains under the same lock.
 */
package Communication;

import Utility.ByteUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * バイト配列よりコマンドを生成するクラス
 */
public class ReadCommand
{
	byte[] _byteBuf = null;
	/**
	 * State 0 waits for START_BYTE, states 1 to 3 collect the 4-byte sender id, command kind and
	 * length in the order CreateCommand writes them, and state 4 collects the payload.
	 */
	int _eventkind = 0;
	int _readCount = 0;
	int _CommandKind = 0;
	int _SenderUserID = 0;
	int _dataLength = 0;
	boolean _Lock = false;

	List<SingleCommand> _cmd = new ArrayList<SingleCommand>();

	/**
	 * バイトを読む。
	 * @param buffer
	 */
	public void Read(byte[] buffer)
	{
		for (int i = 0; i < buffer.length; ++i)
		{
			switch (_eventkind)
			{
			case 0:
			{
				// Start.
				if (buffer[i] == SingleCommand.START_BYTE)
				{
					_eventkind = 1;
				}
				break;
			}
			case 1:
			{
				if (_readCount == 3)
				{
					_byteBuf[_readCount] = buffer[i];
					_SenderUserID = ByteUtility.Bytes2Int(_byteBuf);
					_readCount = 0;
					_eventkind = 2;
				}
				else if (_readCount == 0)
				{
					_byteBuf = new byte[4];
					_byteBuf[_readCount] = buffer[i];
					++_readCount;
				}
				else
				{
					_byteBuf[_readCount] = buffer[i];
					++_readCount;
				}
				break;
			}
			case 2:
			{
				if (_readCount == 3)
				{
					_byteBuf[_readCount] = buffer[i];
					_CommandKind = ByteUtility.Bytes2Int(_byteBuf);
					_readCount = 0;
					_eventkind = 3;
				}
				else if (_readCount == 0)
				{
					_byteBuf = new byte[4];
					_byteBuf[_readCount] = buffer[i];
					++_readCount;
				}
				else
				{
					_byteBuf[_readCount] = buffer[i];
					++_readCount;
				}
				break;
			}
			case 3:
			{
				if (_readCount == 3)
				{
					_byteBuf[_readCount] = buffer[i];
					int length = ByteUtility.Bytes2Int(_byteBuf);
					_readCount = 0;
					// A negative length drops the frame and resumes scanning for START_BYTE.
					if (length < 0)
					{
						_eventkind = 0;
					}
					else
					{
						_dataLength = length;
						// The payload buffer starts no larger than the current chunk and grows
						// later; a length of 0 makes an empty array, and the next byte completes
						// the command.
						_byteBuf = new byte[Math.min(length, buffer.length)];
						_eventkind = 4;
					}
				}
				else if (_readCount == 0)
				{
					_byteBuf = new byte[4];
					_byteBuf[_readCount] = buffer[i];
					++_readCount;
				}
				else
				{
					_byteBuf[_readCount] = buffer[i];
					++_readCount;
				}
				break;
			}
			case 4:
			{
				// The byte after the payload, where CreateCommand places END_BYTE, is consumed
				// here to finish the command and reset to state 0.
				if (_readCount == _dataLength)
				{
					SingleCommand temp = new SingleCommand(_CommandKind, _SenderUserID, _byteBuf);
					synchronized (this)
					{
						_cmd.add(temp);
					}
					_readCount = 0;
					_eventkind = 0;
					break;
				}
				if (_readCount == _byteBuf.length)
				{
					// Growth doubles but never passes the declared length: for 3000 bytes arriving
					// in 1024-byte chunks the buffer goes 1024, 2048, 3000.
					_byteBuf = Arrays.copyOf(_byteBuf, Math.min(_dataLength, Math.max(_byteBuf.length * 2, buffer.length)));
				}
				_byteBuf[_readCount] = buffer[i];
				++_readCount;
				break;
			}
			default:
				break;
			}
			// BufferのByteを0で初期化する。
			buffer[i] = 0;
		}
	}

	/**
	 * 溜まったコマンドを取り出す
	 * @return
	 */
	synchronized public SingleCommand[] GetCommand()
	{
		int dataCount = _cmd.size();
		if(dataCount <= 0)
		{
			return new SingleCommand[0];
		}
		SingleCommand[] dataReturn = new SingleCommand[dataCount];
		for(int i=0;i<dataCount;++i)
		{
			dataReturn[i] = _cmd.get(i);
		}
		_cmd.clear();
		return dataReturn;
	}
}
