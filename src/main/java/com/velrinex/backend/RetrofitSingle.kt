package com.velrinex.backend

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory

import kotlinx.serialization.protobuf.ProtoBuf

import okhttp3.MediaType

import retrofit2.Retrofit

object RetrofitSingle {
    /**
     * 是否是测试环境
     */
    private const val testing = false

    /**
     * The backend's address: the manifest's backendHost setting, which ContrastBackend.getInstance
     * hands in before the first call. Base URL ends in a slash, which relative endpoint paths
     * require.
     */
    internal lateinit var host: String

    /**
     * Built once when first used; every request and response body goes through ProtoBuf, so
     * payload types must be kotlinx serializable.
     */
    private val retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(host)
            .addConverterFactory(
                ProtoBuf.asConverterFactory(requireNotNull(MediaType.parse("application/protobuf")))
            )
            .build()
    }

    /**
     * 无状态的请求
     */
    val client: Retrofit
        get() = retrofit
}
