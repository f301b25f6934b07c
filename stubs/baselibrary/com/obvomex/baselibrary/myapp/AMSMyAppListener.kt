// Stand-in for the UI component library com.obvomex.baselibrary (not to be had here): only the
// members that the app calls, each doing the plain thing.
package com.obvomex.baselibrary.myapp

/** What happens on an [AMSMyAppView]. */
interface AMSMyAppListener {
    fun loadApp(amsItem: AMSAllAppValue)

    fun setupListView()

    fun setupGridView()

    fun onSearchClicked(text: String)

    fun onCloseSearch()

    fun onCreateButtonClicked()

    fun onLogoutClicked()

    fun onSkipButtonClicked()
}
