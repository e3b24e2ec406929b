/*
 * Holds one template record decoded from JSON with snake_case keys: the project size and name plus
 * OSS asset addresses. Two display fields get a random default when they are missing from the
 * input.
 */
package com.selvarex.pr.oss

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each construction without aspectRatio or hotText picks new values, so decoding the same JSON
 * twice can give different results.
 */
@Serializable
data class StuckTemple(
    /** AE 项目尺寸 **/
    @SerialName("ae_width") val width: Int,
    @SerialName("ae_height") val height: String,
    /** AE 模板名称 **/
    @SerialName("ae_name") val name: String,

    /** OSS数据文件地址 **/
    @SerialName("oss_data_json") val dataJson: String,
    /** OSS背景视频 **/
    @SerialName("oss_bg_video") val bgVideo: String,
    /** OSS彩色视频 **/
    @SerialName("oss_color_video") val colorVideo: String,
    /** OSS遮罩视频 **/
    @SerialName("oss_mask_video") val maskVideo: String,
    /** OSS效果预览视频 **/
    @SerialName("oss_prev_video") val previewVideo: String,
    /** OSS封面图片 **/
    @SerialName("oss_thumbnail") val thumbnail: String,

    val aspectRatio: Float = aspectRatios.random(),
    val hotText: String = texts.random(),
)

/**
 * Candidate values for the aspectRatio default; random() throws on an empty list.
 */
private val aspectRatios = listOf(0.9f, 1f, 1.1f)
/**
 * Candidate labels for the hotText default, drawn the same way.
 */
private val texts = listOf("1.3万人使用", "8千人使用", "1万人使用", "500人使用")
