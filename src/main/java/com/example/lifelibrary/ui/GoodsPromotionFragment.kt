/*
 * Reads type from the arguments, asks the presenter for goods or combo categories, and
 * promotionGoodsCategoriesSuccess builds one PromotionGoodsItemFragment per category into the
 * pager, with one tab per page. onClick wires the sort bar: a tap highlights one label and sends
 * the matching sort code to every page whose view exists, marking the page now on screen.
 * fragments is filled once and shared by the adapter and the sort handlers.
 */
package com.example.lifelibrary.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.example.lifelibrary.R
import com.example.lifelibrary.bean.CategoryBean
import com.example.lifelibrary.presenter.GoodsPresenter
import com.google.android.material.tabs.TabLayout
import com.jallerex.yunlibrary.adapter.ViewpagerAdapter
import com.jallerex.yunlibrary.base.BaseFragment
import com.jallerex.yunlibrary.view.CustomViewpager

/**
 * 商品推广：type 0 商品、1 套餐，每个推广分类一页，顶部排序作用于所有分类
 */
class GoodsPromotionFragment : BaseFragment<GoodsPromotionFragment, GoodsPresenter>() {
    companion object {
        fun getInstance(bundle: Bundle): GoodsPromotionFragment {
            val fragment = GoodsPromotionFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Read on first use, which comes after the arguments are set; a missing "type" counts as 0.
     */
    private val type: Int by lazy { requireArguments().getInt("type", 0) }
    private val fragments = ArrayList<PromotionGoodsItemFragment>()
    // 价格排序：2 升序，3 降序
    private var priceSort = 3

    override fun getLayout(): Int = R.layout.fragment_goods_promotion

    override fun initPresenter(): GoodsPresenter = GoodsPresenter()

    override fun initView() {
        super.initView()
        // 距离排序只对套餐有效
        requireView().findViewById<TextView>(R.id.tvSortDistance).visibility = if (type == 0) View.GONE else View.VISIBLE
        // The default sort starts highlighted, matching sort code 0 on the pages.
        requireView().findViewById<TextView>(R.id.tvSortDefault).isSelected = true
    }

    override fun onClick() {
        super.onClick()
        val sorts = listOf(R.id.tvSortDefault, R.id.tvSortDistance, R.id.tvSortPrice, R.id.tvSortBrokerage)
        sorts.forEach { id ->
            requireView().findViewById<TextView>(id).setOnClickListener {
                sorts.forEach { other -> requireView().findViewById<TextView>(other).isSelected = other == id }
                val sortType = when (id) {
                    R.id.tvSortDefault -> 0
                    R.id.tvSortDistance -> 1
                    R.id.tvSortPrice -> {
                        // priceSort starts at 3, so the first price tap sends 2, the next 3, then
                        // 2 again; taps on other labels leave it as it was.
                        priceSort = if (priceSort == 2) 3 else 2
                        priceSort
                    }
                    else -> 4
                }
                val current = requireView().findViewById<CustomViewpager>(R.id.cvGoods).currentItem
                // Only pages whose view is created get the new sort; the second argument is true
                // just for the page the pager shows.
                fragments.forEachIndexed { i, fragment ->
                    if (fragment.view != null) fragment.setSortState(sortType, i == current)
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        if (type == 0) mPresenter?.promotionGoodsCategories() else mPresenter?.findAppComboCategories()
    }

    fun promotionGoodsCategoriesSuccess(data: CategoryBean) {
        val categories = data.datas ?: return
        // Pages are built only once: a second successful reply changes nothing, and a null list
        // leaves the pager empty.
        if (fragments.isNotEmpty()) return
        categories.forEach {
            val bundle = Bundle()
            bundle.putInt("categoryId", it.categoryId ?: -1)
            bundle.putInt("type", type)
            fragments.add(PromotionGoodsItemFragment.getInstance(bundle))
        }
        val pager = requireView().findViewById<CustomViewpager>(R.id.cvGoods)
        pager.adapter = ViewpagerAdapter(childFragmentManager, fragments)
        // The pager keeps every page alive, so sort taps reach all of them; with zero categories
        // the limit stays at 1.
        pager.offscreenPageLimit = fragments.size.coerceAtLeast(1)
        val tabLayout = requireView().findViewById<TabLayout>(R.id.tbCategory)
        tabLayout.setupWithViewPager(pager)
        // Runs after setupWithViewPager has created one tab per page, then overwrites each tab's
        // text with its category name in the same order.
        categories.forEachIndexed { i, category -> tabLayout.getTabAt(i)?.text = category.categoryName }
    }
}
