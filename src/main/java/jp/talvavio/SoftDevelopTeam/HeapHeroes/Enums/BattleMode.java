/*
 * Defines three battle modes: None, plus host and client roles for multiplayer.
 */
package jp.talvavio.SoftDevelopTeam.HeapHeroes.Enums;

/*
 対戦時関連の定義
 */
public enum BattleMode {

    None,
    MultiHost,
    MultiClient
}
