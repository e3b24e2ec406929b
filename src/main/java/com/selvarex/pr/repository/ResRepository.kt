/*
 * Supplies the editor with device media and built-in resources. obtainVideos and obtainPictures
 * query the MediaStore and map each row into a MediaEntity, keeping only rows whose type matches.
 * The filter thumbnails and filter objects are lazily built, eighteen entries each, and line up by
 * index, so position N in one list pairs with position N in the other. Sticker and emoji lists
 * resolve drawable ids by name on first access, and every lazy list is then kept for the
 * repository's lifetime.
 */
package com.selvarex.pr.repository

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.MediaStore

import com.bridatix.sdk.util.FileUtil
import com.lansosdk.LanSongFilter.LanSongFilter
import com.lansosdk.LanSongFilter.LanSongIF1977Filter
import com.lansosdk.LanSongFilter.LanSongIFAmaroFilter
import com.lansosdk.LanSongFilter.LanSongIFBrannanFilter
import com.lansosdk.LanSongFilter.LanSongIFEarlybirdFilter
import com.lansosdk.LanSongFilter.LanSongIFHefeFilter
import com.lansosdk.LanSongFilter.LanSongIFHudsonFilter
import com.lansosdk.LanSongFilter.LanSongIFInkwellFilter
import com.lansosdk.LanSongFilter.LanSongIFLomofiFilter
import com.lansosdk.LanSongFilter.LanSongIFLordKelvinFilter
import com.lansosdk.LanSongFilter.LanSongIFNashvilleFilter
import com.lansosdk.LanSongFilter.LanSongIFRiseFilter
import com.lansosdk.LanSongFilter.LanSongIFSierraFilter
import com.lansosdk.LanSongFilter.LanSongIFSutroFilter
import com.lansosdk.LanSongFilter.LanSongIFToasterFilter
import com.lansosdk.LanSongFilter.LanSongIFValenciaFilter
import com.lansosdk.LanSongFilter.LanSongIFWaldenFilter
import com.lansosdk.LanSongFilter.LanSongIFXproIIFilter
import com.selvarex.pr.R
import com.selvarex.pr.entity.MediaEntity

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import mu.KLogger
import mu.KotlinLogging

/**
 * One shared instance holding the application context, which is used for content queries,
 * resources and filter construction.
 */
@Singleton
class ResRepository @Inject constructor(@ApplicationContext private val context: Context) {
    private val logger: KLogger = KotlinLogging.logger {}
    /**
     * Both query methods read columns by position in this array (0 id, 1 path, 2 MIME type, 3
     * duration, 4 display name), so reordering it changes which MediaEntity argument each value
     * feeds.
     */
    private val projection: Array<String> = arrayOf(
        MediaStore.Files.FileColumns._ID,
        MediaStore.Files.FileColumns.DATA,
        MediaStore.Files.FileColumns.MIME_TYPE,
        MediaStore.Video.VideoColumns.DURATION,
        MediaStore.Files.FileColumns.DISPLAY_NAME
    )

    fun obtainVideos(): List<MediaEntity> {
        // Sorting by descending _ID lists the most recently added videos first; a null cursor
        // yields an empty list.
        val cursor: Cursor = context.contentResolver.query(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            projection,
            null,
            null,
            MediaStore.Files.FileColumns._ID + " DESC"
        ) ?: return emptyList()
        val media = mutableListOf<MediaEntity>()
        // The count check keeps the do-while from reading a row on an empty cursor; the cursor is
        // closed on both branches.
        if (cursor.count > 0) {
            cursor.moveToFirst()
            do {
                val entity = MediaEntity(
                    cursor.getLong(cursor.getColumnIndexOrThrow(projection[0])),
                    cursor.getString(cursor.getColumnIndexOrThrow(projection[1])),
                    cursor.getString(cursor.getColumnIndexOrThrow(projection[2])),
                    cursor.getLong(cursor.getColumnIndexOrThrow(projection[3])),
                    cursor.getString(cursor.getColumnIndexOrThrow(projection[4]))
                )
                // Only rows whose type begins with "video" are kept; for example "video/mp4"
                // passes and anything else is dropped.
                if (entity.type.startsWith("video")) {
                    media.add(entity)
                }
            } while (cursor.moveToNext())
            cursor.close()
        } else {
            cursor.close()
            return emptyList()
        }
        return media
    }

