package com.selvarex.pr.ui.aepicker

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import com.lansosdk.box.LSOAexModule
import com.selvarex.pr.base.BaseViewModel
import com.selvarex.pr.entity.MediaEntity
import com.selvarex.pr.repository.ResRepository
import com.selvarex.pr.repository.StuckRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mu.KLogger
import mu.KotlinLogging

/**
 * Holds the media lists and the slot-by-slot picks that fill the image slots of one loaded AE
 * module.
 */
class AePickerViewModel @Inject constructor(
    private val resRepository: ResRepository,
    private val stuckRepository: StuckRepository
) : BaseViewModel() {

    override val logger: KLogger
        get() = KotlinLogging.logger {}

    val videosStateList: SnapshotStateList<MediaEntity> = mutableStateListOf<MediaEntity>()
    val picturesStateList: SnapshotStateList<MediaEntity> = mutableStateListOf<MediaEntity>()

    /**
     * Videos load before pictures within one coroutine, so the picture list stays empty until the
     * videos are in. The queries run on IO and the lists are filled on the main thread: the view
     * model is made during a composition, whose snapshot holds the new lists until it is applied.
     */
    init {
        viewModelScope.launch(handler) {
            videosStateList.addAll(withContext(Dispatchers.IO) { resRepository.obtainVideos() })
            picturesStateList.addAll(withContext(Dispatchers.IO) { resRepository.obtainPictures() })
        }
    }

    /**
     * Page 0 means videos and any other page means pictures; an index out of range throws.
     */
    fun obtainMedia(page: Int, index: Int): MediaEntity {
        return if (page == 0) {
            videosStateList[index]
        } else {
            picturesStateList[index]
        }
    }

    val lsoAexModuleState: MutableState<LSOAexModule?> = mutableStateOf<LSOAexModule?>(null)

    fun obtainLSOAexModule(title: String, index: Int) {
        viewModelScope.launch(Dispatchers.IO + handler) {
            stuckRepository.obtainAexModelPreview(title, index) {
                lsoAexModuleState.value = it
            }
        }
    }

    /**
     * Each pick is stored as (page, index), and its position in this list is the module image slot
     * it filled.
     */
    val mediaPicked: SnapshotStateList<Pair<Int, Int>> = mutableStateListOf<Pair<Int, Int>>()

    val nextButtonState: MutableState<Boolean> = mutableStateOf(false)

    // Puts the chosen media into the next free image slot of the module
    fun updateLSOAexModule(page: Int, index: Int) {
        val mediaEntity = obtainMedia(page, index)
        lsoAexModuleState.value?.let {
            // Once every slot is filled, further picks are ignored without a message.
            if (mediaPicked.size < it.aexImageList.size) {
                val lsoAexImage = it.aexImageList[mediaPicked.size]
                // A pick is recorded only when the path is accepted, so picks stay aligned with
                // filled slots.
                if (lsoAexImage.updatePath(mediaEntity.path, null)) {
                    mediaPicked.add(page to index)
                    if (mediaPicked.size == it.aexImageList.size) {
                        nextButtonState.value = true
                    }
                } else {
                    _handlermessage.postValue("该资源无法解析，请选择其他资源...")
                }
            }
        }
    }

    /**
     * Later picks shift down one place and their media move down one slot with them, so the last
     * filled slot is cleared.
     */
    fun deletePicked(index: Int) {
        mediaPicked.removeAt(index)
        lsoAexModuleState.value?.let {
            for (i in index until mediaPicked.size) {
                val (page, mediaIndex) = mediaPicked[i]
                it.aexImageList[i].updatePath(obtainMedia(page, mediaIndex).path, null)
            }
            it.aexImageList[mediaPicked.size].updatePath(null, null)
            if (mediaPicked.size < it.aexImageList.size) {
                nextButtonState.value = false
            }
        }
    }

    fun obtainPicked(): List<String> = mediaPicked.map { (page, index) ->
        val mediaList = if (page == 0) {
            videosStateList
        } else {
            picturesStateList
        }
        // A pick whose index no longer exists yields an empty path instead of throwing.
        mediaList.getOrNull(index)?.path ?: ""
    }
}
