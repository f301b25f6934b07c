package com.galrerel.cherokee.index.citizen.co.za.network.models.productCategory

/** A product category with its sub-categories. */
data class ProductCategoryResponse(
    var term_id: Int? = null,
    var name: String? = null,
    var slug: String? = null,
    var term_group: Int? = null,
    var term_taxonomy_id: Int? = null,
    var taxonomy: String? = null,
    var description: String? = null,
    var parent: Int? = null,
    var count: Any? = null,
    var filter: String? = null,
    var image: Any? = null,
    var children: List<Children>? = null,
    var link: String? = null
)

data class Children(
    var term_id: Int? = null,
    var name: String? = null,
    var parent: Any? = null,
    var count: Any? = null,
    var children: List<Children>? = null
)
