package unnamed

typealias ViewBinding = androidx.viewbinding.ViewBinding

typealias BaseBinding = androidx.viewbinding.ViewBinding

typealias ViewModel = androidx.lifecycle.ViewModel

typealias MutableLiveData<T> = androidx.lifecycle.MutableLiveData<T>

typealias ActivityResultLauncher<I> = androidx.activity.result.ActivityResultLauncher<I>

typealias ContextColors = androidx.core.content.ContextCompat
