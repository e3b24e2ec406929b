// Stand-in for the app's own backend (sign-in, app config, VIP status, products, orders and
// statistics), which can't be had here and is not rebuilt: a small HTTP server on this machine's
// loopback that answers each call of UserApi and StatisticsApi from what it is sent and what it
// keeps. Bodies are ProtoBuf, read and written with the client's own classes. Its config and
// products are fixed below; nothing is paid here, so VIP status stays off unless a test's own
// call sets it.
package com.velrinex.backend.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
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
import com.velrinex.backend.entity.statistics.request.MobileActionRequest
import com.velrinex.backend.entity.statistics.request.MobileActiveRequest
import com.velrinex.backend.entity.statistics.response.MobileActiveResponseData
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.util.UUID
import kotlin.random.Random
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.protobuf.ProtoBuf

class BackendServer(host: String) {

    /** The app's switches, the same for every market and version. */
    private val config = AppConfigResponseData(adSwitch = true, paySwitch = true, trialTimes = 2)

    private val products = listOf(
        MobileProductsResponseData.Product(1, "月度会员", 18.0, 30.0, "30天内不限次数使用全部功能"),
        MobileProductsResponseData.Product(2, "年度会员", 98.0, 216.0, "一年内不限次数使用全部功能"),
        MobileProductsResponseData.Product(3, "永久会员", 198.0, 398.0, "永久不限次数使用全部功能"),
    )

    private class Account(var password: String) {
        var name = ""
        var avatar = ByteArray(0)
        var introduction = ""
    }

    /** Accounts by mobile number. */
    private val accounts = mutableMapOf<String, Account>()
    /** The mobile number of each token handed out. */
    private val tokens = mutableMapOf<String, String>()
    /** The account that each device (uniquelyId) last registered, logged in or bound. */
    private val devices = mutableMapOf<String, String>()
    /** The last code sent to each mobile number, until it is used. */
    private val codes = mutableMapOf<String, String>()
    /** The devices that a test's own call made VIP. */
    private val vips = mutableSetOf<String>()

    private val activeReports = mutableListOf<MobileActiveRequest>()
    private val actionReports = mutableListOf<MobileActionRequest>()

    /** The activity reports, in the order they came. */
    val actives: List<MobileActiveRequest>
        @Synchronized get() = activeReports.toList()

    /** The action reports, in the order they came. */
    val actions: List<MobileActionRequest>
        @Synchronized get() = actionReports.toList()

    private val routes: Map<String, (ByteArray) -> ByteArray> = mapOf(
        "mobile/config" to route(AppConfigRequest.serializer(), AppConfigResponseData.serializer()) { ok(config) },
        "mobile/register" to route(MobileRegisterRequest.serializer(), LoginResponseData.serializer(), ::register),
        "mobile/login" to route(LoginRequest.serializer(), LoginResponseData.serializer(), ::login),
        "mobile/vip" to route(MobileVipRequest.serializer(), MobileVipResponseData.serializer(), ::vip),
        "mobile/code" to route(MobileSendCodeRequest.serializer(), Unit.serializer(), ::sendCode),
        "mobile/user" to route(ObtainUserInfoRequest.serializer(), ObtainUserInfoResponseData.serializer(), ::userInfo),
        "mobile/bind" to route(BindMobileRequest.serializer(), Unit.serializer(), ::bind),
        "mobile/password" to route(ChangePasswordRequest.serializer(), Unit.serializer(), ::changePassword),
        "mobile/user/edit" to route(EditUserInfoRequest.serializer(), Unit.serializer(), ::editUserInfo),
        "mobile/delete" to route(MobileDeleteAccountRequest.serializer(), Unit.serializer(), ::delete),
        "mobile/products" to route(MobileProductsRequest.serializer(), MobileProductsResponseData.serializer()) {
            ok(MobileProductsResponseData(products))
        },
        "order/wechat" to route(OrderRequest.serializer(), WechatOrderResponseData.serializer(), ::orderByWechat),
        "order/alipay" to route(OrderRequest.serializer(), AliPayOrderResponseData.serializer(), ::orderByAliPay),
        "statistics/active" to route(MobileActiveRequest.serializer(), MobileActiveResponseData.serializer()) {
            activeReports += it
            ok(MobileActiveResponseData(activeReports.count { report -> report.uniquelyId == it.uniquelyId }))
        },
        "statistics/action" to route(MobileActionRequest.serializer(), MobileActiveResponseData.serializer()) {
            actionReports += it
            ok(MobileActiveResponseData(actionReports.count { report -> report.uniquelyId == it.uniquelyId }))
        },
    )

    private val server = HttpServer.create(
        InetSocketAddress(InetAddress.getLoopbackAddress(), URI(host).port), 0
    ).apply { createContext("/", ::answer) }

    fun start() = server.start()

    fun stop() = server.stop(0)

    /** The code that the last code request sent to this mobile number: what its SMS would say. */
    @Synchronized
    fun sentCode(mobile: String): String? = codes[mobile]

    /** Makes a device VIP, or not; only a test calls this. */
    @Synchronized
    fun setVip(uniquelyId: String, vip: Boolean) {
        if (vip) vips += uniquelyId else vips -= uniquelyId
    }

