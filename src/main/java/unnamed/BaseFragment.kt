/*
 * Tab pages built on this class create and store their binding in onCreateView and return its
 * root. onViewCreated then runs setupView, setupViews and observeViewModel in that order.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/** The base of the main screen's tab pages: the page inflates its binding, then sets up its views. */
abstract class BaseFragment<T : ViewBinding> : Fragment() {
    lateinit var binding: T

    abstract fun createBinding(parent: ViewGroup?): ViewBinding

    open fun setupView() {}

    open fun setupViews() {}

    open fun observeViewModel() {}

    fun requireBinding(): T = binding

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The cast to T is unchecked because of erasure, so a binding of the wrong type only fails
        // later, where it is used as T.
        binding = createBinding(container) as T
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        setupViews()
        observeViewModel()
    }
}
