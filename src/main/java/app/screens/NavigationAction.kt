/*
 * Runs one action, picked by an integer case, on behalf of a profile screen fragment. Cases 0 to 8
 * navigate or start account deletion as side effects, then return Unit. Cases 9 and up return one
 * of the host activity's view model objects. Every case reaches the activity through
 * requireActivity, so invoke may only run while the fragment is attached, and several cases also
 * cast that activity to HomeActivity.
 */
package app.screens

import android.os.Bundle
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.HomeActivity

// Actions of AccountFragment, chosen by caseIndex; cases 9 and up supply the activity's view model store, extras and factory.
class NavigationAction(val fragment: ProfileComposeFragment, val caseIndex: Int) : () -> Any {
    /**
     * The Any return type lets one class serve both as a navigation callback and as a provider of
     * view model objects.
     */
    override fun invoke(): Any {
        when (caseIndex) {
            0 -> {
                // Chat title from the theme settings, with a default
                val chatTitle = fragment.defaultData.theme?.subscription_add_ons
                    ?.customer_support_modules
                    ?.chatSetting
                    ?.chatLinkTextInProfile
                    ?: "Chat with us"

                // The elvis above only covers a null anywhere in the chain, while ifEmpty also
                // covers an empty setting, so "" still becomes "Chat with us".
                val finalChatTitle = chatTitle.ifEmpty {
                    "Chat with us"
                }

                val notesFragment = ChatFragment()
                val bundle = Bundle()
                bundle.putString("chat_title", finalChatTitle)
                // Arguments are attached before the fragment is shown so that the chat screen can
                // read its title once it is created.
                notesFragment.arguments = bundle
                fragment.showFragment(notesFragment)
            }
            1 -> {
                val notesFragment = PostFragment()
                val bundle = Bundle()
                bundle.putString("postTitle", fragment.postTitle)
                notesFragment.arguments = bundle
                (fragment.requireActivity() as HomeActivity).openFragment(notesFragment, true)
            }
            2 -> {
                // When handleFragmentOpen returns true, the confirm sheet opens in delete mode;
                // otherwise the delete_account string goes to downloadLanguageStaticModel with
                // LanguageDownloadAction case 0 as its callback.
                if (fragment.handleFragmentOpen(fragment.requireContext(), fragment)) {
                    val bottomSheet = ConfirmSheetFragment()
                    val bundle = Bundle()
                    bundle.putString("bottom_sheet_screen", "delete")
                    bottomSheet.arguments = bundle
                    bottomSheet.show(fragment.requireActivity().supportFragmentManager, bottomSheet.tag)
                    // DialogFragment.show only commits a transaction, so the sheet's views are not
                    // created yet and the listener is in place before the user can act.
                    bottomSheet.deleteAccountListener = DeleteAccountListener(fragment)
                } else {
                    AMSLanguageUtils.downloadLanguageStaticModel(
                        fragment.getString(R.string.delete_account),
                        LanguageDownloadAction(fragment, 0)
                    )
                }
            }
            3 -> {
                fragment.showFragment(BookmarksFragment())
            }
            4 -> {
                (fragment.requireActivity() as HomeActivity).prepareForNavigation()
                fragment.showFragment(ProfileFragment())
            }
            5 -> {
                (fragment.requireActivity() as HomeActivity).prepareForNavigation()
                fragment.showFragment(AboutFragment())
            }
            6 -> {
                (fragment.requireActivity() as HomeActivity).prepareForNavigation()
                (fragment.requireActivity() as HomeActivity).openFragment(AddressesFragment(), true)
            }
            7 -> {
                // Case 7 does the same as case 3.
                fragment.showFragment(BookmarksFragment())
            }
            8 -> {
                (fragment.requireActivity() as HomeActivity).prepareForNavigation()
                (fragment.requireActivity() as HomeActivity).openFragment(ChangePasswordComposeFragment(), true)
            }
            // The values repeat in threes: 9, 12 and 15 give the store, 10, 13 and 16 the extras,
            // and 11, 14 and any other index, such as -1 or 17, the factory.
            9 -> { return fragment.requireActivity().viewModelStore }
            10 -> { return fragment.requireActivity().defaultViewModelCreationExtras }
            11 -> { return fragment.requireActivity().defaultViewModelProviderFactory }
            12 -> { return fragment.requireActivity().viewModelStore }
            13 -> { return fragment.requireActivity().defaultViewModelCreationExtras }
            14 -> { return fragment.requireActivity().defaultViewModelProviderFactory }
            15 -> { return fragment.requireActivity().viewModelStore }
            16 -> { return fragment.requireActivity().defaultViewModelCreationExtras }
            else -> { return fragment.requireActivity().defaultViewModelProviderFactory }
        }
        // Only cases 0 to 8 reach this line.
        return Unit
    }
}
