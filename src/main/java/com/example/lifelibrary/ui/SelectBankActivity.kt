/*
 * Lets the user pick a bank from a searchable list and returns the chosen bank to the caller.
 * initView loads the full list once into bankList, copies it into showBankList and hands that copy
 * to the adapter. The search button runs searchBank, which rebuilds showBankList from bankList and
 * pushes it back into the adapter. Tapping a row sets RESULT_OK with the selected bean under the
 * "bank" extra and closes the screen.
 */
package com.example.lifelibrary.ui

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.lifelibrary.R
import com.example.lifelibrary.adapter.BankListAdapter
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.bean.BankListBean
import com.jallerex.yunlibrary.tools.CityUtils
import com.jallerex.yunlibrary.tools.setViewClick

class SelectBankActivity : BaseActivity<SelectBankActivity, BasePresenter<SelectBankActivity>>() {
    private lateinit var bankAdapter: BankListAdapter
    /**
     * Backs the adapter, and click positions index into it; bankList keeps the unfiltered source
     * that every search starts from.
     */
    private val showBankList = ArrayList<BankListBean>()
    private lateinit var bankList: List<BankListBean>
    override fun getLayout() = R.layout.activity_select_bank

    override fun initPresenter() = BasePresenter<SelectBankActivity>()

    override fun initView() {
        super.initView()
        getheadLayout().setTitle("选择所属银行")
        show()
        val layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerBankList)?.layoutManager = layoutManager
        bankList = CityUtils.getBankList(this)
        showBankList.addAll(bankList)
        bankAdapter = BankListAdapter(this, showBankList)
        findViewById<RecyclerView>(R.id.recyclerBankList)?.adapter = bankAdapter
        bankAdapter.setOnItemClickListener { _, position ->
            setResult(Activity.RESULT_OK, Intent().putExtra("bank", showBankList[position]))
            finish()
        }
    }


    override fun onClick() {
        super.onClick()
        setViewClick({
            if (it == findViewById<Button>(R.id.btnSearch)) {
                searchBank()
            }
        }, true, findViewById<Button>(R.id.btnSearch)!!)
    }

    private fun searchBank() {
        // Clearing first lets both branches refill the displayed list from bankList, so searches
        // never stack on earlier results.
        showBankList.clear()
        val search = Editable.Factory.getInstance().newEditable(findViewById<EditText>(R.id.etSearchName).text)
        // An empty query restores every bank.
        if (TextUtils.isEmpty(search)) {
            showBankList.addAll(bankList)
            bankAdapter.setData(showBankList, 0)
        } else {
            for (bank in bankList) {
                // This is a case-sensitive substring test, and banks with null text never match:
                // if three banks exist and two texts contain the query, showBankList ends with
                // those two in their original order.
                bank.text?.let {
                    if (it.contains(search)) {
                        showBankList.add(bank)
                    }
                }
            }
            bankAdapter.setData(showBankList, 0)
        }
        // When nothing matches, the list is hidden and the tvNoBank message is shown instead, and
        // the reverse when there are results.
        if (showBankList.size > 0) {
            findViewById<RecyclerView>(R.id.recyclerBankList).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvNoBank).visibility = View.GONE
        } else {
            findViewById<RecyclerView>(R.id.recyclerBankList).visibility = View.GONE
            findViewById<TextView>(R.id.tvNoBank).visibility = View.VISIBLE
        }
    }
}
