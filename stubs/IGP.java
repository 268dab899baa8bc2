import javax.microedition.lcdui.Canvas;
import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the in-game promotion library, an ad service that shows other games. That library
 * is not part of this project and is not rebuilt: this class offers no promotion at all.
 */
public class IGP
{
	// nothing to set up
	public static void initialize(MIDlet midlet, Canvas canvas, int width, int height)
	{
	}

	// -1: no promotion entry, so the menus show none
	public static int getMenuEntry()
	{
		return -1;
	}

	// no promotion to enter
	public static void enterIGP(String loadingText, int index)
	{
	}

	public static void enterZVIP()
	{
	}
}
