/*
 * Loads a catalogue of template categories from the "pr-ae-models" OSS bucket, keeps it in memory,
 * and turns a chosen template into a prepared LSOAexModule. Templates are looked up by category
 * name and index. Each asset file a template names is downloaded into filesDir when absent and
 * reused afterwards. LSOAexModule then prepares asynchronously and reports back through callbacks.
 * saveFile copies a finished file into the public DCIM directory.
 */
package com.selvarex.pr.repository

import android.content.Context
import android.os.Environment
import com.lansosdk.box.LSOAexModule
import com.selvarex.pr.oss.OSSCloud
import com.selvarex.pr.oss.Repository
import com.selvarex.pr.oss.StuckModel
import com.selvarex.pr.oss.StuckResult
import com.selvarex.pr.oss.StuckTemple
import com.selvarex.pr.tools.scanFile
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

@Singleton
class StuckRepository @Inject constructor(@ApplicationContext private val context: Context) :
    Repository {

    /**
     * Object key of the catalogue inside the bucket, read by initJsonData.
     */
    private val jsonData = "ae_data.json"

    /**
     * Built on first use, so no bucket client exists until something is fetched.
     */
    private val ossCloud: OSSCloud by lazy {
        OSSCloud(
            context,
            "pr-ae-models"
        )
    }

    /**
     * An empty list means the catalogue is not loaded yet, which obtainHots and obtainTemples use
     * as their cue to load it.
     */
    private val models = mutableListOf<StuckModel>()

    override fun initJsonData() {
        // Reads the whole object as UTF-8 text, decodes it as a StuckResult and appends its
        // categories.
        val string = ossCloud.obtainOSSResult(jsonData).objectContent.readBytes().toString(charset = Charsets.UTF_8)
        val result = Json.decodeFromString<StuckResult>(string)
        models.addAll(result.data)
    }

    override fun obtainHots(): List<StuckTemple> {
        if (models.isEmpty()) initJsonData()
        // Hot templates are the templates of the third category.
        return models[2].models
    }

    override fun obtainTemples(): List<StuckModel> {
        if (models.isEmpty()) initJsonData()
        return models
    }

    override fun obtainTemple(title: String, index: Int): StuckTemple {
        // For example, a title matching no category name returns the first template of the first
        // category.
        return models.find { it.name == title }?.models?.get(index) ?: models.first().models.first()
    }

    override fun obtainAexModelPreview(
        title: String, index: Int, onSuccess: (LSOAexModule) -> Unit
    ) {
        val temple = obtainTemple(title, index)
        // dataJson serves both as the object key and as a path relative to filesDir, so nested
        // names get their folders created first.
        val aexFile = File(context.filesDir, temple.dataJson)
        // Downloads only when the file is absent.
        if (!aexFile.isFile) {
            aexFile.parentFile?.mkdirs()
            download(temple.dataJson, aexFile)
        }
        val aexModule = LSOAexModule(aexFile.absolutePath)
        // The first callback argument reports success; on failure nothing is called back.
        aexModule.prepareAsync(context) { b, _ ->
            if (b) {
                onSuccess.invoke(aexModule)
            }
        }
    }

    override fun obtainUrl(data: String): String {
        return ossCloud.obtainTemporary(data)
    }

    override fun obtainInputSteam(data: String): InputStream {
        return ossCloud.obtainOSSResult(bucket = data).objectContent
    }

    fun obtainAexModel(
        title: String,
        index: Int,
        mediasJson: String,
        onSuccess: (LSOAexModule) -> Unit,
        onFail: () -> Unit,
    ) {
        val temple = obtainTemple(title, index)
        val aexFile = File(context.filesDir, temple.dataJson)
        if (!aexFile.isFile) {
            aexFile.parentFile?.mkdirs()
            download(temple.dataJson, aexFile)
        }
        val aexModule = LSOAexModule(aexFile.absolutePath)
        // An empty bgVideo means no background video is downloaded or set.
        if (temple.bgVideo.isNotEmpty()) {
            val bgFile = File(context.filesDir, temple.bgVideo)
            if (!bgFile.isFile) {
                download(temple.bgVideo, bgFile)
            }
            aexModule.setBackGroundVideo(bgFile.absolutePath)
        }
        // The colour and mask videos are used only as a pair; if either name is empty, neither is
        // set.
        if (temple.colorVideo.isNotEmpty() && temple.maskVideo.isNotEmpty()) {
            val colorFile = File(context.filesDir, temple.colorVideo)
            if (!colorFile.isFile) {
                download(temple.colorVideo, colorFile)
            }
            val maskFile = File(context.filesDir, temple.maskVideo)
            if (!maskFile.isFile) {
                download(temple.maskVideo, maskFile)
            }
            aexModule.setMvVideo(colorFile.absolutePath, maskFile.absolutePath)
        }
        // A JSON array of paths, for example ["a.jpg","b.jpg"] for a template with two image
        // slots.
        val medias = Json.decodeFromString<List<String>>(string = mediasJson)

        aexModule.prepareAsync(context) { b, _ ->
            if (!b) {
                onFail.invoke()
                return@prepareAsync
            }
            // With three slots and two paths, onFail runs and no path is updated.
            if (aexModule.aexImageList.size != medias.size) {
                onFail.invoke()
                return@prepareAsync
            }
            aexModule.aexImageList.forEachIndexed { index, aexImage -> aexImage.updatePath(
                medias[index], null
            ) }
            onSuccess.invoke(aexModule)
        }
    }

    /**
     * Copies through a temporary file that is moved into place only once complete, so an
     * interrupted copy leaves no partial file behind.
     */
    private fun download(data: String, file: File) {
        val tmpFile = File(file.path + ".tmp")
        obtainInputSteam(data).use { input -> FileOutputStream(tmpFile).use { input.copyTo(it) } }
        tmpFile.renameTo(file)
    }

    fun saveFile(filePath: String) {
        val file = File(filePath)
        // The second argument overwrites any DCIM file with the same name.
        val saved = file.copyTo(
            File(
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM
                ), file.name
            ), true
        )
        context.scanFile(saved.absolutePath)
    }
}
