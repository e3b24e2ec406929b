/*
 * Plays a looping preview video for one template. The template is looked up by title and index in
 * the repository, and its preview video URL becomes a progressive media source on the injected
 * player. start and pause only flip playWhenReady, so playback begins once binPlayerView has
 * prepared the player.
 */
package com.selvarex.pr.ui.aepreview

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.selvarex.pr.base.BaseViewModel
import com.selvarex.pr.oss.StuckTemple
import com.selvarex.pr.repository.StuckRepository
import javax.inject.Inject
import mu.KLogger
import mu.KotlinLogging

/**
 * 预览页 ViewModel
 */
class AePreviewViewModel @Inject constructor(
    private val stuckRepository: StuckRepository,
    private val exoPlayer: SimpleExoPlayer,
    private val dataSourceFactory: DefaultDataSourceFactory
) : BaseViewModel() {

    /**
     * This is a getter, so KotlinLogging.logger is called again on every access instead of being
     * stored once.
     */
    override val logger: KLogger
        get() = KotlinLogging.logger {}

    fun obtainModel(title: String, index: Int): StuckTemple =
        stuckRepository.obtainTemple(title, index)

    fun start() {
        exoPlayer.playWhenReady = true
    }

    fun pause() {
        exoPlayer.playWhenReady = false
    }

    /**
     * This repeats the same lookup as obtainModel, so the title and index passed here must match
     * the ones used for the model shown on screen.
     */
    fun binPlayerView(title: String, index: Int, playerView: StyledPlayerView) {
        val model = stuckRepository.obtainTemple(title, index)
        val source = ProgressiveMediaSource
            .Factory(dataSourceFactory)
            .createMediaSource(MediaItem.fromUri(stuckRepository.obtainUrl(model.previewVideo)))
        exoPlayer.setMediaSource(source)
        // Loops the single preview item without end.
        exoPlayer.repeatMode = Player.REPEAT_MODE_ALL
        playerView.player = exoPlayer
        // Playback starts here only if start has already set playWhenReady.
        exoPlayer.prepare()
    }
}
