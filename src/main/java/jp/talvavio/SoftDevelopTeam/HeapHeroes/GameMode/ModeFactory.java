/*
 * Builds the screen object for a requested Gamemode, passing every mode the same resources,
 * general data and system info. Some classes serve more than one mode and tell them apart by a
 * leading argument. MainMode, MainModeBattle and ResultMode take an int from 0 to 3. PartyMode,
 * CharChangeMode and MultiDeviceSelect take a boolean.
 */
package jp.talvavio.SoftDevelopTeam.HeapHeroes.GameMode;

import android.content.res.Resources;

import jp.talvavio.SoftDevelopTeam.HeapHeroes.Enums.Gamemode;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.GameSystemInfo;
import jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface.Generaldata;

/**
 * Holds no state; each CreateMode call returns a newly built instance.
 */
public class ModeFactory {

	/**
	 * モード作成メソッド
	 * @param nMode 次のモード
	 * @param res リソース
	 * @param ganeral 汎用
	 * @param info ゲームシステム情報
	 * @return 次のモード
	 */
	public static ModeBase CreateMode(Gamemode nMode,Resources res,
			Generaldata ganeral,GameSystemInfo info){
		// A null nMode makes the enum switch throw NullPointerException, while a value with no
		// case falls through to return null. The chosen constructor runs immediately;
		// ModeExchange, for example, starts BGM as soon as it is built.
		switch (nMode) {
		case Logo:
			return new Logo(nMode,res,ganeral,info);
		case Title:
			return new TitleMode(nMode,res,ganeral,info);
		case GameMain:
			// The leading int groups modes: 0 for GameMain, GameBattle and GameResult, 1 for the
			// MenuMulti ones, 2 for the MenuNet ones and 3 for the MenuAdvent ones.
			return new MainMode(0,nMode,res,ganeral,info);
		case GameResult:
			return new ResultMode(0,nMode,res,ganeral,info);
		case MenuBattle:
			return new BattleMode(nMode,res,ganeral,info);
		case MenuParty:
			// PartyMode and CharChangeMode get false here and true for their MenuMulti cases.
			// MultiDeviceSelect gets true for the host menu and false for the client menu.
			return new PartyMode(false,nMode,res,ganeral,info);
		case MenuOther:
			return new OtherMode(nMode,res,ganeral,info);
		case MenuShop:
			return new ShopMode(nMode,res,ganeral,info);
		case MenuBonus:
			return new BonusMode(nMode,res,ganeral,info);
		case MenuCharSelect:
			return new CharChangeMode(false,nMode,res,ganeral,info);
		case GameBattle:
			return new MainModeBattle(0,nMode,res,ganeral,info);
		case MenuMultiEnter:
			return new MultiEnterMenu(nMode,res,ganeral,info);
		case MenuMultiHostMenu:
			return new MultiDeviceSelect(true,nMode,res,ganeral,info);
		case MenuMultiClientMenu:
			return new MultiDeviceSelect(false,nMode,res,ganeral,info);
		case MenuMultiPartyChange:
			return new CharChangeMode(true,nMode,res,ganeral,info);
		case MenuMultiPartySelect:
			return new PartyMode(true,nMode,res,ganeral,info);
		case MenuMultiGameMain:
			return new MainMode(1,nMode,res,ganeral,info);
		case MenuMultiGameBattle:
			return new MainModeBattle(1,nMode,res,ganeral,info);
		case MenuMultiResult:
			return new ResultMode(1,nMode,res,ganeral,info);
		case NameChange:
			return new NameChangeMode(nMode,res,ganeral,info);
		case CharList:
			return new CharListMode(nMode,res,ganeral,info);
		case MenuNetEnter:
			return new NetEnterMode(nMode,res,ganeral,info);
		case MenuNetStageSelect:
			return new NetStageSelectMode(nMode,res,ganeral,info);
		case MenuNetMain:
			return new MainMode(2,nMode,res,ganeral,info);
		case MenuNetBattle:
			return new MainModeBattle(2,nMode,res,ganeral,info);
		case MenuNetResult:
			return new ResultMode(2,nMode,res,ganeral,info);
		case MenuNetSearch:
			return new NetSearchMode(nMode,res,ganeral,info);
		case WatchSendStage:
			return new WatchStageRef(nMode,res,ganeral,info);
		case MenuSpStage:
			return new SpecialStageMode(nMode, res, ganeral, info);
		case PremiumMode:
			return new PremiumMode(nMode, res, ganeral, info);
		case ExchangeMode:
			return new ModeExchange(nMode, res, ganeral, info);
		case MenuAdventMain:
			return new MainMode(3,nMode,res,ganeral,info);
		case MenuAdventBattle:
			return new MainModeBattle(3,nMode,res,ganeral,info);
		case MenuAdventResult:
			return new ResultMode(3,nMode,res,ganeral,info);
		}
		//該当モードなし
		return null;
	}
}
