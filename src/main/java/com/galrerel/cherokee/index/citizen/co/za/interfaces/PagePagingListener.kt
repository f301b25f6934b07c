package com.galrerel.cherokee.index.citizen.co.za.interfaces

/** A pages list fed by a paging source. */
interface PagePagingListener
