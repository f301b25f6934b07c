/*
 * Caches content in Room tables: pages, page details, categories, taxonomy terms, blog categories
 * and custom posts, plus a bookmark flag on posts. Writes build each entity's values for
 * upsertAdapter, with JSON fields turned into text by the shared converter. Reads map each row
 * back by column name and parse the JSON again. Every DAO call suspends and runs through
 * CoroutinesRoom.execute. Custom posts and bookmarks go to a PostListDao_Impl on the same
 * database, so both classes work on the same posts and custom_post tables.
 */
package com.galrerel.cherokee.index.citizen.co.za.dao

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import com.galrerel.cherokee.index.citizen.co.za.entity.AllBlogCategoryEntity
import com.galrerel.cherokee.index.citizen.co.za.entity.BlogCategoryEntity
import com.galrerel.cherokee.index.citizen.co.za.entity.CategoryEntity
import com.galrerel.cherokee.index.citizen.co.za.entity.CustomPostEntity
import com.galrerel.cherokee.index.citizen.co.za.entity.MainTaxonomyEntity
import com.galrerel.cherokee.index.citizen.co.za.entity.PageDetailsEntity
import com.galrerel.cherokee.index.citizen.co.za.entity.PagesEntity
import com.galrerel.cherokee.index.citizen.co.za.entity.PostListEntity
import com.galrerel.cherokee.index.citizen.co.za.utility.BlogCategoriesListTypeToken
import com.galrerel.cherokee.index.citizen.co.za.utility.ChildrenListTypeToken
import com.galrerel.cherokee.index.citizen.co.za.utility.ContentTypeToken
import com.galrerel.cherokee.index.citizen.co.za.utility.TitleTypeToken
import common.CommonTypeConverter
import java.util.concurrent.Callable

/** Pages, categories, taxonomy terms, custom posts and bookmarks; every call suspends. */
class CommonDao_Impl(private val __db: RoomDatabase) : CommonDao {
    /**
     * One converter serves every adapter and mapper here. The text that toJson stores is what
     * parse must read back.
     */
    private val converter = CommonTypeConverter()
    private val postList = PostListDao_Impl(__db)

    /**
     * Both page tables start with these columns in this order. page_id is first because
     * upsertAdapter uses the first column as the key of its UPDATE.
     */
    private val pageColumns = listOf("page_id", "title", "status", "parent_id", "type", "slug")
    /**
     * Shared by blog_categories and all_blog_categories, so both are keyed on term_id.
     */
    private val termColumns = listOf("term_id", "name", "parent", "link", "taxonomy", "slug")

    /**
     * Values must follow pageColumns position by position. title is stored as JSON and parsed back
     * with TitleTypeToken in page().
     */
    private val pagesAdapter = upsertAdapter<PagesEntity>(__db, "pages", pageColumns) {
        listOf(it.page_id, converter.toJson(it.title), it.status, it.parent_id, it.type, it.slug)
    }
    /**
     * content and link are appended to pageColumns, so the lambda's last two values must be those
     * two, in that order.
     */
    private val pageDetailsAdapter = upsertAdapter<PageDetailsEntity>(__db, "page_details", pageColumns + listOf("content", "link")) {
        listOf(it.page_id, converter.toJson(it.title), it.status, it.parent_id, it.type, it.slug, converter.toJson(it.content), it.link)
    }
    private val categoriesAdapter = upsertAdapter<CategoryEntity>(__db, "categories", listOf("term_id", "name", "parent", "children")) {
        listOf(it.term_id, it.name, it.parent, converter.toJson(it.children))
    }
    private val taxonomyAdapter = upsertAdapter<MainTaxonomyEntity>(__db, "main_taxonomy", listOf("id", "slug", "name", "taxonomy", "type", "rest_base", "link")) {
        listOf(it.id, it.slug, it.name, it.taxonomy, it.type, it.rest_base, it.link)
    }
    private val blogCategoriesAdapter = upsertAdapter<BlogCategoryEntity>(__db, "blog_categories", termColumns) {
        listOf(it.term_id, it.name, it.parent, it.link, it.taxonomy, it.slug)
    }
    /**
     * termColumns plus children gives seven values, the last being children as JSON.
     */
    private val allBlogCategoriesAdapter = upsertAdapter<AllBlogCategoryEntity>(__db, "all_blog_categories", termColumns + "children") {
        listOf(it.term_id, it.name, it.parent, it.link, it.taxonomy, it.slug, converter.toJson(it.children))
    }

    /**
     * A NULL column stays null rather than becoming 0. A stored 42 comes back as the Int 42.
     */
    private fun parent(c: Cursor, column: String) = c.long(column)?.toInt()

    private fun page(c: Cursor) = PagesEntity(
        c.text("page_id") ?: "", converter.parse(c.text("title"), TitleTypeToken().type), c.text("status"),
        parent(c, "parent_id"), c.text("type"), c.text("slug")
    )

    /**
     * Binds args to the ? marks in order and maps every row. It does no threading itself, so
     * callers wrap it in run.
     */
    private fun <T> read(sql: String, args: List<Any?>, map: (Cursor) -> T): List<T> = __db.queryRows(sql, args, map)

    /**
     * Runs block on Room's executor without a transaction. All reads here use it.
     */
    private suspend fun <T> run(block: () -> T): T = CoroutinesRoom.execute(__db, false, Callable { block() })

    /**
     * Runs on Room's transactional path, and upsertAll opens a transaction too, so a list is
     * stored whole or not at all. Existing keys are updated and new ones inserted.
     */
    private suspend fun <T> upsert(adapter: androidx.room.EntityUpsertionAdapter<T>, list: List<T>) =
        CoroutinesRoom.execute(__db, true, Callable { __db.upsertAll(adapter, list) })

