/*
 * Runs GLLib's loop on its own thread with a game_update that logs state, frame and previous
 * state, changes state at frame 2, throws once and stops at frame 3, then checks the log, the time
 * taken and the screen size.
 */
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import static org.junit.Assert.*;

/** GLLib's loop and state change, as cGame's dispatcher relies on them. */
public class GameLoopTest
{
	@Test
	public void newStateStartsAtFrameZero() throws Exception
	{
		Driver.device();
		final List<String> seen = new ArrayList<String>();
		final GLLib game = new GLLib(null, null)
		{
			void game_update()
			{
				seen.add(s_game_state + ":" + s_game_currentFrameNB + ":" + s_game_statePrev);
				if (s_game_state == 3 && s_game_currentFrameNB == 2)
					setGameState(5);
				else if (s_game_state == 5 && s_game_currentFrameNB == 1)
					throw new RuntimeException("printed, and the loop goes on");
				else if (s_game_state == 5 && s_game_currentFrameNB == 3)
					s_game_isRunning = false;
			}
		};
		Thread loop = new Thread()
		{
			public void run()
			{
				game.run();
			}
		};
		GLLib.s_game_state = 3;
		long t0 = System.currentTimeMillis();
		loop.start();
		loop.join(5000);
		assertFalse(loop.isAlive());
		// setGameState(5) at 3:2 makes the next update 5:0 with previous 3; the exception at 5:1
		// does not end the loop.
		assertEquals("[3:0:0, 3:1:0, 3:2:0, 5:0:3, 5:1:3, 5:2:3, 5:3:3]", seen.toString());
		// 7 frames at GLLibConfig.FPSLimiter a second
		assertTrue(System.currentTimeMillis() - t0 >= 6 * 1000 / GLLibConfig.FPSLimiter);
		assertEquals(240, GLLib.s_game_screenImage.getWidth());
		assertEquals(320, GLLib.s_game_screenImage.getHeight());
	}
}
