package com.example.lifelibrary.ui

import android.os.Bundle
import android.view.View

import cn.jpush.android.api.JPushInterface

import com.example.lifelibrary.R
import com.example.lifelibrary.bean.MessageBean
import com.example.lifelibrary.presenter.LifeMessagePresenter
import com.jallerex.yunlibrary.base.BaseFragment
import com.jallerex.yunlibrary.tools.setViewClick
import kotlinx.android.synthetic.main.fragment_life_message.*

class LifeMessageFragment : BaseFragment<LifeMessageFragment, LifeMessagePresenter>() {

    override fun getLayout(): Int = R.layout.fragment_life_message

    override fun initPresenter(): LifeMessagePresenter = LifeMessagePresenter()

    override fun initData() {
        super.initData()
        mPresenter?.message()
    }

    override fun onResume() {
        super.onResume()
        // Reloads the unread counts on every resume, for example after returning from
        // LifeMessageActivity.
        initData()
    }

    override fun onClick() {
        super.onClick()
        setViewClick({
            when (it) {
                // No bundle is passed, so LifeMessageActivity falls back to type 0.
                clSystemMessage -> toActivity(LifeMessageActivity::class.java, null)
                clOrderMessage -> Bundle().apply { putInt("type", 1) }.run {
                    toActivity(LifeMessageActivity::class.java, this)
                }
            }
        }, true, clSystemMessage, clOrderMessage)
    }

    fun getSuccess(data: MessageBean.DataBean) {
        data.systemNotificationDto?.run {
            tvDesc?.text = if (noticeTitle == null) "\u6682\u65e0\u7cfb\u7edf\u516c\u544a\u6d88\u606f" else noticeTitle
            tvTime?.text = createTime
            if (amount != null) {
                // A count above 0 shows the badge. Zero or less hides it with INVISIBLE, which
                // keeps its layout space. A null amount leaves the badge unchanged.
                val num = amount!!.toInt()
                if (num > 0) {
                    tvNum?.visibility = View.VISIBLE
                    tvNum?.text = num.toString()
                } else tvNum?.visibility = View.INVISIBLE
            }
        }
        data.orderNotificationDto?.run {
            tvOrderDesc?.text = if (noticeTitle == null) "\u6682\u65e0\u8ba2\u5355\u63d0\u9192\u6d88\u606f" else noticeTitle
            tvOrderTime?.text = createTime
            if (amount != null) {
                val num = amount!!.toInt()
                if (num > 0) {
                    tvOrderNum?.visibility = View.VISIBLE
                    tvOrderNum?.text = num.toString()
                } else tvOrderNum?.visibility = View.INVISIBLE
                // The app badge comes from the order count only, and 0 is passed as well. The
                // system count is not included.
                JPushInterface.setBadgeNumber(context, num)
            }
        }
    }
}
