/*
 * Holds the player's character slots and their saved teams, and persists both through
 * SharedPreferences. A slot counts as empty when its _charKind is -1. Only the first GetMaxStore
 * slots are used for storing, counting and fullness checks; that limit grows from store_count
 * through flags in GameSystemInfo. Team operations all act on _team[_nowSelectTeam], whose _teamNo
 * entries are indices into singleCharData. The sorted lists scan every slot and return slot
 * indices ordered by a chosen stat.
 */
package Data;

import android.content.SharedPreferences;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.GameSystemInfo;

public class CharStore {
	 static int MAX_CHARSTORE = 50;
	 static int MAX_EXT_CHARSTORE = 100;

	/**
	 * There are 50 + 100 = 150 slots. Each starts null until LoadData fills it.
	 */
	public SingleCharData[] singleCharData = new SingleCharData[CharStore.MAX_CHARSTORE+CharStore.MAX_EXT_CHARSTORE];

	//キャラクタ情報セーブ
	String CHARSTORE_PREFIX = "cstr";
	String CHARSTORE_SELECTTEAM = "stm";
	String CHARSTORE_CNT = "ct";

	//---------- 現在の保有数
	public int store_count = 20;
	
	
	//現在のチームナンバー
	public int _nowSelectTeam = 0;

	//チーム一覧
	public SingleTeam[] _team = new SingleTeam[10];


	//---------------------------
	//
	// チームに関する処理群
	//
	//---------------------------

	//デフォルトで保有チーム数はフリーのときは数
	public int GetMaxTeam(GameSystemInfo systemInfo)
	{
		
		//超えられないシステム
		if(systemInfo._isPlusTeam == false)
		{
			return 3;
		}
		
		//最大値
		return 10;
	}
	
	
	public SingleTeam GetNowTeam()
	{
		return  _team[_nowSelectTeam];
	}
	/**
	 * Wraps within GetMaxTeam. With a limit of 3 the order is 0, 1, 2, 0, and PrevTeam from 0 goes
	 * to 2.
	 */
	public void NextTeam(GameSystemInfo systemInfo)
	{
		++_nowSelectTeam;
		if(GetMaxTeam(systemInfo) <= _nowSelectTeam)
		{
			_nowSelectTeam = 0;
		}
	}
	public void PrevTeam(GameSystemInfo systemInfo)
	{
		--_nowSelectTeam;
		if(_nowSelectTeam < 0)
		{
			_nowSelectTeam = GetMaxTeam(systemInfo)-1;
		}
	}

	//---------------------------
	//
	// セーブ/ロード ともに セーブチーム も保存
	//
	//---------------------------
	public void SaveData(SharedPreferences.Editor edit) {
		// Each slot and team is dereferenced here, so LoadData must run first to replace the
		// initial nulls.
		for (int i = 0; i < singleCharData.length; i++) {
			singleCharData[i].SaveData(edit, i);
		}
		edit.putInt(CHARSTORE_PREFIX+CHARSTORE_SELECTTEAM, _nowSelectTeam);

		for (int i = 0; i < _team.length; i++) {
			_team[i].SaveData(edit, i);
		}
		edit.putInt(CHARSTORE_PREFIX+CHARSTORE_CNT, store_count);
	}

	//もともとのデータ数たりなかったら入れるようにする
	public void LoadData(SharedPreferences pref) {

		String prefix = CHARSTORE_PREFIX;
		
		// A fresh object is created for every slot before its saved values are read into it.
		for (int i = 0; i < singleCharData.length; i++) {  
			singleCharData[i] = new SingleCharData();
			singleCharData[i].LoadData(pref, i);
		}
		_nowSelectTeam = pref.getInt(CHARSTORE_PREFIX+CHARSTORE_SELECTTEAM, 0);

		for (int i = 0; i < _team.length; i++) {
			_team[i] = new SingleTeam();
			_team[i].LoadData(pref, i);
		}
		
		//キャラストアカウント
		store_count = pref.getInt(prefix+CHARSTORE_CNT,20);
	}

	
		
	
	//---------------------------
	//
	// 保持キャラクタ数系
	//
	//---------------------------

