package unnamed

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** The list adapters' base: a subclass makes an item's binding and binds an item to it; a tap calls onItemClick with the item. */
abstract class BaseItemBinder : RecyclerView.Adapter<BaseItemBinder.Holder>() {
    val items = ArrayList<Any>()
    var onItemClick: (Any) -> Unit = {}

    abstract fun createBinding(parent: ViewGroup): ViewBinding

    abstract fun bind(viewBinding: ViewBinding, item: Any)

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<Any>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun setData(list: List<Any>) = setItems(list)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(createBinding(parent))

    override fun onBindViewHolder(holder: Holder, position: Int) = bind(holder.binding, items[position])

    override fun getItemCount() = items.size

    class Holder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
}

/** A tap on a list row: kind 1 hands the row's item to the adapter's onItemClick. */
class SoundClickListener(val binder: BaseItemBinder, val item: Any, val kind: Int) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View) {
        when (kind) {
            1 -> binder.onItemClick(item)
        }
    }
}
