// Stand-in for the UI component library com.obvomex.baselibrary (not to be had here): only the
// members that the app calls, each doing the plain thing.
package com.obvomex.baselibrary.custompages

/** One section of a custom page: a title, a heading, an image or the HTML content. */
class AMSCustomPagesValue {
    enum class CustomPagesType { TITLE, WEBVIEW, POST_HEADING, IMAGE }

    var itemType = CustomPagesType.TITLE
    var textValue: String? = null
    var slug: String? = null
    var date: String? = null
    var image: String? = null
    var imageLink: String? = null
    /** "sharp_corner", "soft_corner" or "round_corner". */
    var imageShape: String? = null
    /** Width to height, e.g. "2:1". */
    var aspectRatio: String? = null
    var isCenterCrop = false
}
