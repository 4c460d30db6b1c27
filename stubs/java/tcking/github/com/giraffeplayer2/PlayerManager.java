// Stand-in for GiraffePlayer2 (tcking.github.com.giraffeplayer2, not served here; its ijkplayer native decoder cannot load): only the members this app calls, written from its callers.
package tcking.github.com.giraffeplayer2;

public class PlayerManager {
    private static final PlayerManager INSTANCE = new PlayerManager();
    private final VideoInfo defaultVideoInfo = new VideoInfo(null);

    public static PlayerManager getInstance() {
        return INSTANCE;
    }

    /** The shared default VideoInfo; the app adds its player options to it. */
    public VideoInfo getDefaultVideoInfo() {
        return defaultVideoInfo;
    }

    /** Returns true when the back press was used to leave full screen; these players never go full screen. */
    public boolean onBackPressed() {
        return false;
    }
}
