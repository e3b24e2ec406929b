/*
 * Builds or creates timestamp-named files under the public DCIM and Music folders or the app's
 * external cache, turns document URIs from three providers into file paths, and asks the media
 * scanner to index a path. Path builders only make the folder, while the create functions also
 * make an empty file.
 */
package com.selvarex.pr.tools

import android.content.ContentUris
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils
import java.io.File
import java.io.IOException

/**
 * If a file with this name already exists, createNewFile leaves it alone and the same File is
 * still returned.
 */
@Throws(IOException::class)
fun createDCIMPng(): File {
    val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
    if (!dir.isDirectory) {
        dir.mkdirs()
    }
    val file = File(dir, "${System.currentTimeMillis()}.png")
    file.createNewFile()
    return file
}

@Throws(IOException::class)
fun createMp3(): File {
    val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
    if (!dir.isDirectory) {
        dir.mkdirs()
    }
    val file = File(dir, "${System.currentTimeMillis()}.mp3")
    file.createNewFile()
    return file
}

/**
 * Works like createMp3 with the caller's extension, so "wav" gives Music/<millis>.wav; the folder
 * stays Music whatever the type.
 */
@Throws(IOException::class)
fun createFile(extension: String): File {
    val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
    if (!dir.isDirectory) {
        dir.mkdirs()
    }
    val file = File(dir.absolutePath + "/" + System.currentTimeMillis() + "." + extension)
    file.createNewFile()
    return file
}

/**
 * Returns a path only, and no file is created.
 */
fun obtainNewMp3Path(): String {
    val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
    if (!dir.isDirectory) {
        dir.mkdirs()
    }
    return "${dir.absolutePath}/${System.currentTimeMillis()}.mp3"
}

/**
 * Uses the name as given, so "take1" always maps to Music/take1.mp3.
 */
fun obtainNewMp3Path(name: String): String {
    val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
    if (!dir.isDirectory) {
        dir.mkdirs()
    }
    return "${dir.absolutePath}/$name.mp3"
}

fun obtainNewAudioPath(extension: String): String {
    val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
    if (!dir.isDirectory) {
        dir.mkdirs()
    }
    return dir.absolutePath + "/" + System.currentTimeMillis() + "." + extension
}

/**
 * Passes a wildcard MIME type and no callback, so the scan result is not reported back.
 */
fun Context.scanFile(filePath: String) {
    MediaScannerConnection.scanFile(this, arrayOf(filePath), arrayOf("*/*"), null)
}

/**
 * Returns "" for a non-document URI, an unknown provider or a failed lookup.
 */
fun Context.uriToPath(uri: Uri): String {
    if (DocumentsContract.isDocumentUri(this, uri)) {
        var selection: String? = null
        var selectionArgs: Array<String>? = null

        val contentUri: Uri? = when (uri.authority) {
            // 如果是downloads类型的URI
            "com.android.providers.downloads.documents" -> {
                // downloads类型需要特殊处理
                var nameString = ""
                // Downloads are first resolved by display name to <external
                // storage>/Download/<name>; the id lookup below runs only when no name was read.
                val cursor = contentResolver.query(
                    uri, arrayOf(MediaStore.MediaColumns.DISPLAY_NAME),
                    null, null, null
                )
                cursor?.use {
                    if (it.moveToFirst()) {
                        val name = it.getString(0)
                        nameString = "${Environment.getExternalStorageDirectory()}/Download/$name"
                    }
                }
                if (!TextUtils.isEmpty(nameString)) {
                    return nameString
                }
                // 通过Document的Id获取数据库中Id
                val docId = DocumentsContract.getDocumentId(uri)
                ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"), docId.toLong()
                )
            }

            // 如果是外部文件类型
            "com.android.externalstorage.documents" -> {
                // A document id like "primary:Music/a.mp3" yields <external storage>/Music/a.mp3,
                // dropping the part before the colon.
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":").toTypedArray()
                return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
            }

            // 如果是media类型的Uri
            "com.android.providers.media.documents" -> {
                // 通过Document的Id获取数据库中Id
                val docId = DocumentsContract.getDocumentId(uri)
                // An id like "audio:42" selects the audio table and the row whose _id is 42; an
                // unknown type leaves contentUri null.
                val split = docId.split(":").toTypedArray()
                val mediaType = split[0]
                // 根据媒体类型配置不同的Uri
                val mediaUri = when (mediaType) {
                    "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    else -> null
                }
                selection = "_id=?"
                selectionArgs = arrayOf(split[1])
                mediaUri
            }

            else -> null
        }

        // 判断Uri类型
        if ("content".equals(uri.scheme, ignoreCase = true)) {
            // Reads the DATA column. A null contentUri throws inside the try and is returned as
            // "", and when no row matches, control reaches the final return "".
            val pathName = MediaStore.Images.Media.DATA
            val projection = arrayOf(pathName)
            try {
                val cursor = contentResolver
                    .query(contentUri!!, projection, selection, selectionArgs, null)
                    ?: return ""
                val columnPathName = cursor.getColumnIndexOrThrow(pathName)
                if (cursor.moveToFirst()) {
                    val path = cursor.getString(columnPathName)
                    cursor.close()
                    return path
                }
            } catch (e: Exception) {
                return ""
            }
        } else if ("file".equals(uri.scheme, ignoreCase = true)) {
            return uri.path!!
        }
    }
    return ""
}

/**
 * Creates only the last folder level and returns a <millis>.<suffix> path without creating the
 * file.
 */
fun Context.obtainAudioCachePath(suffix: String): String {
    val dir = File(externalCacheDir, "audios")
    if (!dir.isDirectory) {
        dir.mkdir()
    }
    return "${dir.absolutePath}/${System.currentTimeMillis()}.$suffix"
}
