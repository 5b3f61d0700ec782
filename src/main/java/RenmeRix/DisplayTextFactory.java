package RenmeRix;

import java.util.Locale;

/**
 * Picks the display text set by the device's language.
 */
public class DisplayTextFactory {

	/**
	 * Japanese devices get DisplayTextBase, whose texts are Japanese; all others DisplayTextEng.
	 */
	public static DisplayTextBase CreateDisplayText(){
		if(Locale.JAPANESE.getLanguage().equals(Locale.getDefault().getLanguage()))
			return new DisplayTextBase();
		return new DisplayTextEng();
	}
}
