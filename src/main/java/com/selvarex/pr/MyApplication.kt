/*
 * Sets up process-wide services: onCreate starts the LanSoEditor SDK, Coil gets a loader that can
 * show video frames, and a static accessor plus two public fields expose this Application and the
 * current template state to code outside Hilt.
 */
package com.selvarex.pr

import android.app.Application
import android.net.Uri
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.decode.VideoFrameDecoder
import coil.fetch.VideoFrameFileFetcher
import coil.fetch.VideoFrameUriFetcher
import com.lansosdk.aex.LSOAexImage
import com.lansosdk.box.LSOAexModule
import com.lansosdk.videoeditor.LanSoEditor
import dagger.hilt.android.HiltAndroidApp
import java.io.File

@HiltAndroidApp(Application::class)
class MyApplication : Hilt_MyApplication(), ImageLoaderFactory{
    override fun onCreate() {
        super.onCreate()
        LanSoEditor.initSDK(applicationContext, "lym_BridaTixSDK_android_end20221101.key");
    }

    // 用作缩略图
    override fun newImageLoader(): ImageLoader {
        return ImageLoader.Builder(applicationContext)
            .crossfade(true)
            .componentRegistry {
                // These fetchers and the decoder let Coil take a still frame from a video File or
                // Uri instead of failing on non-image data.
                add(VideoFrameFileFetcher(applicationContext), File::class.java)
                add(VideoFrameUriFetcher(applicationContext), Uri::class.java)
                add(VideoFrameDecoder(applicationContext))
            }
            .build()
    }

    // The module's template screens keep the template being edited, and the slot being cropped, here.
    @JvmField
    var mLsoAexModule: LSOAexModule? = null

    @JvmField
    var aexImage: LSOAexImage? = null

    // The editing module (com.bridatix.sdk) reaches the Application through getsInstance().
    init {
        // Runs while the object is being constructed, before onCreate, so getsInstance() works
        // from then on. Calling it earlier throws, because sInstance is lateinit.
        sInstance = this
    }

    companion object {
        private lateinit var sInstance: MyApplication

        @JvmStatic
        fun getsInstance(): MyApplication = sInstance
    }
}
