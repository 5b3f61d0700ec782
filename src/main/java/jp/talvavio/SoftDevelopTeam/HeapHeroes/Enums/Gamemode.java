package jp.talvavio.SoftDevelopTeam.HeapHeroes.Enums;

//投稿ユーティリティが管理するゲームのモード種類を定義
//ゲーム進行に利用するためMainActivity・Utilityクラスのものは合わせること
public enum Gamemode 
{
	None,					//初期設定用(使用禁止)
	Logo, 					//ロゴ画面
	Title,					//タイトル画面
	GameMain,				//ゲーム画面
	GameResult,				//戦闘結果画面
	MenuBattle,				//ゲーム画面：バトル選択画面
	MenuParty,				//ゲーム画面：パーティ選択画面
	MenuShop,				//ゲーム画面：ショップ画面
	MenuOther,				//ゲーム画面：オプション画面
	MenuBonus,				//ゲーム画面：ボーナス画面
	MenuCharSelect,			//ゲーム画面：キャラ選択画面
	/**
	 * Removing this retired mode would shift ordinal() of every later mode.
	 */
	MenuNameSelect,			//ゲーム画面：名前入力画面(使用停止)
	GameBattle,				//戦闘画面
	MenuMultiEnter,			//マルチプレイ参加画面
	MenuMultiHostMenu,		//マルチプレイホスト依頼画面
	MenuMultiClientMenu,	//マルチプレイホスト参加画面
	MenuMultiPartySelect,	//マルチプレイパーティ選択画面
	MenuMultiPartyChange,
	MenuMultiGameMain,
	MenuMultiGameBattle,
	MenuMultiResult,		//戦闘結果画面
	NameChange,				//名前変更画面

	CharList, 
	
	
	MenuNetEnter,			//ネットプレイ選択画面
	MenuNetStageSelect,		//ネットプレイステージ選択画面
	MenuNetMain,			//ネットプレイ画面（パーティ選択）
	MenuNetBattle,			//ネットプレイ画面（対戦）
	MenuNetResult,			//ネットプレイ画面（戦闘結果）
	MenuNetSearch,			//ネット対応オンライン対戦相手検索

	WatchSendStage,          //ウォッチ画面に送信

	//ガチャ画面（ここから）
	MenuSpStage,
	PremiumMode,
	ExchangeMode,

	//リアルタイムアドベント
	MenuAdventMain,
	MenuAdventBattle,
	/**
	 * Append new modes here so existing ordinals stay unchanged and the MainActivity and Utility
	 * lists can match.
	 */
	MenuAdventResult,

}
