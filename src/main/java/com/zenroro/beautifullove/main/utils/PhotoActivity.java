package com.zenroro.beautifullove.main.utils;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the full-size photos picked on the complaint screen (ComplaintsActivity adds, recycles and
 * clears them). Only this shared list is used; nothing starts it as a screen.
 */
public class PhotoActivity {

    public static List<Bitmap> bitmap = new ArrayList<Bitmap>();
}
