/*
 * Handler that answers any message by finishing the web view's activity together with the
 * activities below it in the task that share its affinity.
 */
package jp.ixleria.ui.widget.webview

import android.os.Handler
import android.os.Message

class CloseHandler(internal val webView: MyCustomWebView): Handler() {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        webView.finishAllActivities()
    }
}
