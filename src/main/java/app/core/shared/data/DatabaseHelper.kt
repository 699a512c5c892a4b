package app.core.shared.data

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import java.io.FileOutputStream
import java.io.IOException

/**
 * Opens the bundled study database, which App copies from the assets on first start.
 */
class DatabaseHelper(private val context: Context) : SQLiteOpenHelper(context, DB_PATH + DB_NAME, null, 1) {

    /**
     * Holds both the study cards and the quiz questions.
     */
    @JvmField
    val tableName = "idiom"

    /**
     * Empty because the tables arrive with the copied file, not from SQL here.
     */
    override fun onCreate(db: SQLiteDatabase) {}

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /**
     * Overwrites any existing file at the path; the databases directory must already exist, or
     * opening the output throws.
     */
    @Throws(IOException::class)
    fun copyDatabase() {
        context.assets.open(DB_NAME).use { input ->
            FileOutputStream(DB_PATH + DB_NAME).use { input.copyTo(it) }
        }
    }

    companion object {
        const val DB_PATH = "/data/data/com.pelvirio.nlxfw/databases/"
        const val DB_NAME = "cy_study.db"
    }
}
