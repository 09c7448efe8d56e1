/*
 * Shows the merchant-centre home screen: a store header with logo, name, masked phone number and
 * QR code, today's and yesterday's visitor, order and turnover figures, and counts for four order
 * states. onResume asks the presenter for the home data each time the fragment comes back to the
 * foreground. getSuccess writes a ShopHomeBean.DataBean into the views and keeps the QR code
 * string in shopQRcode for the click handler. onClick registers the store card, the order title
 * and the four order shortcuts, and routes each to a screen with its own bundle.
 */
package com.example.lifelibrary.ui.shop

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.example.lifelibrary.R
import com.example.lifelibrary.bean.shop.ShopHomeBean
import com.example.lifelibrary.presenter.shop.ShopHomePresenter
import com.jallerex.yunlibrary.base.BaseFragment
import com.jallerex.yunlibrary.tools.GlideUtils
import com.jallerex.yunlibrary.tools.StringUtils
import com.jallerex.yunlibrary.tools.setViewClick
import com.jallerex.yunlibrary.view.CircleImageView

//商家中心首页
class ShopHomeFragment : BaseFragment<ShopHomeFragment, ShopHomePresenter>() {
    override fun getLayout(): Int {
        return R.layout.fragment_shop_home
    }

    override fun initPresenter(): ShopHomePresenter? {
        return ShopHomePresenter()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not once, so the figures reload after the user returns from
        // the store or order screens this fragment opens.
        mPresenter?.home()
    }

    override fun onClick() {
        super.onClick()
        requireView().apply {
            // The clicked view is compared against fresh findViewById results. Only the seven
            // views passed after the flag reach this when block.
            setViewClick({
                when (it) {
                    findViewById<ImageView>(R.id.ivQrCode) -> {
                        // This shows whatever getSuccess last stored, or "" if no data has arrived
                        // yet.
                        GlideUtils.showPhoto(requireActivity(), shopQRcode)
                    }
                    findViewById<ConstraintLayout>(R.id.clStore) -> {
                        toActivity(ShopInfoActivity::class.java, null)
                    }
                    findViewById<TextView>(R.id.tvOrderTitle) -> {
                        // The order title passes pos 0, and llOrder01 to llOrder03 pass pos 1 to
                        // 3, all to the same activity.
                        val bundle = Bundle()
                        bundle.putInt("pos", 0)
                        toActivity(ShopOrderActivity::class.java, bundle)
                    }
                    findViewById<LinearLayout>(R.id.llOrder01) -> {
                        val bundle = Bundle()
                        bundle.putInt("pos", 1)
                        toActivity(ShopOrderActivity::class.java, bundle)
                    }
                    findViewById<LinearLayout>(R.id.llOrder02) -> {
                        val bundle = Bundle()
                        bundle.putInt("pos", 2)
                        toActivity(ShopOrderActivity::class.java, bundle)
                    }
                    findViewById<LinearLayout>(R.id.llOrder03) -> {
                        val bundle = Bundle()
                        bundle.putInt("pos", 3)
                        toActivity(ShopOrderActivity::class.java, bundle)
                    }
                    findViewById<LinearLayout>(R.id.llOrder04) -> {
                        // Unlike the other shortcuts, this one puts "type" = 1 in the bundle and
                        // no "pos" key.
                        val bundle = Bundle()
                        bundle.putInt("type", 1)
                        toActivity(ShopOrderActivity::class.java, bundle)
                    }
                }
            }, true, findViewById(R.id.ivQrCode),
                findViewById(R.id.clStore), findViewById(R.id.tvOrderTitle),
                findViewById(R.id.llOrder01), findViewById(R.id.llOrder02),
                findViewById(R.id.llOrder03), findViewById(R.id.llOrder04)
            )
        }
    }

    /**
     * Filled only by getSuccess and read by the QR code click.
     */
    var shopQRcode = ""

    /**
     * 首页信息
     */
    fun getSuccess(data: ShopHomeBean.DataBean) {
        // The string template turns a null shopQRcode into the literal text "null" rather than "".
        shopQRcode = "${data.shopQRcode}"
        GlideUtils.setValue(requireContext(), data.shopLogo, requireView()
            .findViewById<CircleImageView>(com.example.lifelibrary.R.id.ivStoreIcon))
        requireView().findViewById<TextView>(com.example.lifelibrary.R.id.tvStoreName)
            ?.text = data.shopName
        requireView().findViewById<TextView>(R.id.tvStoreMobile)
            ?.text = StringUtils.showPhone(data.mobile)

        //今日访客
        requireView().findViewById<TextView>(R.id.tvPerson)?.text = if(data.todayNumberVisitors !=null && data.todayNumberVisitors!!.isNotEmpty()) data.todayNumberVisitors else "0"
        // Each today/yesterday figure falls back to "0" when it is null or empty. For example, a
        // yesterdayNumber of "" renders as "昨日  0", and "12" renders as "昨日  12".
        requireView().findViewById<TextView>(R.id.tvYesTodayPerson)?.text =
            "昨日  " + if(data.yesterdayNumber !=null && data.yesterdayNumber!!.isNotEmpty()) data.yesterdayNumber else "0"
        //今日订单量
        requireView().findViewById<TextView>(R.id.tvOrderNum)?.text =
            if(data.todayOrdersNumber !=null && data.todayOrdersNumber!!.isNotEmpty()) data.todayOrdersNumber else "0"
        requireView().findViewById<TextView>(R.id.tvYesTodayOrder)?.text =
            "昨日  " + if(data.yesterdayOrdersNumber !=null && data.yesterdayOrdersNumber!!.isNotEmpty()) data.yesterdayOrdersNumber else "0"

        //今日成交额(元)
        requireView().findViewById<TextView>(R.id.tvPrices)?.text =
            if(data.todayturnover !=null && data.todayturnover!!.isNotEmpty()) data.todayturnover else "0"
        requireView().findViewById<TextView>(R.id.tvYesTodayPrices)?.text =
            "昨日  " + if(data.yesterdayturnover !=null && data.yesterdayturnover!!.isNotEmpty()) data.yesterdayturnover else "0"

        //订单状态（条数）
        requireView().findViewById<TextView>(R.id.tvOrderNum01)?.text = data.tobepaid
        // The four order-state counts are assigned as received, without the "0" fallback used for
        // the daily figures.
        requireView().findViewById<TextView>(R.id.tvOrderNum02)?.text = data.toBeshipped
        requireView().findViewById<TextView>(R.id.tvOrderNum03)?.text = data.shipped
        requireView().findViewById<TextView>(R.id.tvOrderNum04)?.text = data.refundNumber

        // The home layout is revealed only after every field above has been written, so a partly
        // filled screen is not shown.
        requireView().findViewById<ConstraintLayout>(R.id.clHomeLayout)?.visibility = View.VISIBLE
    }
}
