package app.screens

import android.os.Bundle
import app.callbacks.BaseFragment

/** A blog category tapped on the home screen (its id and name): opens that category's posts. */
class CategorySelectHandler(private val owner: BaseFragment<*, *, *>) : (String, String) -> Unit {
    override fun invoke(id: String, name: String) {
        owner.showFragment(PostFragment().apply {
            arguments = Bundle().apply {
                putString("categories", id)
                putString("category_title", name)
            }
        })
    }
}
