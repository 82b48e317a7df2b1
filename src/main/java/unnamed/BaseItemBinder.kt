package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** A list adapter whose subclasses create the item binding and bind an item into it. */
abstract class BaseItemBinder : RecyclerView.Adapter<BaseItemBinder.Holder>() {
    val items = ArrayList<Any>()

    abstract fun createViewHolder(parent: ViewGroup): BaseBinding

    abstract fun bind(viewBinding: BaseBinding, item: Any)

    fun setData(list: List<Any>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(createViewHolder(parent))

    override fun onBindViewHolder(holder: Holder, position: Int) = bind(holder.binding, items[position])

    override fun getItemCount() = items.size

    class Holder(val binding: BaseBinding) : RecyclerView.ViewHolder(binding.root)
}
