/*
 * Screen for adding an activity. It fills a RecyclerView through NewCatagoryAdapter with a fixed
 * sample list plus one added entry. A three-button RadioGroup shows exactly one of three option
 * containers. initData checks the first radio button before attaching the listener, so the first
 * visibility state comes from the layout and not from the listener.
 */
package com.example.lifelibrary.ui.goodsmanagement

import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.lifelibrary.R
import com.example.lifelibrary.adapter.NewCatagoryAdapter
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.base.BasePresenter

class AddHdActivity : BaseActivity<AddHdActivity, BasePresenter<AddHdActivity>>() {
    override fun getLayout(): Int = R.layout.activity_add_hd

    override fun initPresenter(): BasePresenter<AddHdActivity> {
        return BasePresenter()
    }

    override fun initView() {
        super.initView()
        getheadLayout().setTitle("添加活动")
        show()

    }

    override fun initData() {
        super.initData()
        // Sample categories handed to the adapter; one more entry is added through addItem below.
        var categoryList = mutableListOf<String>(
            "Category 1",
            "Category 2",
            "Category 3"
        ) // 示例分类列表

        var adapter = NewCatagoryAdapter(this, categoryList)

        findViewById<RecyclerView>(R.id.recycler_add).apply {
            layoutManager = LinearLayoutManager(this@AddHdActivity)
            setAdapter(adapter)
            // notifyDataSetChanged forces a full rebind after the item is added.
            adapter.addItem("000")
            adapter.notifyDataSetChanged()
        }

        // This check runs before the listener below is set, so it does not trigger the visibility
        // logic.
        findViewById<RadioGroup>(R.id.rg_btn).check(R.id.radio_btn_01)
        // Each branch shows one container and hides the other two: button 01 shows container_song,
        // 02 shows container_di and 03 shows container_dui. Any other id leaves visibility
        // unchanged.
        findViewById<RadioGroup>(R.id.rg_btn).setOnCheckedChangeListener{group,checkId->
            if(group.checkedRadioButtonId == R.id.radio_btn_01){
                findViewById<LinearLayout>(R.id.container_di).visibility = View.GONE
                findViewById<LinearLayout>(R.id.container_dui).visibility = View.GONE
                findViewById<LinearLayout>(R.id.container_song).visibility = View.VISIBLE
            }else if(group.checkedRadioButtonId == R.id.radio_btn_02){
                findViewById<LinearLayout>(R.id.container_di).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.container_dui).visibility = View.GONE
                findViewById<LinearLayout>(R.id.container_song).visibility = View.GONE
            }else if(group.checkedRadioButtonId == R.id.radio_btn_03){
                findViewById<LinearLayout>(R.id.container_di).visibility = View.GONE
                findViewById<LinearLayout>(R.id.container_dui).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.container_song).visibility = View.GONE
            }
        }

    }
}
