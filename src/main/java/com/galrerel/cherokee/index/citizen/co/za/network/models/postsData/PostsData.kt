package com.galrerel.cherokee.index.citizen.co.za.network.models.postsData

import com.galrerel.cherokee.index.citizen.co.za.network.models.postDetailResponse.Embedded

/** A page of posts as the store's posts endpoint sends it. */
class PostsData : ArrayList<PostsDataItem>()

data class PostsDataItem(
    var _embedded: Embedded? = null,
    var author: Long = 0,
    var content: Content? = null,
    var date: String? = null,
    var excerpt: Excerpt? = null,
    var featuredImageSource: String? = null,
    var source_url: String? = null,
    var format: String? = null,
    var id: Long? = null,
    var link: String? = null,
    var modified: String? = null,
    var slug: String? = null,
    var status: String? = null,
    var sticky: Boolean? = null,
    var title: Title? = null,
    var type: String? = null
)

data class Content(var `protected`: Boolean = false, var rendered: String = "")

data class Excerpt(var `protected`: Boolean = false, var rendered: String = "")

data class Title(var rendered: String? = null)
