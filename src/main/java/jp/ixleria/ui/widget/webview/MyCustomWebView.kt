/*
 * WebView with JavaScript and DOM storage enabled, scrollbars hidden and caching off, which
 * exposes a JsBridge object to page scripts as mobileWorld. Bridge methods run on a WebView
 * background thread, so JsBridge only posts messages. Close goes to CloseHandler, which finishes
 * the hosting activities, and goLink passes the link string to GoLinkHandler. Both handlers are
 * created during construction and bound to that thread's looper.
 */
package jp.ixleria.ui.widget.webview

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.core.content.ContextCompat

import app.game.binding.Colors

class MyCustomWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {

    /**
     * Handler() binds to the constructing thread's looper, normally the main thread, so
     * finishAffinity later runs there.
     */
    private val closeHandler: Handler = CloseHandler(this)
    private val goLinkHandler: Handler = GoLinkHandler(this)

    init {
        setUpWebView()
    }

    /**
     * The view's context must be an Activity; the cast throws otherwise.
     */
    internal fun finishAllActivities() {
        (context as Activity).finishAffinity()
    }

    private fun setUpWebView() {
        settings.pluginState = WebSettings.PluginState.ON
        settings.javaScriptEnabled = true
        // LOAD_NO_CACHE loads every resource from the network instead of the cache.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.builtInZoomControls = false
        settings.domStorageEnabled = true
        settings.useWideViewPort = false
        settings.loadsImagesAutomatically = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        this.setBackgroundColor(ContextCompat.getColor(context, Colors.transparent_fuck_white))
        isVerticalScrollBarEnabled = false
        isScrollContainer = false
        isHorizontalScrollBarEnabled = false
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Pages reach the bridge as window.mobileWorld, and only its @JavascriptInterface methods
        // are callable.
        addJavascriptInterface(JsBridge(context),"mobileWorld")
    }

    inner class JsBridge(context: Context) {
        @JavascriptInterface
        fun Close() {
            // The message carries no data, because CloseHandler reacts to any message.
            closeHandler.sendEmptyMessage(0)
        }

        @JavascriptInterface
        fun goLink(link: String?) {
            // obtainMessage takes a pooled Message already targeted at goLinkHandler; link may be
            // null.
            val msg = goLinkHandler.obtainMessage()
            msg.obj = link
            goLinkHandler.sendMessage(msg)
        }
    }
}
