package com.solratix.framework.widget.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新 / 上拉加载：包住一个 Pullable 控件。在顶部向下拉过 PULL_DISTANCE 松手调 onRefresh，
 * 在底部向上拉调 onLoadMore（setCanLoadMore(false) 时不加载）；结束时调 refreshFinish / loadmoreFinish。
 */
public class PullToRefreshLayout extends LinearLayout {
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;
    private static final int PULL_DISTANCE = 60;
    private OnRefreshListener mListener;
    private final TextView header;
    private final TextView footer;
    private boolean canLoadMore = true;
    private float downY;
    private boolean busy;

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = note(context, "正在刷新...");
        footer = note(context, "正在加载...");
    }

    private static TextView note(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, 20, 0, 20);
        tv.setVisibility(GONE);
        return tv;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    private Pullable content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Pullable) {
                return (Pullable) child;
            }
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && !busy && mListener != null) {
            float dy = (ev.getY() - downY) / getResources().getDisplayMetrics().density;
            Pullable content = content();
            if (dy > PULL_DISTANCE && (content == null || content.canPullDown())) {
                autoRefresh();
            } else if (dy < -PULL_DISTANCE && canLoadMore && (content == null || content.canPullUp())) {
                autoLoad();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /** 显示刷新头并调 onRefresh */
    public void autoRefresh() {
        busy = true;
        header.setVisibility(VISIBLE);
        mListener.onRefresh(this);
    }

    /** 显示加载尾并调 onLoadMore */
    public void autoLoad() {
        busy = true;
        footer.setVisibility(VISIBLE);
        mListener.onLoadMore(this);
    }

    /** @param refreshResult SUCCEED 或 FAIL */
    public void refreshFinish(int refreshResult) {
        busy = false;
        header.setVisibility(GONE);
    }

    /** @param refreshResult SUCCEED 或 FAIL */
    public void loadmoreFinish(int refreshResult) {
        busy = false;
        footer.setVisibility(GONE);
    }
}
