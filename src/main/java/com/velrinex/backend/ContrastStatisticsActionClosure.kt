/*
 * Builds a MobileActionRequest from the given action type and text, adding the appId, uniquelyId
 * and marketChannel read from ContrastStatistics when invoke runs. It then sends the request
 * through statisticsApi.action and suspends until that call returns.
 */
package com.velrinex.backend

import com.velrinex.backend.entity.statistics.request.ActionType
import com.velrinex.backend.entity.statistics.request.MobileActionRequest
import kotlinx.coroutines.CoroutineScope

/**
 * Reports one action with the ids that ContrastStatistics was started with.
 */
internal class ContrastStatisticsActionClosure(
    private val actionType: ActionType,
    private val desc: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ContrastStatistics.statisticsApi.action(
            MobileActionRequest(
                appId = ContrastStatistics.appId,
                uniquelyId = ContrastStatistics.uniquelyId,
                marketChannel = ContrastStatistics.marketChannel,
                actionType = actionType,
                desc = desc,
            )
        )
    }
}
