/*
 * Runs an AE template editing screen. initialStuck loads the model through the repository on the
 * IO dispatcher, fills the image list and creates the player asynchronously. initAexPlayer then
 * registers listeners and starts the preview. Those listeners turn SDK callbacks into the Compose
 * state fields, converting microseconds to milliseconds. The player and time bar are held only
 * weakly, so the control methods do nothing until initialStuck has stored a player, or once it has
 * been collected. A time bar bound before compression finishes gets its duration set
 * automatically.
 */
package com.selvarex.pr.ui.aeedit

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.viewModelScope

import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.TimeBar
import com.lansosdk.aex.LSOAexImage
import com.lansosdk.box.LSOAexModule
import com.lansosdk.box.OnBridaTixSDKCompressListener
import com.lansosdk.videoeditor.LSOAexPlayer
import com.selvarex.pr.base.BaseViewModel
import com.selvarex.pr.repository.StuckRepository
import com.selvarex.pr.widget.PrecessStatus

import java.lang.ref.WeakReference

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import mu.KLogger
import mu.KotlinLogging

class AeEditViewModel @Inject constructor(
    private val stuckRepository: StuckRepository
) : BaseViewModel() {

    override val logger: KLogger
        get() = KotlinLogging.logger {}

    // 加载素材/导出状态
    val precessState = mutableStateOf<PrecessStatus>(PrecessStatus.Normal)

    // AE贴纸索引列表
    val aexImageListState = mutableStateListOf<LSOAexImage>()

    // 播放器状态
    val playState = mutableStateOf(false)

    // 播放器当前位置，单位毫秒
    val playCurrentState = mutableStateOf(0L)

    // 播放器总长度，单位毫秒
    val playTotalState = mutableStateOf(0L)

    // AE贴纸索引
    val aexImageIndexState = mutableStateOf(0)

    /**
     * Null until initialStuck runs; weak so this view model never keeps the player alive.
     */
    private var weakPlayer: WeakReference<LSOAexPlayer>? = null

    /**
     * Set by bindTimeBar; the listeners push duration and position to it when present.
     */
    private var weakTimeBar: WeakReference<TimeBar>? = null

    // 初始化AE编辑素材，下载素材资源，配置播放器
    fun initialStuck(
        title: String,
        index: Int,
        mediasJson: String,
        lsoAexPlayer: LSOAexPlayer
    ) {
        // Stored before loading starts, so playback calls reach the player during loading.
        weakPlayer = WeakReference(lsoAexPlayer)
        viewModelScope.launch(Dispatchers.IO + handler) {
            precessState.value = PrecessStatus.Processing("正在下载素材...", 0)
            // On success the image list is replaced, not appended to, before the player is created
            // from the model.
            stuckRepository.obtainAexModel(title, index, mediasJson, {
                aexImageListState.clear()
                aexImageListState.addAll(it.aexImageList)
                lsoAexPlayer.onCreateAsync(it) {
                    initAexPlayer(lsoAexPlayer, it)
                }
            }, {
                // Load failures post a message and mark the status as failed.
                _handlermessage.postValue("加载素材出错...")
                precessState.value = PrecessStatus.Fail
            })
        }
    }

    private fun initAexPlayer(
        lsoAexPlayer: LSOAexPlayer,
        lsoAexModule: LSOAexModule
    ) {
        lsoAexPlayer.addAeModule(lsoAexModule)

        // 设置异常监听
        lsoAexPlayer.setOnBridaTixSDKErrorListener {
            precessState.value = PrecessStatus.Fail
        }

        // 设置素材压缩进度监听
        lsoAexPlayer.setOnBridaTixSDKCompressListener(object : OnBridaTixSDKCompressListener {
            override fun onCompressProgress(progress: Int, index: Int, total: Int) {
                // Reports with index 0 are skipped, so the download status stays until the first
                // item; e.g. index 2, total 5, progress 40 shows 2/5 at 40.
                if (index > 0) {
                    precessState.value =
                        PrecessStatus.Processing("正在准备素材 $index/$total", progress)
                }
            }

            override fun onCompressCompleted() {
                playState.value = true
                precessState.value = PrecessStatus.Normal
                // Microseconds to milliseconds, e.g. 15,000,000 µs gives 15,000 ms, matching the
                // time bar and playCurrentState.
                weakTimeBar?.get()?.setDuration(lsoAexPlayer.durationUs / 1000)
                playTotalState.value = lsoAexPlayer.durationUs / 1000
            }

        })

        // 设置调色板素材索引监听
        lsoAexPlayer.setOnAexImageChangedListener { index, _ ->
            aexImageIndexState.value = index
        }

        // 设置播放进度监听
        lsoAexPlayer.setOnBridaTixSDKTimeChangedListener { us, _ ->
            val time = us / 1000
            weakTimeBar?.get()?.setPosition(time)
            playCurrentState.value = time
        }

        // 设置播放结束监听
        lsoAexPlayer.setOnBridaTixSDKPlayCompletedListener {
            playState.value = false
        }

        // 设置导出进度监听
        lsoAexPlayer.setOnBridaTixSDKExportProgressListener { _, percentage ->
            precessState.value = PrecessStatus.Processing("正在导出...", percentage)
        }

        // 设置导出完成监听
        lsoAexPlayer.setOnBridaTixSDKExportCompletedListener {
            // Success is set only after saveFile has returned inside this coroutine.
            viewModelScope.launch(Dispatchers.IO + handler) {
                stuckRepository.saveFile(it)
                precessState.value = PrecessStatus.Success
            }
        }

        // Called last so every listener is registered before preview events arrive.
        lsoAexPlayer.startPreview()
    }

    fun changePlayState(play: Boolean) {
        weakPlayer?.get()?.let {
            if (play) {
                // Only an exact match with the total counts as ended, and then playback restarts
                // from 0.
                if (playCurrentState.value == playTotalState.value) {
                    weakPlayer?.get()?.seekToTimeUs(0)
                }
                it.resume()
            } else {
                it.pause()
            }
        }
        playState.value = play
    }

    fun bindTimeBar(timeBar: DefaultTimeBar) {
        weakTimeBar = WeakReference(timeBar)
        weakTimeBar?.get()?.addListener(object : TimeBar.OnScrubListener {
            override fun onScrubMove(timeBar: TimeBar, position: Long) {
            }

            override fun onScrubStart(timeBar: TimeBar, position: Long) {
            }

            override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
                // Bar positions are milliseconds, and multiplying by 1000 gives the player's
                // microseconds; only the stop event seeks.
                weakPlayer?.get()?.seekToTimeUs(position * 1000)
                playState.value = false
            }

        })
    }

    fun changeAexImageIndex(lsoAexImage: LSOAexImage) {
        // aexImageIndexState is updated by the image-changed listener, not here.
        weakPlayer?.get()?.seekToAexImage(lsoAexImage)
    }

    fun export() {
        // Progress and completion arrive through the export listeners registered in initAexPlayer.
        weakPlayer?.get()?.startExport()
    }

}
