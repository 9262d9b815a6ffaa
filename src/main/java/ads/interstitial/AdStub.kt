package ads.interstitial

import jp.ixleria.data.model.AdType

class AdStub {

    // Has no implementation and always fails
    fun notImplemented() {
        // Every call ends here with a NullPointerException; nothing is returned.
        throw NullPointerException()
    }

    /**
     * Callback interface for ad show status
     */
    interface AdStatusCallback {

        fun onLoaded()

        fun onFailed(ad_type: AdType?, ads_counter: Int, error_code: String?)

        fun onShown()

        fun onClosed()
    }
}
