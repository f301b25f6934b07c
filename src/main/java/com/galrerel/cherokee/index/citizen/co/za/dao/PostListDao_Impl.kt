/*
 * Caches post lists in posts and custom_post and serves them by page, by term id, by search and by
 * id list. Both tables share the post columns through taxonomyMap. custom_post adds rest_base and
 * responseType, and both end with is_bookmarked, which CommonDao_Impl also sets. JSON fields go
 * through the converter on write and are parsed on read. Only getPostsByIds suspends; the rest
 * block. Paging uses LIMIT and OFFSET with no ORDER BY.
 */
package com.galrerel.cherokee.index.citizen.co.za.dao

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteQuery
import com.galrerel.cherokee.index.citizen.co.za.entity.CustomPostEntity
import com.galrerel.cherokee.index.citizen.co.za.entity.PostListEntity
import com.galrerel.cherokee.index.citizen.co.za.utility.ContentTypeToken
import com.galrerel.cherokee.index.citizen.co.za.utility.EmbeddedTypeToken
import com.galrerel.cherokee.index.citizen.co.za.utility.ExcerptTypeToken
import com.galrerel.cherokee.index.citizen.co.za.utility.FromTaxonomyMapTypeToken
import common.CommonTypeConverter
import java.util.concurrent.Callable

/** posts and custom_post: the cached post lists, with their bookmark flag and taxonomy map. */
class PostListDao_Impl(private val __db: RoomDatabase) : PostListDao {
    private val converter = CommonTypeConverter()

    /**
     * post_id is first, so upsertAdapter updates rows by it.
     */
    private val postColumns = listOf(
        "post_id", "author", "content", "date", "excerpt", "featuredImage", "format", "link", "modified",
        "slug", "status", "sticky", "title", "type", "embedded", "taxonomyMap"
    )

    /**
     * is_bookmarked is written from the entity. Re-inserting a post overwrites its stored bookmark
     * flag with whatever the entity holds.
     */
    private val postsAdapter = upsertAdapter<PostListEntity>(__db, "posts", postColumns + "is_bookmarked") {
        listOf(it.postId, it.author, converter.toJson(it.content), it.date, converter.toJson(it.excerpt),
            it.featuredImage, it.format, it.link, it.modified, it.slug, it.status, it.sticky, it.title, it.type,
            converter.toJson(it.embedded), converter.toJson(it.taxonomyMap), it.isBookmarked)
    }

    private val customPostsAdapter = upsertAdapter<CustomPostEntity>(
        __db, "custom_post", postColumns + listOf("rest_base", "responseType", "is_bookmarked")
    ) {
        listOf(it.postId, it.author, converter.toJson(it.content), it.date, converter.toJson(it.excerpt),
            it.featuredImage, it.format, it.link, it.modified, it.slug, it.status, it.sticky, it.title, it.type,
            converter.toJson(it.embedded), converter.toJson(it.taxonomyMap), it.restBase, it.responseType,
            it.isBookmarked)
    }

    /**
     * Reads JSON of string keys to Int lists. A value that parses to null becomes an empty map.
     */
    private fun taxonomy(c: Cursor): Map<String, Any> =
        converter.parse<HashMap<String, List<Int>>>(c.text("taxonomyMap"), FromTaxonomyMapTypeToken().type) ?: HashMap()

    /**
     * sticky is true only for a stored 1, and a NULL is_bookmarked reads as 0.
     */
    private fun post(c: Cursor) = PostListEntity(
        c.text("post_id") ?: "", c.long("author"), converter.parse(c.text("content"), ContentTypeToken().type),
        c.text("date") ?: "", converter.parse(c.text("excerpt"), ExcerptTypeToken().type), c.text("featuredImage"),
        c.text("format") ?: "", c.text("link") ?: "", c.text("modified") ?: "", c.text("slug") ?: "",
        c.text("status") ?: "", c.long("sticky") == 1L, c.text("title") ?: "", c.text("type") ?: "",
        converter.parse(c.text("embedded"), EmbeddedTypeToken().type), taxonomy(c),
        (c.long("is_bookmarked") ?: 0L).toInt()
    )

