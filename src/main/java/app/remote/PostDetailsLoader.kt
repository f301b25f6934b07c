/*
 * Loads a single post's details, online from an endpoint and offline from locally cached rows. The
 * params map supplies the post id, post type and rest base. Online, only the endpoint and headers
 * are sent, and the fetched item is cached together with its post type if the database is enabled.
 * Offline, up to three DAO queries are tried in turn, and the first row found is converted back
 * into a PostDetailResponseItem. Cache read and write failures are logged and swallowed, so
 * callers get null or an empty item instead of an exception.
 */
package app.remote

import app.utils.AppConfig
import com.galrerel.cherokee.index.citizen.co.za.entity.CustomPostDetailsEntity
import com.galrerel.cherokee.index.citizen.co.za.network.models.commonModel.Content
import com.galrerel.cherokee.index.citizen.co.za.network.models.commonModel.Excerpt
import com.galrerel.cherokee.index.citizen.co.za.network.models.postDetailResponse.PostDetailResponseItem
import com.galrerel.cherokee.index.citizen.co.za.network.models.postDetailResponse.Title

class PostDetailsLoader(
    private val repository: PostRepository,
    private val endpoint: String,
    private val params: HashMap<String, Any?>
) {
    /**
     * Returns null when offline without a usable cache or when a cached read throws. Returns an
     * empty PostDetailResponseItem when no query finds a row, and otherwise the fetched or cached
     * post.
     */
    suspend fun load(): PostDetailResponseItem? {
        // Missing keys fall back to an empty string or 0, but a present value of another type
        // makes these casts throw before any try block; for example, an id stored as a Long fails
        // the Int cast.
        val isSocialPost = (params["rest_base"] ?: "") as String
        val postType = (params["post_type"] ?: "") as String
        val postId = (params["id"] ?: 0) as Int
        return if (!repository.network.isConnectedToInternet()) {
            // Offline: rebuild the post from the locally cached copy
            if (!AppConfig.useDatabase) return null
            try {
                // A missing DAO, or a null result from the first query, returns null; an empty
                // list instead moves on to the other queries.
                val dao = repository.db.postDetailsDao() ?: return null
                val data = dao.getCustomPostDetails(postId) ?: return null
                // Stays an empty item if no query below finds a row, so the caller gets a blank
                // post rather than null.
                var postItem = PostDetailResponseItem()

                if (data.isNotEmpty()) {
                    // Only the first matching row is used, and the stored title string is wrapped
                    // back into a Title.
                    data[0].let {
                        postItem = PostDetailResponseItem(
                            content = com.galrerel.cherokee.index.citizen.co.za.network.models.postDetailResponse.Content(
                                `protected` = it.content?.`protected`?:false,
                                rendered = it.content?.rendered
                            ),
                            excerpt = com.galrerel.cherokee.index.citizen.co.za.network.models.postDetailResponse.Excerpt(
                                `protected` = it.excerpt?.`protected`?:false,
                                rendered = it.excerpt?.rendered?:""
                            ),
                            id = it.postId.toLong(),
                            author = it.author,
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
                            _embedded = it.embedded
                        )
                    }
                } else if (isSocialPost.isNotEmpty() && isSocialPost == "posts") {
                    // Reached when the custom-post query returned an empty list and the rest base
                    // equals "posts"; the row is mapped the same way as the custom one.
                    val data2 = repository.db.postDetailsDao()?.getPostDetails(postId)

                    // A null or empty result leaves postItem as the empty default.
                    if (data2 != null) {
                        if (data2.isNotEmpty()) {
                            data2[0].let {
                                postItem = PostDetailResponseItem(
                                    content = com.galrerel.cherokee.index.citizen.co.za.network.models.postDetailResponse.Content(
                                        `protected` = it.content?.`protected`?:false,
                                        rendered = it.content?.rendered
                                    ),
                                    excerpt = com.galrerel.cherokee.index.citizen.co.za.network.models.postDetailResponse.Excerpt(
                                        `protected` = it.excerpt?.`protected`?:false,
                                        rendered = it.excerpt?.rendered?:""
                                    ),
                                    id = it.postId.toLong(),
                                    author = it.author,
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
                                    _embedded = it.embedded
                                )
                            }
                        }
                    }
                } else {
                    // Any other rest base, including an empty one, falls back to this query; here
                    // a null author becomes 0L.
                    val data3 = repository.db.postDetailsDao()?.getCustomPostDetailsMain(postId)

                    if (data3 != null) {
                        if (data3.isNotEmpty()) {
                            data3[0].let {
                                postItem = PostDetailResponseItem(
                                    content = com.galrerel.cherokee.index.citizen.co.za.network.models.postDetailResponse.Content(
                                        `protected` = it.content?.`protected`?:false,
                                        rendered = it.content?.rendered
                                    ),
                                    excerpt = com.galrerel.cherokee.index.citizen.co.za.network.models.postDetailResponse.Excerpt(
                                        `protected` = it.excerpt?.`protected`?:false,
                                        rendered = it.excerpt?.rendered?:""
                                    ),
                                    id = it.postId.toLong(),
                                    author = it.author?:0L,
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
                                    _embedded = it.embedded
                                )
                            }
                        }
                    }
                }
                postItem
            } catch (e: Exception) {
                // Any exception from the cache lookup or the mapping is logged and turned into
                // null.
                e.printStackTrace()
                null
            }
        } else {
            // The params map is not sent here; only the endpoint string and the headers reach the
            // API.
            val apiData = repository.api.getCustomMediaData(
                endpoint,
                repository.getHeaders()
            )
            // Caching runs before the return, and a failure there is only logged, so the fetched
            // item is still returned.
            if (AppConfig.useDatabase) {
                try {
                    cacheData(apiData,postType)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            apiData
        }
    }

    // Stores the fetched post so it can be shown while offline
    private suspend fun cacheData(it: PostDetailResponseItem?, postType: String) {
        // A null item leaves the list empty, and the insert below is still called with no
        // entities.
        val entities = arrayListOf<CustomPostDetailsEntity>()
        if (it != null) {
            // Nulls are replaced by empty strings, false or 0L so the entity holds concrete
            // values. The id is stored as a string, only the rendered title text is kept, and
            // postType records which kind of post this was.
            CustomPostDetailsEntity(
                postId = "${it.id ?: 0L}",
                author = it.author,
                content = Content(
                    `protected` = it.content?.`protected`?:false,
                    rendered = it.content?.rendered?:""
                ),
                date = it.date?:"",
                excerpt = Excerpt(
                    `protected` = it.excerpt?.`protected`?:false,
                    rendered = it.excerpt?.rendered?:""
                ),
                featuredImage = it.featuredImageSource,
                format = it.format?:"",
                link = it.link?:"",
                modified = it.modified?:"",
                slug = it.slug?:"",
                status = it.status?:"",
                sticky = it.sticky?:false,
                title = it.title?.rendered?:"",
                type = it.type?:"",
                embedded = it._embedded,
                postType = postType
            ).let { it1 -> entities.add(it1) }
        }
        // The insert is skipped without notice if postDetailsDao returns null.
        repository.db.postDetailsDao()?.insertCustomPost(entities)
    }
}
