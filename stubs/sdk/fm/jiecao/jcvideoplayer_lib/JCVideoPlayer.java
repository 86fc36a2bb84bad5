// Stands in for JiecaoVideoPlayer (fm.jiecao:jiecaovideoplayer) as this app uses it: a plain view that keeps the
// URL it was given and shows its thumbnail; nothing is decoded. isStart is set when the user taps the player.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class JCVideoPlayer extends FrameLayout implements View.OnClickListener {
    public static final int SCREEN_LAYOUT_LIST = 1;
    public static boolean isFull = false;
    public static boolean isStart = false;
    public ImageView thumbImageView;
    public String url;

    public JCVideoPlayer(Context context) {
        this(context, null);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbImageView = new ImageView(context);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(this);
    }

    /** A player fills the width it is given; without a fixed height it keeps a 16:9 picture. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : width * 9 / 16;
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    public boolean setUp(String url, int screen, Object... objects) {
        this.url = url;
        return true;
    }

    @Override
    public void onClick(View v) {
        isStart = url != null;
    }

    public static void releaseAllVideos() {
        isStart = false;
    }

    public static boolean backPress() {
        boolean wasFull = isFull;
        isFull = false;
        return wasFull;
    }
}
