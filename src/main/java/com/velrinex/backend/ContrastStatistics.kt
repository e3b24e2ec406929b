/*
 * Reports app usage to the statistics backend from a scope on the IO dispatcher. initial saves the
 * app id, uniquelyId and market channel and starts a loop that posts an activity report once a
 * minute. action launches a one-off report per call. Any failure that escapes a launched block
 * reaches the handler and is logged.
 */
package com.velrinex.backend

import com.velrinex.backend.api.StatisticsApi
import com.velrinex.backend.constants.MarketChannel
import com.velrinex.backend.entity.statistics.request.ActionType
import com.velrinex.backend.entity.statistics.request.MobileActiveRequest

import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration.Companion.minutes

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import mu.KotlinLogging

object ContrastStatistics : CoroutineScope {

    /**
     * An exception thrown in a launched report is logged here instead of crashing the process; a
     * failed report inside the loop is logged there and the loop continues.
     */
    private val handler = CoroutineExceptionHandler { _, exception ->
        logger.error(ContrastStatisticsHandlerClosure1x1(exception))
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + handler

    private val logger = KotlinLogging.logger(ContrastStatisticsLoggerClosure)

    /**
     * Built when this object is first touched, so RetrofitSingle.host must already be set or the
     * lateinit read throws.
     */
    internal val statisticsApi: StatisticsApi = RetrofitSingle.client.create(StatisticsApi::class.java)
    /**
     * Empty until initial runs; the loop sends its own parameters, not these fields.
     */
    internal var appId: String = ""
    internal var uniquelyId: String = ""
    internal var marketChannel: MarketChannel = MarketChannel.HUAWEI

    fun initial(
        appId: String,
        uniquelyId: String,
        marketChannel: MarketChannel,
    ) {
        this.appId = appId
        this.uniquelyId = uniquelyId
        this.marketChannel = marketChannel

        // Report activity once a minute
        launch {
            while (true) {
                // After cancellation this skips the request, and the delay below then throws
                // CancellationException, ending the loop.
                if (isActive) {
                    try {
                        statisticsApi.active(
                            MobileActiveRequest(
                                appId = appId,
                                uniquelyId = uniquelyId,
                                marketChannel = marketChannel,
                            )
                        )
                    } catch (e: CancellationException) {
                        // Rethrown so cancellation stops the loop instead of being logged as a
                        // failed report.
                        throw e
                    } catch (e: Exception) {
                        logger.error(e) { "Activity report failed" }
                    }
                }
                // Runs after every attempt, success or failure, so reports are about a minute plus
                // request time apart.
                delay(1.minutes)
            }
        }
    }


    fun action(
        actionType: ActionType,
        desc: String,
    ) {
        // Returns at once; the report runs later in this scope.
        launch(block = ContrastStatisticsActionClosure(actionType, desc))
    }
}
