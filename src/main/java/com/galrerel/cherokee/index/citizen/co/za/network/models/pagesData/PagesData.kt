package com.galrerel.cherokee.index.citizen.co.za.network.models.pagesData

import com.galrerel.cherokee.index.citizen.co.za.network.models.commonModel.Content
import com.galrerel.cherokee.index.citizen.co.za.network.models.commonModel.Excerpt
import com.galrerel.cherokee.index.citizen.co.za.network.models.commonModel.Title

/** A page of WordPress pages, or of taxonomy terms shown as pages. */
class PagesData : ArrayList<PagesDataItem>()

data class PagesDataItem(
    var _links: Any? = null,
    var author: Any? = null,
    var comment_status: String? = null,
    var content: Content? = null,
    var date: String? = null,
    var date_gmt: String? = null,
    var excerpt: Excerpt? = null,
    var featured_media: Any? = null,
    var generated_slug: String? = null,
    var guid: Any? = null,
    var featuredImageSource: String? = null,
    var id: Long? = null,
    var link: String? = null,
    var menu_order: Any? = null,
    var meta: Any? = null,
    var modified: String? = null,
    var modified_gmt: String? = null,
    var parent: Int? = null,
    var ping_status: String? = null,
    var slug: String? = null,
    var status: String? = null,
    var template: String? = null,
    var title: Title? = null,
    var type: String? = null,
    var name: String? = null,
    var taxonomy: String? = null
)
