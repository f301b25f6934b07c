package app.screens

import androidx.lifecycle.Observer

/** A LiveData observer that hands each value to fn; kind tells the callers' observers apart. */
class LiveDataObserver<T>(private val fn: (T) -> Unit, val kind: Int) : Observer<T> {
    override fun onChanged(value: T) {
        fn(value)
    }
}
