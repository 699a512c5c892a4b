/*
 * Calls App.onCreate on the test application after deleting the database file. It then checks that
 * the asset is copied byte for byte to the path the helper opens, that the table has type-0 rows,
 * and that AppPrefs writes land in SharedPreferences named "mmkv.default".
 */
package com.pelvirio.wswdw

import app.common.AppPrefs
import app.core.shared.data.DatabaseManager
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** Job 1: App.onCreate copies the bundled database where its helper opens it and sets up the store. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun onCreateCopiesTheBundledDatabaseAndSetsUpTheStore() {
        val app = RuntimeEnvironment.getApplication() as App
        // Fixed path under the package com.pelvirio.nlxfw; renaming the package moves the file and
        // breaks this test.
        val dbFile = File("/data/data/com.pelvirio.nlxfw/databases/cy_study.db")
        // Deleting first proves that this onCreate call made the copy.
        dbFile.delete()
        assertFalse(dbFile.exists())

        app.onCreate()

        assertArrayEquals(app.assets.open("cy_study.db").use { it.readBytes() }, dbFile.readBytes())
        val helper = DatabaseManager.databaseHelper
        helper.readableDatabase.rawQuery("SELECT COUNT(*) FROM ${helper.tableName} WHERE type = ?", arrayOf("0")).use {
            assertTrue(it.moveToFirst())
            assertTrue(it.getInt(0) > 0)
        }
        assertEquals(dbFile.path, helper.readableDatabase.path)
        AppPrefs.putInt("STUDY_LEVEL", 3)
        // Reading through SharedPreferences directly shows where AppPrefs actually stores its
        // values.
        assertEquals(3, app.getSharedPreferences("mmkv.default", 0).getInt("STUDY_LEVEL", 0))
        assertEquals(3, AppPrefs.getInt("STUDY_LEVEL", 1))
    }
}
