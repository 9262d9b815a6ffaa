/*
 * Base for fragments that show campaign data loaded through a StatusViewModel scoped to the
 * fragment. onCreate reads the source number from the arguments, builds the view model and
 * observes its result. A null result finishes the owner activity, an empty campaign list goes
 * back, and a non-empty one is stored in sourceData before showContent is called. Subclasses
 * render sourceData in showContent and call refreshViewModel when they need data, and openUrl
 * fills the source into the links they open.
 */
package jp.ixleria.ui.screen.dude

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.config.DeviceUtils
import app.config.PrefStore
import app.config.AppConfig
import app.core.main.MainApplication
import jp.ixleria.data.model.CampaignResponse
import jp.ixleria.ui.screen.owner.BaseOwnerActivity
import jp.ixleria.ui.screen.viewmodel.StatusViewModel
import jp.ixleria.ui.screen.viewmodel.StatusViewModelFactory

/**
 * The host activity must be a BaseOwnerActivity, because the cast in onCreate fails otherwise.
 */
abstract class BaseFragment : Fragment() {

    private var viewModel: StatusViewModel? = null

    protected var settings: PrefStore? = null
    protected var owner: BaseOwnerActivity? = null

    protected var container: FrameLayout? = null
    protected var inflater: LayoutInflater? = null

    /**
     * Always at least 1 after onCreate.
     */
    protected var source: Int = 0
    protected var sourceData: CampaignResponse? = null

    abstract fun showContent()
    abstract fun clearViews()

    /**
     * The result arrives through the observer set in onCreate, so this must not be called before
     * onCreate.
     */
    protected fun refreshViewModel() {
        viewModel!!.loadData()
    }

    fun openUrl(url: String) {
        owner!!.setLinkOpened(true)
        var fullUrl = url
        // For example, with source 3 every {SOURCE} in the link becomes 3, and {ADS_TYPE} becomes
        // AppConfig.fullType.
        fullUrl = fullUrl.replace("{SOURCE}", "" + source)
        fullUrl = fullUrl.replace("{ADS_TYPE}", AppConfig.fullType)
        DeviceUtils.openUrl(requireContext(), fullUrl)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        owner = requireActivity() as BaseOwnerActivity
        settings = PrefStore.getOrCreateInstance(requireContext())

        val parms = arguments
        if (parms != null)
            // Bundle.getInt returns 0 for a missing key, and the clamp below turns that into 1.
            source = parms.getInt("SOURCE")

        if (source < 1)
            source = 1

        val app = owner!!.application as MainApplication
        val vmFactory = StatusViewModelFactory(app)
        viewModel =
            ViewModelProvider(this, vmFactory).get(StatusViewModel::class.java)
        // Observed with the fragment as lifecycle owner, so updates stop once the fragment is
        // destroyed.
        viewModel!!.result.observe(this, Observer { data ->
            if (data != null) {
                sourceData = data

                if (sourceData!!.campaigns != null && !sourceData!!.campaigns!!.isEmpty())
                    showContent()
                else
                    owner!!.onBackPressed()
            } else
                owner!!.finish()
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Subclasses release their view state here after the view hierarchy is gone.
        clearViews()
    }

}
