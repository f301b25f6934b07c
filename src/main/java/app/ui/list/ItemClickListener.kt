package app.ui.list

/** The name BlogBannerAdapter gives DispatchClickListener (same arguments: kind, target, payload). */
typealias ItemClickListener = DispatchClickListener
