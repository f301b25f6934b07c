/*
 * Loads one page's details, from the API when the device is online and from the local cache when
 * it is not. Online, the request sends the page id and an optional title, and the first returned
 * item is cached if the database is enabled. Offline, the cached rows for the same page id are
 * rebuilt into response items. Both paths return an empty response rather than null when nothing
 * can be served.
 */
package app.remote

import app.utils.AppConfig
import com.galrerel.cherokee.index.citizen.co.za.entity.PageDetailsEntity
import com.galrerel.cherokee.index.citizen.co.za.network.models.commonModel.Content
import com.galrerel.cherokee.index.citizen.co.za.network.models.commonModel.Title
import com.galrerel.cherokee.index.citizen.co.za.network.models.pageDetailResponse.PageDetailResponse
import com.galrerel.cherokee.index.citizen.co.za.network.models.pageDetailResponse.PageDetailResponseItem

import java.util.LinkedHashMap

class PageDetailsLoader(
    private val repository: PostRepository,
    private val page: String,
    private val pageId: String,
    private val pageTitle: String
) {
    suspend fun load(): PageDetailResponse {
        return if (!repository.network.isConnectedToInternet()) {
            // Offline: rebuild the page from the locally cached copy
            if (!AppConfig.useDatabase) return PageDetailResponse()
            // A missing DAO and a null cached result both end in an empty response rather than
            // null.
            val local = repository.db.commonDao()?.getPageDetails(pageId) ?: return PageDetailResponse()
            val localResp = PageDetailResponse().apply {
                addAll(local.map {
                    // Only content, id, link, parent, slug, status, title and type come from the
                    // cache; the other positional arguments are fixed filler, and page_id must
                    // parse as a Long or toLong throws.
                    PageDetailResponseItem(
                        null, Any(), Any(), 0, "", it.content, "", "", null, 0, null,
                        it.page_id.toLong(),
                        it.link ?: "",
                        0, Any(), "", "",
                        it.parent_id,
                        "",
                        it.slug ?: "",
                        it.status ?: "",
                        "",
                        it.title ?: Title(""),
                        it.type ?: ""
                    )
                })
            }
            localResp
        } else {
            val params = LinkedHashMap<String, String>().apply {
                put("include[]", pageId)
                put("page_id", pageId)
                if (pageTitle.isNotEmpty()) put("page_title", pageTitle)
            }
            val response = repository.api.getPageDetails(
                page,
                repository.getHeaders(),
                params
            ) ?: PageDetailResponse()
            // Only the first item is cached, with its numeric id turned into the string page_id;
            // its content must be a Content or the cast throws.
            if (AppConfig.useDatabase && response.size > 0) {
                val entity = response[0].let {
                    PageDetailsEntity(
                        page_id = "${it.id}",
                        title = it.title ?: Title(""),
                        status = it.status ?: "",
                        parent_id = it.parent,
                        type = it.type ?: "",
                        slug = it.slug ?: "",
                        content = it.content as Content,
                        link = it.link
                    )
                }
                repository.db.commonDao()?.insertPageDetails(entity)
            }
            response
        }
    }
}
