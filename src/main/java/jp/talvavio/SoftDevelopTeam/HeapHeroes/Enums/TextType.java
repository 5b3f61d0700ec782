package jp.talvavio.SoftDevelopTeam.HeapHeroes.Enums;

/*
 文字列サイズの設定値
 */
public enum TextType {

    /**
     * Only two sizes exist; normal size has no constant of its own.
     */
    small, //通常より小さい部分
    Middle //通常より大きい部分
}
