/*
 * Gson models of a category tree: a top-level list whose items hold their children recursively.
 */
package com.galrerel.cherokee.index.citizen.co.za.network.models.blogCategories

/** Blog categories (WordPress terms) with their sub-categories. */
class BlogCategories : ArrayList<BlogCategoriesItem>()

/**
 * children defaults to an empty list when the key is missing, so leaves need no null check.
 */
data class BlogCategoriesItem(
    val children: List<BlogCategoriesItem> = emptyList(),
    val count: Int? = null,
    val description: String? = null,
    val filter: String? = null,
    val link: String? = null,
    val name: String? = null,
    val parent: Int? = null,
    val slug: String? = null,
    val taxonomy: String? = null,
    val term_group: Int? = null,
    val term_id: Int? = null,
    val term_taxonomy_id: Int? = null
)
