package com.obnotia.mylibrary.commonutils;

/** Holds the listener told the path of a compressed picture. */
public class BitmapCompress {

    public interface OnCompressSuccessListener {
        void successListener(String filePath);
    }
}
