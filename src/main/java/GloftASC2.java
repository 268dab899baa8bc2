import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GloftASC2 extends MIDlet
{
    public static cGame s_game;
    public static String s_strVersion;
    public static GloftASC2 _theMIDlet;

    public GloftASC2() {
        _theMIDlet = this;
    }

    public void pauseApp() {
        if (s_game != null) {
            s_game.hideNotify();
        }
        this.notifyPaused();
    }

    public void startApp() {
        // The first start builds the game once; later starts come back from a pause and reuse the
        // same instance.
        if (s_game == null) {
            GloftASC2.s_strVersion = this.getAppProperty("MIDlet-Version");
            try {
                // Blood stays off only when HAS-BLOOD is exactly "0"; a missing property makes
                // this throw and is ignored.
                cGame.m_canDrawBlood = !this.getAppProperty("HAS-BLOOD").equals("0");
            }
            catch (Exception ex) {} // property missing: keep the default
            GloftASC2.s_game = new cGame(this, Display.getDisplay(this));
        }
        else {
            // Shows the game again and resumes it, matching the hideNotify call in pauseApp. The
            // emulator hides a screen set current again after showing it, so the game, still
            // current, is not set again.
            if (Display.getDisplay(this).getCurrent() != GloftASC2.s_game)
                Display.getDisplay(this).setCurrent(GloftASC2.s_game);
            GloftASC2.s_game.showNotify();
        }
    }

    public void destroyApp(final boolean unconditional) {
        Display.getDisplay(this).setCurrent(null);
        if (GloftASC2.s_game != null) {
            GloftASC2.s_game = null;
        }
        this.notifyDestroyed();
        GloftASC2._theMIDlet = null;
    }
}
