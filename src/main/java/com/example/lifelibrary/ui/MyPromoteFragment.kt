/*
 * Shows a paged list of promotion entries, either goods or combos depending on the "type"
 * argument, and handles per-row taps for collecting, sharing, deleting and opening a detail
 * screen. Requests go through MyPromotePresenter, and the public ...Success methods apply their
 * results to list, which the adapter also holds, and then refresh the adapter. The first page
 * loads in onResume while isFirst is true; after that, initData reloads instead. currentIndex
 * remembers which row opened a detail screen so activityResult can copy back that row's collect
 * status.
 */
package com.example.lifelibrary.ui

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.lifelibrary.adapter.MyPromoteAdapter
import com.example.lifelibrary.bean.PromoteGoodsBean
import com.example.lifelibrary.bean.ShowPhoneBean
import com.example.lifelibrary.presenter.MyPromotePresenter
import com.example.lifelibrary.tools.ShareTools
import com.jallerex.yunlibrary.base.BaseListFragment
import com.jallerex.yunlibrary.tools.SpUtils
import com.jallerex.yunlibrary.tools.ToastUtil
import com.jallerex.yunlibrary.utils.Constants
import com.jallerex.yunlibrary.view.DialogViews

class MyPromoteFragment : BaseListFragment<MyPromoteFragment, MyPromotePresenter>() {

    /**
     * Read lazily from the arguments; 0 selects the goods list and detail screen, 1 the combo
     * ones, and any other value makes requestData load nothing.
     */
    private val type by lazy {
        requireArguments().getInt("type", 0)
    }
    /**
     * The same instance is handed to the adapter, so every change here has to be followed by an
     * adapter notify or setData call.
     */
    private val list = ArrayList<PromoteGoodsBean.DataBean>()
    private lateinit var adapter: MyPromoteAdapter
    /**
     * activityResult reads this index, so it must still point at the same row when the detail
     * screen returns.
     */
    private var currentIndex: Int = 0
    /**
     * Stays true until requestData first runs; it decides whether onResume or initData triggers
     * loading.
     */
    private var isFirst = true
    /**
     * Stays empty until getPhoneSuccess fills it, and while empty every share is refused with a
     * dialog.
     */
    var phoneNum: String = ""

