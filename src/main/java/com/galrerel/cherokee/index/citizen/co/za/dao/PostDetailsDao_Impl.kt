/*
 * Caches single posts in post_details and custom_post_details and reads them back by post id. Both
 * tables share one column list, and custom_post_details adds postType at the end. Each list is
 * upserted in one transaction, with content, excerpt and embedded stored as JSON. All calls block
 * on the caller's thread. getCustomPostDetailsMain reads the list table custom_post with
 * PostListDao_Impl's mapper.
 */
package com.galrerel.cherokee.index.citizen.co.za.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import com.galrerel.cherokee.index.citizen.co.za.entity.CustomPostDetailsEntity
import com.galrerel.cherokee.index.citizen.co.za.entity.CustomPostEntity
import com.galrerel.cherokee.index.citizen.co.za.entity.PostDetailsEntity
import com.galrerel.cherokee.index.citizen.co.za.utility.ContentTypeToken
import com.galrerel.cherokee.index.citizen.co.za.utility.EmbeddedTypeToken
import com.galrerel.cherokee.index.citizen.co.za.utility.ExcerptTypeToken
import common.CommonTypeConverter

/** post_details and custom_post_details: single posts kept for reading offline. */
class PostDetailsDao_Impl(private val __db: RoomDatabase) : PostDetailsDao {
    private val converter = CommonTypeConverter()
    private val postList = PostListDao_Impl(__db)

    /**
     * post_id comes first, so it is the key that upsertAdapter updates by. Both value lists below
     * follow this order.
     */
    private val columns = listOf(
        "post_id", "author", "content", "date", "excerpt", "featuredImage", "format", "link", "modified",
        "slug", "status", "sticky", "title", "type", "embedded"
    )

    private val postAdapter = upsertAdapter<PostDetailsEntity>(__db, "post_details", columns) {
        listOf(it.postId, it.author, converter.toJson(it.content), it.date, converter.toJson(it.excerpt),
            it.featuredImage, it.format, it.link, it.modified, it.slug, it.status, it.sticky, it.title, it.type,
            converter.toJson(it.embedded))
    }

    private val customPostAdapter = upsertAdapter<CustomPostDetailsEntity>(
        __db, "custom_post_details", columns + "postType"
    ) {
        listOf(it.postId, it.author, converter.toJson(it.content), it.date, converter.toJson(it.excerpt),
            it.featuredImage, it.format, it.link, it.modified, it.slug, it.status, it.sticky, it.title, it.type,
            converter.toJson(it.embedded), it.postType)
    }

    /**
     * NULL link, modified, slug, status, title and post_id become empty strings, while date,
     * format and type stay nullable. sticky is true only for a stored 1.
     */
    private fun post(c: Cursor) = PostDetailsEntity(
        c.text("post_id") ?: "", c.long("author"), converter.parse(c.text("content"), ContentTypeToken().type),
        c.text("date"), converter.parse(c.text("excerpt"), ExcerptTypeToken().type), c.text("featuredImage"),
        c.text("format"), c.text("link") ?: "", c.text("modified") ?: "", c.text("slug") ?: "",
        c.text("status") ?: "", c.long("sticky") == 1L, c.text("title") ?: "", c.text("type"),
        converter.parse(c.text("embedded"), EmbeddedTypeToken().type)
    )

    /**
     * Unlike post(), date, format and type default to an empty string here.
     */
    private fun customPost(c: Cursor) = CustomPostDetailsEntity(
        c.text("post_id") ?: "", c.long("author"), converter.parse(c.text("content"), ContentTypeToken().type),
        c.text("date") ?: "", converter.parse(c.text("excerpt"), ExcerptTypeToken().type), c.text("featuredImage"),
        c.text("format") ?: "", c.text("link") ?: "", c.text("modified") ?: "", c.text("slug") ?: "",
        c.text("status") ?: "", c.long("sticky") == 1L, c.text("title") ?: "", c.text("type") ?: "",
        converter.parse(c.text("embedded"), EmbeddedTypeToken().type), c.text("postType") ?: ""
    )

    override fun insertPost(list: List<PostDetailsEntity>) {
        // Room throws if this runs inside a suspending transaction. Otherwise upsertAll opens its
        // own blocking one.
        __db.assertNotSuspendingTransaction()
        __db.upsertAll(postAdapter, list)
    }

    /**
     * id is bound as a number. An empty list means the post is not cached.
     */
    override fun getPostDetails(id: Int): List<PostDetailsEntity> =
        __db.queryRows("SELECT * FROM post_details WHERE post_id = ?", listOf(id), ::post)

    override fun insertCustomPost(list: List<CustomPostDetailsEntity>) {
        __db.assertNotSuspendingTransaction()
        __db.upsertAll(customPostAdapter, list)
    }

    override fun getCustomPostDetails(id: Int): List<CustomPostDetailsEntity> =
        __db.queryRows("SELECT * FROM custom_post_details WHERE post_id = ?", listOf(id), ::customPost)

    /**
     * Reads custom_post, not custom_post_details, so the rows carry rest_base and the bookmark
     * flag.
     */
    override fun getCustomPostDetailsMain(id: Int): List<CustomPostEntity> =
        __db.queryRows("SELECT * FROM custom_post WHERE post_id = ?", listOf(id), postList::customPost)

    companion object {
        // Empty because the converter field does the JSON conversion.
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
