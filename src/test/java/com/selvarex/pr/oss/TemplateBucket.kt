package com.selvarex.pr.oss

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Fills a folder, served as the templates' bucket, with a small index (ae_data.json, written from
 * the app's own StuckResult) and the files of each template that it names: an AE json with two
 * image slots, a thumbnail, and the preview, background, colour and mask videos (a few bytes each:
 * nothing here decodes them). The third model is 热门, which home lists as its hot templates.
 */
object TemplateBucket {
    val models = listOf("卡点", "旅行", "热门")

    fun fill(folder: File): File {
        // Numbering runs across all models, so three models of two templates give t0 to t5.
        var count = 0
        val data = models.map { model ->
            StuckModel(model, List(2) { template(folder, "templates/t${count++}") })
        }
        File(folder, "ae_data.json").writeText(Json.encodeToString(StuckResult(models, data)))
        return folder
    }

    private fun template(folder: File, dir: String): StuckTemple {
        // Two image slots, each on screen for half of the 100 frames, that is 2 s each at 25 fps.
        val json = """{"v":"5.7.4","fr":25,"ip":0,"op":100,"w":720,"h":1280,
            |"assets":[{"id":"image_0","w":720,"h":1280,"u":"images/","p":"img_0.png","e":0},
            |{"id":"image_1","w":720,"h":1280,"u":"images/","p":"img_1.png","e":0}],
            |"layers":[{"ty":2,"refId":"image_0","ip":0,"op":50},{"ty":2,"refId":"image_1","ip":50,"op":100}]}""".trimMargin()
        // Width is passed as a number and height as a string. The name is the folder's last part,
        // for example t0.
        val template = StuckTemple(
            720, "1280", dir.substringAfterLast('/'), "$dir/data.json", "$dir/bg.mp4", "$dir/color.mp4",
            "$dir/mask.mp4", "$dir/preview.mp4", "$dir/thumb.png"
        )
        // Paths are relative to the bucket folder, so each file lands where the index names it.
        File(folder, dir).mkdirs()
        File(folder, template.dataJson).writeText(json)
        for (video in listOf(template.bgVideo, template.colorVideo, template.maskVideo, template.previewVideo)) {
            File(folder, video).writeText("video $video")
        }
        val thumbnail = BufferedImage(90, 160, BufferedImage.TYPE_INT_RGB)
        thumbnail.createGraphics().apply { color = Color(0x7E36FF); fillRect(0, 0, 90, 160) }
        ImageIO.write(thumbnail, "png", File(folder, template.thumbnail))
        return template
    }
}
