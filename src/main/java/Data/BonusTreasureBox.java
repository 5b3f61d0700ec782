/*
 * Tracks a timed treasure box. Open picks a random reward index and starts a three-hour cooldown.
 * Update counts the cooldown down, and IsOpen reports true once it reaches zero. LoadData and
 * SaveData keep the state in SharedPreferences under keys built from the box index.
 */
package Data;

import android.content.SharedPreferences;

public class BonusTreasureBox {

	public boolean _isEnable = true;
	public long _lastTime = 0;
	/**
	 * (3*3600+0*60)*1000 = 10,800,000 ms, which is three hours.
	 */
	int OPEN_TIME = (3*3600+0*60)*1000;
	static String PREFIX_TREASURE ="tgr";
	static String PREFIX_ENABLE ="enb";
	static String PREFIX_LASTTIME ="ltm";

	public BonusTreasureBox(boolean isEnable) {
		_isEnable = isEnable;
	}

	/**
	 * Keys are "tgr" + index + suffix, so index 2 reads "tgr2enb" and "tgr2ltm". A box that was
	 * never saved loads enabled with 0 ms left, which IsOpen treats as open.
	 */
	public void LoadData(SharedPreferences pref,int index) {
		String IndexPrefix = PREFIX_TREASURE+String.valueOf(index);
		_isEnable = pref.getBoolean(IndexPrefix+PREFIX_ENABLE,true);
		_lastTime = pref.getLong(IndexPrefix+PREFIX_LASTTIME,0);
	}
	
	public void SaveData(SharedPreferences.Editor edit,int index) {
		String IndexPrefix = PREFIX_TREASURE+String.valueOf(index);
		edit.putBoolean(IndexPrefix+PREFIX_ENABLE, _isEnable);
		edit.putLong(IndexPrefix+PREFIX_LASTTIME, _lastTime);
	}
	
	public void Update(long elapsedMs) {
		
		if(IsOpen() == true) {
			return;
		}
		
		// elapsedMs is subtracted as elapsed time in the same unit as _lastTime, which LastTime treats
		// as milliseconds.
		_lastTime = _lastTime - elapsedMs;
		
		//あまりのもだとか詐欺だな
		if(_lastTime < 0)
		{
			_lastTime = 0;
		}
	}
	
	public boolean IsOpen()
	{
		return _lastTime <= 0 ? true:false;
	}
	
	public int LastTime()
	{
		// Integer division truncates to whole seconds, so 10,800,999 ms returns 10800.
		return (int)(_lastTime/1000);
	}
	
	public int Open()
	{
		_lastTime = OPEN_TIME;
		
		//とりあえず
		int per = (int)(Math.random()*1000)%100;
		// per falls in 0–99. The branches give reward 6 for 0–4, 7 for 5–9, 0 for 10–49, 1 for
		// 50–69, 2 for 70–74, 3 for 75–79, 4 for 80–94 and 5 for 95–99.
		if(per < 5)
		{
			return 6;
		}
		if(per < 10)
		{
			return 7;	
		}
		if(per < 50)
		{
			return 0;	
		}
		if(per < 70)
		{
			return 1;
		}
		
		if(per < 75)
		{
			return 2;
		}
		
		if(per < 80)
		{
			return 3;
		}
		if(per < 95)
		{
			return 4;
		}
		return 5;
		
		
	}

}
