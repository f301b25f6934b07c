package app.remote

import base.ViewModelFactory
import com.galrerel.cherokee.index.citizen.co.za.base.AppDatabase
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface
import com.galrerel.cherokee.index.citizen.co.za.network.NetworkManager

class BookmarkRepository(
    val apiInterface: ApiInterface,
    val database: AppDatabase?,
    val networkManager: NetworkManager?
) : ViewModelFactory() {

    // Marks postIds as bookmarked and exIds as no longer bookmarked in the local database.
    suspend fun updateBookmarks(
        postIds: ArrayList<Any?>,
        exIds: ArrayList<Any?>,
    ) {
        // Throws if database is null; a null commonDao silently skips both updates.
        database!!.commonDao()?.updateBookmark(postIds, 1)
        // An id in both lists ends up unbookmarked, since this runs second.
        database.commonDao()?.updateBookmark(exIds, 0)
    }
}
