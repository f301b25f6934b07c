/*
 * Builds the side menu and opens the screens behind its entries. onViewCreated routes taps to
 * openMenuItem and observes the menu data through a LiveDataObserver that wraps SideMenuObserver.
 * It then asks the view model for the "primary" menu, but only when the cached default data has an
 * endpoint for it. toSideMenuItems converts the server's nested menu into side-menu items.
 * openMenuItem picks a screen and an argument Bundle from the entry's object and type, then shows
 * that screen.
 */
package app.screens

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.callbacks.BaseFragment
import app.remote.AppServices
import app.viewmodels.MenuViewModel
import com.galrerel.cherokee.index.citizen.co.za.base.AppDatabase
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentMenuBinding
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface
import com.galrerel.cherokee.index.citizen.co.za.network.NetworkManager
import com.galrerel.cherokee.index.citizen.co.za.network.models.customMenu.CustomMenuItem
import com.obvomex.baselibrary.model.AMSSideMenuItem
import com.obvomex.baselibrary.sidemenu.AMSComposeMenuValue
import com.obvomex.baselibrary.sidemenu.AMSSideMenuView

/** The side menu: the store's custom menu ("primary"), loaded from the server. */
class MenuFragment : BaseFragment<MenuViewModel, FragmentMenuBinding, AppServices>() {
    val amsComposeMenuValue = AMSComposeMenuValue()
    /**
     * Holds the binding's side menu view. It is null until onViewCreated runs.
     */
    var sideMenu: AMSSideMenuView? = null

    override fun getApp(): Application = requireActivity().application

    override fun getViewModelClass() = MenuViewModel::class.java

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentMenuBinding.inflate(inflater, container, false)

    /**
     * requireContext means the repository can only be built while the fragment is attached.
     */
    override fun createRepository() = AppServices(
        remoteDataSource.buildApi(ApiInterface::class.java),
        AppDatabase.getDatabase(requireContext()), NetworkManager(requireContext())
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sideMenu = binding.sideMenu
        binding.sideMenu.setSideMenuListener { openMenuItem(it) }
        // The observer is registered with kind 0.
        viewModel.menuData.observe(viewLifecycleOwner, LiveDataObserver(SideMenuObserver(this), 0))
        val url = ApiData.getInstance().getDefaultData(requireContext()).api_version_info?.api_ams_wc_get_menu?.apiUrl
        // When there is no endpoint, no request is sent and the spinner stays hidden.
        if (url != null) {
            binding.progressBar.isVisible = true
            viewModel.loadMenu(url, "primary")
        }
    }

    /**
     * A menu entry opens its screen: a product category's products, a blog category's posts, a page, a post, a custom
     * web page (object "webview"), the terms of another taxonomy, a post type's archive, or a link.
     */
    fun openMenuItem(item: AMSSideMenuItem) {
        val info = ApiData.getInstance().getDefaultData(requireContext()).api_version_info
        val id = item.itemObjectId
        val args = Bundle()
        // The five named objects are matched first. Any other object is routed by itemType, and
        // anything left over falls through to a web view of the entry's link.
        val screen: Fragment = when (item.itemObject) {
            "product_cat" -> ProductListFragment().also {
                // With an apiUrl of X and an id of 12, the product URL becomes X?category=12.
                args.putString("product_url", info?.api_ams_wc_get_products?.apiUrl + "?category=" + id)
                args.putString("productListTitle", item.itemName)
                // Together with order_by "date", this lists the newest products first.
                args.putString("order", "desc")
                args.putString("order_by", "date")
            }
            "category" -> PostFragment().also {
                args.putString("categories", id)
                args.putString("category_title", item.itemName)
            }
            "page" -> PostDetailFragment().also {
                // Pages and posts open the same detail screen. The pageId key versus the postId
                // key is what tells them apart.
                args.putString("pageId", id)
                args.putString("pageTitle", item.itemName)
            }
            "post" -> PostDetailFragment().also {
                args.putString("postId", id)
                args.putString("postTitle", item.itemName)
            }
            "webview" -> WebViewFragment().also {
                args.putString("custom_webview_id", id)
                args.putString("postTitle", item.itemName)
            }
            else -> if (item.itemType == "taxonomy") CategoryPageListFragment().also {
                // another taxonomy (object: its rest base): its terms under the entry's term, then their posts of post_type
                args.putBoolean("custom_api", true)
                // The taxonomy's object value is passed as both the rest base and the slug.
                args.putString("rest_base", item.itemObject)
                args.putString("slug", item.itemObject)
                args.putString("post_type", item.postType)
                args.putString("id", id)
                args.putString("postTitle", item.itemName)
            } else if (item.itemType == "post_type_archive") CustomPageListFragment().also {
                // a post type's archive (object: its rest base): its items page by page, each opening its link
                args.putString("url", info?.api_ams_wc_get_custom_posts?.apiUrl + "/" + item.itemObject)
                // The archive URL, built from the custom posts endpoint plus "/" and the object,
                // is passed alongside the rest base and post type.
                args.putString("rest_base", item.itemObject)
                args.putString("post_type", item.postType)
                args.putString("title", item.itemName)
            } else WebViewFragment().also {
                // Any entry not matched above opens its itemUrl in a web view.
                args.putString("url", item.itemUrl)
                args.putString("postTitle", item.itemName)
            }
        }
        // The arguments are attached before showFragment, so the new screen can read them when it
        // is created.
        screen.arguments = args
        showFragment(screen)
    }

    companion object {
        /** The menu's sub-entries as side-menu items, positioned by their index. */
        @JvmStatic
        fun toSideMenuItems(children: List<CustomMenuItem>?): ArrayList<AMSSideMenuItem> {
            // Returns an empty list when children is null. That is also what ends the recursion at
            // the leaves.
            val items = ArrayList<AMSSideMenuItem>()
            children?.forEachIndexed { i, child ->
                items.add(AMSSideMenuItem().apply {
                    itemName = child.title
                    // The position is the index within its own level, as a string. For example,
                    // the third child gets "2", and numbering restarts at "0" under each parent.
                    itemPosition = i.toString()
                    // Every converted item gets a status of 1.
                    itemStatus = 1
                    itemType = child.type
                    itemUrl = child.url
                    postType = child.post_type
                    itemObject = child.`object`
                    itemObjectId = child.object_id
                    // Recurses so that sub-entries keep the same nesting as the server's tree.
                    sideMenuSubItemList = toSideMenuItems(child.children)
                })
            }
            return items
        }
    }
}
