package app.ui.list

/** The blog banner's image listener, translation callback and click listener, under the names its adapter gives them. */
typealias BannerImageListener = BlogImageListener
typealias BannerTranslationCallback = BlogTextSetter
typealias ItemClickListener = DispatchClickListener
