/*
 * Connects a Compose screen to an LSOEditPlayer editing session. bindPlayer loads the concatenated
 * assets, starts a looping preview and keeps the first LSOLayer it gets back, and every filter,
 * beauty and adjust call then writes to that one layer. Each edit method mirrors its value into a
 * Compose state, so the UI redraws from the same number that was applied. Stickers are added as
 * bitmap layers through the weakly held player, and export progress flows from the player's
 * listeners into processProgressState. bindPlayer must run, and its asset load must finish, before
 * any method touches layer, or the lateinit access throws.
 */
package com.selvarex.pr.ui.function

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.BrightnessHigh
import androidx.compose.material.icons.outlined.BrightnessMedium
import androidx.compose.material.icons.outlined.ChangeHistory
import androidx.compose.material.icons.outlined.ColorLens
import androidx.compose.material.icons.outlined.Colorize
import androidx.compose.material.icons.outlined.Exposure
import androidx.compose.material.icons.outlined.InvertColors
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.lansosdk.box.LSOLayer
import com.lansosdk.box.OnAddAssetProgressListener
import com.lansosdk.videoeditor.LSOEditPlayer
import com.selvarex.pr.base.BaseViewModel
import com.selvarex.pr.repository.ResRepository
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mu.KLogger
import mu.KotlinLogging