    override suspend fun insertPages(list: List<PagesEntity>) = upsert(pagesAdapter, list)

    override suspend fun getAllPages(): List<PagesEntity> = run { read("SELECT * from pages", emptyList(), ::page) }

    /**
     * There is no ORDER BY. Limit 20 with offset 40 gives rows 41 to 60 in whatever order SQLite
     * yields.
     */
    override suspend fun getAllPagesPaging(limit: Int, offset: Int): List<PagesEntity> =
        run { read("SELECT * from pages LIMIT ? OFFSET ?", listOf(limit, offset), ::page) }

    /**
     * Wraps the single page in a one-item list so it shares the batch upsert.
     */
    override suspend fun insertPageDetails(page: PageDetailsEntity) = upsert(pageDetailsAdapter, listOf(page))

    override suspend fun getPageDetails(id: String): List<PageDetailsEntity> = run {
        read("SELECT * FROM page_details WHERE page_id = ?", listOf(id)) { c ->
            PageDetailsEntity(
                c.text("page_id") ?: "", converter.parse(c.text("title"), TitleTypeToken().type), c.text("status"),
                parent(c, "parent_id"), c.text("type"), c.text("slug"),
                converter.parse(c.text("content"), ContentTypeToken().type), c.text("link")
            )
        }
    }

    override suspend fun insertCategories(list: List<CategoryEntity>) = upsert(categoriesAdapter, list)

    /**
     * A NULL term_id reads as 0. Children that parse to null become an empty ArrayList.
     */
    override suspend fun getAllCategories(): List<CategoryEntity> = run {
        read("SELECT * FROM categories", emptyList()) { c ->
            CategoryEntity(
                (c.long("term_id") ?: 0L).toInt(), c.text("name") ?: "", parent(c, "parent"),
                converter.parse(c.text("children"), ChildrenListTypeToken().type) ?: ArrayList()
            )
        }
    }

    override suspend fun insertTaxonomy(list: List<MainTaxonomyEntity>) = upsert(taxonomyAdapter, list)

    /**
     * id is matched against rest_base, not the id column. For example "tags" with limit 10 and
     * offset 0 returns the first ten terms whose rest_base is "tags".
     */
    override suspend fun getTaxonomy(id: String, limit: Int, offset: Int): List<MainTaxonomyEntity> = run {
        read("SELECT * from main_taxonomy WHERE rest_base = ? LIMIT ? OFFSET ?", listOf(id, limit, offset)) { c ->
            MainTaxonomyEntity(
                c.text("id") ?: "", c.text("slug") ?: "", c.text("name") ?: "", c.text("taxonomy") ?: "",
                c.text("type") ?: "", c.text("rest_base") ?: "", c.text("link")
            )
        }
    }

    /**
     * Uses run, not upsert, because insertCustomPosts asserts that it is not inside a suspending
     * transaction. It then opens a blocking transaction of its own.
     */
    override suspend fun insertCustomPost(list: List<CustomPostEntity>) = run { postList.insertCustomPosts(list) }

    override suspend fun getAllCustomPost(id: String, limit: Int, offset: Int): List<CustomPostEntity> =
        run { postList.getCustomPosts(id, limit, offset) }

    override suspend fun insertAllBlogCategories(list: List<AllBlogCategoryEntity>) = upsert(allBlogCategoriesAdapter, list)

    override suspend fun getAllBlogCategories(): List<AllBlogCategoryEntity> = run {
        read("SELECT * from all_blog_categories", emptyList()) { c ->
            AllBlogCategoryEntity(
                c.text("term_id") ?: "", c.text("name"), parent(c, "parent"), c.text("link"), c.text("taxonomy"),
                c.text("slug"), converter.parse(c.text("children"), BlogCategoriesListTypeToken().type) ?: ArrayList()
            )
        }
    }

    override suspend fun insertBlogCategories(list: List<BlogCategoryEntity>) = upsert(blogCategoriesAdapter, list)

    override suspend fun getBlogCategories(): List<BlogCategoryEntity> = run {
        read("SELECT * from blog_categories", emptyList()) { c ->
            BlogCategoryEntity(
                c.text("term_id") ?: "", c.text("name"), parent(c, "parent"), c.text("link"), c.text("taxonomy"),
                c.text("slug")
            )
        }
    }

    /**
     * Reuses PostListDao_Impl's row mapper, so bookmarks come back as full PostListEntity rows. A
     * post shows here when updateBookmark stored 1.
     */
    override suspend fun getBookmarkPosts(): List<PostListEntity> =
        run { postList.getSearchPosts(androidx.sqlite.db.SimpleSQLiteQuery("SELECT * FROM posts WHERE is_bookmarked = 1")) }

    override suspend fun updateBookmark(id: ArrayList<*>, isAdded: Int) {
        CoroutinesRoom.execute(__db, true, Callable {
            // Adds one mark per id. For example ids [3, 7] give IN (?,?).
            val statement = __db.compileStatement(
                "UPDATE posts SET is_bookmarked = ? WHERE post_id IN (${id.joinToString(",") { "?" }})"
            )
            // isAdded takes mark 1, so the ids start at mark 2.
            statement.bindLong(1, isAdded.toLong())
            // bindValue turns a JSON-parsed 5.0 into the integer 5 so it can match post_id.
            id.forEachIndexed { i, v -> statement.bindValue(i + 2, v) }
            __db.beginTransaction()
            try {
                statement.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }

    companion object {
        /**
         * Empty because the converter field does the JSON conversion, not Room.
         */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
