package app.suggest

import app.core.main.MainApplication
import g.net.payload.DudeRepository
import app.config.DeviceUtils
import jp.ixleria.data.model.CampaignResponse
import jp.ixleria.data.model.DudeModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoveInstalledApps(val application: MainApplication) {

    /**
     * Runs on Dispatchers.Default. Returns null only when the fetch returns null; otherwise the
     * same response, minus campaigns whose package name is one of the installed packages.
     */
    suspend fun removeInstalledApps(): CampaignResponse? {
        return withContext(Dispatchers.Default) {
            val dataResponse = DudeRepository.fetchFilteredList(application)
            if (dataResponse != null) {
                val installedPackageNames: String? = DeviceUtils.getInstalledAppPackages(application)
                val removeList = ArrayList<DudeModel>()
                //Xoá ứng dụng đã được cài đặt ra khỏi dữ liệu nhận băng
                //Remove apps have installed out of receive data
                if (installedPackageNames != null) {
                    for (dudeModel in dataResponse.campaigns!!){
                        // The quoted name matches only a whole entry of the JSON array, so "com.a"
                        // does not match an installed "com.a.pro". A campaign with a null
                        // packageName throws here.
                        if (installedPackageNames.contains("\"${dudeModel.packageName!!}\"")){
                            removeList.add(dudeModel)
                        }
                    }
                }

                if (removeList.size > 0){
                    dataResponse.campaigns!!.removeAll(removeList)
                }
            }
            return@withContext dataResponse
        }
    }
}
