/*
 * Shows a merchant home screen whose layout depends on whether a stored cashier value is positive,
 * and reloads its figures through the presenter on every resume. onResume asks for home data and
 * for bench figures over today's midnight-to-23:59 window. The presenter's replies come back into
 * getSuccess and getCashierSuccess, which fill the views. onClick maps each registered view to
 * another screen, a dialog or an event post, and the manual refresh reuses the time window stored
 * by onResume. Coupon codes reach the presenter either from a typed-in dialog or from a scan
 * result delivered to activityResult, and a successful check opens an order detail screen.
 */
package com.example.lifelibrary.ui

import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.example.lifelibrary.R
import com.example.lifelibrary.bean.CashierBean
import com.example.lifelibrary.bean.HomeBean
import com.example.lifelibrary.bean.LifeOrderBean
import com.example.lifelibrary.presenter.LifeHomePresenter
import com.example.lifelibrary.tools.LifeDialogViews
import com.jallerex.loginlibrary.ui.MyLifeTellerSettingActivity
import com.jallerex.yunlibrary.base.BaseFragment
import com.jallerex.yunlibrary.permission.PermissionActivity
import com.jallerex.yunlibrary.tools.GlideUtils
import com.jallerex.yunlibrary.tools.MessageEvent
import com.jallerex.yunlibrary.tools.SpUtils
import com.jallerex.yunlibrary.tools.StringUtils
import com.jallerex.yunlibrary.tools.setViewClick
import com.jallerex.yunlibrary.tools.showPrice
import com.jallerex.yunlibrary.utils.Constants
import com.jallerex.yunlibrary.view.CircleImageView
import com.jallerex.yunlibrary.view.DialogViews

import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar

import org.greenrobot.eventbus.EventBus

class LifeHomeFragment : BaseFragment<LifeHomeFragment?, LifeHomePresenter?>() {
    override fun getLayout(): Int = R.layout.fragment_life_home

    override fun initPresenter(): LifeHomePresenter {
        return LifeHomePresenter()
    }

    /**
     * Parses ISO local date-time text, with a 'T' between date and time, and throws
     * DateTimeParseException on any other form; the result keeps minutes but drops seconds and
     * carries an "endTime:" prefix.
     */
    fun convertEndTime(endTimeString: String): String {
        val endTime = LocalDateTime.parse(endTimeString)
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
        val formattedEndTime = endTime.format(formatter)
        return "endTime:$formattedEndTime"
    }

    /**
     * Sent unchanged to the settings screen; nothing in this class assigns it a value other than
     * 0.
     */
    var isSetPassword = 0
    /**
     * startTime and endTime stay empty until the first onResume fills them; refreshData reuses
     * them, so a refresh after midnight still queries the day the screen was last resumed on.
     */
    var startTime = ""
    var endTime = ""
    /**
     * Filled from the home response in getSuccess and passed on to the settings screen.
     */
    var mobile = ""
    /**
     * Nullable because it comes straight from the response; the QR click does nothing while it is
     * null.
     */
    var shopQRcode: String? = ""

    override fun onResume() {
        super.onResume()
        // Called on every resume, so returning from any screen this fragment opens reloads the
        // home data.
        mPresenter?.home()


        //当天开始时间
        val calendar = Calendar.getInstance()
        // Moves the current local time back to the start of today, e.g. any time today becomes
        // today 00:00.
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        // The pattern has minute precision, so the seconds and milliseconds set here never show,
        // and the end of the day is formatted as 23:59.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm")
        startTime = format.format(calendar.time)
        println("当天开始时间: $startTime")
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        calendar[Calendar.MILLISECOND] = 999
        endTime = format.format(calendar.time)

        // The shop admin id defaults to 0 when nothing is stored and is sent as a string.
        mPresenter?.initBench(startTime,endTime, SpUtils.getInstance().getInt(Constants.SHOPDMINID, 0).toString())
    }


    /**
     * Set for the full three-second delay so repeated taps cannot queue more refreshes.
     */
    private var isRefreshing = false

