/*
 * Paged list of one kind of a shop's withdrawal records. The intent's type picks both the header
 * title and the record kind sent in the request. initData asks the presenter for a page, and
 * shopMyAwardWithdrawalSuccess merges the returned records into the list the adapter shows. Only
 * plain withdrawal records are tappable, each opening a result screen by its withdrawal number.
 */
package com.example.lifelibrary.ui

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.lifelibrary.adapter.MyWithdrawalAdapter
import com.example.lifelibrary.bean.AwardWithdrawalBean
import com.example.lifelibrary.presenter.MyAwardWithdrawalDetailPresenter
import com.jallerex.yunlibrary.base.BaseListActivity
import com.jallerex.yunlibrary.tools.SpUtils
import com.jallerex.yunlibrary.utils.Constants

class MyAwardWithdrawalDetailActivity : BaseListActivity<MyAwardWithdrawalDetailActivity, MyAwardWithdrawalDetailPresenter>(){

    private val type: Int by lazy { intent.getIntExtra("type", 0) }
    private var withDrawType = 0
    private var list = ArrayList<AwardWithdrawalBean.DataBean.Records>()
    private val adapter by lazy { MyWithdrawalAdapter(this, list) }

    override fun initPresenter(): MyAwardWithdrawalDetailPresenter? {
        return MyAwardWithdrawalDetailPresenter()
    }

    override fun initView() {
        getRecycler()?.apply{
            layoutManager = LinearLayoutManager(this@MyAwardWithdrawalDetailActivity)
            adapter = this@MyAwardWithdrawalDetailActivity.adapter
        }
        getheadLayout()?.apply {
            // Maps the intent type to the request's kind: 1 gives 3, 2 gives 2, and anything else,
            // including the default 0, gives 1.
            setTitle(when (type) {
                1 -> {
                    withDrawType = 3
                    "提取兑换金记录"
                }
                2 -> {
                    withDrawType = 2
                    "提取抵现金记录"
                }
                else -> {
                    withDrawType = 1
                    "提现记录"
                }
            })
        }
        // The listener is set only for kind 1, so rows of the other two kinds do nothing when
        // tapped.
        if(withDrawType == 1){
            adapter.setOnItemClickListener { _, pos ->
                var bundle = Bundle()
                bundle.putString("withdrawNo", list.get(pos).withdrawalNo)
                toActivity(WithdrawResultActivity::class.java, bundle)
            }
        }
    }

    override fun initData() {
        super.initData()
        var map = HashMap<String, Any>()
        map.put("shopId", SpUtils.getInstance().getString(Constants.SHOPID, "").toString())
        map.put("identityType", 1)
        // withDrawType is assigned only in initView; until then it holds 0.
        map.put("type", withDrawType)
        // The page number comes from the base list's counter, with 10 records per page.
        map.put("pageNumber", getP())
        map.put("pageSize", 10)
        mPresenter?.shopMyAwardWithdrawal(map)
    }

    /**
     * 商家我的奖励金/抵现金/兑换金提现记录获取
     */
    fun shopMyAwardWithdrawalSuccess(data: AwardWithdrawalBean){
        // On page 1 the earlier rows are dropped before the new ones are appended.
        if(getP() == 1) {
            list.clear()
            adapter.notifyDataSetChanged()
        }
        // Count taken before appending, e.g. 10 rows already present means the new records start
        // at position 10 for setData.
        var size = list.size
        // If the response has no records, the list stays as it is and Success is not called.
        data.data?.records?.let {
            list.addAll(it)
            adapter.setData(list, size)
            Success(it)
        }
    }


}
