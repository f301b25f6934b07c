/*
 * Gives Room the schema of AppDatabase from one table map. Creating writes each TABLES entry in
 * map order, then the master row holding the identity hash. Dropping removes only the TABLES
 * tables. Validation reads each live table's columns and fails on the first table that lacks a
 * listed column. onOpen passes the opened database to AppDatabase.
 */
package app.callbacks

import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import com.galrerel.cherokee.index.citizen.co.za.base.AppDatabase

/**
 * Creates, drops and checks the tables of AppDatabase (schema version 2; version 1 lacked
 * posts.is_bookmarked, which BookmarkMigration adds).
 */
class DatabaseCallback(private val database: AppDatabase) : RoomOpenHelper.Delegate(2) {

    override fun createAllTables(db: SupportSQLiteDatabase) {
        // IF NOT EXISTS leaves an existing table as it is, even when its columns differ from the
        // map.
        for ((table, columns) in TABLES) db.execSQL("CREATE TABLE IF NOT EXISTS `$table` ($columns)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single master row, and RoomOpenHelper checks this stored hash
        // against its own on later opens.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'be7f2c83ab86fd416375b55d8afcd895')")
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        for (table in TABLES.keys) db.execSQL("DROP TABLE IF EXISTS `$table`")
    }

    override fun onCreate(db: SupportSQLiteDatabase) {}

    override fun onOpen(db: SupportSQLiteDatabase) {
        database.onOpened(db)
    }

    /** Every table must be there with every column the DAOs read. */
    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        for ((table, columns) in TABLES) {
            val found = TableInfo.read(db, table).columns.keys
            // Each name is the first word of its definition with the backticks trimmed. For
            // example, "`post_id` TEXT NOT NULL PRIMARY KEY" gives post_id.
            val expected = columns.split(",").map { it.trim().substringBefore(" ").trim('`') }
            // Only names are compared, so column types, nullability and extra live columns never
            // fail the check.
            if (!found.containsAll(expected)) {
                // The check stops at the first table that fails, so the message names only that
                // table.
                return RoomOpenHelper.ValidationResult(false, "$table: expected $expected, found $found")
            }
        }
        return RoomOpenHelper.ValidationResult(true, null)
    }

    companion object {
        /**
         * POST is the base of posts, post_details, custom_post and custom_post_details, which add
         * their own columns after it.
         */
        private const val POST = "`post_id` TEXT NOT NULL PRIMARY KEY, `author` INTEGER, `content` TEXT, `date` TEXT, " +
            "`excerpt` TEXT, `featuredImage` TEXT, `format` TEXT, `link` TEXT, `modified` TEXT, `slug` TEXT, " +
            "`status` TEXT, `sticky` INTEGER NOT NULL, `title` TEXT, `type` TEXT, `embedded` TEXT"
        /**
         * MENU is used unchanged by both primary_menu and secondary_menu.
         */
        private const val MENU = "`menu_id` TEXT NOT NULL PRIMARY KEY, `title` TEXT, `type` TEXT, `object` TEXT, " +
            "`object_id` TEXT, `post_type` TEXT, `url` TEXT, `children` TEXT"
        /**
         * TERM backs blog_categories and, with children added, all_blog_categories.
         */
        private const val TERM = "`term_id` TEXT NOT NULL PRIMARY KEY, `name` TEXT, `parent` INTEGER, `link` TEXT, " +
            "`taxonomy` TEXT, `slug` TEXT"
        /**
         * PAGE backs pages, and page_details extends it with content and link.
         */
        private const val PAGE = "`page_id` TEXT NOT NULL PRIMARY KEY, `title` TEXT, `status` TEXT, `parent_id` INTEGER, " +
            "`type` TEXT, `slug` TEXT"

        /** Table name to column definitions, in the order Room's tracker lists them. */
        val TABLES = linkedMapOf(
            "pages" to PAGE,
            "page_details" to "$PAGE, `content` TEXT, `link` TEXT",
            "categories" to "`term_id` INTEGER NOT NULL PRIMARY KEY, `name` TEXT, `parent` INTEGER, `children` TEXT",
            "blog_categories" to TERM,
            "custom_post" to "$POST, `taxonomyMap` TEXT, `rest_base` TEXT, `responseType` TEXT, `is_bookmarked` INTEGER DEFAULT 0",
            "all_blog_categories" to "$TERM, `children` TEXT",
            "async_dashboard" to "`item_type` TEXT PRIMARY KEY, `enable` INTEGER NOT NULL, `label` TEXT, `position` TEXT, `style` TEXT, `value` TEXT",
            "post_details" to POST,
            "posts" to "$POST, `taxonomyMap` TEXT, `is_bookmarked` INTEGER DEFAULT 0",
            "main_taxonomy" to "`id` TEXT NOT NULL PRIMARY KEY, `slug` TEXT, `name` TEXT, `taxonomy` TEXT, `type` TEXT, `rest_base` TEXT, `link` TEXT",
            "custom_post_details" to "$POST, `postType` TEXT",
            "primary_menu" to MENU,
            "secondary_menu" to MENU
        )
    }
}
