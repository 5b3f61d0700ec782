/*
 * Checks that a BattleFormation written by ToByteArray and read back by CreateDataForByteArray
 * gives the same bytes again, and that a 167-byte array is refused.
 */
package Data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import Factory.CharFactory;

import org.junit.Test;

public class BattleFormationBytesTest {

	@Test
	public void formationBytesReadBackEqual() {
		BattleFormation sent = new BattleFormation();
		// The fourth slot is an empty character, which reads back with kind -1.
		sent.Initalize(new SingleCharData[] {
				CharFactory.CreateChar(0), new SingleCharData(1205, 200, -1, 100, 173, -1),
				new SingleCharData(2127, 150, 3, 7, -1, 45), new SingleCharData() });
		// Non-default position and double values, one of them negative, so the round trip must
		// carry them too.
		sent._positionChar[4] = 3;
		sent._doubleChar[8] = -70000;

		BattleFormation read = new BattleFormation();
		byte[] bytes = sent.ToByteArray();
		// A formation is exactly 168 bytes, so the refused 167 is one short.
		assertEquals(168, bytes.length);
		read.CreateDataForByteArray(bytes);

		assertArrayEquals(bytes, read.ToByteArray());
		assertEquals(-1, read._battleChar[3]._charKind);
		assertEquals(-70000, read._doubleChar[8]);
	}

	@Test
	public void aFormationOfAnotherLengthIsRefused() {
		assertFalse(new BattleFormation().CreateDataForByteArray(new byte[167]));
	}
}
