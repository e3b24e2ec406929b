/*
 * Runs the account flows (register, login, verification-code sending, password change, logout and
 * account deletion) against the backend client, each in a viewModelScope coroutine with the
 * inherited handler. Results reach the UI as ProcessState LiveData posted from IO threads, and as
 * text on the inherited _handlermessage. The login token is kept in the app's preferences
 * DataStore: register and login write it, logout and deletion remove it, and obtainLoginState
 * reports whether it is present.
 */
package com.selvarex.pr.backend

import android.app.Application
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velrinex.backend.ContrastBackend
import com.velrinex.backend.tools.PreferencesKeys
import com.velrinex.backend.tools.dataStore
import com.selvarex.pr.backend.ui.ProcessState
import com.selvarex.pr.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import mu.KLogger
import mu.KotlinLogging
import javax.inject.Inject

class UserViewModel @Inject constructor(
    private val application: Application
) : BaseViewModel() {

    /**
     * Held for the whole sendCode run, covering the request and the countdown that follows.
     */
    private val sendCodeMutex = Mutex()

    /**
     * The getter builds a logger on each access rather than storing one.
     */
    override val logger: KLogger
        get() = KotlinLogging.logger { }

    /**
     * Lazy, so the backend instance is fetched on first use rather than at construction.
     */
    private val backend by lazy { ContrastBackend.getInstance(application) }

    private val _registerState = MutableLiveData<ProcessState>()
    val registerState = _registerState as LiveData<ProcessState>
    fun register(mobile: String, password: String) {
        viewModelScope.launch(Dispatchers.IO + handler) {
            _registerState.postValue(ProcessState.Processing)
            val response = backend.register(mobile, password)
            val token = response.data?.token
            // Success needs both the flag and a non-null token, so a successful response without a
            // token is reported as Fail with its message.
            if (response.success && token != null) {
                _registerState.postValue(ProcessState.Success)
                application.dataStore.edit { it[PreferencesKeys.TOKEN] = token }
            } else {
                _registerState.postValue(ProcessState.Fail(response.message))
            }
        }
    }

    private val _loginState = MutableLiveData<ProcessState>()

    val loginState = _loginState as LiveData<ProcessState>

    fun login(mobile: String, password: String) {
        viewModelScope.launch(Dispatchers.IO + handler) {
            _loginState.postValue(ProcessState.Processing)
            val response = backend.login(mobile, password)
            val token = response.data?.token
            if (response.success && token != null) {
                _loginState.postValue(ProcessState.Success)
                application.dataStore.edit { it[PreferencesKeys.TOKEN] = token }
            } else {
                _loginState.postValue(ProcessState.Fail(response.message))
            }
        }
    }

    private val _codeTimes = MutableLiveData<Int>()

    val codeTimes = _codeTimes as LiveData<Int>

    fun sendCode(mobile: String) {
        viewModelScope.launch(Dispatchers.IO + handler) {
            // A call made while a send or countdown is still running returns without doing
            // anything.
            if (sendCodeMutex.isLocked) return@launch
            sendCodeMutex.lock()
            // If the request throws, the lock is released before rethrowing, so the handler sees
            // the error and later calls are not blocked.
            val response = try {
                backend.sendCode(mobile)
            } catch (e: Throwable) {
                sendCodeMutex.unlock()
                throw e
            }
            if (!response.success) {
                _handlermessage.postValue(response.message)
                sendCodeMutex.unlock()
                return@launch
            }
            _handlermessage.postValue("发送成功")
            // The mutex stays held during the countdown so no new code can be requested
            for (i in 60 downTo 0) {
                _codeTimes.postValue(i)
                delay(1000)
            }
            sendCodeMutex.unlock()
        }
    }

    private val _changeState = MutableLiveData<ProcessState>()

    val changeState = _changeState as LiveData<ProcessState>

    fun changePassword(mobile: String, code: String, password: String) {
        viewModelScope.launch(Dispatchers.IO + handler) {
            _changeState.postValue(ProcessState.Processing)
            val response = backend.changePassword(mobile, code, password)
            // Both branches post a user message as well as the state, so observers of either one
            // see the outcome.
            if (response.success) {
                _handlermessage.postValue("修改成功")
                _changeState.postValue(ProcessState.Success)
            } else {
                _handlermessage.postValue(response.message)
                _changeState.postValue(ProcessState.Fail(response.message))
            }
        }
    }

    /**
     * Emits again each time the preferences change, true whenever the token key is present.
     */
    fun obtainLoginState(): Flow<Boolean> = application.dataStore.data.map { it[PreferencesKeys.TOKEN] != null }

    fun logout() {
        // Runs without the IO dispatcher, because the DataStore edit is a suspending call.
        viewModelScope.launch(handler) {
            application.dataStore.edit { it.remove(PreferencesKeys.TOKEN) }
        }
    }

    /**
     * Only ever set to true here, so once deletion succeeds it stays true for this view model.
     */
    val deleteAccountState = MutableStateFlow(false)

    fun deleteAccount() {
        viewModelScope.launch(Dispatchers.IO + handler) {
            // On failure the token is kept and deleteAccountState is left unchanged; only the
            // message is posted.
            val response = backend.deleteAccount()
            if (response.success) {
                application.dataStore.edit { it.remove(PreferencesKeys.TOKEN) }
                // This is emitted only when deletion succeeded, after the token is cleared.
                deleteAccountState.emit(true)
            } else {
                _handlermessage.postValue(response.message)
            }
        }
    }
}
