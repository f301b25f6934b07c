package com.galrerel.cherokee.index.citizen.co.za.network.models.commonModel

/** Rendered WordPress text parts shared by pages, posts and the local cache. */
data class Content(var `protected`: Boolean = false, var rendered: String = "")

data class Excerpt(var `protected`: Boolean = false, var rendered: String = "")

data class Title(var rendered: String? = null)
