package app.callbacks

import androidx.lifecycle.Observer

/** A LiveData observer that hands each value to fn; kind tells the callers' observers apart. */
class ObserverAdapter<T>(private val fn: (T) -> Any?, val kind: Int) : Observer<T> {
    override fun onChanged(value: T) {
        fn(value)
    }
}
