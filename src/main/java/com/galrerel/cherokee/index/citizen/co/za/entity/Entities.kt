/*
 * Declares the Room tables that keep local copies of pages, product and blog categories, taxonomy,
 * dashboard sections, menus and posts. Each data class is one table named by @Entity, and its
 * @PrimaryKey column identifies a row. Other columns take the property name unless @ColumnInfo
 * renames them, and non-null Kotlin properties become NOT NULL columns. Several tables pair a list
 * shape with a detail shape of the same item, kept in separate tables under the same key column.
 */
package com.galrerel.cherokee.index.citizen.co.za.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Style
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Value
import com.galrerel.cherokee.index.citizen.co.za.network.models.blogCategories.BlogCategoriesItem
import com.galrerel.cherokee.index.citizen.co.za.network.models.commonModel.Content
import com.galrerel.cherokee.index.citizen.co.za.network.models.commonModel.Excerpt
import com.galrerel.cherokee.index.citizen.co.za.network.models.commonModel.Title
import com.galrerel.cherokee.index.citizen.co.za.network.models.customMenu.CustomMenuItem
import com.galrerel.cherokee.index.citizen.co.za.network.models.postDetailResponse.Embedded
import com.galrerel.cherokee.index.citizen.co.za.network.models.productCategory.Children

// Offline copies of what the store sent. Objects and lists are stored as JSON text
// (CommonTypeConverter); the *_Dao_Impl classes map these rows by hand.

@Entity(tableName = "pages")
data class PagesEntity(
    @PrimaryKey @ColumnInfo(name = "page_id") val page_id: String,
    val title: Title?,
    val status: String?,
    @ColumnInfo(name = "parent_id") val parent_id: Int?,
    val type: String?,
    val slug: String?
)

/**
 * Has the same columns as pages plus content and link, in its own table keyed by page_id, so one
 * page can have both a list row and a detail row.
 */
@Entity(tableName = "page_details")
data class PageDetailsEntity(
    @PrimaryKey @ColumnInfo(name = "page_id") val page_id: String,
    val title: Title?,
    val status: String?,
    @ColumnInfo(name = "parent_id") val parent_id: Int?,
    val type: String?,
    val slug: String?,
    val content: Content?,
    val link: String?
)

/**
 * Keyed by an Int term_id, whereas the blog category tables key on a String; children is required.
 */
@Entity(tableName = "categories")
data class CategoryEntity(
    @PrimaryKey @ColumnInfo(name = "term_id") val term_id: Int,
    val name: String,
    val parent: Int?,
    val children: List<Children>
)

@Entity(tableName = "blog_categories")
data class BlogCategoryEntity(
    @PrimaryKey @ColumnInfo(name = "term_id") val term_id: String,
    val name: String?,
    val parent: Int?,
    val link: String?,
    val taxonomy: String?,
    val slug: String?
)

/**
 * Has the blog_categories columns plus the nested children list, kept in a separate table.
 */
@Entity(tableName = "all_blog_categories")
data class AllBlogCategoryEntity(
    @PrimaryKey @ColumnInfo(name = "term_id") val term_id: String,
    val name: String?,
    val parent: Int?,
    val link: String?,
    val taxonomy: String?,
    val slug: String?,
    val children: List<BlogCategoriesItem>
)

/**
 * Every column except link is required; link defaults to null when a row is built without it.
 */
@Entity(tableName = "main_taxonomy")
data class MainTaxonomyEntity(
    @PrimaryKey val id: String,
    val slug: String,
    val name: String,
    val taxonomy: String,
    val type: String,
    @ColumnInfo(name = "rest_base") val rest_base: String,
    val link: String? = null
)

/**
 * Holds one row per distinct item_type value, which is the key column.
 */
@Entity(tableName = "async_dashboard")
data class AsyncDashboardEntity(
    @PrimaryKey @ColumnInfo(name = "item_type") val itemType: String?,
    val enable: Int,
    val label: String?,
    val position: String?,
    val style: Style?,
    val value: List<Value>
)

