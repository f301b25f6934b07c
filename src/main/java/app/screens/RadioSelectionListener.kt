/*
 * Maps a radio group's checked button to the entry at the same child position in items and passes
 * that entry to target. Both variants do this and differ only in the type of their target.
 */
package app.screens

import android.widget.RadioGroup

import kotlin.jvm.functions.Function1

internal sealed class RadioSelectionListener : RadioGroup.OnCheckedChangeListener {
    class ByItem(
        private val target: FormFieldState,
        private val items: List<CheckboxColumnWrapper>,
    ) : RadioSelectionListener() {
        override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
            // items must line up with the group's children: checking the third button passes
            // items[2] on.
            val checkedIndex = group.indexOfChild(group.findViewById(checkedId))
            target(items[checkedIndex])
        }
    }

    class ByPosition(
        private val target: Function1<CheckboxColumnWrapper, kotlin.Unit>,
        private val items: List<CheckboxColumnWrapper>,
    ) : RadioSelectionListener() {
        override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
            val checkedIndex = group.indexOfChild(group.findViewById(checkedId))
            target(items[checkedIndex])
        }
    }

}
