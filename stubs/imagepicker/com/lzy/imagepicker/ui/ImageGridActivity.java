/* Stand-in for the ImagePicker library (com.lzy.imagepicker): only the members this app calls, written from its callers. */
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Grid of the pictures (jpg, jpeg, png, webp, gif, bmp) in the public Pictures directory, newest
 * first. Tapping one finishes with result code {@link #RESULT_CODE_ITEMS} and, under
 * {@link #EXTRA_RESULT_ITEMS}, an ArrayList holding that one ImageItem. Back finishes with
 * RESULT_CANCELED.
 */
public class ImageGridActivity extends Activity {
    public static final int RESULT_CODE_ITEMS = 1004;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";

    private final List<ImageItem> images = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only files directly in the public Pictures directory are listed, not subfolders or the
        // MediaStore image collection that ImagePicker queries, so pictures elsewhere on the
        // device never appear here.
        loadImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        final int cell = getResources().getDisplayMetrics().widthPixels / 3;
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = convertView != null ? (ImageView) convertView : new ImageView(ImageGridActivity.this);
                view.setLayoutParams(new AbsListView.LayoutParams(cell, cell));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                view.setImageBitmap(thumbnail(images.get(position).path, cell));
                return view;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each tap returns exactly one picture at once; ImagePicker's own grid follows its
                // configured multi-select limit, crop and camera options, none of which this stub
                // has.
                ArrayList<ImageItem> picked = new ArrayList<>();
                picked.add(images.get(position));
                setResult(RESULT_CODE_ITEMS, new Intent().putExtra(EXTRA_RESULT_ITEMS, picked));
                finish();
            }
        });
        setContentView(grid);
    }

    private void loadImages(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isFile() && name.matches(".*\\.(jpg|jpeg|png|webp|gif|bmp)")) {
                ImageItem item = new ImageItem();
                item.path = file.getAbsolutePath();
                images.add(item);
            }
        }
    }

    private static Bitmap thumbnail(String path, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= size && options.outHeight / (sample * 2) >= size) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