    override fun initView() {
        super.initView()
        // A positive stored cashier value hides the shop data, combo order and order list blocks
        // and shows the cashier-only controls; otherwise the cashier block and those controls are
        // hidden.
        if (SpUtils.getInstance().getInt(Constants.CASHIER, 0) > 0) {
            requireView().findViewById<ConstraintLayout>(R.id.shop_data_container).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.comb_order_container).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.shopAdmin_tv).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.set_person_iv).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llOrder).visibility = View.GONE
            requireView().findViewById<Button>(R.id.refreshButton).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.cashier_data_container).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.shopAdmin_tv).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.set_person_iv).visibility = View.GONE
            requireView().findViewById<Button>(R.id.refreshButton).visibility = View.GONE
        }
        // The listener is attached in both branches, but the button is only visible in the cashier
        // layout.
        requireView().findViewById<Button>(R.id.refreshButton).setOnClickListener {
            if (!isRefreshing) {
                refreshData()
            }
        }
    }
    /**
     * The button is disabled and the spin animation starts at once, while the bench request itself
     * is only sent after the 3000 ms delay.
     */
    private fun refreshData() {
        isRefreshing = true
        requireView().findViewById<Button>(R.id.refreshButton).isEnabled = false
        requireView().findViewById<Button>(R.id.refreshButton).postDelayed({
            isRefreshing = false
            // The fragment view may be gone after the delay; the flag is reset first, then the
            // callback stops before touching the button or sending a request.
            val button = view?.findViewById<Button>(R.id.refreshButton) ?: return@postDelayed
            button.isEnabled = true
            mPresenter?.initBench(startTime, endTime, SpUtils.getInstance().getInt(Constants.SHOPDMINID, 0).toString())
        }, 3000)
        playRefreshAnimation()
    }

    private fun playRefreshAnimation() {
        // When the animation finishes, its listener clears it from the button so the next refresh
        // can start it again.
        val animation = AnimationUtils.loadAnimation(context, R.drawable.rotate_animation)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                requireView().findViewById<Button>(R.id.refreshButton).clearAnimation()
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        requireView().findViewById<Button>(R.id.refreshButton).startAnimation(animation)
    }



    override fun onClick() {
        super.onClick()
        // The when branches compare the clicked view with views looked up again by id, and only
        // the views listed after the lambda get this handler.
        setViewClick({ v: View? ->
            when (v) {
                // Opens the settings screen with the stored mobile and the password flag.
                requireView().findViewById<ImageView>(R.id.set_person_iv) -> {
                    val bundle3 = Bundle()
                    bundle3.putString("mobile", mobile)
                    bundle3.putInt("isSetPassword", isSetPassword)
                    toActivity(MyLifeTellerSettingActivity::class.java, bundle3)
                }
                requireView().findViewById<ImageView>(R.id.ivQrCode) -> {
                    // Loads the stored QR image only when the response supplied one.
                    shopQRcode?.let { GlideUtils.showPhoto(requireActivity(), it) }
                }
                requireView().findViewById<TextView>(R.id.tvStoreName) -> {
                    toActivity(LifeShopInfoActivity::class.java, null)
                }
                // The typed code goes to the presenter; a successful check comes back through
                // getValidationSuccess.
                requireView().findViewById<LinearLayout>(R.id.llInputCode) -> {
                    //输入码验证
                    LifeDialogViews.validationCode(requireActivity()) { validationCode: String? ->
                        mPresenter?.validationCode(
                            validationCode!!
                        )
                    }
                }
                // The camera explanation dialog is shown before the permission check and dismissed
                // for each state listed; only state 1 launches the scanner, through
                // toActivityResult, so its result comes back in activityResult.
                requireView().findViewById<LinearLayout>(R.id.llScanCode) -> {
                    //扫码验证
                    val dialogTwo = DialogViews.showPermissionDescDialog(
                        requireActivity(),
                        "相机权限使用说明",
                        "用于商户扫码验券"
                    )
                    (requireActivity() as PermissionActivity).checkPermission({ state: Int ->
                        when (state) {
                            0 -> {
                                dialogTwo.dismiss()
                            }
                            1 -> {
                                toActivityResult(CaptureActivity::class.java, null)
                                dialogTwo.dismiss()
                            }
                            2 -> {
                                dialogTwo.dismiss()
                            }
                        }
                    }, R.string.permission_storage, Manifest.permission.CAMERA)
                }
                // This entry and cashier_tvOrderAll open the same record screen.
                requireView().findViewById<LinearLayout>(R.id.llquery) -> {
                    //账单查询
                    toActivity(CashRecordActivity::class.java, null)
                }
                requireView().findViewById<TextView>(R.id.cashier_tvOrderAll) -> {
                    toActivity(CashRecordActivity::class.java, null)
                }
                requireView().findViewById<TextView>(R.id.tvStoreDataTitle) -> {
                    // Posts a "data" event on the default EventBus for whatever subscribers are
                    // registered.
                    EventBus.getDefault().post(MessageEvent("data"))
                }
                // llOrder opens the order management screen at position 0, while tvOrderTitle
                // opens the order list screen at the same position.
                requireView().findViewById<LinearLayout>(R.id.llOrder) -> {
                    val bundle = Bundle()
                    bundle.putInt("pos", 0)
                    toActivity(LifeOrderManageActivity::class.java, bundle)
                }
                requireView().findViewById<TextView>(R.id.tvOrderTitle) -> {
                    val bundle = Bundle()
                    bundle.putInt("pos", 0)
                    toActivity(LifeOrderActivity::class.java, bundle)
                }
                // The four order shortcuts pass positions 1, 2, 3 and 5 in turn; position 4 is not
                // used here.
                requireView().findViewById<LinearLayout>(R.id.llOrder01) -> {
                    val bundle = Bundle()
                    bundle.putInt("pos", 1)
                    toActivity(LifeOrderActivity::class.java, bundle)
                }
                requireView().findViewById<LinearLayout>(R.id.llOrder02) -> {
                    val bundle = Bundle()
                    bundle.putInt("pos", 2)
                    toActivity(LifeOrderActivity::class.java, bundle)
                }
                requireView().findViewById<LinearLayout>(R.id.llOrder03) -> {
                    val bundle = Bundle()
                    bundle.putInt("pos", 3)
                    toActivity(LifeOrderActivity::class.java, bundle)
                }
                requireView().findViewById<LinearLayout>(R.id.llOrder04) -> {
                    val bundle = Bundle()
                    bundle.putInt("pos", 5)
                    toActivity(LifeOrderActivity::class.java, bundle)
                }
            }
        }, true,
            requireView().findViewById(R.id.ivQrCode), requireView().findViewById(R.id.tvStoreName),

            requireView().findViewById(R.id.llInputCode),
            requireView().findViewById(R.id.llScanCode),
            requireView().findViewById(R.id.llOrder), requireView().findViewById(R.id.tvStoreDataTitle),
            requireView().findViewById(R.id.llquery), requireView().findViewById(R.id.tvOrderTitle),
            requireView().findViewById(R.id.llOrder01), requireView().findViewById(R.id.llOrder02),
            requireView().findViewById(R.id.llOrder03), requireView().findViewById(R.id.llOrder04),
            requireView().findViewById(R.id.set_person_iv), requireView().findViewById(R.id.cashier_tvOrderAll)
        )
    }

    /**
     * 商户首页数据
     * @param data HomeBean.DataBean
     */
    fun getSuccess(data: HomeBean.DataBean) {
        mobile = data.mobile.toString()
        shopQRcode = data.shopQRcode
        GlideUtils.setValue(requireContext(), data.shopLogo, requireView().findViewById<CircleImageView>(R.id.ivStoreIcon))
        requireView().findViewById<TextView?>(R.id.tvStoreName)?.text = data.shopName

        // For a cashier the stored username is shown in place of the shop's formatted phone
        // number.
        if (SpUtils.getInstance().getInt(Constants.CASHIER, 0) != 0) {
            requireView().findViewById<TextView?>(R.id.tvStoreMobile)?.text = SpUtils.getInstance().getString(Constants.USERNAME, "")
        } else {
            requireView().findViewById<TextView?>(R.id.tvStoreMobile)?.text = StringUtils.showPhone(data.mobile)
        }
        requireView().findViewById<TextView?>(R.id.tvPerson)?.text = data.numberVisitors
        // The sign is "+" only when way is 1 and "-" for any other value, while the colour is
        // green only for 2: way 1 with 12 gives a red "+12%", way 2 gives a green "-12%", and any
        // other value gives a red "-".
        requireView().findViewById<TextView?>(R.id.tvPersonPercentage)?.text =
            (if (data.way == 1) "+" else "-") + data.numberVisitorsDivide + "%"
        requireView().findViewById<TextView?>(R.id.tvPersonPercentage)?.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (data.way == 2) R.color.green else R.color.red
            )
        )
        // Sales and amount use the same sign and colour rule as visitors, each with its own way
        // field.
        requireView().findViewById<TextView?>(R.id.tvSellNum)?.text = data.salesVolume
        requireView().findViewById<TextView?>(R.id.tvSellPercentage)?.text =
            (if (data.salesWay == 1) "+" else "-") + data.salesVolumeDivide + "%"
        requireView().findViewById<TextView?>(R.id.tvSellPercentage)?.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (data.salesWay == 2) R.color.green else R.color.red
            )
        )
        // The amount goes through the shared showPrice extension before display.
        requireView().findViewById<TextView?>(R.id.tvBuyPrice)?.text = data.amount.showPrice()
        requireView().findViewById<TextView?>(R.id.tvBuyPercentage)?.text =
            (if (data.amountWay == 1) "+" else "-") + data.amountDivide + "%"
        requireView().findViewById<TextView?>(R.id.tvBuyPercentage)?.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (data.amountWay == 2) R.color.green else R.color.red
            )
        )
        // The four order counts fill tvOrderNum01 to tvOrderNum04 in the same order as the
        // llOrder01 to llOrder04 shortcuts.
        requireView().findViewById<TextView?>(R.id.tvOrderNum01)?.text = data.pendingPayment
        requireView().findViewById<TextView?>(R.id.tvOrderNum02)?.text = data.toBeUsed
        requireView().findViewById<TextView?>(R.id.tvOrderNum03)?.text = data.comment
        requireView().findViewById<TextView?>(R.id.tvOrderNum04)?.text = data.closed

        // 赋完值之后再显示
        requireView().findViewById<ConstraintLayout?>(R.id.clHomeLayout)?.visibility = View.VISIBLE
    }

    /**
     * 验券成功
     * @param data LifeOrderBean.DataBean
     */
    fun getValidationSuccess(data: LifeOrderBean.DataBean) {
        // The order id and coupon code are passed to the detail screen as strings.
        val bundle = Bundle()
        bundle.putString("orderId", data.orderId)
        bundle.putString("couponCode", data.couponCode)
        toActivity(LifeOrderDetailActivity::class.java, bundle)
    }


    //扫码回调
    override fun activityResult(result: ActivityResult) {
        super.activityResult(result)
        // Validation runs only for RESULT_OK with a non-null "info" extra; the activity's
        // isStartActivity flag is cleared before the presenter call.
        if (result.resultCode == Activity.RESULT_OK) {
            val intentResult = result.data
            intentResult?.let {
                val info = it.getStringExtra("info")
                if (info != null) {
                    (requireActivity() as PermissionActivity).isStartActivity = false
                    mPresenter?.validationCode(info)
                }
            }
        }
    }

    fun getCashierSuccess(dataBean: CashierBean.DataBean) {
        // Concatenating with "" turns each value, of whatever type, into text, so a null field
        // shows as the word null.
        requireView().findViewById<TextView>(R.id.cashier_tvOrderNum01).text = "" + dataBean.grossReceipts
        requireView().findViewById<TextView>(R.id.cashier_tvOrderNum02).text = "" + dataBean.cashIncome
        requireView().findViewById<TextView>(R.id.cashier_tvOrderNum03).text = "" + dataBean.exchangeIncome
        requireView().findViewById<TextView>(R.id.cashier_tvOrderNum04).text = "" + dataBean.cashAllowanceIncome
        requireView().findViewById<TextView>(R.id.total_orders).text = "" + dataBean.totalOrderNum
        requireView().findViewById<TextView>(R.id.buy_orders).text = "" + dataBean.payOrderNum
        requireView().findViewById<TextView>(R.id.comb_num_tv).text = "" + dataBean.setOrderNum

    }

}
