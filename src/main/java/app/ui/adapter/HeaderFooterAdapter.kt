/*
 * Presents an optional header row, the data rows and an optional footer row through one
 * RecyclerView adapter. Each fixed row exists only while its LinearLayout is initialized and has
 * children. Adapter positions shift by getHeaderCount() when mapped to data indexes, in
 * getItemViewType, onBindViewHolder and the setItems diff. Subclasses build holders in
 * createHolder, and data rows animate once as they first scroll into view.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import app.ui.animation.AlphaAnimator
import app.ui.animation.AnimatorProvider
import app.ui.viewholder.BaseViewHolder
import app.view.adapter.BaseRecyclerAdapter

/**
 * 带有Header和footer的adapter
 */
abstract class HeaderFooterAdapter<T, VH : BaseViewHolder<T>> : BaseRecyclerAdapter<VH>() {

    /**
     * Each layout counts as present only once assigned and holding a child, and the header view is
     * read only for a type produced after that check.
     */
    lateinit var headerLayout: LinearLayout
    lateinit var footerLayout: LinearLayout
    /**
     * Held by reference without copying; null and empty both count as zero items.
     */
    private var data: ArrayList<T>? = null

    private var itemAnimation: AnimatorProvider = AlphaAnimator()
    private var interpolator: Interpolator = LinearInterpolator()
    /**
     * Layout position of the last animated row; starting at -1 lets position 0 animate.
     */
    private var lastPosition = -1
    private var animationDuration: Long = 300
    private var firstOnly: Boolean = true

    override fun getItemCount(): Int {
        var count = data?.size ?: 0
        // The header and footer take a slot each, when they hold a view.
        return count + getHeaderCount() + if (this::footerLayout.isInitialized && footerLayout.childCount > 0) 1 else 0
    }

    /**
     * Example with a header, 3 items and a footer gives 5 rows. Position 0 is the header and 1 to
     * 3 are data 0 to 2. Position 4 gives dataPosition 3, which is not below 3, so it is the
     * footer.
     */
    override fun getItemViewType(position: Int): Int {
        val hasHeader = hasHeader()
        // 头部只占第一个位置，超出数据范围的位置为尾部
        return if (hasHeader && position == 0) {
            HEADER_VIEW
        } else {
            val dataPosition = if (hasHeader) position - 1 else position
            if (dataPosition < getDataSize()) {
                getBaseItemViewType(dataPosition)
            } else {
                FOOTER_VIEW
            }
        }
    }

