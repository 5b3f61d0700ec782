/*
 * Sets the default locale to Japan, then to the US, and checks which text class the factory
 * returns each time; restore puts back the locale captured when the test object was built.
 */
package RenmeRix;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;

public class DisplayTextFactoryTest {

	private final Locale before = Locale.getDefault();

	@After
	public void restore() {
		Locale.setDefault(before);
	}

	@Test
	public void aJapaneseDeviceGetsTheJapaneseTextsAndAnyOtherTheEnglish() {
		Locale.setDefault(Locale.JAPAN);
		assertEquals(DisplayTextBase.class, DisplayTextFactory.CreateDisplayText().getClass());
		Locale.setDefault(Locale.US);
		assertEquals(DisplayTextEng.class, DisplayTextFactory.CreateDisplayText().getClass());
	}
}
