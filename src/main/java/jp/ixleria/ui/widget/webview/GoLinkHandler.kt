/*
 * Opens the URL carried in msg.obj through DeviceUtils.openUrl with the web view's context;
 * senders must put a String there, or null.
 */
package jp.ixleria.ui.widget.webview

import android.os.Handler
import android.os.Message
import app.config.DeviceUtils

class GoLinkHandler(internal val webView: MyCustomWebView): Handler() {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        DeviceUtils.openUrl(webView.context, msg.obj as String?)
    }
}
