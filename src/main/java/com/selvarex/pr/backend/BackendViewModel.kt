/*
 * Tracks trial usage, VIP status and the payment switch for the backend screens, and drives
 * product purchases. A collector started in `init` reads the preferences DataStore on behalf of
 * this ViewModel, so values written to it here come back to the same object. Products are served
 * from their own cache, and the backend is asked for them only when that cache is empty. A
 * purchase creates an order through `ContrastBackend` and then hands it to WeChat or Alipay. After
 * a WeChat payment, `updateVipState` stores the new VIP data and moves `vipBindState` through a
 * short sequence of states.
 */
package com.selvarex.pr.backend

import android.app.Activity
import android.app.Application
import android.widget.Toast
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alipay.sdk.app.PayTask
import com.velrinex.backend.ContrastBackend
import com.velrinex.backend.entity.response.MobileProductsResponseData
import com.velrinex.backend.tools.PreferencesKeys.BIND_FINISHED
import com.velrinex.backend.tools.PreferencesKeys.DEVICE_ATTACHED
import com.velrinex.backend.tools.PreferencesKeys.IS_VIP
import com.velrinex.backend.tools.PreferencesKeys.PAY_SWITCH
import com.velrinex.backend.tools.PreferencesKeys.USAGE_TIMES
import com.velrinex.backend.tools.PreferencesKeys.VIP_EXPIRED_AT
import com.velrinex.backend.tools.dataStore
import com.velrinex.backend.tools.productsDataStore
import com.selvarex.pr.backend.ui.BindState
import com.selvarex.pr.base.BaseViewModel
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import mu.KLogger
import mu.KotlinLogging

class BackendViewModel @Inject constructor(private val application: Application) : BaseViewModel() {
    private val backend: ContrastBackend by lazy { ContrastBackend.getInstance(application) }
    var isVip = false
    internal var usageTimes = 0
    /**
     * Default number of free uses, checked by `havingTrialTimes` and `updateUsageTimes`.
     */
    internal var trialTimes = 2
    var paySwitch = false

    /**
     * The getter builds a logger on every access instead of caching one.
     */
    override val logger: KLogger
        get() = KotlinLogging.logger { }

    /**
     * Returns true while uses are below the limit: with `trialTimes` 2, a count of 1 gives true
     * and a count of 2 gives false.
     */
    fun havingTrialTimes(): Boolean = usageTimes < trialTimes

    fun updateUsageTimes() {
        logger.info { trialTimes }
        logger.info { usageTimes }
        viewModelScope.launch {
            // The pre-increment inside `edit` advances the field and the stored value together, so
            // the first call writes 1.
            application.dataStore.edit { preferences ->
                preferences[USAGE_TIMES] = ++usageTimes
            }
            // The toast shows only while the new count is still within the limit: with a limit of
            // 2, the third use stores 3 silently.
            if (usageTimes <= trialTimes) {
                Toast.makeText(application, "试用 $usageTimes 次", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private val _products = MutableLiveData<List<MobileProductsResponseData.Product>>()
    val products: LiveData<List<MobileProductsResponseData.Product>> = _products

    private val _vipBindState = MutableLiveData<BindState>()
    val vipBindState: LiveData<BindState> = _vipBindState

    init {
        // Keep the in-memory state in sync with the stored preferences
        viewModelScope.launch {
            application.dataStore.data.collect(PreferencesCollector(this@BackendViewModel))
        }
    }

    fun obtainProducts() {
        viewModelScope.launch(Dispatchers.IO + handler) {
            val cached = application.productsDataStore.data.first()
            // A non-empty cache is posted and the coroutine returns with no network call; only an
            // empty cache leads to a backend request.
            if (cached.isNotEmpty()) {
                _products.postValue(cached)
                return@launch
            }
            val response = backend.obtainProducts()
            val data = response.data
            if (response.success && data != null) {
                _products.postValue(data.products)
                // Saving the fetched list means later calls are answered from the cache branch
                // above.
                application.productsDataStore.updateData { data.products }
            }
        }
    }

    fun buyProduct(payChannel: Int, productId: Int, activity: Activity) {
        // Channel 0 selects WeChat; every other value selects Alipay.
        if (payChannel == 0) buyByWechat(productId) else buyByAlipay(productId, activity)
    }

    private fun buyByWechat(productId: Int) {
        viewModelScope.launch(Dispatchers.IO + handler) {
            val response = backend.createOrderByWechat(productId = productId)
            val data = response.data
            if (response.success && data != null) {
                val req = PayReq()
                req.appId = data.appId
                req.partnerId = data.partnerId
                req.prepayId = data.prepayId
                req.packageValue = data.packageValue
                req.nonceStr = data.nonceStr
                req.timeStamp = data.timestamp
                req.sign = data.sign
                // The callback is registered before `sendReq`, so it is already in place when
                // WeChat reports the payment result; it then refreshes the VIP state.
                WechatActivity.setPayFinishedCallback {
                    obtainVipState()
                }
                // 发送请求到微信，等待微信返回onResp
                WXAPIFactory.createWXAPI(application, data.appId).sendReq(req)
            }
        }
    }

    private fun buyByAlipay(productId: Int, activity: Activity) {
        viewModelScope.launch(Dispatchers.IO + handler) {
            val response = backend.createOrderByAliPay(productId = productId)
            val data = response.data
            if (response.success && data != null) {
                // `payV2` blocks until the Alipay flow ends, which is why this runs on
                // `Dispatchers.IO`.
                val payResult = PayTask(activity).payV2(data.sign, true)
                // Only a `resultStatus` of "9000" clears `PAY_SWITCH`; any other result leaves the
                // preferences unchanged.
                if (payResult["resultStatus"] == "9000") {
                    application.dataStore.edit { preferences ->
                        preferences[PAY_SWITCH] = false
                    }
                }
            }
        }
    }

    fun obtainVipState() {
        viewModelScope.launch(Dispatchers.IO + handler) {
            updateVipState()
        }
    }

    /**
     * Observers see `Binding`, then `Success` or `Fail`, and then `Normal` about 300 ms later, so
     * every outcome is shown only briefly before the state resets.
     */
    private suspend fun updateVipState() {
        _vipBindState.postValue(BindState.Binding)
        // A fixed 4000 ms pause comes before the query, so `Binding` stays visible for at least
        // that long.
        delay(4000)
        val response = backend.obtainVipStatus()
        val data = response.data
        if (!response.success || data == null) {
            _vipBindState.postValue(BindState.Fail)
        } else {
            // The VIP data is saved to DataStore rather than set on fields; the collector started
            // in `init` receives the change from there.
            application.dataStore.edit { preferences ->
                preferences[DEVICE_ATTACHED] = data.deviceAttached
                preferences[IS_VIP] = data.isVip
                preferences[VIP_EXPIRED_AT] = data.vipExpiredAt
                preferences[BIND_FINISHED] = data.bindFinished
            }
            _vipBindState.postValue(BindState.Success)
        }
        delay(300)
        _vipBindState.postValue(BindState.Normal)
    }
}
