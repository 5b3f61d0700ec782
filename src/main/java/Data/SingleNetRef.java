/*
 * Records one sent item by ID, whether its bonus was claimed and when it was sent, persisted under
 * SharedPreferences keys built from a caller-given index.
 */
package Data;

import android.content.SharedPreferences;

public class SingleNetRef {

    static String NETREF_PREFIX = "nlf";
    static String NETREF_ID = "nd";
    static String NETREF_ISGET = "gpz";
    static String NETREF_TIME = "tm";

    public int _sendID;
    public boolean _isGet;
    public long _sendTime;

    /**
     * Empty or already claimed entries never qualify, and the strict comparison means exactly
     * 10,800,000 ms is not enough.
     */
    public boolean IsGetableBonus(long nowtime) {
        if (IsEmpty()) {
            return false;
        }
        if (_isGet) {
            return false;
        }
        long diff = nowtime - _sendTime;
        // Bonus becomes available three hours after sending
        return 10800000L < diff;
    }

    /**
     * -1 is also the ID LoadData uses when no key is stored.
     */
    public boolean IsEmpty() {
        return _sendID == -1;
    }

    public void SaveData(SharedPreferences.Editor editor, int index) {

        String PrefIndex = NETREF_PREFIX + String.valueOf(index);

        editor.putInt(PrefIndex + NETREF_ID, _sendID);
        editor.putBoolean(PrefIndex + NETREF_ISGET, _isGet);
        editor.putLong(PrefIndex + NETREF_TIME, _sendTime);

    }

    public void LoadData(SharedPreferences save, int index) {
        String PrefIndex = NETREF_PREFIX + String.valueOf(index);

        _sendID = save.getInt(PrefIndex + NETREF_ID, -1);
        _isGet = save.getBoolean(PrefIndex + NETREF_ISGET, false);
        _sendTime = save.getLong(PrefIndex + NETREF_TIME, -1);

    }
}
