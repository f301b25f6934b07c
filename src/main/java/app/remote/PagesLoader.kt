/*
 * Loads one page of pages. When online, it fetches from the API and, if AppConfig.useDatabase is
 * set, caches every item as a PagesEntity. When offline, it reads the same paging window from the
 * local DAO and maps the entities back to PagesDataItem. It returns null when offline with the
 * database off or when the DAO is missing.
 */
package app.remote

import app.utils.AppConfig
import com.galrerel.cherokee.index.citizen.co.za.entity.PagesEntity
import com.galrerel.cherokee.index.citizen.co.za.network.models.commonModel.Title
import com.galrerel.cherokee.index.citizen.co.za.network.models.pagesData.PagesData
import com.galrerel.cherokee.index.citizen.co.za.network.models.pagesData.PagesDataItem
import java.util.HashMap

class PagesLoader(
    private val repository: AppRepository,
    private val endpoint: String,
    private val queryParams: Map<String, Any?>
) {
    suspend operator fun invoke(): PagesData? {
        // Check internet connectivity for API call
        if (repository.networkManager.isConnectedToInternet()) {
            // A null API result becomes an empty PagesData, so the caching step and the return
            // still run.
            val data = repository.api.getPaginatedPages(endpoint, repository.getHeaders(), queryParams) ?: PagesData()

            // Store in PagesEntity for local caching
            if (AppConfig.useDatabase) {
                val entities = mutableListOf<PagesEntity>()
                for (page in data) {
                    // Null fields get defaults: a missing id is stored as "0", text fields as
                    // empty strings, and parent as 0.
                    entities.add(
                        PagesEntity(
                            page_id = (page.id ?: 0L).toString(),
                            title = page.title ?: Title(""),
                            status = page.status ?: "",
                            parent_id = page.parent ?: 0,
                            type = page.type ?: "",
                            slug = page.slug ?: ""
                        )
                    )
                }
                repository.database.commonDao()?.insertPages(entities)
            }

            return data
        }

        // Fallback to local database
        if (!AppConfig.useDatabase) return null

        // If present, per_page and page must be Int; any other type throws ClassCastException
        // here.
        val perPage = (queryParams["per_page"] ?: 20) as Int
        val page = (queryParams["page"] ?: 0) as Int
        // Page 0 and page 1 both map to offset 0; for example, page 3 with perPage 20 gives offset
        // 40.
        val offset = if (page == 0) 0 else (page - 1) * perPage

        val entities = repository.database.commonDao()?.getAllPagesPaging(perPage, offset) ?: return null

        // Convert PagesEntity to PagesData
        val dataList = PagesData()
        val convertedItems = entities.map {
            PagesDataItem(
                parent = it.parent_id,
                id = it.page_id.toLong(),
                type = it.type,
                slug = it.slug,
                status = it.status,
                title = it.title
            )
        }
        dataList.addAll(convertedItems)
        return dataList
    }
}
