/*
 * Deletes the "sjmj.xml" preference cache through PrefsStore when clicked, then finishes the
 * activity so the next visit loads fresh data.
 */
package com.evravex.wl.quiz;

import android.view.View;
import android.view.View.OnClickListener;

class SjClearCacheClickListener implements OnClickListener {

    final Activity_mjmx_sj activity;

    SjClearCacheClickListener(Activity_mjmx_sj activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Utils.PrefsStore cleaner = new Utils.PrefsStore(
                activity.getApplicationContext());
        // The file is deleted before finish, so the cache is gone before the screen closes.
        cleaner.deleteFile("sjmj.xml");
        activity.finish();
    }

}
