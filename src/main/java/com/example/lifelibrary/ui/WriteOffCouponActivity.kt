/*
 * Shows one merchant order's coupon codes so the user can choose which to redeem, then submits
 * them. initData asks the presenter for the order using the intent's orderId and couponCode, and
 * merchantOrderDetailsSuccess fills the list, order fields and prices. It also stores dataBean,
 * type and isTotalCode, which the adapter callback and the confirm button read later, so those
 * paths assume the details have already arrived. The confirmed codes go out through confirmWrite2,
 * and confirmWrite2Complete hands the outcome to CodeResultActivity and closes this screen.
 */
package com.example.lifelibrary.ui

import android.graphics.Paint
import android.os.Bundle
import android.view.View

import com.example.lifelibrary.R
import com.example.lifelibrary.adapter.CouponListAdapter
import com.example.lifelibrary.bean.ConfirmWriteBean
import com.example.lifelibrary.bean.MerchantOrderBean
import com.example.lifelibrary.presenter.WriteOffCouponPresenter
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.tools.GlideUtils
import com.jallerex.yunlibrary.tools.ToastUtil
import com.jallerex.yunlibrary.tools.showPrice
import com.jallerex.yunlibrary.utils.Constants
import com.jallerex.yunlibrary.view.DialogViews
import kotlinx.android.synthetic.main.activity_verify_coupon.*

/**
 * 核销优惠券
 */