    companion object {
        /**
         * If the bundle carries no "type", the fragment falls back to type 0.
         */
        fun getInstance(bundle: Bundle): MyPromoteFragment {
            val fragment = MyPromoteFragment()
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun initData() {
        recycler.layoutManager = LinearLayoutManager(activity)
        adapter = MyPromoteAdapter(context, list, type)
        recycler.adapter = adapter
        // The first argument is compared with string tags; anything other than "collect", "share"
        // or "del" counts as a plain row tap.
        adapter.setOnItemClickListener { any, i ->
            val bean = list[i]
            if (any == "collect") {
                var isCollected = false
                val status = bean.isCollect
                // Flips the state: 0 becomes 1, and any other value becomes 0; isCollected is true
                // exactly when the new value is 1.
                val collect = if (status == 0) 1 else 0
                if (collect == 1) isCollected = true
                var map = HashMap<String, Any>()
                // The !! throws if the row has no promoteId.
                map["promotionId"] = bean.promoteId!!
                map["isCollect"] = collect
                map["sourceType"] = 2
                mPresenter!!.promoteGoodsCollect(map, i, isCollected)
            } else if (any == "share") {
                if (phoneNum == "") {
                    DialogViews.dialogShareFailed(
                        requireActivity(),
                        "分享失败",
                        "您还没有设置“受益人手机号码”，不能分享赚取佣金。",
                        "我再想想",
                        "去设置"
                    ) {
                        if (it == 1) {
                            toActivity(PhoneSettingActivity::class.java, null)
                        }
                    }
                } else {
                    if (type == 0) {
                        ShareTools.shareGoods(requireActivity(), list[i])
                    } else {
                        ShareTools.shareCombo(requireActivity(), list[i])
                    }
                    // The share call runs either way; it is recorded with the presenter only when
                    // promoteId is non-null.
                    list[i].promoteId?.let { mPresenter!!.saveMyPromotion(it) }
                }
            } else if (any == "del") {
                DialogViews.showDialogHint(
                    requireActivity(),
                    "确定移除该商品吗？",
                    "",
                    "我再想想",
                    "确定删除"
                ) {
                    if (it == 1) {
                        val delMap = HashMap<String, Any>()
                        delMap["sourceType"] = 2
                        // A missing promoteId is sent as 0 instead of failing.
                        delMap["promoteId"] = bean.promoteId ?: 0
                        // The row index is passed along with the request, matching the position
                        // that delMyPromotionSuccess removes.
                        mPresenter!!.delMyPromotion(delMap, i)
                    }
                }
            } else {
                // Stored before leaving so that activityResult knows which row to update.
                currentIndex = i
                if (type == 0) {
                    val bundle = Bundle()
                    bundle.putString("goodsId", bean.goodsId?.toString())
                    bundle.putBoolean("isPromote", true)
                    bundle.putSerializable("PromoteBean", bean)
                    toActivityResult(GoodsDetailActivity::class.java, bundle)
                } else if (type == 1) {
                    val bundle = Bundle()
                    // The !! throws if a combo row has no comboId.
                    bundle.putInt("comboId", bean.comboId!!)
                    bundle.putBoolean("isPromote", true)
                    bundle.putSerializable("PromoteBean", bean)
                    toActivityResult(LifeComboDetailActivity::class.java, bundle)
                }
            }
        }
        // After the first load, a new initData call reloads immediately, because onResume only
        // loads while isFirst is true.
        if (!isFirst) {
            requestData()
        }
    }

    override fun onResume() {
        super.onResume()
        if (isFirst) {
            p = 1
            requestData()
        }
        val sp = SpUtils.getInstance()
        val shopId = sp.getString(Constants.SHOPID, "")
        // Fetched on every resume, so the beneficiary phone is refreshed after returning from
        // PhoneSettingActivity.
        mPresenter?.shopBeneficiaryPhone(HashMap<String, Any>().apply { this["shopId"] = "$shopId" })
    }

    /**
     * Requests page p, which comes from BaseListFragment, with 20 rows per page. isFirst is
     * cleared even when type matches neither list.
     */
    fun requestData() {
        val map = HashMap<String, Any>()
        map["appType"] = 2
        map["defaultSort"] = true
        map["desc"] = 1
        map["pageSize"] = 20
        map["pageNumber"] = p
        if (type == 0) {
            mPresenter?.myPromoteGoodsList(map)
        } else if (type == 1) {
            mPresenter?.myPromoteComboList(map)
        }
        isFirst = false
    }

    override fun initPresenter(): MyPromotePresenter = MyPromotePresenter()


    fun myPromoteGoodsListSuccess(data: PromoteGoodsBean) {
        // Page 1 replaces the list and later pages append. size, the count before appending, is
        // passed to setData. When datas is null, nothing changes and Success is not called.
        if (p == 1) list.clear()
        val size = list.size
        val datas = data.datas
        if (datas != null) {
            list.addAll(datas)
            adapter.setData(list, size)
            Success(datas)
        }
    }

    /**
     * Sets the row's isCollect to 1 or 0 and redraws only that row.
     */
    fun promoteGoodsCollectSuccess(position: Int, isCollect: Boolean) {
        val get = list[position]
        var status = 0
        if (isCollect) {
            ToastUtil.showToast("已收藏")
            status = 1
        } else {
            ToastUtil.showToast("已取消收藏")
        }
        get.isCollect = status
        adapter.notifyItemChanged(position)
    }

    /**
     * notifyDataSetChanged redraws every row, so the rows after the removed one show their shifted
     * positions.
     */
    fun delMyPromotionSuccess(position: Int) {
        list.removeAt(position)
        adapter.notifyDataSetChanged()
        ToastUtil.showToast("操作成功")
    }

    override fun activityResult(result: ActivityResult) {
        super.activityResult(result)
        // Only RESULT_OK applies. With no data intent, collectStatus stays null and replaces any
        // non-null old status. Example: if the intent is present but lacks the extra, this gives
        // 0, so a collected row with status 1 turns uncollected.
        if (result.resultCode == Activity.RESULT_OK) {
            var collectStatus: Int? = null
            result.data?.let {
                collectStatus = it.getIntExtra("collect_status", 0)
            }
            val oldCollectStatus = list[currentIndex].isCollect
            if (oldCollectStatus != collectStatus) {
                list[currentIndex].isCollect = collectStatus
                adapter.notifyItemChanged(currentIndex)
            }
        }
    }

    fun getPhoneSuccess(data: ShowPhoneBean) {
        // A missing data object or field resets phoneNum to empty, which blocks sharing again.
        phoneNum = data.data?.extensionBeneficiary ?: ""
    }

    data class CollectionChangedEvent(val goodsId: Int, val isCollected: Boolean)

}
