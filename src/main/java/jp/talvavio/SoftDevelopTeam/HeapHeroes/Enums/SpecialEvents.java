package jp.talvavio.SoftDevelopTeam.HeapHeroes.Enums;

//投稿ユーティリティが管理する特殊イベントを定義
public enum  SpecialEvents
{
	none,					//呼び出しなし
	EnableBluetooth,		//アプリ開始時に呼び出し
	WaitConnectionBluetooth,	//サーバー待ち受け時に呼び出し
	/**
	 * Search and cancel are client-only; the host side only waits.
	 */
	SearchConnectionBluetooth,	//クライアント開始時に呼び出し　クライアントのみ
	SearchConnectionCancel		//クライアント中断時に呼び出し　クライアントのみ
}
