/* Stand-in for the Tuia ad SDK (com.db.ta.sdk): banner ad view, a placeholder (see TMBaseView). */
package com.db.ta.sdk;

import android.content.Context;
import android.util.AttributeSet;

public class TMBrTmView extends TMBaseView {
    public TMBrTmView(Context context) {
        super(context);
    }

    public TMBrTmView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
