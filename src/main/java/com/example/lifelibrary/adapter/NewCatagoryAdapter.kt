/*
 * A plain RecyclerView adapter over a mutable list of strings. It inflates item_add_catagory rows
 * and forwards taps to one optional listener. The adapter reads from and appends to the very list
 * passed in, so items added through addItem also appear in the caller's reference.
 */
package com.example.lifelibrary.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.lifelibrary.R

class NewCatagoryAdapter(context: Context, private val items: MutableList<String>) :
    RecyclerView.Adapter<NewCatagoryAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(adapterPosition: Int)
    }

    /**
     * While null, taps on rows and buttons do nothing.
     */
    private var itemClickListener: OnItemClickListener? = null

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.content)
        val recyclerView: RecyclerView = itemView.findViewById<RecyclerView>(R.id.child_recycler)
        val button: Button = itemView.findViewById<Button>(R.id.check)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_add_catagory, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.textView.text = item
        val clickHandler = View.OnClickListener {
            // adapterPosition is read when the tap happens rather than at bind time, so the index
            // stays current if rows shift. It can be RecyclerView.NO_POSITION while a row is being
            // removed.
            itemClickListener?.onItemClick(holder.adapterPosition)
        }
        holder.itemView.setOnClickListener(clickHandler)
        // The row and its check button share one handler, so both report the same index.
        holder.button.setOnClickListener(clickHandler)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    // 添加数据项的方法
    fun addItem(item: String) {
        items.add(item)
        // Redraws every row, not just the appended one.
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        itemClickListener = listener
    }
}
