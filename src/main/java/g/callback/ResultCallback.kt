/*
 * Two-outcome listener for an ad view's load; neither method carries data.
 */
package g.callback

/**
 * Tells whether an ad view got something to show.
 */
interface ResultCallback {
    fun onSuccess()

    fun onFailed()
}
