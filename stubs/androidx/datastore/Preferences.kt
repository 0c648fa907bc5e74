/*
 * Stand-in for AndroidX DataStore Preferences (not served here): typed keys, an immutable and a
 * mutable preferences map, and a store whose `data` is a real kotlinx-coroutines Flow. The store
 * keeps its values in a JSON file, so they survive a restart of the app.
 */
package androidx.datastore.preferences.core

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

open class Preferences internal constructor(internal val values: Map<String, Any>) {
    class Key<T>(val name: String) {
        override fun equals(other: Any?) = other is Key<*> && other.name == name
        override fun hashCode() = name.hashCode()
    }

    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(key: Key<T>): T? = values[key.name] as T?
    override fun toString() = values.toString()
}

class MutablePreferences internal constructor(private val map: MutableMap<String, Any>) : Preferences(map) {
    operator fun <T> set(key: Key<T>, value: T?) {
        if (value == null) map.remove(key.name) else map[key.name] = if (value is Set<*>) value.toSet() else value
    }
}

fun stringPreferencesKey(name: String) = Preferences.Key<String>(name)
fun booleanPreferencesKey(name: String) = Preferences.Key<Boolean>(name)
fun stringSetPreferencesKey(name: String) = Preferences.Key<Set<String>>(name)

/** A preferences store saved as JSON in [file]. */
class PreferenceFileStore(private val file: File) {
    private val lock = Mutex()
    private val state = MutableStateFlow(Preferences(read()))
    val data: StateFlow<Preferences> get() = state

    private fun read(): Map<String, Any> {
        if (!file.exists()) return emptyMap()
        val json = JSONObject(file.readText())
        return json.keys().asSequence().associateWith { name ->
            when (val v = json.get(name)) {
                is JSONArray -> (0 until v.length()).map { v.getString(it) }.toSet()
                else -> v
            }
        }
    }

    suspend fun update(transform: suspend (MutablePreferences) -> Unit): Preferences = lock.withLock {
        val next = MutablePreferences(state.value.values.toMutableMap())
        transform(next)
        val json = JSONObject()
        for ((name, v) in next.values) json.put(name, if (v is Set<*>) JSONArray(v) else v)
        file.parentFile?.mkdirs()
        file.writeText(json.toString())
        val saved = Preferences(next.values.toMap())
        state.value = saved
        saved
    }
}

suspend fun PreferenceFileStore.edit(transform: suspend (MutablePreferences) -> Unit): Preferences = update(transform)
