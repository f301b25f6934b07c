package com.galrerel.cherokee.index.citizen.co.za.interfaces

/** A posts list told by its paging source that the first page could not reach the store. */
interface PostPagingListener {
    fun loadNextPage()
}
