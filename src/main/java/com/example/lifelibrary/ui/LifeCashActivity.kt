/*
 * Runs the withdrawal screen. On start it asks the presenter for cash info, and on success it
 * shows the withdrawable amount taken from the launching intent. While the user types, it previews
 * the amount after a 0.2% fee. A withdraw tap sends the entered amount to the presenter for the
 * actual payable figure. Its reply opens a confirmation dialog whose callback submits the signed
 * withdrawal request.
 */
package com.example.lifelibrary.ui

import android.os.Bundle
import android.os.CountDownTimer
import com.example.lifelibrary.R
import com.example.lifelibrary.bean.CashInfoBean
import com.example.lifelibrary.bean.shop.ActualAmountBean
import com.example.lifelibrary.presenter.LifeCashPresenter
import com.example.lifelibrary.tools.LifeDialogViews
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.base.WebviewActivity
import com.jallerex.yunlibrary.tools.CalcUtils
import com.jallerex.yunlibrary.tools.IntoUtils
import com.jallerex.yunlibrary.tools.SpUtils
import com.jallerex.yunlibrary.tools.StringUtils
import com.jallerex.yunlibrary.tools.ToastUtil
import com.jallerex.yunlibrary.tools.ToolUtils
import com.jallerex.yunlibrary.tools.absValue
import com.jallerex.yunlibrary.tools.setEdit
import com.jallerex.yunlibrary.tools.setViewClick
import com.jallerex.yunlibrary.utils.Constants
import kotlinx.android.synthetic.main.activity_life_cash.*

class LifeCashActivity: BaseActivity<LifeCashActivity, LifeCashPresenter>() {
    // Countdown on the get-code button, kept so that onDestroy can cancel it.
    private var timer: CountDownTimer?=null
    var signStatement:String=""
    val mobile by lazy{SpUtils.getInstance().getString(Constants.MOBILE,"").toString()}
    // Read from the intent extra "cashableAmount", not from the server reply, and may be null if
    // the extra is missing.
    private val cashableAmount:String? by lazy { intent.getStringExtra("cashableAmount") }
    var actualAmount=0.00
    var pos=-1
    override fun getLayout(): Int =R.layout.activity_life_cash

    override fun initPresenter(): LifeCashPresenter =LifeCashPresenter()

    override fun initData() {
        super.initData()
        mPresenter?.cashInfo()
    }

    override fun initView() {
        super.initView()
        getheadLayout().setTitle("提现")
        ivSelect.isSelected=true
        tvMobile?.text = "发送验证码至 ${StringUtils.showPhone(mobile)}"
        IntoUtils.intoSpan(this,tvRule,"《平台提现协议和条款》",R.color.font3){
            val bundle = Bundle()
            bundle.putString("title", "平台提现协议和条款")
            bundle.putString("url", Constants.RULE_URL+"merchantsWithdrawal")
            toActivity(WebviewActivity::class.java, bundle)
        }
        // Recomputes both labels on every text change. For example, 100 gives 100×0.998 = 99.8
        // received and 100×0.002 = 0.2 fee, each passed through CalcUtils.retain. Unparsable text
        // counts as 0.0.
        etPrice.setEdit {
            if (it.toString().isNotEmpty()){
                val price = it.toString().toDoubleOrNull() ?: 0.0
                tvRealPrice?.text = "￥${CalcUtils.retain(price*0.998)}"//0.2%手续费
                tvRatePrice?.text = CalcUtils.retain(price*0.002).toString()
            }else{
                tvRealPrice?.text = "￥0.0"
                tvRatePrice?.text = "0.00"
            }
        }
    }
    override fun onClick() {
        super.onClick()
        // One click handler serves both buttons, and each branch does nothing while isRequest is
        // set, so taps during a request are ignored.
        setViewClick({
            when(it){
                tvGetCode->{
                    if (!isRequest){
                        // Sends the code to the stored mobile number with country code "86".
                        mPresenter?.sendCode(1,"86", mobile)
                    }
                }
                tvCash->{
                    if (!isRequest){
                        val price = etPrice.absValue()
                        if (StringUtils.isSpace(price)){
                            ToastUtil.showToast("请输入提现金额")
                        } else mPresenter?.actualAmount(price)
                    }
                }
            }
        },true,tvGetCode,tvCash)
    }
    // Starts the get-code countdown on tvGetCode and keeps the timer so it can be cancelled later.
    fun time(){
        timer = ToolUtils.setTimer(tvGetCode)
    }
    override fun onDestroy() {
        timer?.cancel()
        timer = null
        super.onDestroy()
    }
    // The data argument is not read. The label uses the intent extra, and show() reveals the
    // content.
    fun getSuccess(data: CashInfoBean.DataBean){
        tvPrices?.text = "可提现：${cashableAmount}元"
        show()
    }
    // Re-reads the entered amount at reply time, so the amount signed is whatever is in the field
    // when the dialog opens. It saves signStatement and actualAmount, and only confirming the
    // dialog triggers reflectSign with the stored userName.
    fun getActualAmountSuccess(data: ActualAmountBean.DataBean?){
        val price = etPrice.absValue()
        val userName = SpUtils.getInstance().getString("userName","")
        signStatement=data?.signStatement.toString()
        actualAmount=data?.actualAmount!!
        LifeDialogViews.sureReflect(this,actualAmount,signStatement){
            mPresenter?.reflectSign(price,userName!!)
        }
    }
}
