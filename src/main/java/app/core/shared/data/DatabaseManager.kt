package app.core.shared.data

/**
 * Holds the one database helper, set by App at start.
 */
object DatabaseManager {
    /**
     * Reading it before App assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var databaseHelper: DatabaseHelper
}
