/*
 * Holds the player's currencies and owns the CharStore, saving and loading both through
 * SharedPreferences. Gold and star additions are capped at 9,999,999,999. The gold boost level is
 * capped at 100, and each level costs (level+1)*25.
 */
package Data;

import android.content.SharedPreferences;

public class PlayerInfo {

	public CharStore _store = new CharStore();
	public long _gold;
	public long _star;
	public long _plusgold;
	
	static String DATA_PREFIX = "phd"; 
	static String DATA_GOLD = "gd";
	static String DATA_STAR = "st";

	//ゴールドブーストのレベル
	static String PLUS_GOLD = "pgd";
	
	static long MAX_GOLD = 9999999999L;
	static long MAX_STAR = 9999999999L;
	static long MAX_PLUS = 100;
	
	//コストを計算するテーブル　　（レベル+1）*25
	public static int GetGoldPlusCost(int level)
	{
		// Level 0 costs 25 and level 4 costs 125.
		return (level+1)*25 ;
	}
	
	public PlayerInfo()
	{
		_plusgold = 0;
	}
	
	
	public void SaveData(SharedPreferences.Editor edit)
	{
		edit.putLong(DATA_PREFIX+DATA_GOLD, _gold);
		edit.putLong(DATA_PREFIX+DATA_STAR, _star);
		edit.putLong(DATA_PREFIX+PLUS_GOLD, _plusgold	);
		
		_store.SaveData(edit);
	}

	public void LoadData(SharedPreferences pref)
	{
		// A first load starts the player with 100 gold and 0 stars.
		_gold = pref.getLong(DATA_PREFIX+DATA_GOLD, 100);
		_star = pref.getLong(DATA_PREFIX+DATA_STAR,0);
		_plusgold = pref.getLong(DATA_PREFIX+PLUS_GOLD,0);
		_store.LoadData(pref);
	}




	//ゴールドブーストが最大かどうか
	public boolean IsMaxGoldPlus()
	{
		return MAX_PLUS <= _plusgold ? true:false;
	}
	//ゴールドブースト
	public void LevelUpGoldPlus()
	{
		_plusgold++; 
		//最大値を設定
		if(MAX_PLUS < _plusgold)
		{
			_plusgold = MAX_PLUS;
		}
	}
	
	
	
	//ゴールドを使えるかどうか
	public boolean IsSpendableGold(long val)
	{
		return val <= _gold ? true:false;
	}
	public void SpendGold(long val )
	{
		// The balance is not checked here, so call IsSpendableGold first to keep _gold from going
		// negative. SpendJewel works the same way with IsSpendableJewel.
		_gold -= val;
	}
	public void AddGold(long val)
	{
		_gold += val; 
		// For example, adding 5 to 9,999,999,998 gives 9,999,999,999.
		if(MAX_GOLD < _gold)
		{
			_gold = MAX_GOLD;
		}
	}
		
	
	//スターを使えるかどうか
	public boolean IsSpendableJewel(long val)
	{
		return val <= _star? true:false;
	}
	public void SpendJewel(long val )
	{
		_star -= val;
	}
	public void AddJewel(long val)
	{
		_star += val; 
		if(MAX_STAR < _star)
		{
			_star = MAX_STAR;
		}
	}
	

	
}
