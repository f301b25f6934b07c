/*
 * Models a post detail reply as a list of items, with this package's own Content, Excerpt and
 * Title plus embedded authors and terms.
 */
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

data class Content(val `protected`: Boolean = false, val rendered: String? = null)

/**
 * Unlike Content above, rendered defaults to an empty string instead of null.
 */
data class Excerpt(val `protected`: Boolean = false, val rendered: String = "")

data class Title(val rendered: String? = null)

/**
 * wp_term maps the JSON key "wp:term" through Gson's SerializedName, since a colon cannot appear
 * in a Kotlin name; it holds a list of term lists.
 */
data class Embedded(
    val author: List<Author>? = null,
    @SerializedName("wp:term") val wp_term: List<List<Term>>? = null
)

data class Author(val id: Long? = null, val name: String? = null)

/**
 * taxonomy tells which group a term belongs to inside the nested wp_term lists.
 */
data class Term(val id: Long? = null, val name: String? = null, val taxonomy: String? = null)
