package app.common

import com.tencent.mmkv.MMKV

/**
 * Key-value store of the app's flags and progress, kept in MMKV; every read falls back to its
 * default while the store is not yet initialised.
 */
object AppPrefs {

    /**
     * Null until assigned; while null, every getter returns its default and every put is dropped
     * without notice.
     */
    @JvmField
    var mmkv: MMKV? = null

    @JvmStatic
    fun getString(key: String): String = mmkv?.decodeString(key, "") ?: ""

    @JvmStatic
    fun getBoolean(key: String): Boolean = mmkv?.decodeBool(key, false) ?: false

    /**
     * defaultValue covers both a missing key and an unset store.
     */
    @JvmStatic
    fun getInt(key: String, defaultValue: Int): Int = mmkv?.decodeInt(key, defaultValue) ?: defaultValue

    @JvmStatic
    fun putString(key: String, value: String) {
        mmkv?.encode(key, value)
    }

    @JvmStatic
    fun putInt(key: String, value: Int) {
        mmkv?.encode(key, value)
    }

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) {
        mmkv?.encode(key, value)
    }
}
