/*
 * Shows a paged list of promotable goods (type 0) or combos (any other type) for the category
 * passed in the arguments, and handles collect, share and open-detail taps on each row.
 * requestData builds a query from the page number `p` and the sort flags and sends it to the
 * presenter, which calls back into promoteGoodsListSuccess, promoteGoodsCollectSuccess and
 * getPhoneSuccess. `list` is the same instance the adapter holds, so it is changed in place and
 * then the adapter is notified. `isFirst` decides whether the first load happens in onResume or in
 * initData. setSortState uses the adapter, so it needs initData to have run first.
 */
package com.example.lifelibrary.ui

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.lifelibrary.adapter.GoodsPromotionGoodsAdapter
import com.example.lifelibrary.bean.PromoteGoodsBean
import com.example.lifelibrary.bean.ShowPhoneBean
import com.example.lifelibrary.presenter.PromotionGoodsItemPresenter
import com.example.lifelibrary.tools.ShareTools
import com.jallerex.yunlibrary.base.BaseListFragment
import com.jallerex.yunlibrary.tools.SpUtils
import com.jallerex.yunlibrary.tools.ToastUtil
import com.jallerex.yunlibrary.utils.Constants
import com.jallerex.yunlibrary.view.DialogViews

/**
 * 分享领赚 商品/套餐
 */
class PromotionGoodsItemFragment : BaseListFragment<PromotionGoodsItemFragment, PromotionGoodsItemPresenter>() {
    override fun initPresenter(): PromotionGoodsItemPresenter {
        return PromotionGoodsItemPresenter()
    }

