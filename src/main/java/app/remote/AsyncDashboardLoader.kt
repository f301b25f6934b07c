/*
 * Returns the dashboard from the local cache when offline, or from the API when online. After a
 * network load it refreshes the cache if AppConfig.useDatabase is set. Offline, the cached
 * AsyncDashboardEntity rows are mapped back into DashboardDataItems. Online, the fetched
 * DashboardData is returned unchanged; its items are written to the cache, and items typed
 * "new_blogs" or "sticky_blogs" also have their posts stored as PostDetailsEntity rows. Cache
 * exceptions are printed and swallowed, so a failed offline read yields null, and a fetched result
 * is still returned when caching it fails.
 */
package app.remote

import com.galrerel.cherokee.index.citizen.co.za.dao.AsyncDashboardDao
import com.galrerel.cherokee.index.citizen.co.za.dao.PostDetailsDao
import com.galrerel.cherokee.index.citizen.co.za.entity.AsyncDashboardEntity
import com.galrerel.cherokee.index.citizen.co.za.entity.PostDetailsEntity
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.DashboardData
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.DashboardDataItem
import com.galrerel.cherokee.index.citizen.co.za.network.models.commonModel.Content
import com.galrerel.cherokee.index.citizen.co.za.network.models.commonModel.Excerpt
import app.utils.AppConfig

suspend fun DashboardRepository.asyncDashboardLoader(token: String): DashboardData? {
    var result: DashboardData? = null
    if (!connectivity.isConnectedToInternet()) {
        // Offline: serve the cached dashboard, or null when nothing is cached
        try {
            // A null dao or null data leaves result null instead of throwing.
            val dao: AsyncDashboardDao? = database.asyncDashboardDao()
            val entities = dao?.getData()
            if (entities != null) {
                // Each cached row becomes one DashboardDataItem in the order getData returns, so
                // three rows give a three-item dashboard.
                result = DashboardData().apply {
                    addAll(entities.map { innerEntity ->
                        DashboardDataItem(
                            innerEntity.enable,
                            innerEntity.itemType,
                            innerEntity.label,
                            innerEntity.position,
                            innerEntity.style,
                            innerEntity.value
                        )
                    })
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    } else {
        // Exceptions from this call are not caught here and reach the caller.
        result = apiService.getAsyncDashboard(token, getHeaders())
        if (AppConfig.useDatabase) {
            // Replace the cached dashboard and store the blog posts it contains
            try {
                // Clearing before inserting makes the cache hold only this response's items.
                database.asyncDashboardDao()?.deleteData()
                // orEmpty turns a null response into an empty list, so an empty list is inserted.
                val list = result.orEmpty().map {rawData ->
                    if (rawData.item_type == "new_blogs" || rawData.item_type == "sticky_blogs") {
                        // A blog item with a null value stores no posts, and null optional post
                        // fields become empty strings.
                        val items = rawData.value?.map {
                            PostDetailsEntity(
                                it.id.toString(),
                                it.author,
                                Content(it.content.`protected`, it.content.rendered),
                                it.date,
                                Excerpt(it.excerpt.`protected`, it.excerpt.rendered),
                                it.featuredImageSource ?: "",
                                it.format,
                                it.link ?: "",
                                it.modified ?: "",
                                it.slug ?: "",
                                it.status ?: "",
                                it.sticky,
                                it.title.rendered ?: "",
                                it.type
                            )
                        } ?: emptyList()
                        val dao : PostDetailsDao? = database.postDetailsDao()
                        dao?.insertPost(items)
                    }

                    // Every item, blog or not, becomes one AsyncDashboardEntity that keeps its raw
                    // value.
                    AsyncDashboardEntity(
                        rawData.item_type,
                        rawData.enable,
                        rawData.label,
                        rawData.position,
                        rawData.style,
                        rawData.value
                    )
                }
                database.asyncDashboardDao()?.insertData(list)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }
    return result
}