    @Synchronized
    private fun answer(exchange: HttpExchange) {
        exchange.use {
            val route = routes[it.requestURI.path.removePrefix("/")]
            val body = route?.invoke(it.requestBody.readBytes())
            if (body == null) {
                it.sendResponseHeaders(404, -1)
                return
            }
            it.responseHeaders.add("Content-Type", "application/protobuf")
            it.sendResponseHeaders(200, body.size.toLong())
            it.responseBody.write(body)
        }
    }

    private fun <Q, A> route(
        request: KSerializer<Q>,
        data: KSerializer<A>,
        call: (Q) -> MobileResponse<A>,
    ): (ByteArray) -> ByteArray = { bytes ->
        ProtoBuf.encodeToByteArray(MobileResponse.serializer(data), call(ProtoBuf.decodeFromByteArray(request, bytes)))
    }

    private fun <A> ok(data: A): MobileResponse<A> = MobileResponse(true, "成功", data)

    private fun <A> fail(message: String): MobileResponse<A> = MobileResponse(false, message)

    private fun signIn(mobile: String, uniquelyId: String): MobileResponse<LoginResponseData> {
        val token = UUID.randomUUID().toString()
        tokens[token] = mobile
        devices[uniquelyId] = mobile
        return ok(LoginResponseData(token))
    }

    private fun register(request: MobileRegisterRequest): MobileResponse<LoginResponseData> {
        if (request.mobile in accounts) return fail("该手机号已注册")
        accounts[request.mobile] = Account(request.password)
        return signIn(request.mobile, request.uniquelyId)
    }

    private fun login(request: LoginRequest): MobileResponse<LoginResponseData> {
        if (accounts[request.mobile]?.password != request.password) return fail("手机号或密码错误")
        return signIn(request.mobile, request.uniquelyId)
    }

    private fun vip(request: MobileVipRequest): MobileResponse<MobileVipResponseData> {
        val attached = request.uniquelyId in devices
        return ok(MobileVipResponseData(attached, request.uniquelyId in vips, 0, attached))
    }

    private fun sendCode(request: MobileSendCodeRequest): MobileResponse<Unit> {
        if (request.mobile !in accounts) return fail("该手机号未注册")
        codes[request.mobile] = Random.nextInt(100000, 1000000).toString()
        return ok(Unit)
    }

    /** Uses up the code sent to this mobile number; false when it is not the one sent. */
    private fun useCode(mobile: String, code: String): Boolean =
        codes[mobile] == code && codes.remove(mobile) != null

    private fun changePassword(request: ChangePasswordRequest): MobileResponse<Unit> {
        val account = accounts[request.mobile] ?: return fail("该手机号未注册")
        if (!useCode(request.mobile, request.code)) return fail("验证码错误")
        account.password = request.password
        return ok(Unit)
    }

    private fun bind(request: BindMobileRequest): MobileResponse<Unit> {
        if (request.mobile !in accounts) return fail("该手机号未注册")
        if (!useCode(request.mobile, request.code)) return fail("验证码错误")
        devices[request.uniquelyId] = request.mobile
        return ok(Unit)
    }

    private fun userInfo(request: ObtainUserInfoRequest): MobileResponse<ObtainUserInfoResponseData> {
        val account = tokens[request.token]?.let(accounts::get) ?: return fail("登录已失效")
        return ok(ObtainUserInfoResponseData(account.name, account.avatar, account.introduction))
    }

    private fun editUserInfo(request: EditUserInfoRequest): MobileResponse<Unit> {
        val account = tokens[request.token]?.let(accounts::get) ?: return fail("登录已失效")
        account.name = request.name
        account.avatar = request.avatar
        account.introduction = request.introduction
        return ok(Unit)
    }

    /** Deletes the account of this device, with its tokens and its device bindings. */
    private fun delete(request: MobileDeleteAccountRequest): MobileResponse<Unit> {
        val mobile = devices[request.uniquelyId] ?: return fail("该设备没有登录的账号")
        accounts -= mobile
        codes -= mobile
        tokens.values.removeAll { it == mobile }
        devices.values.removeAll { it == mobile }
        return ok(Unit)
    }

    private fun product(request: OrderRequest) = products.find { it.id == request.productId }

    /**
     * No field of this order is signed: a fixed word and the product's ID and price fill the
     * places where WeChat Pay expects a merchant partner ID and a signature made with the merchant
     * key. WeChat would refuse such a request, but the IWXAPI stub here never reads the request's
     * fields.
     */
    private fun orderByWechat(request: OrderRequest): MobileResponse<WechatOrderResponseData> {
        val product = product(request) ?: return fail("商品不存在")
        val order = UUID.randomUUID().toString()
        return ok(
            WechatOrderResponseData(
                request.appId, "stand-in", order, "Sign=WXPay", order.take(8),
                (System.currentTimeMillis() / 1000).toString(), "${product.id}:${product.currentPrice}"
            )
        )
    }

    /**
     * The order string carries only an order ID, the product's ID and its amount, with no app_id,
     * method or sign parameter. The Alipay SDK expects all of these, signed with the merchant's
     * key.
     */
    private fun orderByAliPay(request: OrderRequest): MobileResponse<AliPayOrderResponseData> {
        val product = product(request) ?: return fail("商品不存在")
        return ok(AliPayOrderResponseData("order=${UUID.randomUUID()}&product=${product.id}&amount=${product.currentPrice}"))
    }
}
