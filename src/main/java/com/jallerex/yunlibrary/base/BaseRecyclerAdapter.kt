/*
 * Single-layout RecyclerView adapter: mDatas backs the rows, convert binds one item, and a row
 * click goes to mOnItemClickListener, which starts as a no-op.
 */
package com.jallerex.yunlibrary.base

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表适配器基类：子类在convert中绑定一项，点击整项回调 (view, position)
 */
abstract class BaseRecyclerAdapter<T>(
    protected val mContext: Context,
    list: List<T>,
    private val layoutId: Int
) : RecyclerView.Adapter<BaseRecyclerAdapter.ViewHolder>() {

    var mDatas: List<T> = list

    // 第一个参数为点击的View，或子类传的标识（如 "edit"、"del"）
    protected var mOnItemClickListener: (Any, Int) -> Unit = { _, _ -> }

    fun setOnItemClickListener(listener: (Any, Int) -> Unit) {
        mOnItemClickListener = listener
    }

    /**
     * 更新数据：startIndex 为新增数据的起始位置，0 时整体刷新
     */
    fun setData(list: List<T>, startIndex: Int) {
        mDatas = list
        // Example: with 10 old rows and a new list of 15, startIndex 10 inserts rows 10 to 14,
        // while startIndex 0 or 16 refreshes all rows.
        if (startIndex <= 0 || startIndex > list.size) notifyDataSetChanged()
        else notifyItemRangeInserted(startIndex, list.size - startIndex)
    }

    abstract fun convert(holder: ViewHolder, t: T, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(parent, layoutId)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position is read at click time, so it stays right after inserts; it can be
        // RecyclerView.NO_POSITION if the row was removed.
        holder.itemView.setOnClickListener { mOnItemClickListener(it, holder.bindingAdapterPosition) }
        convert(holder, mDatas[position], position)
    }

    override fun getItemCount(): Int = mDatas.size

    class ViewHolder(parent: ViewGroup, layoutId: Int) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))
}
