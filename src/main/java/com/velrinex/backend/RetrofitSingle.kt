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
     * Base URL ends in a slash, which relative endpoint paths require.
     */
    private val host by lazy { "https://api.example/backend/" }

    /**
     * Built once when RetrofitSingle is first used; every request and response body goes through
     * ProtoBuf, so payload types must be kotlinx serializable.
     */
    private val retrofit = Retrofit.Builder()
        .baseUrl(host)
        .addConverterFactory(
            ProtoBuf.asConverterFactory(requireNotNull(MediaType.parse("application/protobuf")))
        )
        .build()

    /**
     * 无状态的请求
     */
    val client: Retrofit
        get() = retrofit
}
