package jp.talvavio.SoftDevelopTeam.HeapHeroes.Enums;

//投稿ユーティリティが管理するゲームのステージ種類を定義
//GameModeとは異なるので注意。
public enum GameStage 
{
	/**
	 * Constants follow one battle's flow, from selection through the result screen.
	 */
	Ready,			//マルチモード選択画面
	Main,			//戦闘中画面
	Finish			//戦闘後画面
}