    /**
     * Internal so that PostDetailsDao_Impl maps custom_post rows with this same code.
     */
    internal fun customPost(c: Cursor) = CustomPostEntity(
        c.text("post_id") ?: "", c.long("author"), converter.parse(c.text("content"), ContentTypeToken().type),
        c.text("date") ?: "", converter.parse(c.text("excerpt"), ExcerptTypeToken().type), c.text("featuredImage"),
        c.text("format") ?: "", c.text("link") ?: "", c.text("modified") ?: "", c.text("slug") ?: "",
        c.text("status") ?: "", c.long("sticky") == 1L, c.text("title") ?: "", c.text("type") ?: "",
        converter.parse(c.text("embedded"), EmbeddedTypeToken().type), taxonomy(c), c.text("rest_base") ?: "",
        c.text("responseType") ?: "", (c.long("is_bookmarked") ?: 0L).toInt()
    )

    override fun insertPosts(list: List<PostListEntity>) {
        __db.assertNotSuspendingTransaction()
        __db.upsertAll(postsAdapter, list)
    }

    override fun getPosts(limit: Int, offset: Int): List<PostListEntity> =
        __db.queryRows("SELECT * FROM posts LIMIT ? OFFSET ?", listOf(limit, offset), ::post)

    /**
     * The caller writes the whole query. Every column post() reads must be in its result, or
     * getColumnIndexOrThrow throws.
     */
    override fun getSearchPosts(query: SupportSQLiteQuery): List<PostListEntity> = __db.readRows(query, ::post)

    /**
     * Brackets become commas so each id is comma-bounded. For example {"categories":[4,12]}
     * becomes {"categories":,4,12,}, which matches ,12, but not ,1,. An id under any key matches.
     */
    override fun getPostsId(id: Int, limit: Int, offset: Int): List<PostListEntity> = __db.queryRows(
        "SELECT * FROM posts WHERE REPLACE(REPLACE(taxonomyMap, '[', ','), ']', ',') LIKE '%,' || ? || ',%'  LIMIT ? OFFSET ?", listOf(id, limit, offset), ::post
    )

    override fun insertCustomPosts(list: List<CustomPostEntity>) {
        __db.assertNotSuspendingTransaction()
        __db.upsertAll(customPostsAdapter, list)
    }

    /**
     * id is the rest_base value, as in CommonDao_Impl.getTaxonomy.
     */
    override fun getCustomPosts(id: String, limit: Int, offset: Int): List<CustomPostEntity> = __db.queryRows(
        "SELECT * FROM custom_post WHERE rest_base = ? LIMIT ? OFFSET ?", listOf(id, limit, offset), ::customPost
    )

    override fun getCustomSearchPosts(query: SupportSQLiteQuery): List<CustomPostEntity> =
        __db.readRows(query, ::customPost)

    /**
     * Uses the same comma matching as getPostsId, narrowed to one rest_base.
     */
    override fun getCustomPostsId(rest: String, id: Int, limit: Int, offset: Int): List<CustomPostEntity> =
        __db.queryRows(
            "SELECT * FROM custom_post WHERE rest_base = ? AND REPLACE(REPLACE(taxonomyMap, '[', ','), ']', ',') LIKE '%,' || ? || ',%'  LIMIT ? OFFSET ?",
            listOf(rest, id, limit, offset), ::customPost
        )

    /**
     * searchValue is bound four times, once per LIKE. It matches anywhere in title, slug or the
     * stored excerpt and content JSON. A % or _ inside it acts as a LIKE wildcard.
     */
    override fun getCustomSearchPostsId(
        searchValue: String, rest: String, id: Int, limit: Int, offset: Int
    ): List<CustomPostEntity> = __db.queryRows(
        "SELECT * FROM custom_post WHERE rest_base = ? AND REPLACE(REPLACE(taxonomyMap, '[', ','), ']', ',') LIKE '%,' || ? || ',%'  AND (title LIKE '%' || ? || '%' OR excerpt LIKE '%' || ? || '%' OR slug LIKE '%' || ? || '%' OR content LIKE '%' || ? || '%') LIMIT ? OFFSET ?",
        listOf(rest, id, searchValue, searchValue, searchValue, searchValue, limit, offset), ::customPost
    )

    /**
     * Suspends and runs the query on Room's executor without a transaction.
     */
    override suspend fun getPostsByIds(postIds: List<Long>): List<PostListEntity> =
        CoroutinesRoom.execute(__db, false, Callable {
            // Adds one mark per id, so three ids give ?,?,?.
            val marks = postIds.joinToString(",") { "?" }
            __db.queryRows("SELECT * FROM posts WHERE post_id IN ($marks)", postIds, ::post)
        })

    companion object {
        // Empty because the converter field does the JSON conversion.
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
