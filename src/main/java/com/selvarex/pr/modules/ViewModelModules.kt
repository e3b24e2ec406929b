/*
 * Dagger module that supplies one ExoPlayer and one data source factory. Each is built from the
 * application context and scoped as a singleton, so every injection point shares the same
 * instance.
 */
package com.selvarex.pr.modules

import android.content.Context
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
object ViewModelModules {

    @Provides
    @Singleton
    fun providePlayer(@ApplicationContext context: Context): SimpleExoPlayer {
        return SimpleExoPlayer.Builder(context).build()
    }

    @Provides
    @Singleton
    fun provideDataSourceFactory(@ApplicationContext context: Context): DefaultDataSourceFactory {
        // ExoPlayer's Util builds the user agent from the package name plus app version and device
        // details.
        return DefaultDataSourceFactory(context, Util.getUserAgent(context, context.packageName))
    }
}
