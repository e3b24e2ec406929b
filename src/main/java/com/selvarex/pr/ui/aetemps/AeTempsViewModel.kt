/*
 * Loads the StuckModel list from the repository on the IO dispatcher, logs it and emits it once to
 * each collector, and sends failures to the inherited handler. Thumbnail keys become URLs through
 * the same repository.
 */
package com.selvarex.pr.ui.aetemps

import com.selvarex.pr.base.BaseViewModel
import com.selvarex.pr.oss.StuckModel
import com.selvarex.pr.repository.StuckRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import mu.KLogger
import mu.KotlinLogging

class AeTempsViewModel @Inject constructor(
    private val stuckRepository: StuckRepository
) : BaseViewModel() {

    override val logger: KLogger
        get() = KotlinLogging.logger {}

    /**
     * Because this flow is cold, every collector runs obtainTemples again. The catch sits after
     * flowOn, so errors raised on the IO side end up in it.
     */
    val temps: Flow<List<StuckModel>> = flow {
        val temples = stuckRepository.obtainTemples()
        logger.info { temples }
        emit(temples)
    }.flowOn(Dispatchers.IO + handler)
        .catch { handler.handleException(currentCoroutineContext(), it) }

    fun obtainThumbnail(thumbnail: String): String = stuckRepository.obtainUrl(thumbnail)
}
