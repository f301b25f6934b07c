package com.galrerel.cherokee.index.citizen.co.za.network.models.postDetailResponse

import com.google.gson.annotations.SerializedName

/** One post (or custom post) with its embedded author and terms. */
class PostDetailResponse : ArrayList<PostDetailResponseItem>()

data class PostDetailResponseItem(
    var _embedded: Embedded? = null,
    var author: Long? = null,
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

data class Content(var `protected`: Boolean = false, var rendered: String? = null)

data class Excerpt(var `protected`: Boolean = false, var rendered: String = "")

data class Title(var rendered: String? = null)

data class Embedded(
    var author: List<Author>? = null,
    @SerializedName("wp:term") var wp_term: List<List<Term>>? = null
)

data class Author(var id: Long? = null, var name: String? = null)

data class Term(var id: Long? = null, var name: String? = null, var taxonomy: String? = null)
