package com.galrerel.cherokee.index.citizen.co.za.network.models.commonModel

/** Rendered WordPress text parts shared by pages, posts and the local cache. */
data class Content(val `protected`: Boolean = false, val rendered: String = "")

data class Excerpt(val `protected`: Boolean = false, val rendered: String = "")

data class Title(val rendered: String? = null)
