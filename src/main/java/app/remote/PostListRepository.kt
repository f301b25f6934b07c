/*
 * Holds the API client, the optional database and the network manager for post lists. It also
 * syncs bookmark flags in the cache.
 */
package app.remote

import base.ViewModelFactory
import com.galrerel.cherokee.index.citizen.co.za.base.AppDatabase
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface
import com.galrerel.cherokee.index.citizen.co.za.network.NetworkManager

data class PostListRepository(val apiInterface: ApiInterface,val database: AppDatabase?,val networkManager: NetworkManager):ViewModelFactory() {
    /**
     * Order matters: ids in bookmarkIds are set to 1 first, then ids in posts are set to 0. An id
     * that appears in both lists therefore ends up unbookmarked.
     */
    suspend fun setBookmarks(bookmarkIds:ArrayList<Any>,posts:ArrayList<Any>){
        database?.commonDao()?.updateBookmark(bookmarkIds,1)
        database?.commonDao()?.updateBookmark(posts,0)
    }
}
