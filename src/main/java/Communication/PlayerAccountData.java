/*
 * Plain holder for a player's id, name and communication mode and state.
 */
package Communication;

public class PlayerAccountData
{
	public int _id;
	public String _userName;
	public int _NowComMode;
	public int _NowComState;
}
