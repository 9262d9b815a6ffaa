/*
 * Shows one of two fragments picked at random and passes the launching intent's extras to it,
 * tying its lifetime to application-wide ad state. The static start method builds the intent with
 * a "SOURCE" int, and onCreate reads it back. onDestroy uses that value to decide whether to
 * re-enable the application's ad callback, and it also clears the application's
 * interstitialShowing flag. onResume closes the screen once the inherited link-opened flag is set.
 */
package jp.ixleria.ui.screen.owner

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.game.binding.IdRes
import app.game.binding.Layout
import app.config.AdSelector
import app.core.main.MainApplication
import jp.ixleria.ui.screen.dude.DudeDetailFragment
import jp.ixleria.ui.screen.dude.SliderFragment

class UtilizeActivity : BaseOwnerActivity() {

    private lateinit var fragmentManager: FragmentManager
    private lateinit var fragmentTransaction: FragmentTransaction
    private var source = 1
    private var extras: Bundle? = null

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

    private fun showContentFragment() {
        fragmentTransaction = fragmentManager.beginTransaction()
        // Results 0 and 2 show SliderFragment, and results 1 and 3 show DudeDetailFragment; each
        // branch commits its own transaction with no transition. Any other result commits nothing.
        when (AdSelector.randomInt(0, 3)) {
            0 -> {
                val sliderFragment = SliderFragment()
                sliderFragment.arguments = extras
                fragmentTransaction.replace(IdRes.content, sliderFragment)
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_NONE)
                fragmentTransaction.commit()
            }
            1 -> {
                val dude = DudeDetailFragment()
                dude.arguments = extras
                fragmentTransaction.replace(IdRes.content, dude)
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_NONE)
                fragmentTransaction.commit()
            }

            2 -> {
                val sliderFragment = SliderFragment()
                sliderFragment.arguments = extras
                fragmentTransaction.replace(IdRes.content, sliderFragment)
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_NONE)
                fragmentTransaction.commit()
            }

            3 -> {
                val dude = DudeDetailFragment()
                dude.arguments = extras
                fragmentTransaction.replace(IdRes.content, dude)
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_NONE)
                fragmentTransaction.commit()
            }
        }
    }

    /**
     * Runs on every teardown, including the back press triggered from onResume. The ad callback is
     * re-enabled only for source 1, while interstitialShowing is reset whatever the source.
     */
    override fun onDestroy() {
        super.onDestroy()
        val application = application as MainApplication
        val callback = application.adCallback
        if (source == 1 && callback != null) {
            callback.enabled = true
        }
        application.interstitialShowing = false
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        if (isLinkOpened()) {
            onBackPressed()
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, source: Int) {
            val intent = Intent(context, UtilizeActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("SOURCE", source)

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            if (source == 2) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            }
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
