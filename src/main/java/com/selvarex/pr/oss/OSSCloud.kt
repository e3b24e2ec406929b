/*
 * Wraps an Alibaba Cloud OSS client bound to one bucket. It can list keys, download an object to a
 * local file, fetch a raw object and build time-limited signed URLs. The client is built once at
 * construction, and its credential provider signs each request locally with the instance's key ID
 * and secret. Every method reuses that client and the stored bucket name, so callers pass only
 * object keys or prefixes. Listing, downloading and fetching run synchronously on the calling
 * thread.
 */
package com.selvarex.pr.oss

import android.content.Context
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider
import com.alibaba.sdk.android.oss.common.utils.OSSUtils
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.alibaba.sdk.android.oss.model.GetObjectResult
import com.alibaba.sdk.android.oss.model.ListObjectsRequest
import com.alibaba.sdk.android.oss.model.OSSRequest
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class OSSCloud(
    context: Context,
    private val bucketName: String = "video-model-app",
    // A setting: the oss.endpoint system property, else the storage on this machine.
    endPoint: String = System.getProperty("oss.endpoint", "http://127.0.0.1:8190"),
    private val ossKeyID: String = "YOUR_OSS_ACCESS_KEY_ID",
    private val ossSecret: String = "YOUR_OSS_ACCESS_KEY_SECRET",
) {

    /**
     * Read-only alias of _client that only obtainTemporary goes through; the other methods use
     * _client directly.
     */
    private val client: OSSClient get() = _client

    /**
     * 关于OSSClient：
     *       OSSClient是OSS服务的Android客户端管理类。
     */
    private val _client: OSSClient = run {
        val cred = object : OSSCustomSignerCredentialProvider() {
            // The SDK calls this with the canonical string of each request, and the returned
            // signature is what authorizes that request.
            override fun signContent(content: String): String {
                return OSSUtils.sign(ossKeyID, ossSecret, content)
            }
        }
        OSSClient(context, endPoint, cred)
    }

    /**
     * 获取云端列表
     *
     * @param prefix 列表的根路径
     */
    @Throws(ClientException::class, ServiceException::class)
    fun obtainList(prefix: String): List<String> {
        val listObjectsRequest = ListObjectsRequest(bucketName).apply {
            this.prefix = prefix
        }

        // Maps each returned summary to its object key, keeping the order the service returned.
        return _client.listObjects(listObjectsRequest).objectSummaries.map { it.key }
    }

    /**
     * 下载文件
     *
     * @param bucket object的全路径
     * @param dest 下载的目标文件路径
     */
    @Throws(ClientException::class, ServiceException::class, IOException::class)
    fun download(bucket: String, dest: String): Boolean {
        val getObj = GetObjectRequest(bucketName, bucket).apply {
            setCRC64(OSSRequest.CRC64Config.NULL) // 设置是否开启crc64校验。范围:OSSRequest.CRC64Config.YES或者NULL
        }

        val obj = _client.getObject(getObj)

        // Creates the file when no regular file exists at dest; if the parent directory is
        // missing, createNewFile throws IOException instead.
        val targetFile = File(dest).apply {
            if (!this.isFile){ this.createNewFile() }
        }
        val inputStream = obj.objectContent
        val outputStream = FileOutputStream(targetFile)
        // Only errors during the copy and close become false; failures in the request, file
        // creation or opening the output stream propagate as exceptions.
        return runCatching {

            inputStream.copyTo(outputStream)

            inputStream.close()
            outputStream.close()

        }.isSuccess
    }

    /**
     * 获取Object。
     *
     * @param bucket object的全路径
     */
    fun obtainOSSResult(bucket: String): GetObjectResult {
        val getObj = GetObjectRequest(bucketName, bucket).apply {
            setCRC64(OSSRequest.CRC64Config.NULL) // 设置是否开启crc64校验。范围:OSSRequest.CRC64Config.YES或者NULL
        }
        // Returns the result unread, so the caller reads and closes its objectContent stream.
        return _client.getObject(getObj)
    }

    /**
     * 构建临时访问链接，有效期30分钟
     *
     * @param data object的全路径
     */
    fun obtainTemporary(data: String): String {
        // The expiry is in seconds: 30 * 60 = 1800 seconds, counted from the moment of signing.
        return client.presignConstrainedObjectURL(bucketName, data, 30 * 60)
    }
}
