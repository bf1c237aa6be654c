// Stand-in for com.scwang.smartrefresh:SmartRefreshLayout 1.x (not served here): androidx
// SwipeRefreshLayout does the pull-down refresh; a scroll listener on the RecyclerView child
// asks for more when the list is scrolled, or pulled up, at its end (or while it has no layout
// manager yet, as before its first page: the library then loads more on a pull-up too).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    // Fully qualified: SwipeRefreshLayout's own nested OnRefreshListener hides an import here.
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mLoadingMore;
    private float mDownY;
    private boolean mPulledUp;
    private RecyclerView mList;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public RefreshLayout setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        setRefreshing(false);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        mLoadingMore = false;
        return this;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            mList = (RecyclerView) child;
            mList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        loadMore();
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && mPulledUp) {
                        mPulledUp = false;
                        if (!recyclerView.canScrollVertically(1)) {
                            loadMore();
                        }
                    }
                }
            });
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mPulledUp = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            mPulledUp = mDownY - ev.getY() > ViewConfiguration.get(getContext()).getScaledTouchSlop();
        }
        // The pull-down gesture (direct or through the child's nested scroll) ends inside this
        // call; a refresh it started is reported at once, not after the spinner animation.
        boolean wasRefreshing = isRefreshing();
        boolean handled = super.dispatchTouchEvent(ev);
        // A list with no layout manager yet (nothing loaded) takes no touches, so no scroll state
        // reports the pull-up; the real layout asks for more all the same.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && mPulledUp && mList != null
                && mList.getLayoutManager() == null) {
            mPulledUp = false;
            loadMore();
        }
        if (!wasRefreshing && isRefreshing()) {
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh(this);
            } else {
                setRefreshing(false);
            }
        }
        return handled;
    }

    private void loadMore() {
        if (mLoadMoreListener != null && !mLoadingMore) {
            mLoadingMore = true;
            mLoadMoreListener.onLoadMore(this);
        }
    }
}
