/*
 * Declares suspending Room calls for cached pages, page details, categories, taxonomies, custom
 * posts, blog categories and post bookmarks. Each kind is written by an upsert and read back
 * either whole or one page at a time.
 */
package com.galrerel.cherokee.index.citizen.co.za.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert

import com.galrerel.cherokee.index.citizen.co.za.entity.AllBlogCategoryEntity
import com.galrerel.cherokee.index.citizen.co.za.entity.BlogCategoryEntity
import com.galrerel.cherokee.index.citizen.co.za.entity.CategoryEntity
import com.galrerel.cherokee.index.citizen.co.za.entity.CustomPostEntity
import com.galrerel.cherokee.index.citizen.co.za.entity.MainTaxonomyEntity
import com.galrerel.cherokee.index.citizen.co.za.entity.PageDetailsEntity
import com.galrerel.cherokee.index.citizen.co.za.entity.PagesEntity
import com.galrerel.cherokee.index.citizen.co.za.entity.PostListEntity

@Dao
interface CommonDao {

    @Upsert
    suspend fun insertPages(list: List<PagesEntity>)

    @Query("SELECT * from pages")
    suspend fun getAllPages(): List<PagesEntity>

    /**
     * Pages by LIMIT and OFFSET with no ORDER BY. For example, limit 20 with offset 40 skips 40
     * rows and returns up to the next 20, in SQLite's scan order.
     */
    @Query("SELECT * from pages LIMIT :limit OFFSET :offset")
    suspend fun getAllPagesPaging(limit: Int, offset: Int): List<PagesEntity>

    @Upsert
    suspend fun insertPageDetails(page: PageDetailsEntity)

    /**
     * Returns a list; an id with no stored details gives an empty list.
     */
    @Query("SELECT * FROM page_details WHERE page_id = :id")
    suspend fun getPageDetails(id: String): List<PageDetailsEntity>

    @Upsert
    suspend fun insertCategories(list: List<CategoryEntity>)

    @Query("SELECT * FROM categories")
    suspend fun getAllCategories(): List<CategoryEntity>

    @Upsert
    suspend fun insertTaxonomy(list: List<MainTaxonomyEntity>)

    /**
     * The exact rest_base match is applied before paging, so the offset counts only rows with that
     * rest_base.
     */
    @Query("SELECT * from main_taxonomy WHERE rest_base = :id LIMIT :limit OFFSET :offset")
    suspend fun getTaxonomy(id: String, limit: Int, offset: Int): List<MainTaxonomyEntity>

    @Upsert
    suspend fun insertCustomPost(list: List<CustomPostEntity>)

    @Query("SELECT * from custom_post WHERE rest_base = :id LIMIT :limit OFFSET :offset")
    suspend fun getAllCustomPost(id: String, limit: Int, offset: Int): List<CustomPostEntity>

    @Upsert
    suspend fun insertAllBlogCategories(list: List<AllBlogCategoryEntity>)

    @Query("SELECT * from all_blog_categories")
    suspend fun getAllBlogCategories(): List<AllBlogCategoryEntity>

    @Upsert
    suspend fun insertBlogCategories(list: List<BlogCategoryEntity>)

    @Query("SELECT * from blog_categories")
    suspend fun getBlogCategories(): List<BlogCategoryEntity>

    @Query("SELECT * FROM posts WHERE is_bookmarked = 1")
    suspend fun getBookmarkPosts() : List<PostListEntity>

    /**
     * Sets is_bookmarked to isAdded for every post id in the list. Passing 1 makes those posts
     * appear in getBookmarkPosts, and any other value drops them from it.
     */
    @Query("UPDATE posts SET is_bookmarked = :isAdded WHERE post_id IN (:id)")
    suspend fun updateBookmark(id: ArrayList<*>, isAdded: Int)
}
