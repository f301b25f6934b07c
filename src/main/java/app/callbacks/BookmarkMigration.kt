package app.callbacks

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Adds the is_bookmarked column to the posts table.
 */
class BookmarkMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    /**
     * Rows already in posts receive the DEFAULT, so existing posts read as not bookmarked after
     * migrating.
     */
    override fun migrate(db: SupportSQLiteDatabase) {
        // Nullable column, defaults to 0 (not bookmarked)
        db.execSQL("ALTER TABLE posts ADD COLUMN is_bookmarked INTEGER DEFAULT 0")
    }
}
