/*
 * Drives a merchant workbench screen: shop profile, today's sales figures, a grid of shop tools, a
 * grid of service links and the coupon-verification entry points. The presenter is asked for data
 * in initView, onResume and on pull-to-refresh, and the public ...Success methods write the
 * returned data into views and into the mutable fields. Those fields (mobile, isSetPassword, link)
 * are read later by click handlers, so they hold their empty or zero defaults until the matching
 * callback has run. Grid clicks are dispatched by matching item titles, and view clicks by
 * comparing the clicked view with freshly looked-up views.
 */
package com.example.lifelibrary.ui

import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.example.lifelibrary.R
import com.example.lifelibrary.bean.CustomerBean
import com.example.lifelibrary.bean.HomeBean
import com.example.lifelibrary.bean.LifeOrderBean
import com.example.lifelibrary.bean.MyBean
import com.example.lifelibrary.bean.PermissionUserBean
import com.example.lifelibrary.presenter.LifeWorkbenchPresenter
import com.example.lifelibrary.ui.shop.ShopInfoActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.jallerex.loginlibrary.ui.MyGywmActivity
import com.jallerex.loginlibrary.ui.MyHelpActivity
import com.jallerex.loginlibrary.ui.MyLifeTellerSettingActivity
import com.jallerex.yunlibrary.adapter.FunAdapter
import com.jallerex.yunlibrary.base.BaseFragment
import com.jallerex.yunlibrary.permission.PermissionActivity
import com.jallerex.yunlibrary.tools.GlideUtils
import com.jallerex.yunlibrary.tools.IntoUtils
import com.jallerex.yunlibrary.tools.SpUtils
import com.jallerex.yunlibrary.tools.StringUtils
import com.jallerex.yunlibrary.tools.setViewClick
import com.jallerex.yunlibrary.tools.showPrice
import com.jallerex.yunlibrary.utils.Constants
import com.jallerex.yunlibrary.utils.ImgName
import com.jallerex.yunlibrary.view.DialogViews

/**
 * Views are looked up with requireView() on every use, so none of these methods may run before the
 * view is created or after it is destroyed.
 */
class LifeWorkbenchFragment : BaseFragment<LifeWorkbenchFragment, LifeWorkbenchPresenter>() {

    /**
     * Stays 0 until getSuccess copies isPassWord into it, and is only forwarded to the settings
     * screen in onClick.
     */
    var isSetPassword = 0

    /**
     * List order is the on-screen order of the tool grid, and baseTool dispatches by these exact
     * title strings, so a renamed title here must also be renamed in baseTool's when, or the item
     * stops doing anything.
     */
    private val listTool = arrayListOf(
        ImgName(R.drawable.my_combo, "团单管理"),
        ImgName(R.drawable.order_manage, "订单管理"),
        ImgName(R.drawable.cash_manager, "收银管理"),
        ImgName(R.drawable.goods_promote_setting, "我的奖励"),
        ImgName(R.drawable.my_broadcast, "播报设置"),
        ImgName(R.drawable.base_setting, "基础配置"),
        ImgName(R.drawable.pay_setting, "买单设置")
    )
    /**
     * As with listTool, serve() matches on these titles, so the two places must change together.
     */
    private val listServe = arrayListOf(
        ImgName(R.drawable.my_service, "客服中心"),
        ImgName(R.drawable.my_help, "帮助反馈"),
        ImgName(R.drawable.my_about, "关于我们")
    )

    /**
     * Lazy because requireContext() needs an attached fragment; each adapter is built on first use
     * in serve() or baseTool().
     */
    private val adapterServe by lazy { FunAdapter(requireContext(), listServe) }
    private val adapterTool by lazy { FunAdapter(requireContext(), listTool) }

    override fun getLayout(): Int = R.layout.fragment_life_workbench

    override fun initPresenter() = LifeWorkbenchPresenter()

    /**
     * Customer-service info is requested only here, once per view creation, while the profile and
     * figures are requested again in onResume and on every refresh.
     */
    override fun initView() {
        super.initView()
        // Sent with an empty parameter map.
        mPresenter?.getPlatCustomer(HashMap())
        serve()
        // Example: a stored value of 1 hides rlBaseTool and never calls baseTool(), so adapterTool
        // is never created; any other value, including the default 0 when nothing is stored, shows
        // the grid and wires it.
        if (SpUtils.getInstance().getInt(
                Constants.ServiceTypeId, 0
            ) == 1
        ) {
            requireView().findViewById<ConstraintLayout>(R.id.rlBaseTool).visibility = View.GONE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.rlBaseTool).visibility = View.VISIBLE
            baseTool()
        }