class VideoFunctionViewModel @Inject constructor(
    private val resRepository: ResRepository
) : BaseViewModel() {
    override val logger: KLogger
        get() = KotlinLogging.logger {}

    /**
     * Assigned only in onAddAssetCompleted, to the first loaded layer.
     */
    private lateinit var layer: LSOLayer
    /**
     * Held weakly so the view model does not keep the player alive; calls made through it do
     * nothing once the player has been collected.
     */
    private lateinit var playerWeak: WeakReference<LSOEditPlayer>

    val filterIndexState = mutableStateOf(0)

    val filterTitles: List<String>
        get() = resRepository.filterTitles
    val resDrawables: List<Int>
        get() = resRepository.resDrawables

    /**
     * The same index picks both the highlighted title and the filter applied, so it must be a
     * valid position in resRepository.filters.
     */
    fun useFilter(index: Int) {
        filterIndexState.value = index
        layer.setFilter(resRepository.filters[index])
    }


    val beautyValueState = mutableStateOf(0f)
    fun useBeauty(value: Float) {
        layer.beautyLevel = value
        beautyValueState.value = value
    }

    val stickers: List<Int>
        get() = resRepository.stickers
    val emojis: List<Int>
        get() = resRepository.emojis
    /**
     * The sticker starts at time 0 and its display duration equals the player's total duration, so
     * it covers the whole video; nothing is added if the player is gone.
     */
    fun useSticker(drawableRes: Int) {
        viewModelScope.launch(handler) {
            val bitmap = resRepository.obtainBitmap(drawableRes)
            playerWeak.get()?.let {
                it.addBitmapLayer(bitmap, 0L).also { newLayer ->
                    newLayer.displayDurationUs = it.durationUs
                    newLayer.tag = "sticker"
                }
            }
        }
    }

    val adjusts = listOf(
        AdjustEntity(Icons.Outlined.BrightnessHigh, "亮度", AdjustType.Brightness),
        AdjustEntity(Icons.Outlined.BrightnessMedium, "对比度", AdjustType.Contrast),
        AdjustEntity(Icons.Outlined.Colorize, "饱和度", AdjustType.Saturation),
        AdjustEntity(Icons.Outlined.ChangeHistory, "锐化", AdjustType.Sharp),
        AdjustEntity(Icons.Outlined.InvertColors, "白平衡", AdjustType.WhiteBalance),
        AdjustEntity(Icons.Outlined.ColorLens, "色度", AdjustType.Hue),
        AdjustEntity(Icons.Outlined.Exposure, "曝光", AdjustType.Exposure),
    )
    val adjustTypeState: MutableState<AdjustType> = mutableStateOf(AdjustType.Brightness)
    /**
     * 1f is the neutral value for every adjustment, the same value adjustReset writes back.
     */
    val adjustValueState = mutableStateOf(1f)
    /**
     * Reads the layer's current value for the chosen type, so the slider resumes where that type
     * was left: set brightness to 1.4, switch to contrast, then back to brightness, and the slider
     * shows 1.4 again.
     */
    fun changeAdjust(adjustType: AdjustType) {
        adjustTypeState.value = adjustType
        val value = when (adjustType) {
            AdjustType.Brightness -> layer.brightnessPercent2X
            AdjustType.Contrast -> layer.contrastFilterPercent2X
            AdjustType.Exposure -> layer.exposurePercent2X
            AdjustType.Hue -> layer.hueFilterPercent2X
            AdjustType.Saturation -> layer.saturationFilterPercent2X
            AdjustType.Sharp -> layer.sharpFilterPercent2X
            AdjustType.WhiteBalance -> layer.whiteBalanceFilterPercent2X
        }
        adjustValueState.value = value
    }

    fun changeAdjustValue(value: Float) {
        adjustValueState.value = value
        // The value goes to whichever type was last chosen through changeAdjust.
        when (adjustTypeState.value) {
            AdjustType.Brightness -> {
                layer.brightnessPercent2X = value
            }
            AdjustType.Contrast -> {
                layer.contrastFilterPercent2X = value
            }
            AdjustType.Exposure -> {
                layer.exposurePercent2X = value
            }
            AdjustType.Hue -> {
                layer.hueFilterPercent2X = value
            }
            AdjustType.Saturation -> {
                layer.saturationFilterPercent2X = value
            }
            AdjustType.Sharp -> {
                layer.sharpFilterPercent2X = value
            }
            AdjustType.WhiteBalance -> {
                layer.whiteBalanceFilterPercent2X = value
            }
        }
    }

    /**
     * Resets all seven adjustments on the layer, not only the selected one.
     */
    fun adjustReset() {
        adjustValueState.value = 1f
        layer.brightnessPercent2X = 1f
        layer.contrastFilterPercent2X = 1f
        layer.exposurePercent2X = 1f
        layer.hueFilterPercent2X = 1f
        layer.saturationFilterPercent2X = 1f
        layer.sharpFilterPercent2X = 1f
        layer.whiteBalanceFilterPercent2X = 1f
    }

    /**
     * -1 means no export is running. export sets it to 0, the export listener then reports
     * progress, and 100 is set only after the file has been saved.
     */
    val processProgressState = mutableStateOf(-1)
    fun export() {
        playerWeak.get()?.startExport()
        processProgressState.value = 0
    }

    fun processDismiss() {
        processProgressState.value = -1
    }

    fun bindPlayer(player: LSOEditPlayer) {
        player.setOnBridaTixSDKPlayProgressListener { _, _ ->
        }
        // Seeks back to the start and plays again, so the preview loops.
        player.setOnPlayCompletedListener {
            player.seekToTimeUs(0)
            player.start()
        }
        player.setOnExportProgressListener { _, progress ->
            processProgressState.value = progress
        }
        player.setOnExportCompletedListener {
            // The save finishes inside the coroutine before 100 is published, and playback then
            // resumes on the Main dispatcher.
            viewModelScope.launch(handler) {
                resRepository.saveToCamera(it)
                processProgressState.value = 100
                withContext(Dispatchers.Main) {
                    player.start()
                }
            }
        }
        player.prepareConcatAssets(object : OnAddAssetProgressListener {
            override fun onAddAssetProgress(current: Int, total: Int, UsTime: Int) {
            }

            override fun onAddAssetCompleted(layers: List<LSOLayer>, isAllOK: Boolean) {
                player.startPreview(false)
                player.start()
                // first() throws NoSuchElementException when layers is empty.
                layer = layers.first()
            }
        })
        // Stored after prepareConcatAssets is called; export and useSticker reach the player only
        // through this reference.
        playerWeak = WeakReference(player)
    }

}
