/* Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout): the footer shown
   while pulling up. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();
}
