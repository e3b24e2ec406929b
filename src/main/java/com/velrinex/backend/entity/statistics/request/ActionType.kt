package com.velrinex.backend.entity.statistics.request

/**
 * What a reported action was.
 */
enum class ActionType {
}
