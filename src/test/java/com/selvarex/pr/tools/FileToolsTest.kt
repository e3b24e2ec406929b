/*
 * Checks under Robolectric that createDCIMPng creates a real file, named with a .png ending,
 * inside the public DCIM directory.
 */
package com.selvarex.pr.tools

import android.os.Environment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FileToolsTest {

    @Test
    fun createDCIMPngMakesAnEmptyPngInTheAlbum() {
        val file = createDCIMPng()
        assertTrue(file.isFile)
        // The parent must be the DCIM directory itself, so a file placed in a subfolder of DCIM
        // fails.
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), file.parentFile)
        assertTrue(file.name.endsWith(".png"))
    }
}