class WriteOffCouponActivity :
    BaseActivity<WriteOffCouponActivity, WriteOffCouponPresenter>() {

    // Both extras are read lazily on first use and become an empty string when the intent lacks
    // them.
    val orderId by lazy { intent.getStringExtra("orderId") ?: "" }
    private val couponCode by lazy { intent.getStringExtra("couponCode") ?: "" }
    private var list = ArrayList<MerchantOrderBean.DataBean.couponInfo>()
    private lateinit var adapter: CouponListAdapter
    // Set to list.size when the details load, then moved by one on each selection change; it
    // multiplies the unit prices shown in the totals.
    private var selectedNum = 0
    private var dataBean: MerchantOrderBean.DataBean? = null
    // Chooses the price layout: 1 shows the paid total and a struck-through list price, 2 shows
    // only the paid total, and 3 shows an integral total with no ￥ sign. At 0, before the details
    // load, the callback updates only the count.
    private var type = 0
    // 0 sends only the first selected code as couponCode; any other value sends all selected codes
    // as one comma-joined couponCodes string.
    var isTotalCode = 0
    val selectedCoupon = ArrayList<String>()

    override fun initPresenter(): WriteOffCouponPresenter {
        return WriteOffCouponPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.activity_verify_coupon
    }

    override fun initView() {
        super.initView()
        show()
        getheadLayout().setTitle("核销验券")
        // Each toggle changes the count by one and recomputes the totals from dataBean. For
        // example, with realPayPrice 20 and three codes selected, the total becomes showPrice of
        // 60.
        adapter = CouponListAdapter(this, list, object : CouponListAdapter.CallBack {
            override fun onSelectChanged(isSelect: Boolean) {
                if (isSelect)
                    selectedNum++
                else
                    selectedNum--
                tvVerifyNum.text = "核销数量：$selectedNum"
                when (type) {
                    1 -> {
                        tvTotalPrice.text = "￥" + (dataBean!!.realPayPrice?.times(selectedNum)).showPrice()
                        tvLinePrice.text = "￥" + (dataBean!!.price?.times(selectedNum)).showPrice()
                    }
                    2 -> {
                        tvTotalPrice.text = "￥" + (dataBean!!.realPayPrice?.times(selectedNum)).showPrice()
                    }
                    3 -> {
                        tvTotalPrice.text = (dataBean!!.integral?.times(selectedNum)).showPrice()
                    }
                }
            }
        })
        rvCoupon.adapter = adapter

        btnSureVerify.setOnClickListener {
            // The selection is rebuilt from the list on every tap, so codes deselected since the
            // last attempt are not sent.
            selectedCoupon.clear()
            for (item in list) {
                if (item.isSelected!!) {
                    selectedCoupon.add(item.couponCode!!)
                }
            }
            if (selectedCoupon.isNotEmpty()) {
                DialogViews.showDialogHint(
                    this,
                    "提示",
                    "确认后券码即刻核销，将无法撤销",
                    "返回", "确认核销"
                ) {
                    // Only a callback value of 1 sends the request; any other value just closes
                    // the hint.
                    if (it == 1) {
                        mPresenter!!.confirmWrite2(
                            hashMapOf(
                                "orderId" to orderId,
                                if (isTotalCode == 0) "couponCode" to selectedCoupon[0] else {
                                    // Selected codes A and B build "A,B,", and the substring drops
                                    // the trailing comma. The list is non-empty here, so codes
                                    // always ends with a comma.
                                    var codes = ""
                                    for (code in selectedCoupon) {
                                        codes += "$code,"
                                    }
                                    codes = codes.substring(0, codes.length - 1)
                                    "couponCodes" to codes
                                }
                            )
                        )
                    }
                }
            } else {
                ToastUtil.showToast("请选择要核销的券码")
            }
        }

    }

    override fun initData() {
        super.initData()

        // The request sends both intent extras.
        val map = HashMap<String, Any>()
        map["orderId"] = orderId
        map["couponCode"] = couponCode
        mPresenter!!.merchantOrderDetails(map)
    }

    fun merchantOrderDetailsSuccess(data: MerchantOrderBean.DataBean) {
        dataBean = data
        // Each code string in couponList becomes a new couponInfo appended to list. If there are
        // none, the list and confirm button are hidden and the empty view is shown.
        if (!data.couponList.isNullOrEmpty()) {
            for (i in data.couponList!!) {
                val couponInfo = MerchantOrderBean.DataBean.couponInfo()
                couponInfo.couponCode = i
                list.add(couponInfo)
            }
            adapter.setData(list, 0)
        } else {
            rvCoupon.visibility = View.GONE
            tvEmpty.visibility = View.VISIBLE
            btnSureVerify.visibility = View.GONE
        }

        if (!data.comboBanner.isNullOrEmpty()) {
            // Only the first comma-separated banner entry is loaded.
            val split = data.comboBanner!!.split(",")
            GlideUtils.setValue(this, split[0], iv01)
        }


        tvGoodsName.text = data.comboName
        selectedNum = list.size
        tvVerifyNum.text = "核销数量：$selectedNum"
        tvOrderNoValue.text = data.orderNo
        tvPhoneNoValue.text = data.phone
        tvOrderTimeValue.text = data.createTime
        // Both fields must be non-null here, or the !! throws.
        isTotalCode = data.isTotalCode!!
        type = data.type!!
        when (data.type) {
            1 -> {
                tvGoodsPrice.text = "单价：￥" + data.price.showPrice()
                tvTotalPrice.text = "￥" + (data.realPayPrice?.times(selectedNum)).showPrice()
                tvLinePrice.text = "￥" + (data.price?.times(selectedNum)).showPrice()
                // OR keeps the view's existing paint flags and adds the strike-through.
                tvLinePrice.paintFlags = tvLinePrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
            2 -> {
                tvGoodsPrice.text = "单价：￥" + data.price.showPrice()
                tvTotalPrice.text = "￥" + (data.realPayPrice?.times(selectedNum)).showPrice()
                tvLinePrice.visibility = View.GONE
            }
            3 -> {
                ivDreamPic01.visibility = View.VISIBLE
                ivDreamPic02.visibility = View.VISIBLE
                tvLinePrice.visibility = View.GONE
                tvGoodsPrice.text = "单价：" + data.integral.showPrice()
                tvTotalPrice.text = (data.integral?.times(selectedNum)).showPrice()
            }
        }
    }

    fun confirmWrite2Complete(status: Int, message: String, data: ConfirmWriteBean.DataBean?) {
        // The success flag is true only when status equals Constants.SUCCESS. data may be null and
        // is passed along unchanged. finish closes this screen after the result screen is opened.
        toActivity(CodeResultActivity::class.java, Bundle().apply {
            putSerializable("info", data)
            putBoolean("success", status == Constants.SUCCESS)
            putBoolean("from_detail", true)
            putString("message", message)
        })
        finish()
    }
}
