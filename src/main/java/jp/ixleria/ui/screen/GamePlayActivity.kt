/*
 * Shows a web page full screen in a WebView, behind an overlay that carries a title, an icon, an
 * ad area and a progress bar. The player dismisses the overlay with a start button once the page
 * has loaded. onCreate reads the extras, sets up the WebView and then loads the home URL. Every
 * later navigation is reloaded through loadUrl with the extra "log" header. The WebViewClient and
 * PlayChromeClient share the pageLoaded flag, which stops progress updates and unlocks the start
 * button. A file upload requested by the page is held as a pending callback that onActivityResult
 * completes.
 */
package jp.ixleria.ui.screen

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import g.callback.ResultCallback
import app.game.binding.Drawables
import app.game.binding.IdRes
import app.game.binding.Layout
import app.ui.databinding.WebViewLayoutBinding
import app.config.PrefStore
import com.squareup.picasso.Picasso
import java.net.MalformedURLException
import java.net.URL
import java.util.HashMap

class GamePlayActivity : BaseActivity(), View.OnClickListener {
    private var iconUrl: String? = null
    /**
     * The rotate extra; 1 selects landscape and any other value gives portrait.
     */
    private var rotation = 0
    /**
     * Set when the page finishes, fails or reaches 100% progress; it is never reset for later
     * navigations.
     */
    private var pageLoaded = false
    private var homeUrl: String? = null
    /**
     * At most one pending upload callback is held. It is cleared by a newer request, by
     * onActivityResult or by a failed chooser launch.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private var binding: WebViewLayoutBinding? = null

    // Extra headers sent along with every page load
    private val extraHeaders: Map<String, String>
        get() {
            val extraHeaders: MutableMap<String, String> = HashMap()
            val prefStore = PrefStore.getOrCreateInstance(this)
            val gameDataHeader = prefStore?.getGameDataHeader()
            // The map is rebuilt on each access, so the current stored header is used; the !!
            // throws if PrefStore or its header is null.
            extraHeaders["log"] = gameDataHeader!!
            return extraHeaders
        }

    private fun hideLoading() {
        binding!!.loadingLayout.visibility = View.INVISIBLE
    }

    /**
     * This must run after binding is assigned in onCreate, because every step dereferences it.
     */
    private fun setupWebView() {
        binding!!.closeImage.setOnClickListener(this)
        val settings = binding!!.webView.settings
        settings.setSupportZoom(false)
        settings.javaScriptEnabled = true
        settings.setAppCacheEnabled(true)
        settings.builtInZoomControls = true
        settings.pluginState = WebSettings.PluginState.ON
        settings.domStorageEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.mediaPlaybackRequiresUserGesture = false
        binding!!.webView.webChromeClient = PlayChromeClient()
        // Both shouldOverrideUrlLoading overloads reload the target themselves with the header and
        // return true. Returning true stops the WebView from also navigating without the header.
        binding!!.webView.webViewClient = object : WebViewClient() {
            override fun onLoadResource(view: WebView, str: String) {
                var url: URL? = null
                try {
                    url = URL(str)
                } catch (e: MalformedURLException) {
                    e.printStackTrace()
                }
                if (url != null) {
                    if (url.path.endsWith(".mp4") || url.path.endsWith(".mp4/")) {
                    }
                }
                if (str.contains(".jpg") || str.contains(".mp4")) {
                }
            }

            // Reaching the end of a load shows the start button, marks the page loaded and then
            // calls the page's myFunction through a javascript: URL.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                showStartButton()
                pageLoaded = true
                view.loadUrl("javascript:myFunction()")
            }

            // Errors also show the start button and set pageLoaded, so the player can still
            // dismiss the overlay.
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                showStartButton()
                pageLoaded = true
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                view.loadUrl(request.url.toString(), extraHeaders)
                return true
            }

