/*
 * Stores selected in firstFlag, sets showDropDown to false and empties filterValue, the same for
 * every page value. Because these are Compose MutableState values, each write recomposes the
 * composables that read them.
 */
package app.screens

import androidx.compose.runtime.MutableState

class ResetFormAction(private val firstFlag: MutableState<String>,private val selected:String,private val showDropDown: MutableState<Boolean>,private val filterValue:MutableState<String>,private val page:Int) : () -> Unit{

    override fun invoke(){
        when (page) {
            0 -> {
                firstFlag.value = selected
                showDropDown.value = false
                filterValue.value = ""
            }
            else -> {
                firstFlag.value = selected
                showDropDown.value = false
                filterValue.value = ""
            }
        }
    }
}
