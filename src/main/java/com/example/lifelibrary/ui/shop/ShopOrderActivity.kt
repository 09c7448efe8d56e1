/*
 * Shows a screen with two pages, the shop order list and the refund order list, in a pager that
 * cannot be swiped. The tvOrder and tvRefund headers switch between the pages through cut, which
 * keeps the header highlight, the pager position and currentIndex in step. An intent extra "type"
 * equal to 1 opens the refund page instead of the order page.
 */
package com.example.lifelibrary.ui.shop

import android.view.View

import androidx.fragment.app.Fragment

import com.example.lifelibrary.R
import com.jallerex.yunlibrary.adapter.ViewpagerAdapter
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.tools.setViewClick
import kotlinx.android.synthetic.main.activity_shop_order.*

class ShopOrderActivity : BaseActivity<ShopOrderActivity, BasePresenter<ShopOrderActivity>>() {
    // Read once, on first use. A missing extra gives 0, so only an explicit 1 changes the starting
    // page.
    private val type: Int by lazy {
        intent.getIntExtra("type", 0)
    }

    // The order of this list sets the page indices: 0 is order and 1 is refund, the same values
    // that cut receives.
    private val fragments = ArrayList<Fragment>()
    private val order = ShopOrderFragment()
    private val refund = ShopOrderRefundFragment()
    private lateinit var adapter: ViewpagerAdapter
    // Starts at 0 to match tvOrder, which is marked selected in onClick before any cut runs.
    var currentIndex = 0
    override fun getLayout(): Int {
        return R.layout.activity_shop_order
    }

    override fun initPresenter(): BasePresenter<ShopOrderActivity> {
        isDefault = false
        return BasePresenter()
    }

    override fun initView() {
        super.initView()
        fragments.add(order)
        fragments.add(refund)
        adapter = ViewpagerAdapter(supportFragmentManager, fragments)
        // With swiping off, the page changes only through cut, so the header state cannot drift
        // from the visible page.
        mViewPager.setNoScroll(true)
        // A limit of 2 keeps both fragments alive, so switching pages does not rebuild either
        // list.
        mViewPager.setOffscreenPageLimit(2)
        mViewPager.setAdapter(adapter)
    }

    override fun onClick() {
        super.onClick()
        tvOrder!!.isSelected = true
        setViewClick(
            fun(v: View) {
                when (v) {
                    ivBack -> finish()

                    tvOrder -> cut(0)

                    tvRefund -> cut(1)
                }
            }, true, ivBack!!, tvOrder!!, tvRefund!!
        )
        // This runs after the click handlers are set. For example, type 1 calls cut(1), which
        // highlights tvRefund, clears tvOrder and shows page 1.
        if (type == 1) {
            cut(1)
        }
    }

    fun cut(index: Int) {
        // Asking for the page already shown does nothing. For example, tapping tvOrder at start
        // leaves everything as it is.
        if (currentIndex != index) {
            tvOrder.isSelected = index == 0
            tvRefund.isSelected = index == 1
            mViewPager.setCurrentItem(index, false)
            currentIndex = index
        }
    }
}
