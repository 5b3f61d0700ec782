/*
 * Keeps a four-slot team of character IDs, starting as 0 to 3, answers whether an ID is in the
 * team, assigns IDs to slots without creating duplicates, and saves or loads the slots for one
 * page in SharedPreferences.
 */
package Data;

import android.content.SharedPreferences;

public class SingleTeam{
	//設定値変数部分
	//変数
	public String TEAM_PREFIX = "ptm";
	public String TEAM_NO = "tn";
	
	public int[] _teamNo = new int[4];

	public SingleTeam()
	{
		_teamNo = new int[]{0,1,2,3};

	}
	public boolean IsEquip(int charID)
	{
		for(int i = 0; i < _teamNo.length; i++)
		{
			if(_teamNo[i] == charID)
				return true;
		}
		return false;
	}
	/**
	 * Swaps rather than duplicates: if charID already sits in another slot, that slot takes
	 * teamSlot's old value. Example: {0,1,2,3} with EquipChar(0,2) gives {2,1,0,3}.
	 */
	public void EquipChar(int teamSlot, int charID) {
		// Stays -1 when charID is in no other slot, so a plain overwrite is enough.
		int idx = -1;

		for (int i = 0; i < _teamNo.length;i++)
			if (teamSlot != i)
				if (_teamNo[i] == charID)
					idx = i;

		if (idx == -1)
			_teamNo[teamSlot] = charID;
		else {
			_teamNo[idx] = _teamNo[teamSlot];
			_teamNo[teamSlot] = charID;
		}
	}
	public void SaveData(SharedPreferences.Editor editor, int page)
	{
		String str = TEAM_PREFIX + String.valueOf(page);

		for(int i = 0; i < _teamNo.length;i++)
		{
			// Keys are prefix, page, TEAM_NO, slot; page 1, slot 2 gives "ptm1tn2", and LoadData
			// must build the same keys.
			editor.putInt(str + TEAM_NO + String.valueOf(i), _teamNo[i]);
		}
	}
	public void LoadData(SharedPreferences data, int page)
	{
		String str = TEAM_PREFIX + String.valueOf(page);

		for(int i = 0; i < _teamNo.length;i++)
		{
			// A missing key falls back to the slot index, matching the constructor's default team.
			_teamNo[i] = data.getInt(str + TEAM_NO + String.valueOf(i), i);
		}
	}

}
