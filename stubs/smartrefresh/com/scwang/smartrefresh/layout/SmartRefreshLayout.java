/* Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout): only the members this app calls, written from its callers. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Lays out its content child (the first child from the layout) with the header above it and the
 * footer below it. Pulling the content down past the header's height and letting go refreshes;
 * pulling it up past the footer's height (when load-more is on) loads more. autoRefresh() and
 * autoLoadMore() start the same without a gesture. While refreshing or loading, the header or
 * footer stays in view until finishRefresh() or finishLoadMore().
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMore;
    private RefreshState mState = RefreshState.None;
    private int mDragOffset;
    private float mLastY;
    private boolean mDragging;
    private final int mTouchSlop;
    private final int mDefaultThreshold;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDefaultThreshold = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Without a call to this, the stub has no header, unlike the library, which supplies a default
     * header when none is set.
     */
    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mHeader != null) removeView(mHeader.getView());
        mHeader = header;
        addView(header.getView(), new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mFooter != null) removeView(mFooter.getView());
        mFooter = footer;
        addView(footer.getView(), new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    /**
     * Calls the refresh listener at once, with no header-opening animation or delay, unlike the
     * library, which animates the header open first.
     */
    public boolean autoRefresh() {
        if (mState != RefreshState.None) return false;
        startRefresh();
        return true;
    }

    public boolean autoLoadMore() {
        if (mState != RefreshState.None || !mEnableLoadMore) return false;
        startLoadMore();
        return true;
    }

    /**
     * Snaps the content back at once and goes straight to the None state, unlike the library,
     * which passes through a refresh-finished state, calls the header's onFinish and animates the
     * close.
     */
    public SmartRefreshLayout finishRefresh() {
        if (mState == RefreshState.Refreshing) moveTo(0);
        return this;
    }

    /**
     * Snaps back at once with no load-finished state or closing animation, unlike the library.
     */
    public SmartRefreshLayout finishLoadMore() {
        if (mState == RefreshState.Loading) moveTo(0);
        return this;
    }

    private void startRefresh() {
        mDragOffset = 0;
        setState(RefreshState.Refreshing);
        requestLayout();
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        mDragOffset = 0;
        setState(RefreshState.Loading);
        requestLayout();
        if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore(this);
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) return;
        mState = state;
        if (mHeader != null) mHeader.onStateChanged(this, old, state);
        if (mFooter != null) mFooter.onStateChanged(this, old, state);
    }

    /** Follows the finger: positive pulls the header in, negative the footer. */
    private void moveTo(int offset) {
        mDragOffset = offset;
        if (offset > 0) {
            setState(offset >= threshold(headerView()) ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else if (offset < 0) {
            setState(-offset >= threshold(footerView()) ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        } else {
            setState(RefreshState.None);
        }
        requestLayout();
    }

    private int threshold(View view) {
        return view != null && view.getMeasuredHeight() > 0 ? view.getMeasuredHeight() : mDefaultThreshold;
    }

    private View headerView() {
        return mHeader == null ? null : mHeader.getView();
    }

    private View footerView() {
        return mFooter == null ? null : mFooter.getView();
    }

    private View contentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView() && child != footerView()) return child;
        }
        return null;
    }

    private int currentOffset() {
        switch (mState) {
            case Refreshing:
                return headerView() == null ? 0 : headerView().getMeasuredHeight();
            case Loading:
                return footerView() == null ? 0 : -footerView().getMeasuredHeight();
            default:
                return mDragOffset;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int contentWidth = 0;
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            if (child == headerView() || child == footerView()) {
                measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            } else {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                contentWidth = Math.max(contentWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                contentHeight = Math.max(contentHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
        }
        setMeasuredDimension(
                resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int offset = currentOffset();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        View content = contentView();
        if (content != null && content.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin + offset;
            content.layout(cl, ct, cl + content.getMeasuredWidth(), ct + content.getMeasuredHeight());
        }
        View header = headerView();
        if (header != null) {
            header.layout(left, top + offset - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top + offset);
        }
        View footer = footerView();
        if (footer != null) {
            footer.layout(left, bottom + offset, left + footer.getMeasuredWidth(), bottom + offset + footer.getMeasuredHeight());
        }
    }

    private static boolean canScroll(View view, int direction) {
        if (view == null || view.getVisibility() != VISIBLE) return false;
        if (view.canScrollVertically(direction)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) return true;
            }
        }
        return false;
    }

    /** Starts a drag when the finger moves past the slop where the content cannot scroll further. */
    private boolean checkDragStart(float y) {
        if (mState == RefreshState.Refreshing || mState == RefreshState.Loading) return false;
        float dy = y - mLastY;
        View content = contentView();
        if ((dy > mTouchSlop && !canScroll(content, -1))
                || (dy < -mTouchSlop && mEnableLoadMore && !canScroll(content, 1))) {
            mDragging = true;
            mLastY = y;
        }
        return mDragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                mDragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                return mDragging || checkDragStart(ev.getY());
            default:
                return mDragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && !checkDragStart(ev.getY())) return true;
                int offset = (int) ((ev.getY() - mLastY) / 2);
                if (offset < 0 && !mEnableLoadMore) offset = 0;
                moveTo(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mState == RefreshState.ReleaseToRefresh) {
                        startRefresh();
                    } else if (mState == RefreshState.ReleaseToLoad) {
                        startLoadMore();
                    } else {
                        moveTo(0);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
