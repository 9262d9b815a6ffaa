/*
 * Loads a CampaignResponse from RemoveInstalledApps on demand and publishes it through result;
 * nothing is loaded until loadData is called.
 */
package jp.ixleria.ui.screen.viewmodel

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.suggest.RemoveInstalledApps
import app.core.main.MainApplication
import jp.ixleria.data.model.CampaignResponse
import kotlinx.coroutines.launch

class StatusViewModel(private val application: MainApplication) : AndroidViewModel(application) {

    val result = MutableLiveData<CampaignResponse>()

    val repository = RemoveInstalledApps(application)

    fun loadData() {
       // viewModelScope cancels the load when the ViewModel is cleared, and result.value is set on
       // the main thread.
       viewModelScope.launch {
           result.value = repository.removeInstalledApps()
       }
    }
}
