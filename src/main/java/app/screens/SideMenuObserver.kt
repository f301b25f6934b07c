/*
 * Turns a custom-menu result into side-menu items and hands them to the menu fragment's side menu.
 * A null result is ignored. A success replaces the secondary list with the items built from the
 * response, and any other result sets the lists the fragment already holds again.
 */
package app.screens

import androidx.core.view.isVisible
import com.obvomex.baselibrary.model.AMSSideMenuItem
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.customMenu.CustomMenu

class SideMenuObserver(private val fragment: MenuFragment) :
    (Resource<CustomMenu>?) -> Unit {
    override fun invoke(value: Resource<CustomMenu>?) {
        // A null value leaves both the progress bar and the menu unchanged.
        if (value != null) {
            fragment.binding.progressBar.isVisible = false

            if (value is Resource.Success) {
                val list: ArrayList<AMSSideMenuItem> = ArrayList<AMSSideMenuItem>()
                // Counts items so each one's position is its index as a string, e.g. the third
                // item gets "2".
                var i = 0
                for (item in value.value) {
                    val menuItem = AMSSideMenuItem()
                    menuItem.itemName = item.title
                    menuItem.itemPosition = i.toString()
                    menuItem.itemStatus = 1
                    menuItem.itemType = item.type
                    menuItem.itemUrl = item.url
                    menuItem.postType = item.post_type
                    // Nested children are converted by the fragment's companion helper, so
                    // submenus use the same item mapping.
                    menuItem.sideMenuSubItemList = MenuFragment.toSideMenuItems(item.children)
                    menuItem.itemObject = item.`object`
                    menuItem.itemObjectId = item.object_id
                    menuItem.setCustomPro(false)
                    list.add(menuItem)
                    i++
                }

                val amsComposeSideMenuValue = fragment.amsComposeMenuValue
                // Stored on the fragment's shared value object, so the setLists call below and
                // later reads see the new list.
                amsComposeSideMenuValue.secondaryList = list

                fragment.sideMenu!!.setLists(
                    amsComposeSideMenuValue.primaryList,
                    amsComposeSideMenuValue.secondaryList
                )

            } else {
                fragment.sideMenu!!.setLists(
                    fragment.amsComposeMenuValue
                        .primaryList, fragment.amsComposeMenuValue.secondaryList
                )
            }
        }
    }
}
