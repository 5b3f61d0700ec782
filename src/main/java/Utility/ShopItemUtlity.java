/*
 * Holds the product ids that the game sells in-app, plus a linear lookup that tells whether a
 * given id appears in a list of owned ids.
 */
package Utility;

import java.util.List;

public class ShopItemUtlity {

	/**
	 * Compares each entry with equals, so a match must be exact and case-sensitive, and an empty
	 * list returns false.
	 */
	public static boolean IsCheckPaidId(String productId,List<String> purchead){
		for(int i=0; i<purchead.size(); i++){
			if(purchead.get(i).equals(productId))
				return true;
		}
		
		return false;
	}
	
	/**
	 * PaymentEffect compares purchased product ids against each of these constants.
	 */
	public static String REMOVE_ADOPTION = "heap_removead";
	public static String FREE_COST = "heap_freecost";
	public static String VALUE_PACK = "heap_value";
	public static String TEAM_PLUS = "heap_teamplus";
	public static String DROP_OPTION = "heap_dropx2";
	public static String VSUNLOCK = "heap_vsunlock";
	public static String ARMY10PLUS_1 = "heap_army10_1";
	public static String ARMY10PLUS_2 = "heap_army10_2";
	public static String ARMY10PLUS_3 = "heap_army10_3";
	public static String ARMY10PLUS_4 = "heap_army10_4";
	public static String ARMY10PLUS_5 = "heap_army10_5";
	public static String ARMY10PLUS_6 = "heap_army10_6";
	public static String ARMY10PLUS_7 = "heap_army10_7";
	public static String ARMY10PLUS_8 = "heap_army10_8";
}
