/*
 * Hosts a single FullHtmlFragment that receives the launching intent's extras as its arguments,
 * and reads the "SOURCE" int from those same extras. On back press, a source of 1 re-enables the
 * application's ad callback before the screen closes. onResume leaves the screen once the
 * inherited link-opened flag is set.
 */
package jp.ixleria.ui.screen.owner

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.game.binding.IdRes
import app.game.binding.Layout
import app.core.main.MainApplication
import jp.ixleria.ui.screen.dude.FullHtmlFragment

class DudeActivity : BaseOwnerActivity() {

    private lateinit var fragmentManager: FragmentManager
    private lateinit var fragmentTransaction: FragmentTransaction
    /**
     * Defaults to 1 until onCreate reads "SOURCE". getInt returns 0 when the key is absent, which
     * skips the callback step in onBackPressed.
     */
    private var source = 1
    private var extras: Bundle? = null

    private fun showContentFragment() {
        fragmentTransaction = fragmentManager.beginTransaction()
        val fullHtml = FullHtmlFragment()
        fullHtml.arguments = extras
        fragmentTransaction.replace(IdRes.content, fullHtml)
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_NONE)
        fragmentTransaction.commit()
    }

    override fun onBackPressed() {
        val application = application as MainApplication
        val callback = application.adCallback

        if (source == 1 && callback != null) {
            callback.enabled = true
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layout.activity_utilize)
        fragmentManager = supportFragmentManager
        extras = intent.extras
        if (extras == null) {
            onBackPressed()
        }
        source = extras!!.getInt("SOURCE")
        showContentFragment()
    }

    override fun onResume() {
        super.onResume()
        if (isLinkOpened()) {
            onBackPressed()
        }
    }
}