            @SuppressLint("InlinedApi")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url, extraHeaders)
                return true
            }
        }
    }

    /**
     * This runs before super.onCreate and before binding exists, so it only sets fields and the
     * orientation. The !! calls throw if the extras or url_home are missing.
     */
    private fun readIntentExtras() {
        val extras = intent.extras
        var urlHome = extras!!.getString("url_home")
        title = extras.getString("title")
        rotation = extras.getInt("rotate")
        iconUrl = extras.getString("icon")
        if (!urlHome!!.contains("https://") && !urlHome.contains("http://")) {
            urlHome = "http://$urlHome"
        }
        if (urlHome.isNotEmpty()) {
            homeUrl = urlHome
        }
        // getInt returns 0 when rotate is absent, so a missing extra gives portrait.
        requestedOrientation = if (rotation != 1) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    private fun loadHomePage() {
        // homeUrl must already be set by readIntentExtras, or the !! throws.
        binding!!.webView.loadUrl(homeUrl!!, extraHeaders)
        setupViews()
    }

    private fun showStartButton() {
        binding!!.startButton.visibility = View.VISIBLE
    }

    /**
     * Resets the overlay to its loading state, with the overlay visible, the start button hidden
     * and the progress bar at 0.
     */
    private fun setupViews() {
        binding!!.loadingLayout.visibility = View.VISIBLE
        binding!!.startButton.visibility = View.INVISIBLE
        binding!!.startButton.setOnClickListener(this)
        binding!!.progressBar.progress = 0
        binding!!.progressBar.isEnabled = false
        binding!!.titleText.text = title
        // A null or failing icon URL falls back to the banner drawable.
        Picasso.get()
            .load(iconUrl)
            .placeholder(Drawables.bg_game_banner)
            .error(Drawables.bg_game_banner)
            .into(binding!!.logoImage)
        // The logo stays visible until the ad reports back: success swaps in the ad, and failure
        // keeps the logo.
        binding!!.adsLayout.visibility = View.INVISIBLE
        binding!!.logoImage.visibility = View.VISIBLE
        binding!!.adsLayout.onLoadedResponse = object : ResultCallback {
            override fun onFailed() {
                binding!!.adsLayout.visibility = View.INVISIBLE
                binding!!.logoImage.visibility = View.VISIBLE
            }

            override fun onSuccess() {
                binding!!.adsLayout.visibility = View.VISIBLE
                binding!!.logoImage.visibility = View.INVISIBLE
            }
        }
        // The callback is assigned before load, so the result of this load reaches it.
        binding!!.adsLayout.load()
    }

    private fun updateProgress(value: Int) {
        binding!!.progressBar.progress = value
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * A start click before pageLoaded is set is ignored, and the overlay stays.
     */
    override fun onClick(view: View) {
        if (view.id == IdRes.imageClose) {
            onBackPressed()
        } else if (view.id == IdRes.myButtonStartGame) {
            if (pageLoaded) {
                hideLoading()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is called before super.onCreate, so the orientation is requested before the window
        // is set up.
        readIntentExtras()
        super.onCreate(savedInstanceState)
        // The window feature must be requested before setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // binding is assigned here, and every later method depends on it.
        binding = DataBindingUtil.setContentView<WebViewLayoutBinding>(this, Layout.activity_game_play)
        setupWebView()
        loadHomePage()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (binding != null) {
            binding!!.webView.destroy()
            // The WebView is destroyed before unbinding, while binding still refers to it.
            binding!!.unbind()
        }
    }

    override fun onPause() {
        super.onPause()
        // Forwarding the lifecycle pauses the page's timers and media together with the activity.
        binding!!.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding!!.webView.onResume()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Hands the chosen file (or null when cancelled) to the page that asked for it
        if (requestCode == getRequestCode() && filePathCallback != null) {
            val uri = if (resultCode == RESULT_OK) data?.data else null
            filePathCallback!!.onReceiveValue(if (uri != null) arrayOf(uri) else null)
            // The callback is cleared so that a later chooser request does not answer an already
            // completed one.
            filePathCallback = null
        }
    }

    /**
     * JavaScript alerts are confirmed at once without showing a dialog, so the page never blocks
     * on them.
     */
    private inner class PlayChromeClient : WebChromeClient() {
        override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
            result.confirm()
            return true
        }

        /**
         * For example, progress 40 moves the bar to 40. At 100 the page's _fully_loaded is called
         * and the WebView is shown. The bar then moves to 100 because pageLoaded is still false at
         * that moment, and only after that is the flag set. If onPageFinished has already set
         * pageLoaded, the bar stops where it was.
         */
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            if (newProgress == 100) {
                binding!!.webView.loadUrl("javascript:_fully_loaded()")
                binding!!.webView.visibility = View.VISIBLE
            }
            if (!pageLoaded) {
                updateProgress(newProgress)
            }
            if (newProgress == 100) {
                pageLoaded = true
            }
        }

        override fun onShowFileChooser(
            webView: WebView,
            newCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams
        ): Boolean {
            // Cancel any chooser request that is still pending
            if (filePathCallback != null) {
                filePathCallback!!.onReceiveValue(null)
                filePathCallback = null
            }
            filePathCallback = newCallback
            // The intent is only created on Lollipop and later.
            var intent: Intent? = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                intent = fileChooserParams.createIntent()
            }
            // If no app handles the intent, the callback is dropped. Returning false then tells
            // the WebView that no chooser is showing.
            try {
                startActivityForResult(intent, getRequestCode())
            } catch (e: ActivityNotFoundException) {
                filePathCallback = null
                return false
            }
            // Returning true means the stored callback will be answered in onActivityResult.
            return true
        }

    }

    companion object {
        // Request code used when starting the file chooser
        private var fileChooserRequestCode = 1001

        /**
         * The same code is used to launch the chooser and to match its result in onActivityResult.
         */
        fun getRequestCode(): Int {
            return fileChooserRequestCode
        }
    }
}
