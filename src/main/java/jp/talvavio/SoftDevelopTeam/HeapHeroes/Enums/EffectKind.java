package jp.talvavio.SoftDevelopTeam.HeapHeroes.Enums;

//投稿ユーティリティが管理するエフェクトの種類(画像)を定義
public enum EffectKind 
{
	/**
	 * Reordering constants shifts ordinal(); add new kinds after Effect_Change.
	 */
	Effect_Ready,			//[ 直接指定 ]
	Effect_Start,			//[ 直接指定 ]
	Effect_Finish,			//[ 直接指定 ]
	Effect_Elase,			//[ 直接指定 ]
	Effect_Change	   		//[ 直接指定 ]
}
