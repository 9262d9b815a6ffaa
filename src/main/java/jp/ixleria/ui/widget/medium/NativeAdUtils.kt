/*
 * Static helpers for the native-ad widgets. One classifies a UnifiedNativeAd by its store and
 * advertiser fields. The other fetches the campaign list on the IO dispatcher and drops every
 * campaign whose package matches an installed app.
 */
package jp.ixleria.ui.widget.medium

import android.content.Context
import android.text.TextUtils
import app.config.DeviceUtils
import g.net.payload.DudeRepository
import com.google.android.gms.ads.formats.UnifiedNativeAd
import jp.ixleria.data.model.CampaignResponse
import jp.ixleria.data.model.DudeModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NativeAdUtils {
	companion object AdUtils {
		@JvmStatic
		 fun isStoreOnlyAd(nativeAd: UnifiedNativeAd): Boolean {
			val store = nativeAd.store
			val advertiser = nativeAd.advertiser
			// True only when store text is present and advertiser is null or empty; an ad that has
			// both fields set gives false.
			return !TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser)
		}

		@JvmStatic
		@JvmName( "removeInstalledDudes")
		 suspend fun removeInstalledDudes(context: Context): CampaignResponse? {
			return withContext(Dispatchers.IO) {
				var filterItemsResponse: CampaignResponse? = DudeRepository.fetchFilteredList(context)
				if (filterItemsResponse != null) {
					val installedPackages = DeviceUtils.getInstalledAppPackages(context)
					val filtersList = mutableListOf<DudeModel>()
					if (installedPackages != null) {
						// campaigns and each packageName are asserted non-null, so a missing value
						// throws instead of being skipped.
						for (dude in filterItemsResponse.campaigns!!) {
							val pckName = dude.packageName!!
							// The package name is wrapped in double quotes before the lookup, so
							// for "a.b" the search is for the quoted form "\"a.b\"".
							if (installedPackages.contains("\"$pckName\"")) {
								filtersList.add(dude)
							}
						}
					}
					if (filtersList.size > 0) {
						// Removal mutates the fetched response's own list; nothing is copied.
						filterItemsResponse.campaigns!!.removeAll(filtersList)
					}

				}
				// Returns null when the fetch returned null; otherwise returns the same response
				// object, with matching campaigns removed.
				filterItemsResponse
			}
		}
	}
}
