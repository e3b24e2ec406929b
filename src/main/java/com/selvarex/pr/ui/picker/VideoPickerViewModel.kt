/*
 * Supplies the repository's video list as a flow whose loading runs on the inherited handler
 * context.
 */
package com.selvarex.pr.ui.picker

import com.selvarex.pr.base.BaseViewModel
import com.selvarex.pr.entity.MediaEntity
import com.selvarex.pr.repository.ResRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import mu.KLogger
import mu.KotlinLogging

class VideoPickerViewModel @Inject constructor(
    private val repository: ResRepository,
) : BaseViewModel() {
    /**
     * Cold flow: each collection calls obtainVideos again and emits its result once.
     */
    val videos: Flow<List<MediaEntity>> = flow {
        emit(repository.obtainVideos())
    }.flowOn(handler)

    /**
     * A new logger is built on every access.
     */
    override val logger: KLogger
        get() = KotlinLogging.logger { }
}