        // The spinner started by this listener is stopped by finishRefresh in getSuccess and
        // getHomeDataSuccess; if neither callback runs, it keeps spinning.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshWorkbench)?.setOnRefreshListener {
                requestData()
            }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to this fragment, so figures are reloaded after the child screens
        // opened from here are closed.
        requestData()
    }

    private fun requestData() {
        mPresenter?.my()
        mPresenter?.home()
    }

    /**
     * These hold the last values written by getSuccess and getCustomSuccess; within this class,
     * kefuTel and note are written but never read.
     */
    var mobile = ""
    var kefuTel = ""
    var note = ""
    var link = ""

    // 我的服务
    fun serve() {
        requireView().findViewById<RecyclerView>(R.id.recyclerMyServe)?.adapter = adapterServe
        // pos indexes listServe, and the title at that index picks the action; titles with no
        // branch do nothing.
        adapterServe.setOnItemClickListener { _, pos: Int ->
            when (listServe[pos].title) {
                "客服中心" -> { // 客服
                    // link stays "" until getCustomSuccess runs, and stays "" if that
                    // response has no link.
                    IntoUtils.newIntoChat(requireContext(), link)
                }
                "帮助反馈" -> toActivity(MyHelpActivity::class.java, null)
                "关于我们" -> toActivity(MyGywmActivity::class.java, null)
                else -> {}
            }
        }
    }

    // 基础工具
    private fun baseTool() {
        requireView().findViewById<RecyclerView>(R.id.recyclerBaseTool)?.adapter = adapterTool
        // Same title-based dispatch as serve(), over listTool.
        adapterTool.setOnItemClickListener { _, pos: Int ->
            when (listTool[pos].title) {
                "买单设置" -> toActivity(PaySettingActivity::class.java, null) // 买单设置
                "团单管理" -> toActivity(GroupOrderManageActivity::class.java, null) // 团单管理
                "基础配置" -> toActivity(PhoneSettingActivity::class.java, null) // 基础配置
                "我的奖励" -> toActivity(MyPrizeActivity::class.java, null) // 我的奖励
                "播报设置" -> toActivity(BroadcastSettingActivity::class.java, null) // 播报设置
                "收银管理" -> toActivity(ManagerCashierActivity::class.java, null) // 收银管理
                "订单管理" -> { // 订单管理
                    val bundle = Bundle()
                    // The order screen receives "pos" = 0.
                    bundle.putInt("pos", 0)
                    toActivity(LifeOrderManageActivity::class.java, bundle)
                }
                else -> {}
            }
        }
    }

    override fun onClick() {
        super.onClick()
        // One lambda handles every view passed after the true flag, comparing the clicked view
        // with each lookup in turn; a view must appear both in this argument list and in a when
        // branch to do anything.
        setViewClick(
            {
                when (it) {
                    requireView().findViewById<ConstraintLayout>(R.id.clInfo) -> { // 门店
                        // Same ServiceTypeId test as initView: 1 opens ShopInfoActivity, anything
                        // else opens LifeShopInfoActivity.
                        if (SpUtils.getInstance().getInt(Constants.ServiceTypeId, 0)== 1) {
                            toActivity(ShopInfoActivity::class.java, null)
                        } else {
                            toActivity(LifeShopInfoActivity::class.java, null)
                        }
                    }
                    requireView().findViewById<ImageView>(R.id.ivSetting) -> {  // 设置
                        val bundle = Bundle()
                        // Sends whatever the last getSuccess stored, or "" and 0 if it has not run
                        // yet.
                        bundle.putString("mobile", mobile)
                        bundle.putInt("isSetPassword", isSetPassword)
                        toActivity(MyLifeTellerSettingActivity::class.java, bundle)
                    }
                    requireView().findViewById<TextView>(R.id.tvInputCode) -> { // 手动输入验券码
                        // Opened with toActivityResult rather than toActivity, like the scanner
                        // below.
                        toActivityResult(VerifyCodeActivity::class.java, null)
                    }
                    requireView().findViewById<TextView>(R.id.tvScanCode) -> { // 扫码验券
                        // The explanation dialog is shown before the permission check and
                        // dismissed by the callback for codes 0, 1 and 2; any other code leaves it
                        // open. The host activity must be a PermissionActivity or the cast throws.
                        val dialog = DialogViews.showPermissionDescDialog(
                            requireActivity(),
                            "相机权限使用说明",
                            "用于商户扫码验券"
                        )
                        (requireActivity() as PermissionActivity).checkPermission(
                            {
                                when (it) {
                                    0 -> dialog.dismiss()
                                    1 -> { // 已授权
                                        // Only code 1 opens the scanner, and it is started before
                                        // the dialog is dismissed.
                                        toActivityResult(CaptureActivity::class.java, null)
                                        dialog.dismiss()
                                    }
                                    2 -> dialog.dismiss()
                                }
                            },
                            R.string.permission_storage,
                            Manifest.permission.CAMERA
                        )
                    }
                    requireView().findViewById<TextView>(R.id.tvCashQuery) -> { // 收现查询
                        toActivity(CashRecordActivity::class.java, null)
                    }
                    requireView().findViewById<TextView>(R.id.tvStoreData01) -> { // 实付金额
                        // Each of the six figure labels opens a hint dialog whose body comes from
                        // its own string resource; the empty callback means closing it does
                        // nothing else.
                        DialogViews.showDialogHint(requireActivity(), "实付金额",
                            getString(R.string.StoreData01), "", "知道了"
                        ) { }
                    }
                    requireView().findViewById<TextView>(R.id.tvStoreData02) -> { // 结算金额
                        DialogViews.showDialogHint(requireActivity(), "结算金额",
                            getString(R.string.StoreData02), "", "知道了"
                        ) { }
                    }
                    requireView().findViewById<TextView>(R.id.tvStoreData03) -> { // 订单金额
                        DialogViews.showDialogHint(requireActivity(), "订单金额",
                            getString(R.string.StoreData03), "", "知道了"
                        ) { }
                    }
                    requireView().findViewById<TextView>(R.id.tvStoreData04) -> { // 赠送礼金总数
                        DialogViews.showDialogHint(requireActivity(), "赠送礼金总数",
                            getString(R.string.StoreData04), "", "知道了"
                        ) { }
                    }
                    requireView().findViewById<TextView>(R.id.tvStoreData05) -> { // 赠送兑换金
                        DialogViews.showDialogHint(requireActivity(), "赠送兑换金",
                            getString(R.string.StoreData05), "", "知道了"
                        ) { }
                    }
                    requireView().findViewById<TextView>(R.id.tvStoreData06) -> { // 赠送抵现金
                        DialogViews.showDialogHint(requireActivity(), "赠送抵现金",
                            getString(R.string.StoreData06), "", "知道了"
                        ) { }
                    }
                }
            }, true, requireView().findViewById(R.id.clInfo), requireView().findViewById(R.id.ivSetting),
            requireView().findViewById(R.id.tvInputCode), requireView().findViewById(R.id.tvScanCode),
            requireView().findViewById(R.id.tvCashQuery), requireView().findViewById(R.id.tvStoreData01),
            requireView().findViewById(R.id.tvStoreData02), requireView().findViewById(R.id.tvStoreData03),
            requireView().findViewById(R.id.tvStoreData04), requireView().findViewById(R.id.tvStoreData05),
            requireView().findViewById(R.id.tvStoreData06)
        )
    }

    // 我的信息
    fun getSuccess(data: MyBean.DataBean) {
        // Fills the profile header from the "my" response and keeps mobile and isSetPassword for
        // the settings click.
        GlideUtils.setValue(requireContext(),data.shopLogo,requireView().findViewById(R.id.ivLogo))
        requireView().findViewById<TextView>(R.id.tvShopName)?.text = data.shopName
        // A null mobile becomes an empty string here, and that is what the settings screen
        // receives.
        mobile = "${data.mobile ?: ""}"
        // Requires isPassWord to be non-null; a null value throws here, before the phone text is
        // set or the refresh is finished.
        isSetPassword = data.isPassWord!!
        requireView().findViewById<TextView>(R.id.tvMobile)?.text = StringUtils.showPhone(mobile)
        // Unlike most lookups here, this one is not null-safe, so the layout must contain
        // refreshWorkbench.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshWorkbench).finishRefresh()
    }

    //角色信息
    fun getRoleIdsSuccess(permissionBean: PermissionUserBean.DataBean) {
        // isEmpty() != false is true both for a null list (null != false) and for an empty one, so
        // either opens the finance screen at once. Example: roleIdList [3, 53] skips 3 and opens
        // it on 53; [3, 7] opens nothing.
        if (permissionBean.roleIdList?.isEmpty() != false) {
            toActivity(LifeShopFinanceActivity::class.java, null) // 收支明细
        } else if (permissionBean.roleIdList != null) {
            // The first entry whose shopPermissionId is 25 or 53 starts the finance screen and
            // ends the loop.
            loop@ for (bean: PermissionUserBean.PermissionBean in permissionBean.roleIdList!!) {
                when (bean.shopPermissionId) {
                    25 -> { toActivity(LifeShopFinanceActivity::class.java, null); break@loop } // 收支明细
                    53 -> { toActivity(LifeShopFinanceActivity::class.java, null); break@loop }
                }
            }
        }
    }

    // 客服信息
    fun getCustomSuccess(data: CustomerBean.DataBean?) {
        // A null data or a null field leaves these strings empty.
        kefuTel = "${data?.phone ?: ""}"
        // These values are kept only for later use; nothing is shown on screen.
        link = "${data?.link ?: ""}"
        note = "${data?.note ?: ""}"
    }

    // 我的数据
    fun getHomeDataSuccess(data: HomeBean.DataBean) {
        //当日订单金额
        requireView().findViewById<TextView>(R.id.tvBuyPrice)?.text = showPrice(data.amount)
        //较前一天结道订单金额
        requireView().findViewById<TextView>(R.id.tvBuyPercentage)?.text = "${if (data.amountWay==1) "+" else "-"}${showPrice(data.amountDivide)}%"
        // Sign and colour are chosen separately. Example: amountWay 1 gives "+" in red, 2 gives
        // "-" in green, and any other value gives "-" in red.
        requireView().findViewById<TextView>(R.id.tvBuyPercentage)?.setTextColor(ContextCompat.getColor(
                requireContext(),
                if (data.amountWay == 2) R.color.green else R.color.red
            ))
        //当日实付金额
        requireView().findViewById<TextView>(R.id.tvRealPayPrice)?.text = showPrice(data.realPayPrice)
        //较前一天结道实付金额
        requireView().findViewById<TextView>(R.id.tvRealPayPercentage)?.text = "${if (data.realPayPriceWay==1) "+" else "-"}${showPrice(data.realPayPriceDivide)}%"
        // Same sign and colour rule, driven by realPayPriceWay.
        requireView().findViewById<TextView>(R.id.tvRealPayPercentage)?.setTextColor(ContextCompat.getColor(
                requireContext(),
                if (data.realPayPriceWay == 2) R.color.green else R.color.red
            ))
        //当日结算金额
        requireView().findViewById<TextView>(R.id.tvSettlementPrice)?.text = showPrice(data.settlementPrice)
        //较前一天结道结算金额
        requireView().findViewById<TextView>(R.id.tvSettlementPricePercentage)?.text = "${if (data.settlementPriceWay==1) "+" else "-"}${showPrice(data.settlementPriceDivide)}%"
        // Same sign and colour rule, driven by settlementPriceWay.
        requireView().findViewById<TextView>(R.id.tvSettlementPricePercentage)?.setTextColor(ContextCompat.getColor(
                requireContext(),
                if (data.settlementPriceWay == 2) R.color.green else R.color.red
            ))

        //当日赠送礼金总数
        requireView().findViewById<TextView>(R.id.tvGivingCashGift)?.text = showPrice(data.givingCashGift)
        //当日送兑换金
        requireView().findViewById<TextView>(R.id.tvGivingDreamAmount)?.text = showPrice(data.givingDreamAmount)
        //当日送抵现金
        requireView().findViewById<TextView>(R.id.tvGivingForCash)?.text = showPrice(data.givingForCash)

        // Ends the same refresh as getSuccess; whichever callback finishes first stops the
        // spinner.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshWorkbench).finishRefresh()
    }

    // 验券提交
    fun getValidationSuccess(data: LifeOrderBean.DataBean) {
        // The detail screen is keyed by the order id and coupon code from the verification
        // response, and either may be null if the response lacks it.
        val bundle = Bundle()
        bundle.putString("orderId", data.orderId)
        bundle.putString("couponCode", data.couponCode)
        toActivity(LifeOrderDetailActivity::class.java, bundle)
    }

    override fun activityResult(result: ActivityResult) {
        super.activityResult(result)
        result.resultCode
    }
}
