/*
 * Models a list reply of pages whose items also carry name and taxonomy, so taxonomy terms fit the
 * same list; Content, Excerpt and Title come from the common models.
 */
package com.galrerel.cherokee.index.citizen.co.za.network.models.pagesData

import com.galrerel.cherokee.index.citizen.co.za.network.models.commonModel.Content
import com.galrerel.cherokee.index.citizen.co.za.network.models.commonModel.Excerpt
import com.galrerel.cherokee.index.citizen.co.za.network.models.commonModel.Title

/** A page of WordPress pages, or of taxonomy terms shown as pages. */
class PagesData : ArrayList<PagesDataItem>()

/**
 * All fields are nullable with null defaults; author, featured_media and menu_order are Any? so
 * any JSON shape fits, and unlike PageDetailResponseItem the title may be null.
 */
data class PagesDataItem(
    val _links: Any? = null,
    val author: Any? = null,
    val comment_status: String? = null,
    val content: Content? = null,
    val date: String? = null,
    val date_gmt: String? = null,
    val excerpt: Excerpt? = null,
    val featured_media: Any? = null,
    val generated_slug: String? = null,
    val guid: Any? = null,
    val featuredImageSource: String? = null,
    val id: Long? = null,
    val link: String? = null,
    val menu_order: Any? = null,
    val meta: Any? = null,
    val modified: String? = null,
    val modified_gmt: String? = null,
    val parent: Int? = null,
    val ping_status: String? = null,
    val slug: String? = null,
    val status: String? = null,
    val template: String? = null,
    val title: Title? = null,
    val type: String? = null,
    val name: String? = null,
    val taxonomy: String? = null
)
