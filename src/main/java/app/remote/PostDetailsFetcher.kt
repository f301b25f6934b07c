/*
 * Loads one post's details from the API when the device is online, or from the local post-details
 * table when it is not. Online, if the database is enabled, each returned item is mapped to an
 * entity and stored. The network response is then returned unchanged. Offline, the cached row is
 * rebuilt into a one-item response. Caching or lookup failures are printed and swallowed.
 */
package app.remote

import app.utils.AppConfig
import com.galrerel.cherokee.index.citizen.co.za.entity.PostDetailsEntity
import com.galrerel.cherokee.index.citizen.co.za.network.models.commonModel.Content
import com.galrerel.cherokee.index.citizen.co.za.network.models.commonModel.Excerpt
import com.galrerel.cherokee.index.citizen.co.za.network.models.postDetailResponse.PostDetailResponse
import com.galrerel.cherokee.index.citizen.co.za.network.models.postDetailResponse.PostDetailResponseItem
import com.galrerel.cherokee.index.citizen.co.za.network.models.postDetailResponse.Title
import com.galrerel.cherokee.index.citizen.co.za.network.models.postDetailResponse.Content as PostContent
import com.galrerel.cherokee.index.citizen.co.za.network.models.postDetailResponse.Excerpt as PostExcerpt

class PostDetailsFetcher(
    private val repository: PostRepository,
    private val postId: String,
    private val queryParams: HashMap<String, Any>
) {
    suspend fun fetch(): PostDetailResponse? {
        return if (repository.network.isConnectedToInternet()) {
            val response = repository.api.getPostDetails(postId, repository.getHeaders(), queryParams)
            if (AppConfig.useDatabase) {
                val itm = ArrayList<PostDetailsEntity>()
                try {
                    // A null response skips the loop, so an empty list is inserted.
                    response?.forEach { item ->
                        val content = Content(item.content?.protected ?: false, item.content?.rendered ?: "")
                        val excerpt = Excerpt(item.excerpt?.protected ?: false, item.excerpt?.rendered ?: "")
                        // Missing fields get defaults: a null id becomes "0", null strings become
                        // empty and sticky becomes false, so id 42 is stored as "42".
                        val data = PostDetailsEntity((item.id ?: 0L).toString(), item.author, content, item.date ?: "", excerpt, item.featuredImageSource, item.format ?: "", item.link ?: "", item.modified ?: "", item.slug ?: "", item.status ?: "", item.sticky ?: false, item.title?.rendered ?: "", item.type ?: "", item._embedded)
                        itm.add(data)
                    }
                    repository.db.postDetailsDao()?.insertPost(itm)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            response
        } else {
            // Offline: rebuild the response from the cached post
            if (AppConfig.useDatabase) {
                try {
                    // The lookup key comes from the include[] parameter, so 42 becomes "42" and
                    // then 42; a missing or non-numeric value throws and falls to the catch,
                    // giving null.
                    val posts = repository.db.postDetailsDao()?.getPostDetails(queryParams["include[]"].toString().toInt())
                    posts?.let {
                        val post = PostDetailResponse()
                        val temp = ArrayList<PostDetailResponseItem>()
                        // Only the first cached row is used, and with no rows an empty response is
                        // returned instead of null.
                        if (it.isNotEmpty()) {
                            val post1 = it[0]
                            temp.add(PostDetailResponseItem(_embedded = post1.embedded, author = post1.author, content = PostContent(post1.content?.protected?: false, post1.content?.rendered), date = post1.date, excerpt = PostExcerpt(post1.excerpt?.protected?: false, post1.excerpt?.rendered?: ""), id = post1.postId.toLong(), featuredImageSource = post1.featuredImage, format = post1.format, link = post1.link, modified = post1.modified, slug = post1.slug, status = post1.status, sticky = post1.sticky, title = Title(post1.title), type = post1.type))
                        }
                        post.addAll(temp)
                        // This returns from fetch itself, not just from the let block.
                        return post
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            null
        }
    }
}
