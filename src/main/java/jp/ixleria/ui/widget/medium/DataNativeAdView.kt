/*
 * Shows a native ad built from the app's own campaign data. loadAd fails fast if the preference
 * store is not initialised or the network is down. Otherwise it starts a main-dispatcher coroutine
 * that takes the campaign list from NativeAdUtils.removeInstalledDudes, checks that inHouseConfig
 * enables native ads, and hands the campaigns to renderAds. renderAds inflates a layout chosen
 * from attrModel and layoutResId, then fills it with one randomly picked campaign. Clicks go
 * through openLink, which fills in the URL placeholders, and the outcome is reported through
 * onLoadedResponse.
 */
package jp.ixleria.ui.widget.medium

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import app.game.binding.Drawables
import app.game.binding.IdRes
import app.game.binding.Layout
import app.config.AdSelector
import app.config.DeviceUtils
import app.config.PrefStore
import app.config.AppConfig
import g.net.payload.NetworkChecker
import com.squareup.picasso.Picasso
import jp.ixleria.data.model.DudeModel
import jp.ixleria.ui.widget.medium.nativead.AdAttributes
import jp.ixleria.ui.widget.medium.nativead.AdSize
import jp.ixleria.ui.widget.medium.nativead.MediumNativeAdView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Các class này sẽ nhận, hiển thị quảng cáo Native từ hệ thống data
 *
 */
class DataNativeAdView(context: Context?, attrModel: AdAttributes?) : MediumNativeAdView(context, attrModel) {

    /**
     * Parent job for every coroutine launched from scope, so all loads of this view share one
     * lifetime.
     */
    private var job = Job()
    private val scope = CoroutineScope(Dispatchers.Main + job)
    /**
     * Runs on the main thread, because scope uses Dispatchers.Main. dudes must not be empty, and
     * loadAd ensures that.
     */
    private fun renderAds(dudes: List<DudeModel>){
        // Clears the previous ad so that a reload, for example from setLayoutId, leaves only one
        // ad view inside this container.
        removeAllViews()
        // A Banner uses attrModel.layoutId unless it is -1, which falls back to
        // native_layout_small; every other size uses layoutResId as set through setLayoutId.
        val view: View  =  if (attrModel!!.size == AdSize.Banner) {
            var layoutId = Layout.native_layout_small
            if (attrModel!!.layoutId != -1) {
                layoutId = attrModel!!.layoutId
            }
            layoutInflater!!.inflate(layoutId, null)
        }else{
            layoutInflater!!.inflate(layoutResId, null)
        }
        // Only the adaptive medium layout fills the parent's height; every other layout wraps its
        // content.
        if (layoutResId == Layout.native_layout_medium_adaptive) {
            addView(view, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
        } else {
            addView(view, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }

        //Tìm icon image view
        val iconImageView = view.findViewById<ImageView>(IdRes.native_ad_icon_image)
        val titleTv = view.findViewById<TextView>(IdRes.primary)
        val ctaTv = view.findViewById<TextView>(IdRes.cta)
        val ratingBar = view.findViewById<RatingBar>(IdRes.ratingBar)

        //Bo tròn icon
        val iconContainer = view.findViewById<RelativeLayout>(IdRes.myLayoutIconContainer)
        // clipToOutline exists only from API 21, so on older devices the icon is shown without
        // clipping to the container's outline.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            iconContainer.clipToOutline = true
        }

        //Get icon from API
        val randomPos = AdSelector.randomInt(0, dudes.size-1)
        val adsModel = dudes[randomPos]
        // A null or empty icon URL skips Picasso entirely, so the icon view keeps whatever the
        // layout gives it, not the placeholder.
        if(!adsModel.smallIcon.isNullOrEmpty()){
            Picasso.get()
                    .load(adsModel.smallIcon)
                    .fit()
                    .placeholder(Drawables.ic_placeholding)
                    .error(Drawables.ic_placeholding)
                    .into(iconImageView)
        }

        //RatingBar
        if (attrModel!!.size == AdSize.Medium){
            //Show main Image
            val mainImage = view.findViewById<ImageView>(IdRes.native_ad_main_image)
            // Only Medium shows the feature banner, the body text and a visible rating, and
            // tapping the banner opens the same link as the call-to-action.
            if (!adsModel.featureBanner.isNullOrEmpty()){
                Picasso.get()
                        .load(adsModel.featureBanner)
                        .fit()
                        .placeholder(Drawables.ic_placeholding)
                        .error(Drawables.ic_placeholding)
                        .into(mainImage)
            }
            mainImage.setOnClickListener{
                openLink(adsModel.url)
            }

            //Bind description text
            val txtDes = view.findViewById<TextView>(IdRes.body)
            txtDes.text = adsModel.randomShortDes
            ratingBar.visibility = View.VISIBLE
        }else {
            ratingBar.visibility = View.GONE
            val txtDes = view.findViewById<TextView>(IdRes.secondary)
            txtDes.text = adsModel.randomShortDes
        }
        ratingBar.rating = adsModel.rate

        titleTv.text = adsModel.randomTitle

        ctaTv.text = adsModel.actionButton
        ctaTv.setOnClickListener{
            openLink(adsModel.url)
        }
        val sponsorLabel = view.findViewById<TextView>(IdRes.native_ad_sponsored_label)
        // The sponsored label is always hidden for these ads.
        sponsorLabel.visibility = View.GONE
        // A caller-supplied layout keeps its own colours; bindTextColors runs only for the default
        // layouts.
        if (attrModel!!.layoutId == -1) {
            bindTextColors(view)
        }
    }

    fun openLink(inputUrl: String?){
        // A null URL throws here; otherwise {SOURCE} becomes "1" and {ADS_TYPE} becomes
        // AppConfig.nativeType, so "...src={SOURCE}" turns into "...src=1".
        val url = inputUrl!!
                .replace("{SOURCE}", "1")
                .replace("{ADS_TYPE}", AppConfig.nativeType)
        DeviceUtils.openUrl(context, url)
    }

    override fun loadAd(){
        // Both guards report onFailed synchronously and never launch the coroutine.
        val store = PrefStore.getOrCreateInstance(context)!!
        if (!store.isInitDone){
            onLoadedResponse?.onFailed()
            return
        }
        if (!NetworkChecker.getInstance(context)!!.isConnected){
            onLoadedResponse?.onFailed()
            return
        }
        scope.launch {
            val dudeResponse = NativeAdUtils.removeInstalledDudes(context)
            val inHouseConfig = prefStore!!.inHouseConfig
            // Fails if there is no response, the campaign list is null or empty, the config is
            // missing, or nativeEnable is 0.
            if (dudeResponse == null || dudeResponse.campaigns.isNullOrEmpty() || inHouseConfig == null || inHouseConfig.nativeEnable == 0){
                onLoadedResponse?.onFailed()
                return@launch
            }
            // The check above guarantees a non-empty list, which the random pick in renderAds
            // requires.
            renderAds(dudeResponse.campaigns!!)
            onLoadedResponse?.onSuccess()
        }
    }

    /**
     * Changing the layout starts a fresh load, so callers need not call loadAd afterwards.
     */
    override fun setLayoutId(layoutId: Int) {
        layoutResId = layoutId
        loadAd()
    }
}
