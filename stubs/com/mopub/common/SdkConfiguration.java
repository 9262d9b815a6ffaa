// Stand-in for the MoPub SDK com.mopub.common.SdkConfiguration: the start-up settings, which the
// stand-in does not need.
package com.mopub.common;

public final class SdkConfiguration {
    private SdkConfiguration() {
    }

    public static final class Builder {
        /**
         * The ad unit id is ignored in this stub.
         */
        public Builder(String adUnitId) {
        }

        /** The stand-in collects no data, so the consent setting changes nothing. */
        public Builder withLegitimateInterestAllowed(boolean allowed) {
            return this;
        }

        public SdkConfiguration build() {
            return new SdkConfiguration();
        }
    }
}
