// Stand-in for the Facebook Audience Network SDK com.facebook.ads.MediaView: a plain frame where an ad's
// icon or media would show; it plays nothing, so its listener never hears an event.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    /** Nothing plays, so the listener is not kept. */
    public void setListener(MediaViewListener listener) {
    }
}
