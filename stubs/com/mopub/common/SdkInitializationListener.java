// Stand-in for the MoPub SDK com.mopub.common.SdkInitializationListener: told when start-up finished.
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
