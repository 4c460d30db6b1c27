// Stand-in for GiraffePlayer2 (tcking.github.com.giraffeplayer2, not served here; its ijkplayer native decoder cannot load): only the members this app calls, written from its callers.
package tcking.github.com.giraffeplayer2;

/** Playback state of one VideoView (nothing is decoded here). */
public class GiraffePlayer {
    private final VideoInfo videoInfo;
    private boolean playing;

    GiraffePlayer(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    /**
     * Only sets a flag; GiraffePlayer2 really starts playback.
     */
    public void start() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }
}
