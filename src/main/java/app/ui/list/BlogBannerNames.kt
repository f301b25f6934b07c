package app.ui.list

/** The blog banner's image listener and translation callback, under the names its adapter gives them. */
typealias BannerImageListener = BlogImageListener
typealias BannerTranslationCallback = BlogTextSetter
