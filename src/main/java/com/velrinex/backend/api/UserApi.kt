/*
 * Declares the backend's mobile endpoints as Retrofit suspend functions. Each function takes one
 * serializable request object as its POST body, and each response is wrapped in MobileResponse
 * with a nullable data type. Paths are relative, so the base URL given to the Retrofit builder
 * decides the host. Calls whose reply carries no payload use Unit? as their data type.
 */
package com.velrinex.backend.api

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

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The app's account, config, VIP and order calls: POST with protobuf bodies relative to the base
 * URL. A failed call has success false and no data.
 */
interface UserApi {
    /**
     * The data holds adSwitch, paySwitch and trialTimes, which are the values
     * ContrastBackendInitialMobileConfigClosure4x1 writes into preferences.
     */
    @POST("mobile/config")
    suspend fun obtainAppConfig(@Body request: AppConfigRequest): MobileResponse<AppConfigResponseData?>

    /**
     * Registration and login share LoginResponseData, so both return a session token on success.
     */
    @POST("mobile/register")
    suspend fun mobileRegister(@Body request: MobileRegisterRequest): MobileResponse<LoginResponseData?>

    @POST("mobile/login")
    suspend fun login(@Body request: LoginRequest): MobileResponse<LoginResponseData?>

    @POST("mobile/vip")
    suspend fun obtainVipStatus(@Body request: MobileVipRequest): MobileResponse<MobileVipResponseData?>

    /**
     * The code sent here is what BindMobileRequest and ChangePasswordRequest carry back in their
     * code field.
     */
    @POST("mobile/code")
    suspend fun sendCode(@Body request: MobileSendCodeRequest): MobileResponse<Unit?>

    /**
     * This call identifies the user by the token from login or registration, not by the device id.
     */
    @POST("mobile/user")
    suspend fun obtainUserInfo(@Body request: ObtainUserInfoRequest): MobileResponse<ObtainUserInfoResponseData?>

    @POST("mobile/bind")
    suspend fun bindMobile(@Body request: BindMobileRequest): MobileResponse<Unit?>

    @POST("mobile/password")
    suspend fun changePassword(@Body request: ChangePasswordRequest): MobileResponse<Unit?>

    @POST("mobile/user/edit")
    suspend fun editUserInfo(@Body request: EditUserInfoRequest): MobileResponse<Unit?>

    @POST("mobile/delete")
    suspend fun deleteAccount(@Body request: MobileDeleteAccountRequest): MobileResponse<Unit?>

    @POST("mobile/products")
    suspend fun obtainProducts(@Body request: MobileProductsRequest): MobileResponse<MobileProductsResponseData?>

    /**
     * Both order calls take the same OrderRequest; only the path and the response type differ by
     * payment channel.
     */
    @POST("order/wechat")
    suspend fun createByWechat(@Body request: OrderRequest): MobileResponse<WechatOrderResponseData?>

    @POST("order/alipay")
    suspend fun createByAliPay(@Body request: OrderRequest): MobileResponse<AliPayOrderResponseData?>
}
