package jp.talvavio.SoftDevelopTeam.HeapHeroes.Enums;

/*
 * 部品管理用の種類を定義
自己の種類によって、グリッド描画位置が違うので注意
 */
public enum PartsType 
{
	SystemParts, 			//システム部品：全ゲームモードを通して利用する
	MainFrameParts,			//フレーム部品：アプリと共にロードされ、アプリが続く限り利用できる
	StageParts,				//ステージ部品：ステージ開始時に生成され、ステージ終了時に破棄される
	/**
	 * EnemyChars and HeroChars share one lifetime: both exist only during a battle.
	 */
	EnemyChars,				//敵キャラ部品：バトル開始時に生成され、バトル終了時に破棄される
	HeroChars,				//味方キャラ部品：バトル開始時に生成され、バトル終了時に破棄される
	Effect,					//エフェクト関連部品：エフェクト終了時破棄される
}
