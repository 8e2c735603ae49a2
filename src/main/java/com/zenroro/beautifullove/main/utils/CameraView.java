package com.zenroro.beautifullove.main.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.zenroro.beautifullove.main.bean.UpdataImgBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Photo grid of the complaint form, shown at full height (it sits in a scrolling page): one cell
 * per photo plus an add cell while fewer than MAX_PHOTOS are shown.
 * <ul>
 * <li>The add cell offers "拍照" / "从相册选择" and sends the handler a Message with what 0
 * (camera) or 86 (album) whose data holds this view's bitmap list under "bmp".</li>
 * <li>gridviewInit(paths) shows the photos at those file paths; the list is kept, not copied.</li>
 * <li>A tap on a photo asks "删除这张照片？"; yes removes it from the shown paths, the bitmap list,
 * and, under the same position of the saved-file list, from that list, the file map and the
 * uploaded-image map, so a removed photo is not sent with the complaint.</li>
 * </ul>
 */
public class CameraView extends GridView {

    private static final int MAX_PHOTOS = 4;
    private static final int WHAT_CAMERA = 0;
    private static final int WHAT_ALBUM = 86;

    private Handler handler;
    private ArrayList<Bitmap> bmp = new ArrayList<Bitmap>();
    private List<String> paths = new ArrayList<String>();
    private List<String> filePathList;
    private Map<String, File> fileList;
    private Map<String, UpdataImgBean> updataImgMap;
    private final Map<String, Bitmap> thumbs = new HashMap<String, Bitmap>();
    private final PhotoAdapter adapter = new PhotoAdapter();

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(4);
        int space = dp(6);
        setHorizontalSpacing(space);
        setVerticalSpacing(space);
        setAdapter(adapter);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position < paths.size()) {
                    askDelete(position);
                } else {
                    askSource();
                }
            }
        });
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void gridviewInit(List<String> paths) {
        this.paths = paths;
        adapter.notifyDataSetChanged();
    }

    public void setFilePathList(List<String> filePathList) {
        this.filePathList = filePathList;
    }

    public void setFileList(Map<String, File> fileList) {
        this.fileList = fileList;
    }

    public void setUpdataImgMap(Map<String, UpdataImgBean> updataImgMap) {
        this.updataImgMap = updataImgMap;
    }

    private void askSource() {
        new AlertDialog.Builder(getContext())
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (handler == null) return;
                        Message msg = handler.obtainMessage(which == 0 ? WHAT_CAMERA : WHAT_ALBUM);
                        Bundle data = new Bundle();
                        data.putParcelableArrayList("bmp", bmp);
                        msg.setData(data);
                        msg.sendToTarget();
                    }
                })
                .show();
    }

    private void askDelete(final int position) {
        new AlertDialog.Builder(getContext())
                .setMessage("删除这张照片？")
                .setNegativeButton("取消", null)
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        remove(position);
                    }
                })
                .show();
    }

    private void remove(int position) {
        if (position >= paths.size()) return;
        thumbs.remove(paths.remove(position));
        if (position < bmp.size()) bmp.remove(position);
        if (filePathList != null && position < filePathList.size()) {
            String saved = filePathList.remove(position);
            if (fileList != null) fileList.remove(saved);
            if (updataImgMap != null) updataImgMap.remove(saved);
        }
        adapter.notifyDataSetChanged();
    }

    private Bitmap thumb(String path) {
        Bitmap b = thumbs.get(path);
        if (b == null) {
            b = Bimp.revitionImageSize(path, 300);
            if (b != null) thumbs.put(path, b);
        }
        return b;
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Every row is laid out; the page around it scrolls.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    private class PhotoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return paths.size() < MAX_PHOTOS ? paths.size() + 1 : paths.size();
        }

        @Override
        public Object getItem(int position) {
            return position < paths.size() ? paths.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
            image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(76)));
            if (position < paths.size()) {
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setImageBitmap(thumb(paths.get(position)));
            } else {
                image.setScaleType(ImageView.ScaleType.CENTER);
                image.setImageResource(android.R.drawable.ic_input_add);
            }
            return image;
        }
    }
}
