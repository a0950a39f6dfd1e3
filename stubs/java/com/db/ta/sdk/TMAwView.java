/* Stand-in for the Tuia ad SDK (com.db.ta.sdk): floating ad view, a placeholder (see TMBaseView). */
package com.db.ta.sdk;

import android.content.Context;
import android.util.AttributeSet;

public class TMAwView extends TMBaseView {
    public TMAwView(Context context) {
        super(context);
    }

    public TMAwView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
