/*
 * Opens the system document picker for the given MIME types, converts the chosen URI with
 * uriToPath and passes the path to the callback; a cancelled pick calls nothing.
 */
package com.selvarex.pr.tools

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

class FilePicker(activity: AppCompatActivity) {
    private var onPick: ((String) -> Unit)? = null
    /**
     * Registration happens at construction, so a FilePicker must be created before the activity is
     * started.
     */
    private val request: ActivityResultLauncher<Array<String>> = activity.registerForActivityResult(
        ActivityResultContracts.OpenDocument()
    ) { uri: Uri? ->
        if (uri != null) onPick?.invoke(activity.uriToPath(uri))
    }

    /**
     * Only the latest callback is kept and receives the result.
     */
    fun pickFile(mimes: Array<String>, onPick: (String) -> Unit) {
        this.onPick = onPick
        request.launch(mimes)
    }
}
