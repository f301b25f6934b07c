/*
 * Gson models for the home dashboard: DashboardData is the ordered list of sections, and each
 * DashboardDataItem holds a Style and its Value entries. Value carries the fields of posts,
 * categories, pages and products together, so any field a kind lacks keeps its default. Because
 * every constructor parameter has a default, Kotlin adds a no-argument constructor, and Gson
 * leaves keys missing from the JSON at those defaults. An explicit JSON null, however, still lands
 * in a non-null field.
 */
package com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard

import com.galrerel.cherokee.index.citizen.co.za.network.models.commonModel.Content
import com.galrerel.cherokee.index.citizen.co.za.network.models.commonModel.Excerpt
import com.galrerel.cherokee.index.citizen.co.za.network.models.commonModel.Title
import com.galrerel.cherokee.index.citizen.co.za.network.models.defaultData.ColorObject

/** The home dashboard: its sections in order, each holding posts or products. */
class DashboardData : ArrayList<DashboardDataItem>()

/**
 * enable is an Int flag; value defaults to an empty list when the JSON has no value key.
 */
data class DashboardDataItem(
    val enable: Int = 0,
    val item_type: String? = null,
    val label: String? = null,
    val position: String? = null,
    val style: Style? = null,
    val value: List<Value> = emptyList()
)

/** Colours and shape of a dashboard section. */
data class Style(
    val blog_categories_text_color: String? = null,
    val blog_categories_text_color_object: ColorObject? = null,
    val blog_categories_bg_color: String? = null,
    val blog_categories_bg_color_object: ColorObject? = null,
    val blog_categories_shape: String? = null
)

/** One dashboard entry: a post, a blog category or a product (WooCommerce product fields). */
data class Value(
    val id: Long = 0,
    val author: Long? = null,
    val content: Content = Content(),
    val date: String? = null,
    val excerpt: Excerpt = Excerpt(),
    val featuredImageSource: String? = null,
    val format: String? = null,
    val link: String? = null,
    val modified: String? = null,
    val slug: String? = null,
    val status: String? = null,
    val sticky: Boolean = false,
    val title: Title = Title(),
    val type: String? = null,
    val name: String? = null,
    val count: Int? = null,
    val image: Image? = null,
    val parent_id: Long? = null,
    /** The parent page of a page. */
    val parent: Int? = null,
    val images: ArrayList<Image>? = null,
    val stock_quantity: Int? = null,
    val stock_status: String? = null,
    val featured: Boolean = false,
    val variations: List<Int>? = null,
    val rating_count: Int = 0,
    val average_rating: String? = null,
    val on_sale: Boolean = false,
    val ams_product_discount_percentage: Double = 0.0,
    val ams_default_variation_id: Long? = null,
    val related_ids: List<Long>? = null,
    val virtual: Boolean = false,
    val price: String? = null,
    val regular_price: String? = null,
    val sale_price: String? = null,
    val meta_data: List<MetaData>? = null,
    val attributes: List<Attribute>? = null
)

/**
 * value is Any?, so Gson yields a String, Double, Boolean, list or map depending on the shape of
 * the JSON.
 */
data class MetaData(val id: Long? = null, val key: String? = null, val value: Any? = null)

/**
 * name is Any? for the same reason. defaultSelectedValue is the only var, so it can be changed
 * after parsing.
 */
data class Attribute(
    val id: Long? = null,
    val name: Any? = null,
    val options: List<String>? = null,
    val values: List<String>? = null,
    val variation: Boolean = false,
    val option: String? = null,
    var defaultSelectedValue: String? = null
)

data class Image(
    val alt: String? = null,
    val date_created: String? = null,
    val date_created_gmt: String? = null,
    val date_modified: String? = null,
    val date_modified_gmt: String? = null,
    val id: Long? = null,
    val name: String? = null,
    val src: String = "",
    val thumbnail: String? = null,
    val medium: String = ""
) {
    // Declared in the body, so it is not part of equals, hashCode or copy. Gson still reads and
    // writes it, so a Value saved through ApiData keeps it.
    var isSelected: Boolean = false
}
