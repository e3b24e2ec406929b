/*
 * Defines two DataStores on Context: a preferences file named backend, read and written through
 * the typed keys in PreferencesKeys, and a products.pb file that holds the product list. The
 * products file is encoded with kotlinx ProtoBuf. A file that fails to decode raises a
 * CorruptionException, which DataStore's corruption handling then deals with. A missing file reads
 * as the empty default list.
 */
package com.velrinex.backend.tools

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.Serializer
import androidx.datastore.dataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.velrinex.backend.entity.response.MobileProductsResponseData
import java.io.InputStream
import java.io.OutputStream
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.protobuf.ProtoBuf

/**
 * The backend's settings, one store per process, shared by the app and the backend client.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "backend")

/**
 * Each key's string is the name stored on disk, so renaming one leaves values already written
 * under the old name unreadable.
 */
object PreferencesKeys {
    val TOKEN = stringPreferencesKey("token")
    val UNIQUELY_ID = stringPreferencesKey("uniquely_id")
    val AD_SWITCH = booleanPreferencesKey("ad_switch")
    val PAY_SWITCH = booleanPreferencesKey("pay_switch")
    val IS_VIP = booleanPreferencesKey("is_vip")
    val TRIAL_TIMES = intPreferencesKey("trial_times")
    val USAGE_TIMES = intPreferencesKey("usage_times")
    val POLICY_FLAG = booleanPreferencesKey("policy_flag")
    val DEVICE_ATTACHED = booleanPreferencesKey("device_attached")
    val VIP_EXPIRED_AT = longPreferencesKey("vip_expired_at")
    val BIND_FINISHED = booleanPreferencesKey("bind_finished")
}

/**
 * The products last fetched from the backend, kept in ProtoBuf like the backend's bodies.
 */
val Context.productsDataStore: DataStore<List<MobileProductsResponseData.Product>> by dataStore(
    fileName = "products.pb",
    serializer = ProductsSerializer
)

/**
 * This serializer is private, so the products file format can only be reached through
 * productsDataStore.
 */
private object ProductsSerializer : Serializer<List<MobileProductsResponseData.Product>> {
    private val serializer = ListSerializer(MobileProductsResponseData.Product.serializer())

    override val defaultValue: List<MobileProductsResponseData.Product> = emptyList()

    override suspend fun readFrom(input: InputStream): List<MobileProductsResponseData.Product> =
        try {
            // Reads the whole stream into memory first, because the ProtoBuf decode here takes a
            // byte array.
            ProtoBuf.decodeFromByteArray(serializer, input.readBytes())
        } catch (e: SerializationException) {
            // Only a SerializationException is converted; an IOException from readBytes passes
            // through unchanged.
            throw CorruptionException("Cannot read the products", e)
        }

    override suspend fun writeTo(t: List<MobileProductsResponseData.Product>, output: OutputStream) {
        output.write(ProtoBuf.encodeToByteArray(serializer, t))
    }
}
