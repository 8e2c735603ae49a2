/* Stand-in for the BaseRecyclerViewAdapterHelper library (com.chad.library.adapter.base): only the members this app calls, written from its callers. */
package com.chad.library.adapter.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter that inflates one item layout and hands each row to {@link #convert}.
 * Rows after the data: a load-more row (while a load-more listener is set and more may come),
 * then the footer views. With no data the empty view, if set, is the only data row.
 * The load-more row asks the listener for the next page when it is bound (scrolled into view);
 * addData, loadComplete or showLoadMoreFailedView end that request.
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    public static final int SCALEIN = 2;
    private static final int EMPTY_VIEW = 0x10000555;
    private static final int LOADING_VIEW = 0x10000222;
    private static final int FOOTER_VIEW = 0x10000333;

    protected Context mContext;
    protected List<T> mData;
    private final int mLayoutResId;
    private View mContentView;
    private View mEmptyView;
    private LinearLayout mFooterLayout;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mNextLoadEnable;
    private boolean mLoadingMore;
    private boolean mLoadFailed;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private int mAnimationType;
    private boolean mFirstOnly = true;
    private int mLastAnimatedPosition = -1;

    /** Asked for the next page when the load-more row comes into view. */
    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    /** Every row shows the given view (a view can have one parent, so this suits a single row). */
    public BaseQuickAdapter(View contentView, List<T> data) {
        this(0, data);
        mContentView = contentView;
    }

    protected abstract void convert(BaseViewHolder helper, T item);

    public List<T> getData() {
        return mData;
    }

    /** Replaces the rows; load-more is open again if a listener is set. */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mNextLoadEnable = mRequestLoadMoreListener != null;
        mLoadingMore = false;
        mLoadFailed = false;
        mLastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    /** Appends a page and ends the running load-more request. */
    public void addData(List<T> newData) {
        mData.addAll(newData);
        mLoadingMore = false;
        mLoadFailed = false;
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        mRequestLoadMoreListener = listener;
        mNextLoadEnable = listener != null;
        notifyDataSetChanged();
    }

    /** No more pages: the load-more row goes away until the next setNewData. */
    public void loadComplete() {
        mNextLoadEnable = false;
        mLoadingMore = false;
        mLoadFailed = false;
        notifyDataSetChanged();
    }

    /** The load-more row says the page failed; tapping it asks again. */
    public void showLoadMoreFailedView() {
        mLoadingMore = false;
        mLoadFailed = true;
        notifyDataSetChanged();
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        notifyDataSetChanged();
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    public void addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = new LinearLayout(footer.getContext());
            mFooterLayout.setOrientation(LinearLayout.VERTICAL);
            mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mFooterLayout.addView(footer);
        notifyDataSetChanged();
    }

    public void removeAllFooterView() {
        if (mFooterLayout != null && mFooterLayout.getChildCount() > 0) {
            mFooterLayout.removeAllViews();
            notifyDataSetChanged();
        }
    }

    /** Animates rows as they appear: 2 scales them in, any other type fades them in. */
    public void openLoadAnimation(int animationType) {
        mAnimationType = animationType;
    }

    /** True: a row animates only the first time it appears. */
    public void isFirstOnly(boolean firstOnly) {
        mFirstOnly = firstOnly;
    }

    private int getDataRowCount() {
        return mData.isEmpty() && mEmptyView != null ? 1 : mData.size();
    }

    private boolean isLoadMoreShown() {
        return mRequestLoadMoreListener != null && mNextLoadEnable && !mData.isEmpty();
    }

    @Override
    public int getItemCount() {
        int count = getDataRowCount();
        if (isLoadMoreShown()) count++;
        if (mFooterLayout != null && mFooterLayout.getChildCount() > 0) count++;
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (mData.isEmpty() && mEmptyView != null && position == 0) return EMPTY_VIEW;
        if (position < mData.size()) return getDefItemViewType(position);
        position -= getDataRowCount();
        if (isLoadMoreShown() && position == 0) return LOADING_VIEW;
        return FOOTER_VIEW;
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        switch (viewType) {
            case EMPTY_VIEW:
                return new BaseViewHolder(detach(mEmptyView));
            case FOOTER_VIEW:
                return new BaseViewHolder(detach(mFooterLayout));
            case LOADING_VIEW:
                return new BaseViewHolder(createLoadMoreView());
            default:
                if (mContentView != null) return new BaseViewHolder(detach(mContentView));
                return new BaseViewHolder(LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false));
        }
    }

    /** The item layout for a data row of this type. */
    protected int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        return view;
    }

    private View createLoadMoreView() {
        TextView view = new TextView(mContext);
        int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLoadFailed) {
                    mLoadFailed = false;
                    notifyDataSetChanged();
                }
            }
        });
        return view;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case EMPTY_VIEW:
            case FOOTER_VIEW:
                break;
            case LOADING_VIEW:
                ((TextView) holder.itemView).setText(mLoadFailed ? "加载失败，点击重试" : "正在加载...");
                if (!mLoadFailed && !mLoadingMore) {
                    mLoadingMore = true;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mLoadingMore && mRequestLoadMoreListener != null) {
                                mRequestLoadMoreListener.onLoadMoreRequested();
                            }
                        }
                    });
                }
                break;
            default:
                convert(holder, mData.get(position));
        }
    }

    private static boolean isSpecial(int type) {
        return type == EMPTY_VIEW || type == LOADING_VIEW || type == FOOTER_VIEW;
    }

    /** Special rows take the whole width of a grid. */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isSpecial(getItemViewType(position)) ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (mAnimationType == 0 || isSpecial(holder.getItemViewType())) return;
        int position = holder.getLayoutPosition();
        if (mFirstOnly && position <= mLastAnimatedPosition) return;
        mLastAnimatedPosition = Math.max(mLastAnimatedPosition, position);
        View view = holder.itemView;
        if (mAnimationType == SCALEIN) {
            view.setScaleX(0.5f);
            view.setScaleY(0.5f);
            view.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
        } else {
            view.setAlpha(0f);
            view.animate().alpha(1f).setDuration(300).start();
        }
    }
}
