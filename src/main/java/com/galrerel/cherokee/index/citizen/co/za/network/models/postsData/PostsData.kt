/*
 * Models a posts list reply with its own Content, Excerpt and Title, reusing Embedded from the
 * post detail models.
 */
package com.galrerel.cherokee.index.citizen.co.za.network.models.postsData

import com.galrerel.cherokee.index.citizen.co.za.network.models.postDetailResponse.Embedded

/** A page of posts as the store's posts endpoint sends it. */
class PostsData : ArrayList<PostsDataItem>()

/**
 * author is a non-null Long defaulting to 0, unlike the nullable author of PostDetailResponseItem.
 */
data class PostsDataItem(
    val _embedded: Embedded? = null,
    val author: Long = 0,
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

/**
 * rendered defaults to an empty string, so callers need no null check, unlike the detail model's
 * Content.
 */
data class Content(val `protected`: Boolean = false, val rendered: String = "")

data class Excerpt(val `protected`: Boolean = false, val rendered: String = "")

data class Title(val rendered: String? = null)
