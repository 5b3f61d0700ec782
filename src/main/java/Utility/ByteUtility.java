package Utility;

/**
 * Byte conversions for data written with DataOutputStream.
 */
public class ByteUtility {

	/**
	 * Reads 4 bytes as a big-endian signed int, the inverse of DataOutputStream.writeInt.
	 */
	public static int Bytes2Int(byte[] b){
		return ((b[0] & 0xFF) << 24) | ((b[1] & 0xFF) << 16) | ((b[2] & 0xFF) << 8) | (b[3] & 0xFF);
	}
}
