package app.screens

/** The "more pages" list of the home dashboard is the page list screen in its more-pages mode. */
typealias MorePagesFragment = PageListFragment
