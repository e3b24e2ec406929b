/*
 * Wraps a remote user and payment service for an Android app, with one shared instance built from
 * the app's manifest meta-data and package version. Building the instance starts a background
 * coroutine that fixes the device id, then saves the remote config, VIP status and product list
 * into local data stores, then starts statistics. The request methods then pass the stored appId,
 * market, appVersion and device id into each request object and return the API's response.
 * RetrofitSingle.host must be set before the client is used, which getInstance does before
 * construction.
 */
package com.velrinex.backend

import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings
import android.provider.Settings.Secure.getString
import androidx.core.content.pm.PackageInfoCompat
import androidx.datastore.preferences.core.edit
import com.velrinex.backend.api.UserApi
import com.velrinex.backend.constants.obtainMarketChannel
import com.velrinex.backend.entity.MobileResponse
import com.velrinex.backend.entity.request.AppConfigRequest
import com.velrinex.backend.entity.request.BindMobileRequest
import com.velrinex.backend.entity.request.ChangePasswordRequest
import com.velrinex.backend.entity.request.EditUserInfoRequest
import com.velrinex.backend.entity.request.LoginRequest
import com.velrinex.backend.entity.request.MobileDeleteAccountRequest
import com.velrinex.backend.entity.request.MobileProductsRequest
import com.velrinex.backend.entity.request.MobileRegisterRequest
import com.velrinex.backend.entity.request.MobileSendCodeRequest
import com.velrinex.backend.entity.request.MobileVipRequest
import com.velrinex.backend.entity.request.ObtainUserInfoRequest
import com.velrinex.backend.entity.request.OrderRequest
import com.velrinex.backend.entity.response.AliPayOrderResponseData
import com.velrinex.backend.entity.response.AppConfigResponseData
import com.velrinex.backend.entity.response.LoginResponseData
import com.velrinex.backend.entity.response.MobileProductsResponseData
import com.velrinex.backend.entity.response.MobileVipResponseData
import com.velrinex.backend.entity.response.ObtainUserInfoResponseData
import com.velrinex.backend.entity.response.WechatOrderResponseData
import com.velrinex.backend.tools.PreferencesKeys
import com.velrinex.backend.tools.dataStore
import com.velrinex.backend.tools.productsDataStore
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import mu.KotlinLogging

/**
 * Properties are initialized in declaration order, and the init block sits after logger, handler
 * and backendApi so that the coroutine it launches finds them set.
 */
