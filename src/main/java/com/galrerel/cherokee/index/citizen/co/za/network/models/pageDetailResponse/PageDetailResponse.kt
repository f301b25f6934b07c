/*
 * Models a page detail reply as a list of items, each mirroring one page's JSON fields; Content,
 * Excerpt and Title come from the common models.
 */
package com.galrerel.cherokee.index.citizen.co.za.network.models.pageDetailResponse

import com.galrerel.cherokee.index.citizen.co.za.network.models.commonModel.Content
import com.galrerel.cherokee.index.citizen.co.za.network.models.commonModel.Excerpt
import com.galrerel.cherokee.index.citizen.co.za.network.models.commonModel.Title

/** A WordPress page with its content. */
class PageDetailResponse : ArrayList<PageDetailResponseItem>()

/**
 * Every field but title is nullable with a null default; title defaults to an empty Title(), so
 * callers reach it without a null check on the Title itself. Loosely shaped fields are declared
 * Any?.
 */
data class PageDetailResponseItem(
    val _links: Any? = null,
    val acf: Any? = null,
    val class_list: Any? = null,
    val author: Int? = null,
    val comment_status: String? = null,
    val content: Content? = null,
    val date: String? = null,
    val date_gmt: String? = null,
    val excerpt: Excerpt? = null,
    val featured_media: Int? = null,
    val guid: Any? = null,
    val id: Long? = null,
    val link: String? = null,
    val menu_order: Int? = null,
    val meta: Any? = null,
    val modified: String? = null,
    val modified_gmt: String? = null,
    val parent: Int? = null,
    val ping_status: String? = null,
    val slug: String? = null,
    val status: String? = null,
    val template: String? = null,
    val title: Title = Title(),
    val type: String? = null
)
