/*
 * Shows groups as checkable rows and reports taps without changing the selection itself. addAll
 * replaces the whole list and setSelectedId moves the check, and each one redraws every row. So a
 * tapped group appears checked only after the caller passes its id back through setSelectedId.
 */
package com.pelbetra.base.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.pelbetra.base.R
import com.pelbetra.base.models.Community
import com.pelbetra.base.models.Group

/** One row a group, the selected one checked in the community's colour. */
class GroupPickerAdapter(val context: Context, val community: Community) :
    RecyclerView.Adapter<GroupPickerAdapter.ViewHolder>() {

    interface Listener {
        fun selectionChanged(group: Group?)
    }

    class ViewHolder(val row: CheckedTextView) : RecyclerView.ViewHolder(row)

    private val groups = mutableListOf<Group>()
    /**
     * Null checks no row, and so does an id that is not in the list.
     */
    private var selectedId: String? = null
    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setSelectedId(id: String?) {
        selectedId = id
        notifyDataSetChanged()
    }

    fun addAll(groups: List<Group>) {
        this.groups.clear()
        this.groups.addAll(groups)
        notifyDataSetChanged()
    }

    override fun getItemCount() = groups.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(context).inflate(R.layout.view_holder_group_picker, parent, false) as CheckedTextView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val group = groups[position]
        holder.row.apply {
            text = group.name
            isChecked = group.id == selectedId
            // Unchecked rows are set back to black, because a recycled row may still carry the
            // accent colour.
            setTextColor(if (isChecked) community.accentColor else Color.BLACK)
            // Tapping sends the row's group even if it is already checked; with no listener set,
            // nothing happens.
            setOnClickListener { listener?.selectionChanged(group) }
        }
    }
}
