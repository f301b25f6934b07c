/*
 * Models a product category as a tree: the category's term fields plus children, each of which may
 * hold further children.
 */
package com.galrerel.cherokee.index.citizen.co.za.network.models.productCategory

/** A product category with its sub-categories. */
data class ProductCategoryResponse(
    val term_id: Int? = null,
    val name: String? = null,
    val slug: String? = null,
    val term_group: Int? = null,
    val term_taxonomy_id: Int? = null,
    val taxonomy: String? = null,
    val description: String? = null,
    val parent: Int? = null,
    val count: Any? = null,
    val filter: String? = null,
    val image: Any? = null,
    val children: List<Children>? = null,
    val link: String? = null
)

/**
 * Recursive: children can nest to any depth, and a null or empty list ends a branch. parent and
 * count are Any?.
 */
data class Children(
    val term_id: Int? = null,
    val name: String? = null,
    val parent: Any? = null,
    val count: Any? = null,
    val children: List<Children>? = null
)
