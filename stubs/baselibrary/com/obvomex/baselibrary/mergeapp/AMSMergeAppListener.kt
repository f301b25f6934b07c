// Stand-in for the UI component library com.obvomex.baselibrary (not to be had here): only the
// members that the app calls, each doing the plain thing.
package com.obvomex.baselibrary.mergeapp

import com.obvomex.baselibrary.model.AMSMergeAppModel

interface AMSMergeAppListener {
    fun onItemClick(positionItem: AMSMergeAppModel)
}
