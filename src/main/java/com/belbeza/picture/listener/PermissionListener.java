/*
 * Callback contract for a permission request: one call when granted, or one call listing the
 * permissions that were denied.
 */
package com.belbeza.picture.listener;

import java.util.List;

public interface PermissionListener {
    void onGranted();

    void onDenied(List<String> deniedPermission);
}
