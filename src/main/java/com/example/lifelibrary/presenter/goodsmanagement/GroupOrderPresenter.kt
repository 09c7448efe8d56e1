package com.example.lifelibrary.presenter.goodsmanagement

import com.example.lifelibrary.ui.goodsmanagement.GroupOrderActivity
import com.jallerex.yunlibrary.base.BasePresenter

/**
 *  拼单管理
 */
class GroupOrderPresenter : BasePresenter<GroupOrderActivity>() {
}
