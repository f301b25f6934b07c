/*
 * Declares Room calls for the posts and custom_post tables: upserts, paged reads, raw search
 * queries, and paged filters that look for a taxonomy id inside the stored taxonomyMap text. Only
 * getPostsByIds suspends; the rest block.
 */
package com.galrerel.cherokee.index.citizen.co.za.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Upsert
import androidx.sqlite.db.SupportSQLiteQuery

import com.galrerel.cherokee.index.citizen.co.za.entity.CustomPostEntity
import com.galrerel.cherokee.index.citizen.co.za.entity.PostListEntity

@Dao
interface PostListDao {

    @Upsert
    fun insertPosts(list: List<PostListEntity>)

    @Query("SELECT * FROM posts LIMIT :limit OFFSET :offset")
    fun getPosts(limit: Int, offset: Int): List<PostListEntity>

    /**
     * The caller builds the SQL and its arguments; observedEntities tells Room that this query
     * reads the posts table.
     */
    @RawQuery(observedEntities = [PostListEntity::class])
    fun getSearchPosts(query: SupportSQLiteQuery): List<PostListEntity>


    /**
     * The id must be a whole id in one of the stored taxonomyMap's id lists.
     */
    @Query("SELECT * FROM posts WHERE REPLACE(REPLACE(taxonomyMap, '[', ','), ']', ',') LIKE '%,' || :id || ',%'  LIMIT :limit OFFSET :offset")
    fun getPostsId(id: Int, limit: Int, offset: Int): List<PostListEntity>

    @Upsert
    fun insertCustomPosts(list: List<CustomPostEntity>)

    /**
     * Pages by LIMIT and OFFSET after an exact rest_base match, with no ORDER BY.
     */
    @Query("SELECT * FROM custom_post WHERE rest_base = :id LIMIT :limit OFFSET :offset")
    fun getCustomPosts(id: String, limit: Int, offset: Int): List<CustomPostEntity>

    @RawQuery(observedEntities = [CustomPostEntity::class])
    fun getCustomSearchPosts(query: SupportSQLiteQuery): List<CustomPostEntity>


    /**
     * Both conditions must hold: an exact rest_base match and a whole id in taxonomyMap's id lists.
     */
    @Query("SELECT * FROM custom_post WHERE rest_base = :rest AND REPLACE(REPLACE(taxonomyMap, '[', ','), ']', ',') LIKE '%,' || :id || ',%'  LIMIT :limit OFFSET :offset")
    fun getCustomPostsId(rest: String, id: Int, limit: Int, offset: Int): List<CustomPostEntity>

    /**
     * The brackets of taxonomyMap become commas, so stored text [3,12] reads as ,3,12, and id 12
     * matches the pattern ,12, while id 2 does not. The search value matches as a substring of any
     * of title, excerpt, slug or content, and all conditions must hold before paging applies.
     */
    @Query("SELECT * FROM custom_post WHERE rest_base = :rest AND REPLACE(REPLACE(taxonomyMap, '[', ','), ']', ',') LIKE '%,' || :id || ',%'  AND (title LIKE '%' || :searchValue || '%' OR excerpt LIKE '%' || :searchValue || '%' OR slug LIKE '%' || :searchValue || '%' OR content LIKE '%' || :searchValue || '%') LIMIT :limit OFFSET :offset")
    fun getCustomSearchPostsId(
        searchValue: String,
        rest: String,
        id: Int,
        limit: Int,
        offset: Int
    ): List<CustomPostEntity>


    /**
     * Returns only posts whose post_id is in the list, with no paging; ids that have no stored row
     * are simply absent from the result.
     */
    @Query("SELECT * FROM posts WHERE post_id IN (:postIds)")
    suspend fun getPostsByIds(postIds: List<Long>): List<PostListEntity>

}
