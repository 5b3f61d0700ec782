/*
 * Records which network stages this player sent and which were battled, each in a fixed-size
 * newest-first history. AddSendStage and AddBattleStage push onto the front and drop the oldest
 * entry. The sent history also drives bonus checks and a three-hour send interval based on
 * System.currentTimeMillis. LoadData must run before the other methods, because _sendRef starts as
 * five nulls.
 */
package Data;

import android.content.SharedPreferences;

public class NetBattleData {

	public SingleNetRef[] _sendRef = new SingleNetRef[5];
	
	
	//バトルアウトOR逃走したIDと数
	int[] _battledId = new int[15];
	
	//レイド開始したかいなかの判別
	static String BATTLEID_PREFIX = "bts";
	
	//最後にリクエスト出した時間
	static String LASTSENDID_PREFIX ="ls";
	static String LASTSENDTIME = "lst";
	
	static String NETBATTLE_PREFIX  = "nbpx";
	
	//最後に送信した時間
	long _lastSendTime =-1;
	
	public void SaveData(SharedPreferences.Editor edit) {
		edit.putLong(NETBATTLE_PREFIX+LASTSENDTIME,_lastSendTime);
		
		for(int i=0; i < _sendRef.length; i++)
		{
			_sendRef[i].SaveData(edit,i);
		}
		
		for(int i=0; i < _battledId.length; i++)
		{
			// Key example: "nbpx" + "bts" + "3" gives "nbpxbts3". Unsaved ids load as -1.
			edit.putInt(NETBATTLE_PREFIX+BATTLEID_PREFIX +String.valueOf(i),_battledId[i]);
		}
	}

	public void LoadData(SharedPreferences pref) {

		
		_lastSendTime = pref.getLong(NETBATTLE_PREFIX+LASTSENDTIME,-1);		
		for(int i=0; i < _sendRef.length; i++)
		{
			_sendRef[i] = new SingleNetRef();
			_sendRef[i].LoadData(pref,i);
		}
		
		for(int i=0; i < _battledId.length; i++)
		{
			_battledId[i] = pref.getInt(NETBATTLE_PREFIX+BATTLEID_PREFIX +String.valueOf(i),-1);
		}
		
	}


	public void AddBattleStage(int id) {
		// Shifts every id down by one so the newest sits at 0. With 15 entries the 15th-newest id
		// drops off.
		int [] temp = new int[_battledId.length];
		temp[0] = id;
		
		for(int i = 1; i < temp.length;i++)
		{
			temp[i] = _battledId[i-1];
		}
		
		
		//格納
		_battledId = temp;
	}
	
	public void AddSendStage(int id) {
		SingleNetRef temp = new SingleNetRef();
		temp._sendID = id;
		// _lastSendTime is updated here too, which restarts the interval checked by
		// IsSendableStage.
		temp._sendTime = System.currentTimeMillis();
		_lastSendTime  =temp._sendTime;
		
		//一個前のデータをずらす
		SingleNetRef []pushData = new SingleNetRef[_sendRef.length];
		pushData[0] = temp;
		
		for(int i = 1; i < pushData.length;i++)
		{
			pushData[i] = _sendRef[i-1];
		}
		

		//格納
		_sendRef = pushData;
	}

	//戦闘済みのステージかどうかのチェック
	public boolean IsContainStage(int id) {
		
		for(int i=0; i < _battledId.length; i++)
		{
			if(_battledId[i] == id)
			{
				return true;
			}
		}
		return false;
	}

	public SingleNetRef GetMyStageSendInfo(int id) {
		
		for(int i=0; i < _sendRef.length; i++)
		{
			// Every entry is dereferenced, so all five must be non-null. Returns null when no
			// entry matches.
			if(_sendRef[i]._sendID == id)
			{
				return _sendRef[i];
			}			
		}
		
		return null;
	}

	public boolean IsMyStageStage(int id) {
		
		for(int i=0; i < _sendRef.length; i++)
		{
			if(_sendRef[i]._sendID == id)
			{
				return true;
			}			
		}
		
		return false;
	}


	public boolean IsGetBonus(int index)
	{
		long time = System.currentTimeMillis();
		
		//ここでチェックかえすーーーーーー
		if(_sendRef[index] != null)
		{
			//時間じゃない？ってか送信されてない
			if(_sendRef[index].IsEmpty())
			{
				return false;
			}
			
			if(_sendRef[index]._isGet == true)
			{
				return false;				
			}
			
			// Returns false for a null, empty or already claimed entry. Otherwise the entry's own
			// IsGetableBonus decides.
			return _sendRef[index].IsGetableBonus(time);
		}
		
		return false;
	}

	public boolean HaveGetableBonusStage() {
		long time = System.currentTimeMillis();
		for(int i=0;i < _sendRef.length;i++)
		{
			// Unlike IsGetBonus, this check does not consult _isGet.
			if(_sendRef[i].IsEmpty() == false)
			{
				if(_sendRef[i].IsGetableBonus(time) == true)
				{
					return true;
				}
			}
		}
		return false;
	}

	public int[] GetStageIds() 
	{
		// Assumes exactly five entries, matching the array created for _sendRef.
		return new int[]{
				_sendRef[0]._sendID,
				_sendRef[1]._sendID,
				_sendRef[2]._sendID,
				_sendRef[3]._sendID,
				_sendRef[4]._sendID
		};
	}
	
	public boolean IsSendableStage()
	{
		//まだ送信していないのでＯＫ
		if(_lastSendTime < 0)
		{
			return true;
		}
		
				
		//前回の送信から３時間を超えていればＯＫ
		int sendIntervalMs = (3*3600+0*60)*1000;
		
		long time = System.currentTimeMillis();
		// The result is true only when more than 10,800,000 ms have passed. A send made exactly
		// three hours ago, or two hours ago (7,200,000 ms), gives false.
		long elapsedMs = time - _lastSendTime;
		
		//計算
		return sendIntervalMs >= elapsedMs ? false:true;
	}




}
