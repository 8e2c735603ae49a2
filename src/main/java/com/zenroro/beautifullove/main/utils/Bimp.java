package com.zenroro.beautifullove.main.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Bitmap helpers for picked photos: load a photo scaled down, make a framed square copy, save a
 * bitmap as a JPEG file.
 */
public class Bimp {

    /** Folder where saveBitmap writes. */
    public static final String SAVE_PATH = Environment.getExternalStorageDirectory().getPath() + "/tempPic/";

    /** Loads the image file at path, halved until its longer side is at most 1000 px. */
    public static Bitmap revitionImageSize(String path) {
        return revitionImageSize(path, 1000);
    }

    /** Loads the image file at path, halved until its longer side is at most maxSide px. */
    static Bitmap revitionImageSize(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > maxSide) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * A width x height copy of bitmap: the image is scaled to fill the frame (centre-cropped),
     * with corners rounded by roundPx pixels (0 = square corners).
     */
    public static Bitmap createFramedPhoto(int width, int height, Bitmap bitmap, int roundPx) {
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) return out;
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        RectF frame = new RectF(0, 0, width, height);
        if (roundPx > 0) {
            canvas.drawRoundRect(frame, roundPx, roundPx, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        }
        float scale = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        int srcW = Math.round(width / scale);
        int srcH = Math.round(height / scale);
        int left = (bitmap.getWidth() - srcW) / 2;
        int top = (bitmap.getHeight() - srcH) / 2;
        canvas.drawBitmap(bitmap, new Rect(left, top, left + srcW, top + srcH), frame, paint);
        return out;
    }

    /** Saves bitmap as SAVE_PATH/name.JPEG and returns that path ("" when it cannot be written). */
    public static String saveBitmap(Bitmap bitmap, String name) {
        File dir = new File(SAVE_PATH);
        if (!dir.exists()) dir.mkdirs();
        File file = new File(dir, name + ".JPEG");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            return file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
