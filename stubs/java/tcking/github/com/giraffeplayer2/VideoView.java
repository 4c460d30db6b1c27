// Stand-in for GiraffePlayer2 (tcking.github.com.giraffeplayer2, not served here; its ijkplayer native decoder cannot load): only the members this app calls, written from its callers.
package tcking.github.com.giraffeplayer2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Holds the VideoInfo it is given and the player for it. */
public class VideoView extends FrameLayout {
    private GiraffePlayer player = new GiraffePlayer(null);

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoView videoInfo(VideoInfo videoInfo) {
        player = new GiraffePlayer(videoInfo);
        return this;
    }

    public GiraffePlayer getPlayer() {
        return player;
    }
}
