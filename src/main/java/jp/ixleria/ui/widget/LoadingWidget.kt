/*
 * Inflates a loading layout that holds a loading text and a connection-lost panel with an error
 * message, a network icon and a retry control. initViews finds those views and forwards retry
 * clicks to onRetryClickListener. applyTheme recolors the texts and icon for a light or dark
 * AdTheme.
 */
package jp.ixleria.ui.widget

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.game.binding.Colors
import app.game.binding.IdRes
import app.game.binding.Layout
import jp.ixleria.ui.widget.medium.nativead.AdTheme

class LoadingWidget : LinearLayout {
    private lateinit var connectionLostLayout: LinearLayout
    private var loadingLayout: LinearLayout? = null
    private var networkIconView: ImageView? = null
    private var errorMessageView: TextView? = null
    private var loadingTextView: TextView? = null
    private var retryEnabled = true

    var onRetryClickListener: OnClickListener? = null

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        val layoutInflater = LayoutInflater.from(context)
        layoutInflater.inflate(
            Layout.loading_custom_data_layout,
            this,
            true
        )
        // Clears the listener after inflation, so a new widget begins with no retry handler until
        // a caller assigns one.
        onRetryClickListener = null
        initViews()
    }

    private fun initViews() {
        connectionLostLayout = findViewById(IdRes.ll_connection_lost)
        loadingLayout = findViewById(IdRes.myLayoutLoading)
        // Looked up inside connectionLostLayout rather than the whole widget, so these ids must
        // belong to that panel.
        errorMessageView = connectionLostLayout.findViewById(IdRes.tv_error_message)
        networkIconView = connectionLostLayout.findViewById(IdRes.myImageViewNetworkIcon)
        loadingTextView = findViewById(IdRes.mytextViewLoading)

        // Listener cho nút retry
        val myLayoutRetry = connectionLostLayout.findViewById<View>(IdRes.myLayoutRetry)
        // The click reaches onRetryClickListener only when one is set and retryEnabled is true.
        myLayoutRetry.setOnClickListener { onRetryClickListener?.takeIf { retryEnabled }?.onClick(it) }
    }

    /**
     * Light uses black for all three views. Any other theme uses grey 200 for the error text and
     * white for the icon and loading text. SRC_IN keeps the icon's shape and replaces its colours.
     * This relies on initViews having found each view, because the views are asserted non-null.
     */
    fun applyTheme(adsTheme: AdTheme) {
        if (adsTheme == AdTheme.Light) {
            errorMessageView!!.setTextColor(ContextCompat.getColor(context, Colors.md_black_1000))
            networkIconView!!.setColorFilter(
                ContextCompat.getColor(context, Colors.md_black_1000),
                PorterDuff.Mode.SRC_IN
            )
            loadingTextView!!.setTextColor(ContextCompat.getColor(context, Colors.md_black_1000))
        } else {
            errorMessageView!!.setTextColor(ContextCompat.getColor(context, Colors.md_grey_200))
            networkIconView!!.setColorFilter(
                ContextCompat.getColor(context, Colors.md_white_1000),
                PorterDuff.Mode.SRC_IN
            )
            loadingTextView!!.setTextColor(ContextCompat.getColor(context, Colors.md_white_1000))
        }
    }
}
