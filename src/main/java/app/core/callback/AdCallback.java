/*
 * Base for close callbacks. Subclasses implement onDismissed; MainApplication clears enabled when
 * it starts an own-campaign screen, and only reports the close once enabled is true again.
 */
package app.core.callback;

/**
 * The interstitial step is over: go on. {@code shown} tells whether an ad was on screen.
 * {@code enabled} is set again by the own-campaign screens when they close, and the application
 * then reports the close to this callback.
 */
public abstract class AdCallback {

    public boolean enabled;

    public abstract void onDismissed(boolean shown);
}
