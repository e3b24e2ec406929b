/*
 * Supplies the home screen with a banner position that cycles forever and a single list of hot
 * StuckTemple items. Both flows run on the IO dispatcher with the inherited handler, and
 * obtainThumbnail passes a thumbnail key to the repository to get its URL.
 */
package com.selvarex.pr.ui.home

import com.selvarex.pr.base.BaseViewModel
import com.selvarex.pr.oss.StuckTemple
import com.selvarex.pr.repository.StuckRepository
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import mu.KLogger
import mu.KotlinLogging

class HomeViewModel @Inject constructor(
    private val stuckRepository: StuckRepository
) : BaseViewModel() {

    /**
     * Every collection of bannerFlow shares this field, so two collectors advance one counter
     * instead of each starting from 0.
     */
    private var bannerIndex = 0

    val bannerFlow = flow {
        while (true) {
            // Cycles 0→1→2→0; since the field starts at 0, emitted values run 1, 2, 0, 1 and so
            // on.
            bannerIndex = when(bannerIndex) {
                0 -> 1
                1 -> 2
                else -> 0
            }
            emit(bannerIndex)// 3秒后
            delay(3.seconds)
        }
    }.flowOn(Dispatchers.IO + handler)

    /**
     * Emits one list; an upstream exception goes to handler instead of the collector, and the flow
     * then completes without emitting.
     */
    val hots = flow<List<StuckTemple>> {
        logger.info { stuckRepository.obtainHots() }
        val hots = stuckRepository.obtainHots()
        emit(hots)
    }.flowOn(Dispatchers.IO + handler)
        .catch { handler.handleException(currentCoroutineContext(), it) }

    override val logger: KLogger
        get() = KotlinLogging.logger {  }

    fun obtainThumbnail(thumbnail: String): String {
        return stuckRepository.obtainUrl(thumbnail)
    }

}
