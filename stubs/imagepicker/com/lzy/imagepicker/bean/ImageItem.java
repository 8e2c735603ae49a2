/* Stand-in for the ImagePicker library (com.lzy.imagepicker): only the members this app calls, written from its callers. */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/** A picked picture, by its absolute path. */
public class ImageItem implements Serializable {
    public String path;
}
