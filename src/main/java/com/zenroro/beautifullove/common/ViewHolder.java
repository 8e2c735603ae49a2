package com.zenroro.beautifullove.common;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotia.mylibrary.commonutils.ImageLoaderUtils;

/**
 * Holds one row of a CommonAdaper: its view, its position, and the child views looked up so far.
 */
public class ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final Context mContext;
    private final View mConvertView;
    private int mPosition;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.mContext = context;
        this.mPosition = position;
        this.mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    /**
     * The holder of a reused row view, or a new row with its holder when there is none.
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.mPosition = position;
        return holder;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public int getPosition() {
        return mPosition;
    }

    public ViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int drawableId) {
        ImageView view = getView(viewId);
        view.setImageResource(drawableId);
        return this;
    }

    public ViewHolder setLayoutBackgroundResource(int viewId, int drawableId) {
        View view = getView(viewId);
        view.setBackgroundResource(drawableId);
        return this;
    }

    /**
     * Loads the image at url, showing defaultImage while loading and when it fails.
     */
    public ViewHolder setImageByUrl(int viewId, String url, int defaultImage) {
        ImageView view = getView(viewId);
        ImageLoaderUtils.display(mContext, view, url, defaultImage);
        return this;
    }

    /**
     * Like setImageByUrl, cut to a circle.
     */
    public ViewHolder setCircleImageByUrl(int viewId, String url, int defaultImage) {
        ImageView view = getView(viewId);
        ImageLoaderUtils.displayCircle(mContext, view, url, defaultImage);
        return this;
    }
}
