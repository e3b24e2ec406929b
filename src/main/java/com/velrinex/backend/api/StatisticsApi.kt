/*
 * Declares the two statistics POST endpoints, relative to the Retrofit base URL; each sends its
 * request as the body and suspends until a MobileResponse of MobileActiveResponseData is decoded.
 */
package com.velrinex.backend.api

import com.velrinex.backend.entity.MobileResponse
import com.velrinex.backend.entity.statistics.request.MobileActionRequest
import com.velrinex.backend.entity.statistics.request.MobileActiveRequest
import com.velrinex.backend.entity.statistics.response.MobileActiveResponseData

import retrofit2.http.Body
import retrofit2.http.POST

interface StatisticsApi {
    @POST("statistics/active")
    suspend fun active(@Body request: MobileActiveRequest): MobileResponse<MobileActiveResponseData>

    @POST("statistics/action")
    suspend fun action(@Body request: MobileActionRequest): MobileResponse<MobileActiveResponseData>
}
