/*
 * Holds one menu slot index for slot changes, starting at -1.
 */
package jp.talvavio.SoftDevelopTeam.HeapHeroes.ViewInterface;

public class MenuSystemdata {

	public int _changingSlotpos = -1;

	public MenuSystemdata() {
	}

}
