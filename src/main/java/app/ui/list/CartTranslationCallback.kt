package app.ui.list

/** A cart line's translated product name (kind tells the callers apart): shown in the line's name. */
class CartTranslationCallback(private val holder: CartItemViewHolder, val kind: Int) : (String) -> Unit {
    override fun invoke(text: String) {
        holder.name.text = text
    }
}