	public boolean IsEquip(int charID) {
		return _team[_nowSelectTeam].IsEquip(charID);
	}

	//そのキャラを装備する
	public void Equip(int teamSlot, int charID) {

		_team[_nowSelectTeam].EquipChar(teamSlot, charID);
	}

	//戦闘出来るかどうか返す
	public boolean IsReadyToFight() {

		// Each team slot holds a store index. A single slot pointing at an empty character blocks
		// the fight.
		SingleTeam tempteam = _team[_nowSelectTeam];
		for (int i = 0; i < tempteam._teamNo.length; i++) {
			int no = tempteam._teamNo[i];
			SingleCharData data = GetCharctorforPosition(no);
			
			//何にも入ってない場合は参戦できない
			if(data._charKind == -1)
			{
				return false;
			}
		}
		return true;
	}
	public SingleCharData GetCharctorforPosition(int index)
	{
		return singleCharData[index];
	}


	//そのデータを消す
	public void DelateChar(int ID) {

		// The slot gets a new object rather than having the old one edited, so other holders of
		// the old object keep its values.
		singleCharData[ID] = new SingleCharData();
	}

	
	/**
	 * Fills the lowest-numbered empty slot below GetMaxStore. When none is free, nothing is stored
	 * and no error is raised.
	 */
	public void PlusChar(SingleCharData data,GameSystemInfo systemInfo) {
		
		int maxStore = GetMaxStore(systemInfo);
		
		//所持数分見に行ってそのスペースに格納する
		for (int i = 0; i < maxStore; i++) {
			if (singleCharData[i]._charKind == -1) {
				singleCharData[i] = data;
				break;
			}
		}
	}
	public int NowStoreCount(GameSystemInfo systemInfo)
	{
		int cnt = 0;
		int maxStore = GetMaxStore(systemInfo);
		
		//所持数分見に行って数える
		for (int i = 0; i < maxStore; i++) {
			if (singleCharData[i]._charKind != -1) {
				++cnt;
			}
		}
		
		return cnt;		
	}

	public boolean IsFull(GameSystemInfo data) {
		
		//所持数分見に行って空きがあるか調べる
		int maxStore = GetMaxStore(data);
		// Also returns true when GetMaxStore is 0, because the loop never runs.
		for (int i = 0; i < maxStore; i++) {
			if (singleCharData[i]._charKind == -1) {
				return false;
			}			
		}
		return true;
	}

	public void AddStore(int amount) {
		

		//キャラストアカかぞえ
		store_count += amount;
		// Only the upper bound is enforced. For example, 45 + 10 gives 55, which is clamped to 50.
		if(MAX_CHARSTORE <= store_count)
		{
			store_count = MAX_CHARSTORE;
		}
	}
	
	/**
	 * Example: store_count 20, two true entries in _isArmyPlus and _isBonusArmy set gives 20 + 10
	 * + 10 + 10 = 50.
	 */
	public int GetMaxStore(GameSystemInfo systemInfo)
	{
		int maxcnt = store_count;
		
		//所持数
		for(int i = 0; i <systemInfo._isArmyPlus.length;i++)
		{
			if(systemInfo._isArmyPlus[i] == true)
			{
				maxcnt += 10; 
			}
		}
		
		
		//フリーな領域だったら加算する
		if(systemInfo._isBonusArmy == true)
		{
			maxcnt += 10; 
		}
		
		return maxcnt;
		
	}
	public int GetNowStore(GameSystemInfo systemInfo)
	{
		int cnt = 0;
		int maxStore = GetMaxStore(systemInfo);
		
		
		//所持数分見に行って数える
		for (int i = 0; i < maxStore; i++) {
			if (singleCharData[i]._charKind != -1) {
				++cnt;
			}
		}
		
		return cnt;
	}
	
	public boolean IsExtStore(GameSystemInfo systemInfo)
	{
		// The systemInfo argument is not read. The result is true only when store_count has
		// reached the cap of 50.
		return MAX_CHARSTORE == store_count;
	}

