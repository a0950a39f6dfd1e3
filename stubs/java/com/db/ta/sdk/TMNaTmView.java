/* Stand-in for the Tuia ad SDK (com.db.ta.sdk): native (feed) ad view, a placeholder (see TMBaseView). */
package com.db.ta.sdk;

import android.content.Context;
import android.util.AttributeSet;

public class TMNaTmView extends TMBaseView {
    public TMNaTmView(Context context) {
        super(context);
    }

    public TMNaTmView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
