package app.screens

/** Hands a yes/no answer (a purchase check: paid or not) to [callback]; [kind] names the caller. */
class BooleanCallback(private val callback: (Boolean) -> Unit, val kind: Int) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = callback(value)
}