	//-----------------------------------------------------------------------
	//
	// 取得系
	//
	//-----------------------------------------------------------------------
	//
	//一応参考程度で取得
	//
	public int[] GetStoreList(final int level)
	{
		//保持しているキャラ
		List<Pair<Integer,Integer>> storeList = new ArrayList<>();
		
		//もってるの総数
		for(int i = 0; i <  singleCharData.length;i++)
		{
			//もってないので検索入れない・・・ってあと？
			if( singleCharData[i]._charKind == -1)
			{
				continue;
			}
			
			//ソートの対応に合わせる
			int temp = GetSortParam(singleCharData[i],level);
			Pair<Integer,Integer> sort = new Pair<Integer,Integer>(i,temp);
			
			//選抜ソート
			int push = 0;
			for(int j = 0; j < storeList.size();j++)
			{
				final Pair<Integer,Integer> com = storeList.get(j);
			    // push counts the entries already in the list whose key is strictly larger, so the
			    // list stays in descending key order and a new entry goes ahead of equal keys.
			    // Keys 5, 8, 5 for slots 0, 1, 2 give the order [1, 2, 0].
			    if(sort.second.compareTo(com.second)<0)
			    {
			    	++push;
			    } 
			}
			storeList.add(push,sort);
		}
	
		//リストに格納して返す
		int []idTable = new int[storeList.size()];
		for(int i = idTable.length-1; 0 <= i; i--)
		{
			idTable[i] = storeList.get(i).first;
		}
		
		return 	idTable;
	}
	
	public int[] GetSacrificeList(final int sacid,final int level) {
		
		//保持しているキャラ
		List<Pair<Integer,Integer>> storeList = new ArrayList<>();
		
		//もってるの総数を超えてるか
		for(int i = 0; i <  singleCharData.length;i++)
		{
			//生け贄用の子は生け贄リストに入ってはいけない
			if(i == sacid)
			{
				continue;
			}
			
			//もってないので検索入れない・・・ってあと？
			if( singleCharData[i]._charKind == -1)
			{
				continue;
			}
			
			//ソートの対応に合わせる
			int temp =GetSortParam(singleCharData[i],level);
			Pair<Integer,Integer> sort = new Pair<Integer,Integer>(i,temp);
			
			//選抜ソート
			int push = 0;
			for(int j = 0; j < storeList.size();j++)
			{
				final Pair<Integer,Integer> com = storeList.get(j);
			    if(sort.second.compareTo(com.second)<0)
			    {
			    	++push;
			    } 
			}
			storeList.add(push,sort);
		}
		
		//リストに格納して返す
		int []idTable = new int[storeList.size()+1];
		for(int i = idTable.length-1; 1 <= i; i--)
		{
			idTable[i] = storeList.get(i-1).first;
		}
		// Slot 0 of the result is -1, and the sorted indices begin at position 1. The array length
		// is therefore the number of candidates plus one.
		idTable[0] = -1;
		
		return 	idTable;
	}

	public int GetSortParam(final SingleCharData data,final  int kind)
	{
		// The level argument of the list methods arrives here as kind. 0 selects attack, 1 life, 2
		// speed, 3 _charLevel, and any other value _rebirthCnt.
		int temp = 0;
		if(kind==0)
		{
			temp = data.GetAtk(1,null);
		}	
		else if(kind==1)
		{
			temp = data.GetLife(1,null);
		}	
		else if(kind==2)
		{
			temp = data.GetSpd(1,null);
		}	
		else if(kind ==3)
		{
			temp = data._charLevel;
		}else{
			temp = data._rebirthCnt;
			
		}
		
		return temp;
	}

	public SingleCharData[] GetNowSelectParties() {

		SingleTeam team = _team[_nowSelectTeam];
		
		SingleCharData[] data = new SingleCharData[team._teamNo.length];
		for(int i = 0; i < team._teamNo.length;i++)
		{
			int index = team._teamNo[i];
			// The result is a new array with one entry per team slot, filled with
			// SingleCharData.DeepCopy of the character at that slot's store index.
			data[i] = SingleCharData.DeepCopy(GetCharctorforPosition(index));
		}
		
		return data;
		
	}

}