    fun obtainPictures(): List<MediaEntity> {
        // A null projection returns every column, so lookups by the projection's names still
        // resolve here; rows come back grouped by album name rather than by age.
        val cursor: Cursor = context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            null,
            null,
            null,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME
        ) ?: return emptyList()
        val media = mutableListOf<MediaEntity>()
        if (cursor.count > 0) {
            cursor.moveToFirst()
            do {
                // Duration is passed as 0 because images have none and column 3 is never read in
                // this method.
                val entity = MediaEntity(
                    cursor.getLong(cursor.getColumnIndexOrThrow(projection[0])),
                    cursor.getString(cursor.getColumnIndexOrThrow(projection[1])),
                    cursor.getString(cursor.getColumnIndexOrThrow(projection[2])),
                    0,
                    cursor.getString(cursor.getColumnIndexOrThrow(projection[4]))
                )
                // Keeps types beginning with "image" or "gif"; every other row is skipped.
                if (entity.type.startsWith("image") || entity.type.startsWith("gif")) {
                    media.add(entity)
                }
            } while (cursor.moveToNext())
            cursor.close()
        } else {
            cursor.close()
            return emptyList()
        }
        return media
    }

    /**
     * Eighteen thumbnails, filter_0 through filter_17, index-aligned with filters.
     */
    val resDrawables: List<Int> by lazy {
        listOf(
            R.drawable.filter_0,
            R.drawable.filter_1,
            R.drawable.filter_2,
            R.drawable.filter_3,
            R.drawable.filter_4,
            R.drawable.filter_5,
            R.drawable.filter_6,
            R.drawable.filter_7,
            R.drawable.filter_8,
            R.drawable.filter_9,
            R.drawable.filter_10,
            R.drawable.filter_11,
            R.drawable.filter_12,
            R.drawable.filter_13,
            R.drawable.filter_14,
            R.drawable.filter_15,
            R.drawable.filter_16,
            R.drawable.filter_17
        )
    }

    val filterTitles: List<String> by lazy {
        // Titles come from a string array resource and are read once, on first access.
        context.resources.getStringArray(
            R.array.jianying_dialog_FilterDialog_titles
        ).toList()
    }

    /**
     * Index 0 is a base LanSongFilter rather than an effect subclass; indexes 1 to 17 are the
     * effect filters in thumbnail order.
     */
    val filters: List<LanSongFilter>
            by lazy {
                listOf(
                    LanSongFilter("无"),
                    LanSongIFAmaroFilter(context, "1AMARO"),
                    LanSongIFRiseFilter(context, "2RISE"),
                    LanSongIFHudsonFilter(context, "3HUDSON"),
                    LanSongIFXproIIFilter(context, "4XPROII"),
                    LanSongIFSierraFilter(context, "5SIERRA"),
                    LanSongIFLomofiFilter(context, "6LOMOFI"),
                    LanSongIFEarlybirdFilter(context, "7EARLYBIRD"),
                    LanSongIFSutroFilter(context, "8SUTRO"),
                    LanSongIFToasterFilter(context, "9TOASTER"),
                    LanSongIFBrannanFilter(context, "10BRANNAN"),
                    LanSongIFInkwellFilter(context, "11INKWELL"),
                    LanSongIFWaldenFilter(context, "12WALDEN"),
                    LanSongIFHefeFilter(context, "13HEFE"),
                    LanSongIFValenciaFilter(context, "14VALENCIA"),
                    LanSongIFNashvilleFilter(context, "15NASHVILLE"),
                    LanSongIFLordKelvinFilter(context, "16LORDKELVIN"),
                    LanSongIF1977Filter(context, "17if1977")
                )
            }

    // Drawables are looked up by name: text_yinfu1 .. text_yinfu65
    val stickers: List<Int>
            by lazy {
                // Index i resolves "text_yinfu" followed by i + 1, so index 0 looks up
                // text_yinfu1; getIdentifier returns 0 for a name with no matching drawable.
                List(65) {
                    context.resources.getIdentifier(
                        "text_yinfu${it + 1}", "drawable", context.packageName
                    )
                }
            }

    // Drawables are looked up by name: emoji_1 .. emoji_145
    val emojis: List<Int> by lazy {
        // Same lookup scheme with 145 entries: index 0 is emoji_1 and index 144 is emoji_145, and
        // a missing name becomes 0.
        List(145) {
            context.resources.getIdentifier(
                "emoji_${it + 1}", "drawable", context.packageName
            )
        }
    }

    /**
     * Decodes the resource afresh on every call, with no caching.
     */
    fun obtainBitmap(drawableRes: Int): Bitmap =
        BitmapFactory.decodeResource(context.resources, drawableRes)

    /**
     * Hands the path to FileUtil and returns whatever string it produces.
     */
    fun saveToCamera(path: String): String = FileUtil.saveFileToAlbum2(context, path)
}
