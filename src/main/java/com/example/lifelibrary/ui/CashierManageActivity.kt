/*
 * Lists the shop's cashiers page by page and sends each row action to editing, deletion or a QR
 * code screen. The adapter shares the list field by reference, so page results are appended to it
 * and the adapter is told where the new rows start. An OK result from the add or edit screen
 * reloads from the first page. Deletion removes the matching row locally once the presenter
 * confirms it.
 */
package com.example.lifelibrary.ui

import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.lifelibrary.adapter.CashierManageAdapter
import com.example.lifelibrary.bean.CashierPageBean
import com.example.lifelibrary.presenter.CashierManagePresenter
import com.jallerex.yunlibrary.base.BaseListActivity
import com.jallerex.yunlibrary.tools.SpUtils
import com.jallerex.yunlibrary.utils.Constants
import com.jallerex.yunlibrary.view.DialogViews

/**
 * 收银员管理
 */
class CashierManageActivity: BaseListActivity<CashierManageActivity,CashierManagePresenter>()  {

    /**
     * Lazy because list is declared below; an eager initializer would run before list is assigned.
     */
    private val adapter: CashierManageAdapter by lazy { CashierManageAdapter(this@CashierManageActivity,list) }
    private var shopId:String? = null
    var list = arrayListOf<CashierPageBean.DataBean.Records>()
    override fun initPresenter(): CashierManagePresenter {
        return CashierManagePresenter()
    }

    override fun initView() {
        getheadLayout().apply {
            setTitle("收银员管理")
            setRightTitle("添加收银员")
            setOnRightTitleClickListener {
                toActivityResult(EditCashierActivity::class.java,null)
            }
        }
        this.shopId = SpUtils.getInstance().getString(Constants.SHOPID,"").toString()
        getRecycler().layoutManager = LinearLayoutManager(this@CashierManageActivity)
        getRecycler().adapter = adapter
        // num is used as an index into list for every action.
        adapter.setOnItemClickListener { action, num ->
            if(action == "edit"){
                val bundle = Bundle()
                bundle.putBoolean("isEdit",true)
                bundle.putSerializable("cashierInfo",list[num])
                toActivityResult(EditCashierActivity::class.java,bundle)
            }else if(action == "del"){
                DialogViews.showDialogHint(
                    this@CashierManageActivity,
                    "确认要删除吗？",
                    "",
                    "取消",
                    "确定"
                ) {
                    // Deletion is requested only when the dialog callback reports 1, and a row
                    // without a shopAdminId is skipped.
                    if (it == 1) {
                        list[num].shopAdminId?.let { id ->
                            mPresenter!!.delCashier(id)
                        }
                    }
                }
            }else if(action == "qrcode"){
                val cashierInfo = list[num]
                val bundle = Bundle()
                // Missing ids fall back to 0, and a missing nickname or username falls back to an
                // empty string.
                bundle.putInt("shopId",cashierInfo.shopId?:0)
                bundle.putInt("shopAdminId",cashierInfo.shopAdminId?:0)
                bundle.putString("nickname",cashierInfo.nickname?:"")
                bundle.putString("phone",cashierInfo.username?:"")
                toActivity(PersonalQRCodeActivity::class.java,bundle)
            }
        }
    }

    override fun initData() {
        super.initData()
        mPresenter!!.cashierPage(p)
    }

    fun cashierPageSuccess(data: CashierPageBean){
        // Page 1 replaces the list. num marks where appended rows begin: with 10 rows already
        // shown, the new rows start at position 10.
        if (p == 1) list.clear()
        val num = list.size

        data.data?.records?.let {
            list.addAll(it)
            adapter.setData(list, num)
            Success(it)
        }
    }
    fun delCashierSuccess(cashierId: Int){
        // Only the first row with a matching id is removed, and the loop breaks before the
        // iterator advances past the removal.
        for (item in list.iterator()) {
            if (item.shopAdminId == cashierId) {
                list.remove(item)
                break
            }
        }
        adapter.notifyDataSetChanged()
    }

    override fun activityResult(result: ActivityResult) {
        super.activityResult(result)
        if (result.resultCode == RESULT_OK) {
            // Resetting to page 1 makes cashierPageSuccess clear the list instead of appending the
            // refreshed rows.
            p  = 1
            mPresenter!!.cashierPage(p)
        }
    }

}
