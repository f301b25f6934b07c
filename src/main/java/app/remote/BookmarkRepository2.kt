package app.remote

import com.galrerel.cherokee.index.citizen.co.za.base.AppDatabase
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface
import com.galrerel.cherokee.index.citizen.co.za.network.NetworkManager

data class BookmarkRepository2(val apiInterface: ApiInterface,val database: AppDatabase?,val networkManager: NetworkManager):BaseRepository() {
    /**
     * An id in both lists ends up unbookmarked, because the false update runs second. Without a
     * database this does nothing.
     */
    suspend fun setBookmarks(bookmarkIds:ArrayList<Any>,posts:ArrayList<Any>){
        database?.commonDao()?.updateBookmark(bookmarkIds,true)
        database?.commonDao()?.updateBookmark(posts,false)
    }
}
