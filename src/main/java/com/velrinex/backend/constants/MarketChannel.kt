package com.velrinex.backend.constants

/**
 * The app market that this build was published to, as the statistics report it.
 */
enum class MarketChannel {
    /**
     * Channels are matched by position, so new ones go at the end; today every number yields
     * HUAWEI.
     */
    HUAWEI,
}

/**
 * The manifest's market number is the channel's position; an unknown number reads as HUAWEI.
 */
fun obtainMarketChannel(market: Int): MarketChannel =
    MarketChannel.values().getOrElse(market) { MarketChannel.HUAWEI }
