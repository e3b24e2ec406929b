package com.selvarex.pr.host

/**
 * Robolectric runs a suite's tests in one process, and the app keeps its data stores per process
 * (each store's delegate holds the store that it opened first, with what it read). A test that
 * starts the app as a fresh install calls dataStores() first, as a new process would begin: each
 * store opens again on first use, in this test's own app folder, empty. The trial's usage count
 * is one of them.
 */
object FreshInstall {
    fun dataStores() {
        // This is the file class of the top-level stores, whose delegates are static fields ending
        // in $delegate.
        val owner = Class.forName("com.velrinex.backend.tools.DataStoresKt")
        for (field in owner.declaredFields.filter { it.name.endsWith("\$delegate") }) {
            field.isAccessible = true
            val delegate = field.get(null)
            // Clearing the store the delegate holds makes its next use open a new one.
            delegate.javaClass.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(delegate, null)
        }
    }
}
