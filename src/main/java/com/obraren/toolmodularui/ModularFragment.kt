package com.obraren.toolmodularui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvaria.cleaner.R
import com.obraren.toolmodularui.bean.ModularBean
import com.obraren.toolmodularui.bean.ModularInner
import unnamed.RouteNavigator

/**
 * A page of server-configured function cards: the subclass gives the layout (holding a RecyclerView), the model,
 * a header and a footer, and asks for its config in [requestData]; the cards of each module show between them, and a
 * card's click opens its link (an app route) as the app's other server-given links open.
 * Hosted by a plain activity (no arguments given), the page takes the activity's extras as its arguments.
 */
abstract class ModularFragment : Fragment() {

    var model: ModularViewModel? = null

    private val adapter = ModularAdapter()

    abstract fun inflateLayout(): Int

    abstract fun initModel(): ModularViewModel

    abstract fun requestData()

    open fun headView(): View? = null

    open fun footView(): View? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (arguments == null) {
            activity?.intent?.extras?.let { arguments = Bundle(it) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(inflateLayout(), container, false)
        model = initModel()
        findRecycler(root)?.let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.head = headView()
        adapter.foot = footView()
        model?.modularData?.observe(viewLifecycleOwner) { adapter.setModules(it) }
        requestData()
    }

    /** Shows the model's cards again, brought up to date. */
    open fun updateData() {
        model?.refreshData()
    }

    private fun findRecycler(view: View): RecyclerView? {
        if (view is RecyclerView) {
            return view
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findRecycler(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }

    /** Header, one card per function of each module, footer. */
    private class ModularAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var head: View? = null
            set(value) {
                field = value
                notifyDataSetChanged()
            }
        var foot: View? = null
            set(value) {
                field = value
                notifyDataSetChanged()
            }
        private val cards = ArrayList<ModularInner>()

        fun setModules(modules: List<ModularBean>) {
            cards.clear()
            modules.forEach { module -> module.innerList?.let { cards.addAll(it) } }
            notifyDataSetChanged()
        }

        private fun headCount() = if (head != null) 1 else 0

        override fun getItemCount() = headCount() + cards.size + (if (foot != null) 1 else 0)

        override fun getItemViewType(position: Int) = when {
            position < headCount() -> TYPE_HEAD
            position < headCount() + cards.size -> TYPE_CARD
            else -> TYPE_FOOT
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = when (viewType) {
                TYPE_HEAD -> detached(head!!)
                TYPE_FOOT -> detached(foot!!)
                else -> LayoutInflater.from(parent.context).inflate(R.layout.item_modular_card, parent, false)
            }
            if (view.layoutParams == null) {
                view.layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (getItemViewType(position) != TYPE_CARD) {
                return
            }
            val card = cards[position - headCount()]
            val view = holder.itemView
            view.findViewById<TextView>(R.id.tv_modular_title).text = card.title
            view.findViewById<TextView>(R.id.tv_modular_title_two).text = card.spanTwo ?: card.titleTwo
            view.findViewById<TextView>(R.id.tv_modular_title_three).text = card.titleThree
            view.setOnClickListener { RouteNavigator.navigateTo(card.url, it.context) }
        }

        private fun detached(view: View): View {
            (view.parent as? ViewGroup)?.removeView(view)
            return view
        }

        companion object {
            const val TYPE_HEAD = 1
            const val TYPE_CARD = 2
            const val TYPE_FOOT = 3
        }
    }
}
