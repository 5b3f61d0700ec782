/*
 * Carries mutable state handed between screens during a session: the chosen stage, formations,
 * battle mode, rewards and result, the network stage, and the head-to-head win, loss and draw
 * tallies, which ResetVsCount zeroes together.
 */
package jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface;

import NorraFen.UserStageInfo;

import jp.talvavio.SoftDevelopTeam.HeapHeroes.Enums.BattleMode;

public class GameParameter {

	public int _changeingPos = 0;
	public int _selectingStage = -1;
	public byte[] _playerFormation;
	public byte[] _enemyStageFormation;
	public byte[] _friendFormation;
	public int _winloseState = 0;
	public int _getGold = 0;
	public int _getStar = 0;
	public int _getJewel = 0;
	public int _getDamage = 0; // 発生ダメージ
	public BattleMode _nowMode = BattleMode.None;
	public int _netStageKind = 0;
	public UserStageInfo _netBattleStage;
	public String _tweettext;
	public int _lastBgm = -1;

	public int _vswincnt = 0;
	public int _vslosecnt = 0;
	public int _vsdrawcnt = 0;

	public void ResetVsCount() {
		_vswincnt = _vslosecnt = _vsdrawcnt = 0;
	}

}
