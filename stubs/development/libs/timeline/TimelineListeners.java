// Stands in for the video timeline library (development.libs.timeline), which is not served:
// the listener that Convert tells about its video.
package development.libs.timeline;

public class TimelineListeners {

    public interface OnK4LVideoListener {
        /** The video set by Convert.setVideoURI is ready to play. */
        void onVideoPrepared();
    }
}
