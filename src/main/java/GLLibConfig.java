/**
 * Build switches of GLLib read by the game.
 */
class GLLibConfig
{
	// frames per second the game loop runs at (the game turns frame counts into seconds with it)
	static final int FPSLimiter = 15;
	// the game calls System.gc() at its loading steps when true
	static final boolean useSystemGc = true;
}