    /**
     * Wraps whatever span lookup the grid already has, so it takes effect only if the layout
     * manager is set before the adapter is attached.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val manager = recyclerView.layoutManager
        if (manager is GridLayoutManager) {
            val defaultSpanSizeLookup = manager.spanSizeLookup
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val type = getItemViewType(position)
                    if (type == HEADER_VIEW) {
                        return manager.spanCount
                    }
                    if (type == FOOTER_VIEW) {
                        return manager.spanCount
                    }
                    // Fixed types added by an overriding isFixedViewType get the full span count;
                    // everything else keeps the earlier lookup.
                    return if (isFixedViewType(type, position)) manager.spanCount else defaultSpanSizeLookup.getSpanSize(position)
                }
            }
        }
    }

    /**
     * When the current list is empty, the new one is swapped in with a full refresh, which is
     * skipped if the new list is also empty. Otherwise DiffUtil works out the inserts, removals
     * and moves.
     */
    fun setItems(data: ArrayList<T>?) {
        if (getDataSize() == 0) {
            this.data = data
            if (getDataSize() > 0) {
                notifyDataSetChanged()
            }
        } else {
            val callback = object : DiffUtil.Callback() {
                override fun getOldListSize(): Int = getDataSize()

                override fun getNewListSize(): Int = data?.size ?: 0

                // Items match by equals and contents reuse that test, so an equal item is never
                // reported changed. A null new list has size 0 and is never indexed.
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = this@HeaderFooterAdapter.data!![oldItemPosition] == data!![newItemPosition]

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = areItemsTheSame(oldItemPosition, newItemPosition)
            }
            // Computed before the swap, because the old-list callbacks read the current list.
            val diffResult = DiffUtil.calculateDiff(callback)
            this.data = data
            // Dispatched after the swap so that rebinding sees the new items, past the header slot.
            diffResult.dispatchUpdatesTo(object : ListUpdateCallback {
                override fun onInserted(position: Int, count: Int) = notifyItemRangeInserted(position + getHeaderCount(), count)
                override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position + getHeaderCount(), count)
                override fun onMoved(fromPosition: Int, toPosition: Int) = notifyItemMoved(fromPosition + getHeaderCount(), toPosition + getHeaderCount())
                override fun onChanged(position: Int, count: Int, payload: Any?) = notifyItemRangeChanged(position + getHeaderCount(), count, payload)
            })
        }
    }

    /**
     * Takes a data index, not an adapter position, and throws when no list is set.
     */
    fun getItem(position: Int) = data!![position]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val holder: VH
        when (viewType) {
            HEADER_VIEW -> {
                val header = headerLayout
                // A view can have only one parent, so the shared header is detached from any
                // earlier holder before it is wrapped again.
                if (header.parent is ViewGroup)
                    (header.parent as ViewGroup).removeView(header)
                holder = createHolder(header, viewType)

            }
            FOOTER_VIEW -> {
                val footer = footerLayout
                if (footer.parent is ViewGroup)
                    (footer.parent as ViewGroup).removeView(footer)
                holder = createHolder(footer, viewType)
            }
            else -> {
                // The view type serves as the layout resource id here, so getBaseItemViewType
                // overrides must return data-binding layout ids.
                val binding: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false)
                holder = createHolder(binding.root, viewType)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        when (holder.itemViewType) {
            HEADER_VIEW, FOOTER_VIEW -> {
            }
            else -> {
                holder.bind(getItem(position - getHeaderCount()), position - getHeaderCount())
            }
        }
    }

    open fun getBaseItemViewType(position: Int) = super.getItemViewType(position)

    override fun onViewAttachedToWindow(holder: VH) {
        super.onViewAttachedToWindow(holder)
        val type = holder.itemViewType
        // Fixed rows never animate, and rows at or before lastPosition are skipped, so scrolling
        // back does not replay. Example: rows 1, 2 and 3 animate on first display and leave
        // lastPosition at 3, so re-attaching row 2 runs nothing.
        if (!isFixedViewType(type, holder.layoutPosition) && holder.layoutPosition > lastPosition) {
            if (firstOnly) {
                val animators = itemAnimation.createAnimators(holder.itemView)
                for (anim in animators) {
                    anim.duration = animationDuration
                    anim.interpolator = interpolator
                    anim.start()
                }
                lastPosition = holder.layoutPosition
            }
        }
    }

    // ----- Internal Helpers -----

    /**
     * Return true if view type is header view or footer view.
     * Used to decide whether do animation.
     */
    open fun isFixedViewType(type: Int, position: Int = 0): Boolean {
        return type == HEADER_VIEW || type == FOOTER_VIEW
    }

    /**
     * An initialized but childless layout counts as absent, so adding its first child changes the
     * counts and positions.
     */
    fun hasHeader() = this::headerLayout.isInitialized && headerLayout.childCount > 0

    fun getHeaderCount() = if (hasHeader()) 1 else 0

    fun getDataSize() = data?.size ?: 0

    protected abstract fun createHolder(view: View, viewType: Int): VH

    companion object {
        /**
         * Sentinel view types that must differ from every layout id returned for data rows.
         */
        const val HEADER_VIEW: Int = 0x10000111
        const val FOOTER_VIEW: Int = 0x10000333
    }
}
