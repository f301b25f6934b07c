/*
 * Loads a page of posts. When online, it fetches raw JSON from the API and parses it into
 * PostsData with Gson. When offline with AppConfig.useDatabase on, it reads cached PostListEntity
 * rows for postIds, converts them to PostsDataItem, orders them by categoryIds and slices out one
 * page. When offline with the database off, or when no rows are cached, it returns an empty
 * PostsData rather than null.
 */
package app.remote

import app.utils.AppConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galrerel.cherokee.index.citizen.co.za.entity.PostListEntity
import com.galrerel.cherokee.index.citizen.co.za.network.models.postsData.Content
import com.galrerel.cherokee.index.citizen.co.za.network.models.postsData.Excerpt
import com.galrerel.cherokee.index.citizen.co.za.network.models.postsData.PostsData
import com.galrerel.cherokee.index.citizen.co.za.network.models.postsData.PostsDataItem
import com.galrerel.cherokee.index.citizen.co.za.network.models.postsData.Title
import java.util.HashMap

class PostsLoader(
    private val repository: BookmarkRepository,
    private val endpoint: String,
    private val lang: String,
    private val queryParams: HashMap<String, Any?>,
    private val postIds: MutableList<Long>,
    private val categoryIds: MutableList<Long>
) {
    suspend operator fun invoke(): PostsData {
        // Check internet connectivity for API call
        if (repository.networkManager?.isConnectedToInternet() == true) {
            val jsonResponse = repository.apiInterface.getAllBlogsResponse(endpoint, repository.getHeaders(lang), queryParams)

            // The anonymous TypeToken subclass keeps the full generic type, so Gson builds a
            // PostsData instance from the JSON.
            return  Gson().fromJson(jsonResponse, object : TypeToken<PostsData?>() {}.type)
        }

        // Fallback to local database
        if (!AppConfig.useDatabase) return PostsData()

        val combinedList = PostsData()
        val postsList = mutableListOf<PostsDataItem>()
        val postEntities: List<PostListEntity>? = repository.database?.postListDao()?.getPostsByIds(postIds)

        // A null or empty DAO result leaves postsList empty, so the returned page is empty too.
        if(!postEntities.isNullOrEmpty()){
            postEntities.forEach {
                // A null author becomes 0, and a null content or excerpt becomes an unprotected
                // value with empty text.
                postsList.add(PostsDataItem(id = it.postId.toLong(),
                    author = it.author ?: 0,
                    date = it.date,
                    featuredImageSource = it.featuredImage,
                    format = it.format,
                    link = it.link,
                    modified = it.modified,
                    slug = it.slug,
                    status = it.status,
                    sticky = it.sticky,
                    title = Title(it.title),
                    type = it.type,
                    _embedded = it.embedded,
                    content = Content(it.content?.`protected` == true, it.content?.rendered ?: ""),
                    excerpt = Excerpt(it.excerpt?.`protected` == true, it.excerpt?.rendered ?: "")))
            }
        }

        // Each distinct id maps to its position in reversed order; for example, [5, 7, 5, 9]
        // becomes distinct [5, 7, 9], then reversed [9, 7, 5], giving {9:0, 7:1, 5:2}. The keys
        // come from categoryIds, but the lookup below uses post ids.
        val categoryOrder = categoryIds.distinct().reversed().withIndex().associate { (index, value) -> value to index }
        // Posts whose id is not a key get null, which sortedBy puts first; the sort is stable, so
        // ties keep the DAO's order.
        val sortedPosts = postsList.sortedBy { post -> categoryOrder[post.id] }
        // One page of them, as the store pages (1-based, per_page a page)
        val perPage = queryParams["per_page"] as Int? ?: 20
        val page = queryParams["page"] as Int? ?: 1
        // A page of 0 or below acts as page 1; for example, page 2 with perPage 20 drops 20 items
        // and keeps items 21 to 40.
        combinedList.addAll(sortedPosts.drop((page - 1).coerceAtLeast(0) * perPage).take(perPage))

        return combinedList
    }
}