/**
 * object is escaped because it is a Kotlin keyword, and its column is named object; children holds
 * nested menu items and may be null.
 */
@Entity(tableName = "primary_menu")
data class PrimaryMenuEntity(
    @PrimaryKey @ColumnInfo(name = "menu_id") val menuId: String,
    val title: String?,
    val type: String?,
    val `object`: String?,
    @ColumnInfo(name = "object_id") val objectId: String?,
    @ColumnInfo(name = "post_type") val postType: String?,
    val url: String?,
    val children: List<CustomMenuItem>?
)

/**
 * Has the same columns as primary_menu in a separate table, so the two menus are stored and keyed
 * independently.
 */
@Entity(tableName = "secondary_menu")
data class SecondaryMenuEntity(
    @PrimaryKey @ColumnInfo(name = "menu_id") val menuId: String,
    val title: String?,
    val type: String?,
    val `object`: String?,
    @ColumnInfo(name = "object_id") val objectId: String?,
    @ColumnInfo(name = "post_type") val postType: String?,
    val url: String?,
    val children: List<CustomMenuItem>?
)

@Entity(tableName = "posts")
data class PostListEntity(
    @PrimaryKey @ColumnInfo(name = "post_id") val postId: String,
    val author: Long?,
    val content: Content?,
    val date: String,
    val excerpt: Excerpt?,
    val featuredImage: String?,
    val format: String,
    val link: String,
    val modified: String,
    val slug: String,
    val status: String,
    val sticky: Boolean,
    val title: String,
    val type: String,
    val embedded: Embedded?,
    val taxonomyMap: Map<String, Any>,
    @ColumnInfo(name = "is_bookmarked") val isBookmarked: Int = 0
)

/**
 * Has the posts columns plus rest_base and responseType. Rows are keyed by post_id alone, so
 * rest_base takes no part in identifying a row.
 */
@Entity(tableName = "custom_post")
data class CustomPostEntity(
    @PrimaryKey @ColumnInfo(name = "post_id") val postId: String,
    val author: Long?,
    val content: Content?,
    val date: String,
    val excerpt: Excerpt?,
    val featuredImage: String?,
    val format: String,
    val link: String,
    val modified: String,
    val slug: String,
    val status: String,
    val sticky: Boolean,
    val title: String,
    val type: String,
    val embedded: Embedded?,
    val taxonomyMap: Map<String, Any>,
    @ColumnInfo(name = "rest_base") val restBase: String,
    val responseType: String,
    @ColumnInfo(name = "is_bookmarked") val isBookmarked: Int = 0
)

/**
 * Unlike posts, date, format and type may be null, there is no taxonomyMap or is_bookmarked
 * column, and embedded defaults to null.
 */
@Entity(tableName = "post_details")
data class PostDetailsEntity(
    @PrimaryKey @ColumnInfo(name = "post_id") val postId: String,
    val author: Long?,
    val content: Content?,
    val date: String?,
    val excerpt: Excerpt?,
    val featuredImage: String?,
    val format: String?,
    val link: String,
    val modified: String,
    val slug: String,
    val status: String,
    val sticky: Boolean,
    val title: String,
    val type: String?,
    val embedded: Embedded? = null
)

/**
 * Has the post_details shape with date, format and type required, no default for embedded, and a
 * postType column named after the property.
 */
@Entity(tableName = "custom_post_details")
data class CustomPostDetailsEntity(
    @PrimaryKey @ColumnInfo(name = "post_id") val postId: String,
    val author: Long?,
    val content: Content?,
    val date: String,
    val excerpt: Excerpt?,
    val featuredImage: String?,
    val format: String,
    val link: String,
    val modified: String,
    val slug: String,
    val status: String,
    val sticky: Boolean,
    val title: String,
    val type: String,
    val embedded: Embedded?,
    val postType: String
)
