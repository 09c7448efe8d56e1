/*
 * Hosts two order lists, LifeOrderMealFragment and LifeOrderBuyFragment, as pages of a
 * CustomViewpager switched by the tvMeal and tvBuy tabs. initView builds the page list and
 * adapter. onClick marks the meal tab selected and routes tab taps to cut, which keeps
 * currentIndex, the tab selection and the visible page in step.
 */
package com.example.lifelibrary.ui

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.example.lifelibrary.R
import com.jallerex.yunlibrary.adapter.ViewpagerAdapter
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.tools.setViewClick
import com.jallerex.yunlibrary.view.CustomViewpager

class LifeOrderActivity : BaseActivity<LifeOrderActivity, BasePresenter<LifeOrderActivity>>() {
    /**
     * Index of the page on screen. It starts at 0 to match the meal tab selected in onClick and
     * the pager's first page.
     */
    var currentIndex = 0
    private var fragments = ArrayList<Fragment>()
    private val meal: LifeOrderMealFragment = LifeOrderMealFragment()
    private val buy: LifeOrderBuyFragment = LifeOrderBuyFragment()
    private lateinit var adapter: ViewpagerAdapter




    override fun getLayout(): Int {
       return R.layout.activity_life_order
    }

    override fun initPresenter(): BasePresenter<LifeOrderActivity> {
        isDefault = false
        return BasePresenter()
    }

    override fun initView() {
        super.initView()

        // The order of adding fixes the page indexes cut relies on: 0 is meal and 1 is buy.
        fragments.add(meal)
        fragments.add(buy)
        adapter = ViewpagerAdapter(supportFragmentManager, fragments)
        findViewById<CustomViewpager>(R.id.mViewPager).setNoScroll(true)
        findViewById<CustomViewpager>(R.id.mViewPager).setOffscreenPageLimit(3)
        findViewById<CustomViewpager>(R.id.mViewPager).adapter = adapter
    }

    override fun onClick() {
        super.onClick()
        findViewById<TextView>(R.id.tvMeal).setSelected(true)
        setViewClick(true, findViewById<ImageView>(R.id.ivBack), findViewById<TextView>(R.id.tvMeal), findViewById<TextView>(R.id.tvBuy)) {
            when {
                it === findViewById<ImageView>(R.id.ivBack) -> {
                    finish()
                }
                it === findViewById<TextView>(R.id.tvMeal) -> {
                    cut(0)
                }
                it === findViewById<TextView>(R.id.tvBuy) -> {
                    cut(1)
                }
            }
        }
    }

    /**
     * A tap on the tab already shown returns early, so repeated taps do nothing. Otherwise both
     * tab selections flip together and the pager jumps to the page without animation, e.g. cut(1)
     * selects tvBuy, deselects tvMeal and shows the buy page.
     */
    fun cut(index: Int) {
        if (currentIndex != index) {
            findViewById<TextView>(R.id.tvMeal).setSelected(index == 0)
            findViewById<TextView>(R.id.tvBuy).setSelected(index == 1)
            findViewById<CustomViewpager>(R.id.mViewPager).setCurrentItem(index, false)
            currentIndex = index
        }
    }

}
