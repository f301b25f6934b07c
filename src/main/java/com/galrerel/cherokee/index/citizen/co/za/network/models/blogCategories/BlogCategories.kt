package com.galrerel.cherokee.index.citizen.co.za.network.models.blogCategories

/** Blog categories (WordPress terms) with their sub-categories. */
class BlogCategories : ArrayList<BlogCategoriesItem>()

data class BlogCategoriesItem(
    var children: List<BlogCategoriesItem>? = null,
    var count: Int? = null,
    var description: String? = null,
    var filter: String? = null,
    var link: String? = null,
    var name: String? = null,
    var parent: Int? = null,
    var slug: String? = null,
    var taxonomy: String? = null,
    var term_group: Int? = null,
    var term_id: Int? = null,
    var term_taxonomy_id: Int? = null
)
