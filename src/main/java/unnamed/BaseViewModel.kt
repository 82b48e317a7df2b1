package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The base of the screens' view models. */
open class BaseViewModel : ViewModel()

/** A LiveData the view models publish to; update sets a new value on the main thread. */
class ObservableLiveData<T> : MutableLiveData<T>() {
    fun update(value: T) {
        setValue(value)
    }
}
