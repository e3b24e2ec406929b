/*
 * Mirrors a stored policy flag into observable state: show collects the preferences store into
 * live data, edit persists a new flag, and changeShow alters only the displayed value.
 */
package com.selvarex.pr.ui.dialog

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velrinex.backend.tools.PreferencesKeys
import com.velrinex.backend.tools.dataStore
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class PolicyViewModel @Inject constructor() : ViewModel() {
    private val _show = MutableLiveData<Boolean>()

    private val show: LiveData<Boolean>
        get() = _show

    /**
     * Every call launches another collector that runs until the view model is cleared, and the
     * returned live data stays empty until the store first emits.
     */
    fun show(context: Context): LiveData<Boolean> {
        viewModelScope.launch {
            context.dataStore.data
                .map {
                    // A missing key reads as false.
                    it[PreferencesKeys.POLICY_FLAG] ?: false
                }
                .collect {
                    _show.value = it
                }
        }

        return show
    }

    fun changeShow(isShow: Boolean){
        // A later store emission overwrites this unsaved value.
        _show.postValue(isShow)
    }

    fun edit(context: Context, policy: Boolean): Job {
        return viewModelScope.launch {
            context.dataStore.edit {
                // Any active collector from show then pushes this value into the live data.
                it[PreferencesKeys.POLICY_FLAG] = policy
            }
        }
    }
}
