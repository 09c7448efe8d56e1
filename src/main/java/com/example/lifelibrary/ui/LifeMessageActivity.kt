package com.example.lifelibrary.ui

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.example.lifelibrary.adapter.MessageAdapter
import com.example.lifelibrary.bean.MessageLbBean
import com.example.lifelibrary.presenter.LifeMessageLbPresenter
import com.jallerex.yunlibrary.base.BaseListActivity
import com.jallerex.yunlibrary.base.WebviewActivity
import com.jallerex.yunlibrary.change.ApiDefine

class LifeMessageActivity : BaseListActivity<LifeMessageActivity, LifeMessageLbPresenter>() {
    /**
     * Defaults to 0 when the intent carries no extras. LifeMessageFragment passes 1 for order
     * messages.
     */
    private val type by lazy { intent.getIntExtra("type", 0) }
    private var list: ArrayList<MessageLbBean.DataBean> = ArrayList()
    private val adapter: MessageAdapter by lazy { MessageAdapter(this, list) }

    override fun initPresenter(): LifeMessageLbPresenter = LifeMessageLbPresenter()

    override fun initView() {
        super.initView()
        getheadLayout().setTitle(if (type == 1) "\u8ba2\u5355\u6d88\u606f" else "\u7cfb\u7edf\u901a\u77e5")
        recycler.apply {
            this.layoutManager = LinearLayoutManager(this@LifeMessageActivity)
            // The adapter gets the type before it is attached to the RecyclerView.
            this@LifeMessageActivity.adapter.type = this@LifeMessageActivity.type
            this.adapter = this@LifeMessageActivity.adapter
        }
        adapter.setOnItemClickListener { _, position ->
            if (type == 0) {
                Bundle().apply {
                    putString("title", "\u901a\u77e5\u8be6\u60c5")
                    putString("url", "${ApiDefine.getBaseUrl()}/cloud-account/api/text/announcement/${list[position].noticeId}")
                }.run {
                    toActivity(WebviewActivity::class.java, this)
                }
                // Marks an item read only when no request is in flight, the item is unread and
                // messageId is non-null. The position is sent so the reply can update that row.
                if (!isRequest) if (list[position].isRead == 0) list[position].messageId?.run {
                    mPresenter?.messageRead(position, this)
                }
            }
        }
    }

    fun requestData() {
        ispop = false
        // Resetting to page 1 makes getSuccess clear the list before adding.
        p = 1
        initData()
    }

    override fun initData() {
        super.initData()
        mPresenter?.message(type, p)
    }

    fun getSuccess(datas: List<MessageLbBean.DataBean>) {
        if (p == 1) list.clear()
        // Appended rows start at the old size. For example, with 20 rows and 10 new ones, the
        // update starts at 20.
        val position = list.size
        list.addAll(datas)
        adapter.setData(list, position)
        Success(datas)
    }

    fun getReadSuccess(position: Int) {
        list[position].isRead = 1
        adapter.notifyItemChanged(position)
    }
}
