package com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard

import com.galrerel.cherokee.index.citizen.co.za.network.models.commonModel.Content
import com.galrerel.cherokee.index.citizen.co.za.network.models.commonModel.Excerpt
import com.galrerel.cherokee.index.citizen.co.za.network.models.commonModel.Title
import com.galrerel.cherokee.index.citizen.co.za.network.models.defaultData.ColorObject

/** The home dashboard: its sections in order, each holding posts or products. */
class DashboardData : ArrayList<DashboardDataItem>()

data class DashboardDataItem(
    var enable: Int = 0,
    var item_type: String? = null,
    var label: String? = null,
    var position: String? = null,
    var style: Style? = null,
    var value: List<Value> = emptyList()
)

/** Colours and shape of a dashboard section. */
data class Style(
    var blog_categories_text_color: String? = null,
    var blog_categories_text_color_object: ColorObject? = null,
    var blog_categories_bg_color: String? = null,
    var blog_categories_bg_color_object: ColorObject? = null,
    var blog_categories_shape: String? = null
)

/** One dashboard entry: a post, a blog category or a product (WooCommerce product fields). */
data class Value(
    var id: Long = 0,
    var author: Long? = null,
    var content: Content = Content(),
    var date: String? = null,
    var excerpt: Excerpt = Excerpt(),
    var featuredImageSource: String? = null,
    var format: String? = null,
    var link: String? = null,
    var modified: String? = null,
    var slug: String? = null,
    var status: String? = null,
    var sticky: Boolean = false,
    var title: Title = Title(),
    var type: String? = null,
    var name: String? = null,
    var count: Int? = null,
    var image: Any? = null,
    var parent_id: Long? = null,
    /** The parent page of a page. */
    var parent: Int? = null,
    var images: ArrayList<Image>? = null,
    var stock_quantity: Int? = null,
    var stock_status: String? = null,
    var featured: Boolean = false,
    var variations: List<Long>? = null,
    var rating_count: Int = 0,
    var average_rating: String? = null,
    var on_sale: Boolean = false,
    var ams_product_discount_percentage: Double = 0.0,
    var ams_default_variation_id: Long? = null,
    var related_ids: List<Long>? = null,
    var virtual: Boolean = false,
    var price: String? = null,
    var regular_price: String? = null,
    var sale_price: String? = null,
    var meta_data: List<MetaData>? = null,
    var attributes: List<Attribute>? = null
)

data class MetaData(var id: Long? = null, var key: String? = null, var value: Any? = null)

data class Attribute(
    var id: Long? = null,
    var name: Any? = null,
    var options: List<String>? = null,
    var values: List<String>? = null,
    var variation: Boolean = false,
    var defaultSelectedValue: String? = null
)

data class Image(
    var alt: String? = null,
    var date_created: String? = null,
    var date_created_gmt: String? = null,
    var date_modified: String? = null,
    var date_modified_gmt: String? = null,
    var id: Long? = null,
    var name: String? = null,
    var src: String? = null,
    var medium: String? = null,
    var thumbnail: String? = null
) {
    var isSelected: Boolean = false
}
