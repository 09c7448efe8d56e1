/*
 * Shows the user's bound bank accounts and lets them unbind one after a confirm dialog. initData
 * asks the presenter for the list, and getSuccess pushes the loaded rows into the adapter. A
 * confirmed unbind sends the row's position and bankId to the presenter, and getRelieveSuccess
 * then drops that row. Posting to isUpdate from any screen makes this one reload.
 */
package com.example.lifelibrary.ui

import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.example.lifelibrary.R
import com.example.lifelibrary.adapter.BankAdapter
import com.example.lifelibrary.bean.BankBean
import com.example.lifelibrary.presenter.LifeBankPresenter
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.view.DialogViews

class LifeBankActivity : BaseActivity<LifeBankActivity, LifeBankPresenter>() {
    /**刷新数据*/
    companion object {
        /**
         * Shared by all instances; the observer in initView ignores the posted value, so any post
         * triggers a full reload through initData.
         */
        val isUpdate = MutableLiveData<Boolean>()
    }

    var listBank: ArrayList<BankBean.DataBean> = ArrayList()
    /**
     * Lazy, so the adapter is built with whatever list exists on first use; later lists reach it
     * through setData in getSuccess.
     */
    private val adapterBank by lazy { BankAdapter(this@LifeBankActivity, listBank) }

    override fun getLayout(): Int {
        return R.layout.activity_life_bank
    }

    override fun initPresenter(): LifeBankPresenter {
        return LifeBankPresenter()
    }

    override fun initData() {
        super.initData()
        mPresenter?.bankLb()
    }

    override fun initView() {
        super.initView()
        getheadLayout().setTitle("提现账户设置")
        findViewById<TextView>(R.id.tvAdd)?.setOnClickListener {
            toActivity(LifeBankAddActivity::class.java, null)
        }
        isUpdate.observe(this) {
            initData()
        }
        findViewById<RecyclerView>(R.id.recyclerBank)?.adapter = adapterBank
        adapterBank.setOnItemClickListener { event, position ->
            if (event == "relieve") {
                DialogViews.showDialogHint(
                    this@LifeBankActivity,
                    "您确定要解除当前银行卡绑定么？", "", "再想想", "确定"
                ) { v ->
                    if (v == 1) {
                        // position is the index captured when the row was clicked and is passed
                        // through so getRelieveSuccess removes the same row. A null bankId sends
                        // no request.
                        val bankId = listBank[position].bankId
                        if (bankId != null)
                            mPresenter?.bankRelieve(position, bankId)
                    }
                }
            }
        }

    }

    fun getSuccess(datas: List<BankBean.DataBean>) {
        listBank = datas as ArrayList<BankBean.DataBean>
        adapterBank.setData(listBank, 0)
        // An empty result hides the RecyclerView instead of showing an empty list.
        findViewById<RecyclerView>(R.id.recyclerBank)?.visibility =
            if (listBank.isEmpty()) View.GONE else View.VISIBLE
        show()
    }

    fun getRelieveSuccess(pos: Int) {
        listBank.removeAt(pos)
        adapterBank.notifyItemRemoved(pos)
    }
}
