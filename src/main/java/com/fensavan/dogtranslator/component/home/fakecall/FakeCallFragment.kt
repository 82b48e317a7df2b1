/*
 * Shows the animals to call in a two-column grid. The page's view is a RecyclerView built in code,
 * with no layout file. Each list that the view model's animals LiveData publishes replaces the
 * adapter with a new one. A row shows the call's thumbnail, loaded from assets, and its title. A
 * tap starts PreCallActivity with the call under key_dog_video_call, the same extra key that
 * CallTool passes to the later call screens.
 */
package com.fensavan.dogtranslator.component.home.fakecall

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fensavan.dogtranslator.domain.layer.DogVideoCall
import com.prank.simulator.dogtranslator.R
import dagger.hilt.android.AndroidEntryPoint
import unnamed.loadAssetImage

/** The main screen's fake call page: the animals to call; a tap opens the pre-call screen. */
@AndroidEntryPoint(Fragment::class)
class FakeCallFragment : Hilt_FakeCallFragment() {

    private val viewModel by viewModels<ListAnimalToCallViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply { layoutManager = GridLayoutManager(context, 2) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast holds because onCreateView always returns a RecyclerView; observing on
        // viewLifecycleOwner stops delivery once the view is destroyed.
        viewModel.animals.observe(viewLifecycleOwner) { (view as RecyclerView).adapter = AnimalAdapter(it) }
    }

    private inner class AnimalAdapter(val animals: List<DogVideoCall>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Rows use a bare anonymous holder, so child views are looked up by id on each bind.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(layoutInflater.inflate(R.layout.item_animal_call, parent, false)) {}

        override fun getItemCount() = animals.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val call = animals[position]
            holder.itemView.findViewById<ImageView>(R.id.imgThumb).loadAssetImage(call.imgThumb)
            holder.itemView.findViewById<TextView>(R.id.tvName).text = call.title
            // The listener is set again on every bind, so a recycled row opens the call now at its
            // position.
            holder.itemView.setOnClickListener {
                startActivity(Intent(requireContext(), PreCallActivity::class.java).putExtra("key_dog_video_call", call))
            }
        }
    }
}
