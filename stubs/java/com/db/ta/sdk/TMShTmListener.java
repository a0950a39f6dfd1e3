/* Stand-in for the Tuia ad SDK (com.db.ta.sdk): splash listener; onTimeOut comes when the countdown ends. */
package com.db.ta.sdk;

public interface TMShTmListener extends TmListener {
    void onTimeOut();
}
