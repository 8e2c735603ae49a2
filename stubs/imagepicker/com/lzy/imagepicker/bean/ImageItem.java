/* Stand-in for the ImagePicker library (com.lzy.imagepicker): only the members this app calls, written from its callers. */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/** A picked picture: its file name, absolute path, size in bytes and time last modified (ms). */
public class ImageItem implements Serializable {
    public String name;
    public String path;
    public long size;
    public long addTime;
}
