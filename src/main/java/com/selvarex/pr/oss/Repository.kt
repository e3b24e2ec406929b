/*
 * Contract for a source that loads cloud listing data, turns object paths into URLs or streams,
 * and serves template groups, hot templates and previews looked up by title and index.
 */
package com.selvarex.pr.oss

import com.lansosdk.box.LSOAexModule
import java.io.InputStream

interface Repository {

    /**
     * 初始化云端列表资源
     */
    fun initJsonData()

    fun obtainUrl(data: String): String

    /**
     * The nullable return lets implementations signal that no stream is available.
     */
    fun obtainInputSteam(data: String): InputStream?

    fun obtainTemples(): List<StuckModel>

    fun obtainHots(): List<StuckTemple>

    /**
     * 通过动态加载模板的首帧预览图
     */
    fun obtainAexModelPreview(title: String, index: Int, onSuccess: (LSOAexModule) -> Unit)

    fun obtainTemple(title: String, index: Int): StuckTemple
}
