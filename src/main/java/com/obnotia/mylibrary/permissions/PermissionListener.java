/*
 * Receives the requested permission names when a request is either granted in full or not.
 */
package com.obnotia.mylibrary.permissions;

import android.support.annotation.NonNull;

/** Outcome of PermissionsUtil.requestPermission. */
public interface PermissionListener {

    void permissionGranted(@NonNull String[] permission);

    void permissionDenied(@NonNull String[] permission);
}
