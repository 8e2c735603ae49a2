package com.zenroro.beautifullove.app;

import android.os.Environment;

import com.google.gson.Gson;
import com.zenroro.beautifullove.R;

/**
 * Values shared across the app.
 */
public class AppConstant {
    public static final Gson gson = new Gson();

    /**
     * Colours for profile and evaluation tags; callers pick one at random or by position % 12.
     */
    public static class COLOR {
        public static final int[] colors = {
                R.color.tag_color1, R.color.tag_color2, R.color.tag_color3, R.color.tag_color4,
                R.color.tag_color5, R.color.tag_color6, R.color.tag_color7, R.color.tag_color8,
                R.color.tag_color9, R.color.tag_color10, R.color.tag_color11, R.color.tag_color12};
    }

    /**
     * Text colours for hobby tags, picked by position % 6.
     */
    public static class HOBBIESCOLOR {
        public static final int[] colors = {
                R.color.hobby_color1, R.color.hobby_color2, R.color.hobby_color3,
                R.color.hobby_color4, R.color.hobby_color5, R.color.hobby_color6};
    }

    public static class SAVE_MEDAR {
        /**
         * Folder on external storage where camera pictures are written before upload.
         */
        public static final String PIC_PATH =
                Environment.getExternalStorageDirectory().getAbsolutePath() + "/Pictures/camera_upload/";
    }
}