class ContrastBackend(context: Context, private val market: Int, private val appId: String,
                                 private val appVersion: Int) {
    companion object {
        private var INSTANCE: ContrastBackend? = null
        // 单例模式
        fun getInstance(context: Context): ContrastBackend {
            // Once created, the cached instance is returned and later contexts are ignored, so the
            // meta-data is read only on the first call.
            INSTANCE?.let { return it }
            val information = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // The market may be declared as text or as a number: a string "7" parses to 7, while a
            // numeric manifest value makes getString return null and getInt yields it; a
            // non-numeric string such as "abc" falls through to getInt, which gives the default 0
            // for a value that is not an Int.
            val market = information.metaData.getString("market")?.toIntOrNull() ?: (information.metaData.getInt("market", 0))
            // A numeric appId is turned into its decimal text, so getString and getInt cover both
            // ways the manifest can declare it.
            val appId = information.metaData.getString("appId") ?: information.metaData.getInt("appId").toString()
            // The long version code is truncated to Int for the config request.
            val appVersion = PackageInfoCompat.getLongVersionCode(packageInfo).toInt()
            // Where the backend is: a setting of this install, read before the first call is built.
            RetrofitSingle.host = requireNotNull(information.metaData.getString("backendHost"))
            INSTANCE = ContrastBackend(context, market, appId, appVersion)
            return INSTANCE!!
        }
    }

    /**
     * Each step has its own try so that one failure is logged and the next step still runs; the
     * device id comes first because obtainVipStatus uses uniquelyId by default.
     */
    private suspend fun initialMobileConfig(context: Context) {
        try {
            obtainAndroidID(context)
        } catch (throwable: Throwable) {
            logger.error(ContrastBackendInitialMobileConfigClosure3x1(throwable))
        }

        try {
            val response = obtainAppConfig()
            // The store is written only when the call succeeded and returned data; otherwise it
            // keeps its previous values.
            response.data?.takeIf {response.success}?.let {
                context.dataStore.edit(ContrastBackendInitialMobileConfigClosure4x1(it))
            }
        } catch (throwable: Throwable) {
            logger.error(ContrastBackendInitialMobileConfigClosure5x1(throwable))
        }

        try {
            val response = obtainVipStatus()
            response.data?.takeIf { response.success }?.let {
                context.dataStore.edit(ContrastBackendInitialMobileConfigClosure6x1(it))
            }
        } catch (throwable: Throwable) {
            logger.error(ContrastBackendInitialMobileConfigClosure7x1(throwable))
        }

        try {
            // Unlike the two steps above, this one does not check the success flag; only a
            // non-null product list leads to an update of productsDataStore.
            val products = backendApi.obtainProducts(MobileProductsRequest(appId)).data?.products
            products?.let { context.productsDataStore.updateData(ContrastBackendInitialMobileConfigClosure8x1x1(it)) }
        } catch (throwable: Throwable) {
            logger.error(ContrastBackendInitialMobileConfigClosure9x1(throwable))
        }
    }

    /**
     * Set by obtainAndroidID; reading it before then, including through the default arguments
     * below, throws UninitializedPropertyAccessException.
     */
    internal lateinit var uniquelyId: String
    internal val logger = KotlinLogging.logger(ContrastBackendLoggerClosure)
    private val handler = ContrastBackendSpecialInlinedCoroutineExceptionHandlerClosure(CoroutineExceptionHandler.Key, this)
    private val backendApi: UserApi = RetrofitSingle.client.create(UserApi::class.java)

    // 将需要手机初始化的内容放到init中
    init {
        // The launch returns at once, so the constructor does not wait for the network calls;
        // failures that escape initialMobileConfig go to handler.
        GlobalScope.launch(Dispatchers.IO + handler) {
            initialMobileConfig(context)
            // Runs only after initialMobileConfig finishes, so uniquelyId has been set by then
            // unless obtainAndroidID failed.
            ContrastStatistics.initial(appId, uniquelyId, obtainMarketChannel(market))
        }
    }

    suspend fun obtainAndroidID(context: Context): String {
        // first() takes the current snapshot of the preferences and does not keep listening.
        val uniquelyIdData = context.dataStore.data.first()[PreferencesKeys.UNIQUELY_ID]
        if (uniquelyIdData == null) {
            // uniquelyId is assigned before the edit, so the edit block, which receives this
            // instance, sees the new value.
            uniquelyId = getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            context.dataStore.edit(ContrastBackendObtainAndroidIDClosure2(this))
        } else uniquelyId = uniquelyIdData
        return uniquelyId
    }

    suspend fun obtainAppConfig() = backendApi.obtainAppConfig(AppConfigRequest(appId, market, appVersion))

    suspend fun register(mobile: String, password: String) = backendApi.mobileRegister(
        MobileRegisterRequest(appId, mobile, password, uniquelyId))

    suspend fun login(mobile: String, password: String) = backendApi.login(
        LoginRequest(appId, mobile, password, uniquelyId))

    /**
     * The default is evaluated at each call, so it picks up the id held at that moment.
     */
    suspend fun obtainVipStatus(uniquelyId: String = this.uniquelyId) =
        backendApi.obtainVipStatus(MobileVipRequest(appId, uniquelyId))

    suspend fun sendCode(mobile: String) = backendApi.sendCode(MobileSendCodeRequest(mobile))

    suspend fun obtainUserInfo(token: String) = backendApi.obtainUserInfo(ObtainUserInfoRequest(token))

    suspend fun bindMobile(mobile: String, code: String, uniquelyId: String = this.uniquelyId) =
        backendApi.bindMobile(BindMobileRequest(uniquelyId, mobile, code))

    suspend fun changePassword(mobile: String, code: String, password: String) =
        backendApi.changePassword(ChangePasswordRequest(appId, mobile, code, password))

    suspend fun editUserInfo(token: String, name: String, avatar: ByteArray, introduction: String) =
        backendApi.editUserInfo(EditUserInfoRequest(token, name, avatar, introduction))

    suspend fun deleteAccount() = backendApi.deleteAccount(MobileDeleteAccountRequest(appId, uniquelyId))

    suspend fun obtainProducts() = backendApi.obtainProducts(MobileProductsRequest(appId))

    /**
     * The WeChat and Alipay orders send the same request and differ only in the endpoint called.
     */
    suspend fun createOrderByWechat(productId: Int, uniquelyId: String = this.uniquelyId) =
        backendApi.createByWechat(OrderRequest(appId, market, uniquelyId, productId))

    suspend fun createOrderByAliPay(productId: Int, uniquelyId: String = this.uniquelyId) =
        backendApi.createByAliPay(OrderRequest(appId, market, uniquelyId, productId))
}
