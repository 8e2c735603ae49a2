/* Stand-in for the CompressHelper library (com.nanchen.compresshelper): only the members this app calls, written from its callers. */
package com.nanchen.compresshelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a picture file: decodes it, turns it upright by its EXIF orientation, scales it down to
 * fit within the maximum width and height (keeping its proportions, never enlarging) and writes it
 * in the chosen format and quality as destinationDirectoryPath/fileName.ext
 * (ext: jpg, png or webp). The callers set every one of these.
 */
public class CompressHelper {
    private int maxWidth;
    private int maxHeight;
    private int quality;
    private Bitmap.CompressFormat compressFormat;
    private String fileName;
    private String destinationDirectoryPath;

    /**
     * Returns the compressed file. A file that cannot be decoded as a picture is returned
     * unchanged; a write failure throws IllegalStateException.
     */
    public File compressToFile(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= maxWidth || options.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return file;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation(file));
        float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
        matrix.postScale(scale, scale);
        Bitmap out = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        File dir = new File(destinationDirectoryPath);
        dir.mkdirs();
        String extension = compressFormat == Bitmap.CompressFormat.JPEG ? "jpg" : compressFormat.name().toLowerCase();
        File target = new File(dir, fileName + "." + extension);
        try (FileOutputStream stream = new FileOutputStream(target)) {
            out.compress(compressFormat, quality, stream);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + target, e);
        }
        return target;
    }

    private static int rotation(File file) {
        try {
            int orientation = new ExifInterface(file.getAbsolutePath())
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static class Builder {
        private final CompressHelper helper = new CompressHelper();

        public Builder(Context context) {
        }

        public Builder setMaxWidth(int maxWidth) {
            helper.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(int maxHeight) {
            helper.maxHeight = maxHeight;
            return this;
        }

        public Builder setQuality(int quality) {
            helper.quality = quality;
            return this;
        }

        public Builder setCompressFormat(Bitmap.CompressFormat format) {
            helper.compressFormat = format;
            return this;
        }

        public Builder setFileName(String fileName) {
            helper.fileName = fileName;
            return this;
        }

        public Builder setDestinationDirectoryPath(String path) {
            helper.destinationDirectoryPath = path;
            return this;
        }

        public CompressHelper build() {
            return helper;
        }
    }
}
