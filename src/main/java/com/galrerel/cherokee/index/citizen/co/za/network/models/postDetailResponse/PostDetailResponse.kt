package com.galrerel.cherokee.index.citizen.co.za.network.models.postDetailResponse

import com.google.gson.annotations.SerializedName

/** One post (or custom post) with its embedded author and terms. */
class PostDetailResponse : ArrayList<PostDetailResponseItem>()

data class PostDetailResponseItem(
    val _embedded: Embedded? = null,
    val author: Long? = null,
    val content: Content? = null,
    val date: String? = null,
    val excerpt: Excerpt? = null,
    val featuredImageSource: String? = null,
    val source_url: String? = null,
    val format: String? = null,
    val id: Long? = null,
    val link: String? = null,
    val modified: String? = null,
    val slug: String? = null,
    val status: String? = null,
    val sticky: Boolean? = null,
    val title: Title? = null,
    val type: String? = null
)

data class Content(var `protected`: Boolean = false, var rendered: String? = null)

data class Excerpt(var `protected`: Boolean = false, var rendered: String = "")

data class Title(var rendered: String? = null)

data class Embedded(
    val author: List<Author>? = null,
    @SerializedName("wp:term") val wp_term: List<List<Term>>? = null
)

data class Author(var id: Long? = null, var name: String? = null)

data class Term(var id: Long? = null, var name: String? = null, var taxonomy: String? = null)
