package app.screens

/** One choice of a radio field: the label shown and the value kept. */
data class CheckboxColumnWrapper(val label: String, val value: String)
