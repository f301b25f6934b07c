/*
 * Checks that AppDatabase opens a version-1 file left on disk and that its DAOs then work. The
 * test writes the file with raw SQL from DatabaseCallback.TABLES, leaving out the posts bookmark
 * column, and adds a Room master table and one cached post. It then opens the file through
 * getDatabase, which has to migrate it. After that it toggles bookmarks with ids of mixed types,
 * reads posts back with their content and taxonomy converted, and round-trips menu and dashboard
 * rows.
 */
package com.galrerel.cherokee.index.citizen.co.za.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.callbacks.DatabaseCallback
import com.galrerel.cherokee.index.citizen.co.za.base.AppDatabase
import com.galrerel.cherokee.index.citizen.co.za.entity.AsyncDashboardEntity
import com.galrerel.cherokee.index.citizen.co.za.entity.PostListEntity
import com.galrerel.cherokee.index.citizen.co.za.entity.PrimaryMenuEntity
import com.galrerel.cherokee.index.citizen.co.za.network.models.commonModel.Content
import com.galrerel.cherokee.index.citizen.co.za.network.models.customMenu.CustomMenuItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Runs both before and after each test. Closing and clearing the singleton means getDatabase
     * builds a new instance against the file written here.
     */
    @Before @After fun close() {
        AppDatabase.instance?.close()
        AppDatabase.instance = null
    }

    /**
     * The id is spliced into several fields, so one-digit ids keep them distinct and well formed.
     */
    private fun post(id: String, taxonomy: Map<String, Any>) = PostListEntity(
        id, 3L, Content(false, "<p>body $id</p>"), "2024-01-0$id", null, null, "standard", "https://s/$id", "",
        "post-$id", "publish", false, "Post $id", "post", null, taxonomy
    )

    @Test fun versionOneFileMigratesAndBookmarksGoOnAndOff() = runBlocking(Dispatchers.IO) {
        // a version-1 file as an earlier app left it: posts without is_bookmarked, one post cached
        context.openOrCreateDatabase("local-database", 0, null).use { db ->
            DatabaseCallback.TABLES.forEach { (table, columns) ->
                val v1 = if (table == "posts") columns.replace(", `is_bookmarked` INTEGER DEFAULT 0", "") else columns
                db.execSQL("CREATE TABLE `$table` ($v1)")
            }
            // Room's master table with its identity row, so Room treats the file as one of its own
            // databases.
            db.execSQL("CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            db.execSQL("INSERT INTO room_master_table VALUES(42, 'be7f2c83ab86fd416375b55d8afcd895')")
            db.execSQL("INSERT INTO posts (post_id, sticky, title) VALUES ('9', 0, 'Old post')")
            // The version is set last and marks the file as schema 1, so getDatabase has to
            // upgrade it.
            db.version = 1
        }
        val database = AppDatabase.getDatabase(context)
        // Two new posts: one under category 7 and one under tag 8.
        database.postListDao().insertPosts(listOf(post("1", mapOf("categories" to listOf(7))), post("2", mapOf("tags" to listOf(8)))))

        // ids as the bookmark calls hand them over: parsed from JSON, so 1.0
        database.commonDao().updateBookmark(arrayListOf(1.0, 9L), 1)
        assertEquals(listOf("1", "9"), database.commonDao().getBookmarkPosts().map { it.postId }.sorted())
        // A String id turns the bookmark off for post 9.
        database.commonDao().updateBookmark(arrayListOf("9"), 0)
        assertEquals(listOf("1"), database.commonDao().getBookmarkPosts().map { it.postId })

        val first = database.postListDao().getPostsByIds(listOf(1L)).single()
        assertEquals("<p>body 1</p>", first.content?.rendered)
        assertEquals(listOf(7), first.taxonomyMap["categories"])
        // Only post 1 has 7 among its categories.
        assertEquals(listOf("1"), database.postListDao().getPostsId(7, 20, 0).map { it.postId })
        // Post 9 was unbookmarked and post 2 never was bookmarked.
        assertEquals(0, database.postListDao().getPostsByIds(listOf(2L, 9L)).count { it.isBookmarked == 1 })

        // the first-commit DAOs read the tables this schema creates
        val child = CustomMenuItem(5, "Child", "page", "page", "5", "https://s/c", "page", null)
        database.menuDao().insertPrimaryMenuList(listOf(PrimaryMenuEntity("4", "Shop", "custom", "custom", "4", "", "https://s", listOf(child))))
        // Child items are stored inside the menu row and come back with their titles intact.
        assertEquals("Child", database.menuDao().getPrimaryMenu().single().children?.single()?.title)
        database.asyncDashboardDao().insertData(listOf(AsyncDashboardEntity("new_blogs", 1, "New", "1", null, emptyList())))
        assertEquals("New", database.asyncDashboardDao().getData().single().label)
    }
}
