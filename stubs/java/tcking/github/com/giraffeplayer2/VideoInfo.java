// Stand-in for GiraffePlayer2 (tcking.github.com.giraffeplayer2, not served here; its ijkplayer native decoder cannot load): only the members this app calls, written from its callers.
package tcking.github.com.giraffeplayer2;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/** What to play: the uri, the title shown for it and the player options. */
public class VideoInfo {
    private final Uri uri;
    private String title;
    private final List<Option> options = new ArrayList<>();

    public VideoInfo(Uri uri) {
        this.uri = uri;
    }

    public VideoInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    public VideoInfo addOption(Option option) {
        options.add(option);
        return this;
    }
}
