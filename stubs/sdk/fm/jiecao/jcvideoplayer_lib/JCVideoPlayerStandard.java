// Stands in for JiecaoVideoPlayer's JCVideoPlayerStandard (see JCVideoPlayer).
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Adds nothing to JCVideoPlayer: there is no start button, title or progress bar as in the
 * library's standard player.
 */
public class JCVideoPlayerStandard extends JCVideoPlayer {
    public JCVideoPlayerStandard(Context context) {
        super(context);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
