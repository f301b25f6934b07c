package com.galrerel.cherokee.index.citizen.co.za.network.models.pageDetailResponse

import com.galrerel.cherokee.index.citizen.co.za.network.models.commonModel.Content
import com.galrerel.cherokee.index.citizen.co.za.network.models.commonModel.Excerpt
import com.galrerel.cherokee.index.citizen.co.za.network.models.commonModel.Title

/** A WordPress page with its content. */
class PageDetailResponse : ArrayList<PageDetailResponseItem>()

data class PageDetailResponseItem(
    var _links: Any? = null,
    var acf: Any? = null,
    var class_list: Any? = null,
    var author: Int? = null,
    var comment_status: String? = null,
    var content: Content? = null,
    var date: String? = null,
    var date_gmt: String? = null,
    var excerpt: Excerpt? = null,
    var featured_media: Int? = null,
    var guid: Any? = null,
    var id: Long? = null,
    var link: String? = null,
    var menu_order: Int? = null,
    var meta: Any? = null,
    var modified: String? = null,
    var modified_gmt: String? = null,
    var parent: Int? = null,
    var ping_status: String? = null,
    var slug: String? = null,
    var status: String? = null,
    var template: String? = null,
    var title: Title? = null,
    var type: String? = null
)
