/*
 * Supplies StatusViewModel with its MainApplication constructor argument when it is requested
 * through a ViewModelProvider.
 */
package jp.ixleria.ui.screen.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core.main.MainApplication

class StatusViewModelFactory(private val application: MainApplication) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes such as ViewModel itself; any unrelated class
        // throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(StatusViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return StatusViewModel(application) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
