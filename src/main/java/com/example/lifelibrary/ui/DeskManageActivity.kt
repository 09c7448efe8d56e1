/*
 * Shows a paged list of cashier desks, using the p page counter from BaseListActivity. initData
 * asks DeskManagePresenter for page p, and cashierDeskSuccess merges the returned records into
 * list, which the adapter shares. Item clicks dispatch on an action string: "edit" and "set" open
 * editor screens for a result, and "del" asks for confirmation before the presenter deletes the
 * desk. When an editor returns RESULT_OK, activityResult resets p to 1 and reloads, so the list is
 * replaced rather than extended.
 */
package com.example.lifelibrary.ui

import android.app.Activity
import android.os.Bundle

import androidx.activity.result.ActivityResult
import androidx.recyclerview.widget.LinearLayoutManager

import com.example.lifelibrary.adapter.DeskManageAdapter
import com.example.lifelibrary.bean.CashierDeskBean
import com.example.lifelibrary.presenter.DeskManagePresenter
import com.jallerex.yunlibrary.base.BaseListActivity
import com.jallerex.yunlibrary.tools.SpUtils
import com.jallerex.yunlibrary.utils.Constants
import com.jallerex.yunlibrary.view.DialogViews

/**
 * 收银台管理
 */
class DeskManageActivity : BaseListActivity<DeskManageActivity, DeskManagePresenter>() {
    private var shopId: String? = null
    /**
     * The same list instance is handed to the adapter, so rows are changed here and then the
     * adapter is notified.
     */
    internal val list = ArrayList<CashierDeskBean.DataBean.Records>()
    private val adapter: DeskManageAdapter by lazy {
        DeskManageAdapter(this@DeskManageActivity, list)
    }


    override fun initPresenter(): DeskManagePresenter? {
        return DeskManagePresenter()
    }


    override fun initView() {
        getheadLayout().setTitle("收银台管理")
        getheadLayout().setRightTitle("添加收银台")
        // Opens the editor with no bundle, so there is no isEdit flag, unlike the edit action
        // below.
        getheadLayout().setOnRightTitleClickListener {
            toActivityResult(EditDeskActivity::class.java, null)
        }
        shopId = SpUtils.getInstance().getString(Constants.SHOPID, "").toString()
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = adapter
        // The first argument is an action string matched against "edit", "del" and "set"; i
        // indexes list.
        adapter.setOnItemClickListener { any, i ->
            if (any == "edit") {
                val bundle = Bundle()
                // Passes isEdit with the desk's current name and id so the editor knows which desk
                // it is working on.
                bundle.putBoolean("isEdit", true)
                bundle.putString("casherName", list[i].casherName)
                bundle.putInt("casherId", list[i].id)
                toActivityResult(EditDeskActivity::class.java, bundle)
            } else if (any == "del") {
                DialogViews.showDialogHint(
                    this,
                    "确认要删除吗？",
                    "",
                    "取消",
                    "确定"
                ) {
                    // The presenter is asked to delete only when the dialog callback reports 1.
                    if (it == 1) {
                        mPresenter!!.delCasher(list[i].id)
                    }
                }
            } else if (any == "set") {
                val bundle = Bundle()
                bundle.putInt("casherId", list[i].id)
                bundle.putString("mottSn", list[i].mottSn)
                // The "set" marker and the current mottSn go to EditMottActivity along with the
                // desk id.
                bundle.putString("set", "set")
                toActivityResult(EditMottActivity::class.java, bundle)
            }
        }
    }

    override fun initData() {
        super.initData()
        mPresenter!!.casherList(p)
    }

    fun cashierDeskSuccess(data: CashierDeskBean) {
        // Page 1 means a fresh load, so old rows are dropped; for p = 2 the records are appended
        // instead.
        if (p == 1) list.clear()
        // The size before appending is passed to setData as the index where new rows start; for
        // example, 10 existing rows plus 10 new gives count 10.
        val count = list.size
        // If data or records is null, nothing is added and Success is not called.
        data.data?.records?.let {
            list.addAll(it)
            adapter.setData(list, count)
            //设置成功
            Success(it)
        }
    }

    fun delCasherSuccess(id: Int) {
        // Removes the first row with a matching id; the break ends iteration right after the
        // removal, so the for-each never continues over the modified list.
        for (i in list) {
            if (i.id == id) {
                list.remove(i)
                break
            }
        }
        adapter.notifyDataSetChanged()
    }

    override fun activityResult(result: ActivityResult) {
        super.activityResult(result)
        if (result.resultCode == Activity.RESULT_OK) {
            // Resetting p to 1 makes cashierDeskSuccess clear and refill the list with the
            // reloaded first page.
            p = 1
            mPresenter!!.casherList(p)
        }
    }
}
