package app.ui.list

/** Holds the text callback that a row's click (DispatchClickListener kind 3) hands its text to. */
class TextCallbackHolder(val callback: (String) -> Unit)
