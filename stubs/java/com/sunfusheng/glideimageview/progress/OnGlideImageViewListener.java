/* Stand-in for the GlideImageView library (com.sunfusheng.glideimageview): load progress of one
   url; exception is set when the load failed. */
package com.sunfusheng.glideimageview.progress;

import com.bumptech.glide.load.engine.GlideException;

public interface OnGlideImageViewListener {

    void onProgress(int percent, boolean isDone, GlideException exception);
}