    companion object {
        /**
         * The bundle is expected to carry "categoryId" and "type". A missing categoryId reads as
         * -1, and a missing type reads as 0, which means goods.
         */
        fun getInstance(
            bundle: Bundle
        ): PromotionGoodsItemFragment {
            val fragment = PromotionGoodsItemFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var adapter: GoodsPromotionGoodsAdapter
    /**
     * Row that was opened in a detail screen, so activityResult can write the returned collect
     * status back to that row.
     */
    private var currentIndex = 0

    private val categoryId: Int by lazy { requireArguments().getInt("categoryId", -1) }
    private val type: Int by lazy { requireArguments().getInt("type", 0) }

    private var list = ArrayList<PromoteGoodsBean.DataBean>()

    /**
     * True until requestData runs; while it is true, onResume loads page 1 with the loading
     * indicator.
     */
    private var isFirst = true
    private var defaultSort = true //默认排序
    /**
     * -1 means no price sort; sort types 2 and 3 set it to 1 and 2.
     */
    private var priceSort = -1 //价格排序 默认-1
    private var distanceSort: Boolean = false // 距离排序
    private var userBrokerageRateSort: Boolean = false // 佣金比例排序

    override fun initData() {
        recycler.layoutManager = LinearLayoutManager(activity)
        // The adapter gets the same list object, so later additions show up after setData or a
        // notify call.
        adapter = GoodsPromotionGoodsAdapter(context, list, type)
        recycler.adapter = adapter
        // The tap tag is "collect" or "share"; any other value opens the detail screen.
        adapter.setOnItemClickListener { obj, position ->
            if (obj == "collect") {
                val bean = list[position]
                val map = hashMapOf<String, Any>()
                // Toggles the state: isCollect 0 sends 1, any other value sends 0. collectId is
                // sent only when collecting.
                val collect = if (bean.isCollect == 0) 1 else 0
                map["isCollect"] = collect
                if (collect == 1) {
                    map["collectId"] = bean.collectId ?: ""

                }
                map["promotionId"] = bean.promoteId ?: ""
                map["sourceType"] = 2
                // The position and the new state are passed through so promoteGoodsCollectSuccess
                // updates the same row.
                mPresenter!!.promoteGoodsCollect(map, position, collect == 1)
            } else if (obj == "share") {
                // phoneNum stays empty until getPhoneSuccess returns a number, so sharing is
                // blocked until then.
                if (phoneNum == ""){
                    DialogViews.dialogShareFailed(
                        requireActivity(),
                        "分享失败",
                        "您还没有设置“受益人手机号码”，不能分享赚取佣金。",
                        "我再想想",
                        "去设置"){
                        // A dialog result of 1 opens the phone settings; any other result only
                        // closes the dialog.
                        if (it == 1){
                            toActivity(PhoneSettingActivity::class.java, null)
                        }
                    }
                }else {
                    if (type == 0) {
                        ShareTools.shareGoods(requireActivity(), list[position])
                    } else {
                        ShareTools.shareCombo(requireActivity(), list[position])
                    }
                    // The share is recorded only when the row has a promoteId.
                    list[position].promoteId?.let { mPresenter!!.saveMyPromotion(it) }
                }
            } else {
                currentIndex = position
                if (type == 0) {
                    val bundle = Bundle()
                    bundle.putString("goodsId", list[position].goodsId?.toString())
                    bundle.putSerializable("PromoteBean", list[position])
                    toActivityResult(GoodsDetailActivity::class.java, bundle)
                } else {
                    val bundle = Bundle()
                    // comboId is force-unwrapped, so a combo row without one throws here.
                    bundle.putInt("comboId", list[position].comboId!!)
                    bundle.putSerializable("PromoteBean", list[position])
                    toActivityResult(LifeComboDetailActivity::class.java, bundle)
                }
            }
        }
        // If a load has already happened, initData refetches the current page without showing the
        // loading indicator.
        if (!isFirst) {
            requestData(false)
        }
    }

    override fun onResume() {
        super.onResume()
        if (isFirst) {
            setP(1)
            requestData(true)
        }
        // Fetched on every resume, so a phone set in PhoneSettingActivity counts on return.
        val map = HashMap<String, Any>()
        // The shop id comes from SpUtils preferences and is empty when none is stored.
        val shopId = SpUtils.getInstance().getString( Constants.SHOPID, "")
        map["shopId"] = shopId.toString()
        mPresenter?.shopBeneficiaryPhone(map)
    }

    /**
     * 网络请求
     */
    fun requestData(isLoading: Boolean) {
        if (isLoading) showLoading()
        if (type == 0) {
            val map = hashMapOf<String, Any>()
            map["categoryId"] = categoryId
            map["categoryType"] = 1
            map["appType"] = 2
            map["pageSize"] = 10
            map["pageNumber"] = p
            // The goods query sends only the flags that are set; distanceSort is never sent for
            // goods.
            if (defaultSort) {
                map["defaultSort"] = true
            }
            if (priceSort != -1) {
                map["priceSort"] = priceSort
            }
            if (userBrokerageRateSort) {
                map["userBrokerageRateSort"] = true
            }
            mPresenter?.promoteGoodsList(map)
        } else {
            /**
             * 套餐分类列表
             */
            val map = hashMapOf<String, Any>()
            map["oneLevelCategoryId"] = categoryId
            map["categoryId"] = categoryId
            map["appType"] = 2
            map["pageSize"] = 10
            map["pageNumber"] = p

            // Combo sort codes: 1 is default, 3 and 4 are price, 7 is brokerage rate, 9 is
            // distance. Later checks override earlier ones. For example, sortType 3 gives
            // priceSort 2, so sort becomes 4.
            var sort = 1
            if (priceSort != -1) {
                if (priceSort == 1) sort = 3
                if (priceSort == 2) sort = 4
            }
            if (userBrokerageRateSort) {
                sort = 7
            }
            if (distanceSort) {
                sort = 9
            }
            map["sort"] = sort

            mPresenter?.promoteCategoryCombo(map)
        }
        // Cleared after every request, so later resumes no longer reload the list.
        isFirst = false
    }

    fun setSortState(sortType: Int, isCurrentTab: Boolean) {
        when (sortType) {
            0 -> { //默认
                defaultSort = true
                distanceSort = false
                priceSort = -1
                userBrokerageRateSort = false
            }
            1 -> { // 距离
                defaultSort = false
                distanceSort = true
                priceSort = -1
                userBrokerageRateSort = false
            }
            2 -> { //价格
                defaultSort = false
                distanceSort = false
                priceSort = 1
                userBrokerageRateSort = false
            }
            3 -> { //价格
                defaultSort = false
                distanceSort = false
                priceSort = 2
                userBrokerageRateSort = false
            }
            4 -> { //佣金
                defaultSort = false
                distanceSort = false
                priceSort = -1
                userBrokerageRateSort = true
            }
        }
        // The list is emptied at once. For a tab that is not current, the reload waits until its
        // onResume sees `isFirst`.
        isFirst = true
        list.clear()
        adapter.setData(list, 0)
        if (isCurrentTab) {
            setP(1)
            requestData(true)
        }
    }

    /**
     * 分享领赚 商品列表
     */
    fun promoteGoodsListSuccess(data: PromoteGoodsBean) {
        // Page 1 replaces the rows; later pages append. For example, with 10 rows already shown
        // and 10 new ones, setData gets startPos 10.
        if (p == 1) {
            list.clear()
            adapter.notifyDataSetChanged()
        }
        val startPos = list.size
        // A null `datas` leaves the list unchanged and skips Success.
        data.datas?.let {
            list.addAll(it)
            adapter.setData(list, startPos)
            Success(it)
        }

    }

    /**
     * 收藏
     */
    fun promoteGoodsCollectSuccess(position: Int, isCollect: Boolean) {
        val bean = list[position]
        if (isCollect) {
            ToastUtil.showToast("已收藏")
            bean.isCollect = 1
        } else {
            ToastUtil.showToast("已取消收藏")
            bean.isCollect = 0
        }
        // Only the tapped row is redrawn to show the new collect icon.
        adapter.notifyItemChanged(position)
    }

    override fun activityResult(result: ActivityResult) {
        super.activityResult(result)
        if (result.resultCode == Activity.RESULT_OK) {
            // A missing extra reads as 0; the row is redrawn only when the status actually
            // changed.
            val collect = result.data?.getIntExtra("collect_status", 0)
            if (list[currentIndex].isCollect != collect) {
                list[currentIndex].isCollect = collect
                adapter.notifyItemChanged(currentIndex)
            }
        }
    }
    /**
     * Beneficiary phone shared with the share branch of the click handler; empty means none is
     * set.
     */
    var phoneNum: String = ""
    fun getPhoneSuccess(data: ShowPhoneBean){
        // A null response or field leaves the phone empty, which keeps sharing blocked.
        phoneNum = data.data?.extensionBeneficiary?:""
    }
}
