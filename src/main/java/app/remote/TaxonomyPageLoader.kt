/*
 * Loads one page of taxonomy items. When online it uses the paginated API with the given query
 * parameters, and when offline it reads cached MainTaxonomyEntity rows. The filters map supplies
 * rest_base, which tags each cached row when it is written and selects rows when they are read.
 * Online and offline calls must therefore pass the same rest_base to see the same data. Offline
 * paging is worked out again from the per_page and page query parameters.
 */
package app.remote

import app.utils.AppConfig
import com.galrerel.cherokee.index.citizen.co.za.entity.MainTaxonomyEntity
import com.galrerel.cherokee.index.citizen.co.za.network.models.commonModel.Title
import com.galrerel.cherokee.index.citizen.co.za.network.models.pagesData.PagesData
import com.galrerel.cherokee.index.citizen.co.za.network.models.pagesData.PagesDataItem

data class TaxonomyPageLoader(val repository: TaxonomyRepository,val query:String,val queryParams: Map<String, Any?>,val filters:Map<String, Any?>) {
    suspend operator fun invoke(): PagesData {
        return if (repository.networkManager?.isConnectedToInternet() == true) {
            val headers = repository.getHeaders()
            // A null API result becomes an empty PagesData, so nothing is cached.
            val response = repository.apiInterface.getPaginatedPages(query,headers,queryParams) ?: PagesData()
            if (AppConfig.useDatabase) {
                val data = ArrayList<MainTaxonomyEntity>()
                // A missing rest_base stores the rows under an empty path, and only offline calls
                // with an empty rest_base will find them.
                val path = filters["rest_base"] as String? ?: ""
                val postType = filters["post_type"] as String? ?: ""
                val itemType = filters["item_type"] as String? ?: ""
                response.forEach {
                    // The id is stored as a string. The name falls back to the rendered title when
                    // name is null, and to an empty string when both are missing.
                    data.add(
                        MainTaxonomyEntity(
                            it.id.toString(),
                            it.slug?: "",
                            it.name ?: it.title?.rendered ?: "",
                            it.taxonomy?: "",
                            it.type?: "",
                            path
                        )
                    )
                }
                repository.database?.commonDao()?.insertTaxonomy(data)
            }
            response
        } else {
            if (AppConfig.useDatabase) {
                // Both values are read as Int. per_page defaults to 20 and page defaults to 0.
                val perPage = queryParams["per_page"] as Int? ?: 20
                val page = queryParams["page"] as Int? ?: 0
                val path = filters["rest_base"] as String? ?: ""
                val postType = filters["post_type"] as String? ?: ""
                val itemType = filters["item_type"] as String? ?: ""
                // Pages count from 1. For example, page 3 with 20 per page skips (3 - 1) * 20 = 40
                // rows, while page 0 and page 1 both start at offset 0.
                val offset = if (page != 0) (page - 1) * perPage else 0
                // A missing database or DAO returns an empty page. An empty row list passes
                // through and also produces an empty result.
                val data = repository.database?.commonDao()?.getTaxonomy(path, perPage, offset)
                    ?: return PagesData()
                val pages = PagesData()
                val list = ArrayList<PagesDataItem>()
                data.forEach {
                    // Only id, link, slug, name and taxonomy come from the cache. The id string is
                    // parsed with toLong, and name fills both the Title and a plain name argument.
                    // The other arguments are null, 0 or an empty string.
                    list.add(
                        PagesDataItem(
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            it.id.toLong(),
                            it.link,
                            null,
                            null,
                            null,
                            null,
                            0,
                            null,
                            it.slug,
                            "",
                            null,
                            Title(it.name),
                            null,
                            it.name,
                            it.taxonomy
                        )
                    )
                }
                pages.addAll(list)
                pages
            } else PagesData()
        }
    }
}
