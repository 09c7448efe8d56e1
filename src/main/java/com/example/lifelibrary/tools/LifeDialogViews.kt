/*
 * Builds the library's modal dialogs: amount confirmation, coupon-code entry, statistics period,
 * upload type, phone call, bank card, cash bill summary and table switching. Most methods get a
 * dialog from DialogViews.showDialog or billShowDialog, look up views through dialog.window, and
 * attach click listeners. Selections go back to the caller through a lambda, which runs before the
 * dialog is dismissed, so the callback runs while the dialog is still showing. The object keeps no
 * state. The only mutable values are local selection indexes that the listeners capture, and they
 * live as long as one dialog.
 */
package com.example.lifelibrary.tools

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.lifelibrary.R
import com.example.lifelibrary.adapter.BankSelectAdapter
import com.example.lifelibrary.adapter.DeskAdapter
import com.example.lifelibrary.bean.CashierDeskBean
import com.example.lifelibrary.bean.CashierPersonBean
import com.jallerex.yunlibrary.tools.SpUtils
import com.jallerex.yunlibrary.tools.ToastUtil
import com.jallerex.yunlibrary.tools.ToolUtils
import com.jallerex.yunlibrary.tools.absValue
import com.jallerex.yunlibrary.utils.Constants
import com.jallerex.yunlibrary.view.DialogViews

object LifeDialogViews {

    /**真实收款金额确认*/
    fun sureReflect(activity: Activity, amount: Double, instructions: String, CallBack: (Any) -> Unit) {
        val dialog = DialogViews.showDialog(activity, true, Gravity.CENTER, R.style.styleCenter, R.layout.dialog_actual_amount)
        dialog.window!!.apply {
            findViewById<TextView>(R.id.acount_amount).text = amount.toString()
            findViewById<TextView>(R.id.acount_instructions).text = instructions
            findViewById<Button>(R.id.amount_cancle).setOnClickListener {
                dialog.dismiss()
            }
            findViewById<Button>(R.id.amount_sure).setOnClickListener {
                CallBack.invoke(0)
                dialog.dismiss()
            }
        }
    }

    /**卡券码验证*/
    fun validationCode(activity: Activity, CallBack: (String) -> Unit) {
        val dialog = DialogViews.showDialog(activity, true, Gravity.CENTER, R.style.styleCenter, R.layout.dialog_input_code)
        dialog.window!!.apply {
            findViewById<ImageView>(R.id.ivCancel).setOnClickListener { dialog.dismiss() }
            val etCode = findViewById<EditText>(R.id.etCode)
            findViewById<TextView>(R.id.tvValidation).setOnClickListener {
                val code = etCode.absValue()
                // With any other length, for example 11 or 13 characters, the toast is shown and
                // the listener returns early, so the dialog stays open for another try.
                if (code.length != 12) {
                    ToastUtil.showToast("请输入12位券码号")
                    return@setOnClickListener
                }
                CallBack.invoke(code)
                dialog.dismiss()
            }
        }
    }

    /**统计时间*/
    fun chartTime(activity: Activity, type: Int, CallBack: (Int) -> Unit) {
        val dialog = DialogViews.showDialog(activity, true, Gravity.BOTTOM, R.style.styleBottom, R.layout.dialog_chart_time)
        dialog.window!!.apply {
            findViewById<TextView>(R.id.tvCancel).setOnClickListener { dialog.dismiss() }
            val tvTime01 = findViewById<TextView>(R.id.tvTime01)
            val tvTime02 = findViewById<TextView>(R.id.tvTime02)
            val tvTime03 = findViewById<TextView>(R.id.tvTime03)
            // Each flag compares the value on its own, so at most one option is highlighted; for
            // example, type 30 selects only tvTime02.
            tvTime01.isSelected = type == 7
            tvTime02.isSelected = type == 30
            tvTime03.isSelected = type == 365
            tvTime01?.setOnClickListener {
                CallBack.invoke(7)
                dialog.dismiss()
            }
            tvTime02?.setOnClickListener {
                CallBack.invoke(30)
                dialog.dismiss()
            }
            tvTime03?.setOnClickListener {
                CallBack.invoke(365)
                dialog.dismiss()
            }
        }
    }

    /**上传图片/文件*/
    fun uploadFileDialog(activity: Activity, callBack: (Int) -> Unit) {
        val dialog = DialogViews.showDialog(activity, true, Gravity.BOTTOM, R.style.styleBottom, R.layout.dialog_upload_file)
        dialog.window!!.apply {
            findViewById<TextView>(R.id.tvCancel).setOnClickListener { dialog.dismiss() }
            val tvPicture = findViewById<TextView>(R.id.tvPicture)
            val tvAttachment = findViewById<TextView>(R.id.tvAttachment)
            tvPicture?.setOnClickListener {
                callBack.invoke(1)
                dialog.dismiss()
            }
            tvAttachment?.setOnClickListener {
                callBack.invoke(2)
                dialog.dismiss()
            }
        }
    }

    /**打电话*/
    fun callPhone(activity: Activity, phone: String) {
        val dialog = DialogViews.showDialog(activity, true, Gravity.BOTTOM, R.style.styleBottom, R.layout.dialog_call_phone)
        dialog.window!!.apply {
            findViewById<TextView>(R.id.tvCancel).setOnClickListener { dialog.dismiss() }
            findViewById<TextView>(R.id.tvPhone)?.text = phone
            val llPhone = findViewById<LinearLayout>(R.id.llPhone)
            llPhone.setOnClickListener {
                ToolUtils.call(activity, phone)
                dialog.dismiss()
            }
        }
    }

    /**银行卡选择*/
    fun bankSelect(activity: Activity, pos: Int, listBank: MutableList<CashierPersonBean.DataBean>, CallBack: (Int) -> Unit) {
        val dialog = DialogViews.showDialog(activity, true, Gravity.BOTTOM, R.style.styleBottom, R.layout.dialog_bank)
        dialog.window!!.apply {
            findViewById<ImageView>(R.id.ivCancel).setOnClickListener { dialog.dismiss() }
            val recyclerBank = findViewById<RecyclerView>(R.id.recyclerBank)
            val bankSelectAdapter = BankSelectAdapter(activity, listBank)
            // The selection is copied into a local variable so the click listener can update it
            // and push it back into the adapter before the callback runs.
            var position = pos
            bankSelectAdapter.pos = position
            recyclerBank.adapter = bankSelectAdapter
            bankSelectAdapter.setOnItemClickListener { _, po ->
                position = po
                bankSelectAdapter.pos = position
                // The whole list is refreshed so the old highlight clears and the new one shows.
                bankSelectAdapter.notifyDataSetChanged()
                CallBack.invoke(position)
                dialog.dismiss()
            }
        }
    }

    /**现金帐生成金额弹框*/
    fun newProduceBill(
            activity: Activity,
            grossReceipts: String,
            cashIncome: String,
            exchangeIncome: String,
            cashAllowanceIncome: String,
            totalOrderNum: String,
            payOrderNum: String,
            setOrderNum: String,
            startTime: String,
            endTime: String,
    ) {
        // Shows the values exactly as the caller formatted them. The cashier name comes from
        // SpUtils under Constants.NICJKNAME, not from a parameter.
        val dialog = DialogViews.billShowDialog(activity, Gravity.BOTTOM, R.style.styleBottom, R.layout.dialog_produce_bill)
        dialog.window!!.apply {
            findViewById<TextView>(R.id.shop_name).text = SpUtils.getInstance().getString(Constants.SHOPNAME, "")
            findViewById<TextView>(R.id.start_time).text = "开始时间：${startTime}"
            findViewById<TextView>(R.id.end_time).text = "结束时间：${endTime}"
            val tvCashier = findViewById<TextView>(R.id.bill_person)
            val cashier = SpUtils.getInstance().getString(Constants.NICJKNAME, "")
            // A null or empty stored name falls back to the label meaning all cashiers.
            if (cashier.isNullOrEmpty()) {
                tvCashier.text = "营业员：全部收银员"
            } else {
                tvCashier.text = "营业员：$cashier"
            }
            findViewById<TextView>(R.id.tv_total_income).text = "总收入：$grossReceipts"
            findViewById<TextView>(R.id.tv_money).text = "现金收入：$cashIncome"
            findViewById<TextView>(R.id.tv_dui_price).text = "兑换金：$exchangeIncome"
            findViewById<TextView>(R.id.tv_di_price).text = "抵现金：$cashAllowanceIncome"
            findViewById<TextView>(R.id.total_bill).text = "总订单数：${totalOrderNum}"
            findViewById<TextView>(R.id.buy_bill).text = "买单订单数：${payOrderNum}"
            findViewById<TextView>(R.id.group_bill).text = "套餐订单数：${setOrderNum}"
            findViewById<ImageView>(R.id.ivCancel).setOnClickListener { dialog.dismiss() }
            // The confirm and close buttons only dismiss; this dialog returns nothing to the
            // caller.
            findViewById<TextView>(R.id.tvSure).setOnClickListener { dialog.dismiss() }
        }
    }
    /**现金帐生成金额弹框*/
    fun produceBill(
        activity: Activity,
        grossReceipts: Double,
        cashIncome: Double,
        exchangeIncome: Double,
        cashAllowanceIncome: Double,
        totalOrderNum: Int,
        payOrderNum: Int,
        setOrderNum: Int,
        startTime: String,
        endTime: String,
        cashierPerson: String,
    ) {
        // Same layout as newProduceBill, but it takes numbers and an explicit cashier and uses
        // Gravity.NO_GRAVITY. The numbers go through Kotlin's default formatting, so a
        // grossReceipts of 0 appears as "总收入：0.0" and 1234.5 as "总收入：1234.5".
        val dialog = DialogViews.billShowDialog(activity, Gravity.NO_GRAVITY, R.style.styleBottom, R.layout.dialog_produce_bill)
        dialog.window!!.apply {
            findViewById<TextView>(R.id.shop_name).text = SpUtils.getInstance().getString(Constants.SHOPNAME, "")
            findViewById<TextView>(R.id.start_time).text = "开始时间：${startTime}"
            findViewById<TextView>(R.id.end_time).text = "结束时间：${endTime}"
            val tvCashier = findViewById<TextView>(R.id.bill_person)
            // Only an empty string selects the label meaning all verifiers. A blank string such as
            // " " is not empty, so it is shown as the name.
            if (cashierPerson.isEmpty()) {
                tvCashier.text = "营业员：全部核销人"
            } else {
                tvCashier.text = "营业员：$cashierPerson"
            }
            findViewById<TextView>(R.id.tv_total_income).text = "总收入：$grossReceipts"
            findViewById<TextView>(R.id.tv_money).text = "现金收入：$cashIncome"
            findViewById<TextView>(R.id.tv_dui_price).text = "兑换金：$exchangeIncome"
            findViewById<TextView>(R.id.tv_di_price).text = "抵现金：$cashAllowanceIncome"
            findViewById<TextView>(R.id.total_bill).text = "总订单数：${totalOrderNum}"
            findViewById<TextView>(R.id.buy_bill).text = "买单订单数：${payOrderNum}"
            findViewById<TextView>(R.id.group_bill).text = "套餐订单数：${setOrderNum}"
            findViewById<ImageView>(R.id.ivCancel).setOnClickListener { dialog.dismiss() }
            findViewById<TextView>(R.id.tvSure).setOnClickListener { dialog.dismiss() }
        }
    }

    /**选择餐桌*/
    fun showBottomDialog(context: Context, pos: Int, listDesk: MutableList<CashierDeskBean.DataBean.Records>, CallBack: (Int) -> Unit) {
        // Builds a plain Dialog instead of using DialogViews, so the layout, gravity, animation
        // and dim must all be set below before show() is called.
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.dialog_desk_change)
        val window = dialog.window
        //设置餐桌列表
        var position = pos
        val deskAdapter = DeskAdapter(context, listDesk)
        // The tables appear in a grid of three columns, so index 4, for example, is the second
        // cell of the second row.
        dialog.findViewById<RecyclerView>(R.id.change_desk_recycler).layoutManager = GridLayoutManager(context, 3)
        dialog.findViewById<RecyclerView>(R.id.change_desk_recycler).adapter = deskAdapter
        deskAdapter.setSelectedPosition(position)
        // A tap opens a second confirm dialog on top of the list instead of selecting right away.
        // The lambda's pos is the tapped index and hides the function's pos argument.
        deskAdapter.setOnItemClickListener { view, pos ->
            val dialog04 = Dialog(context);
            val inflaterDl = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val layout = inflaterDl.inflate(R.layout.dialog_desk_sure, null);
            //切换餐桌弹窗
            val btnSure = layout.findViewById<Button>(R.id.btn_sure)
            // Confirming changes the shared selection and the adapter highlight, reports the
            // tapped index, and then closes both dialogs: the confirm dialog first, then the list.
            btnSure.setOnClickListener {
                position = pos
                deskAdapter.setSelectedPosition(pos)
                CallBack.invoke(pos)
                dialog04.dismiss()
                dialog.dismiss()

            }
            // Cancelling closes only the confirm dialog, so the list stays open and its selection
            // does not change.
            layout.findViewById<Button>(R.id.btn_cancel).setOnClickListener {
                dialog04.dismiss()
            }
            var curt_desk = "暂无"
            // A negative selection, for example -1, shows "暂无" as the current table. Any value of
            // 0 or more must be a valid index into listDesk.
            if (position > -1) {
                curt_desk = listDesk[position].casherName.toString()
            }
            layout.findViewById<TextView>(R.id.current_desk).text = "当前处在$curt_desk"
            val nextDesk = "${listDesk[pos].casherName}"
            layout.findViewById<TextView>(R.id.next_desk).text = "切换后在$nextDesk"
            dialog04.setContentView(layout)
            // The confirm dialog spans the full width with wrapped height and is centred over the
            // list.
            dialog04.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog04.window!!.setGravity(Gravity.CENTER)
            dialog04.show()
        }
        dialog.findViewById<ImageView>(R.id.ivCancel).findViewById<ImageView>(R.id.ivCancel).setOnClickListener { dialog.dismiss() }
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.window?.setWindowAnimations(
                R.style
                    .styleBottom
        )
        // Dims what is behind the list to 30 percent, lighter than a full dim.
        dialog?.window?.setDimAmount(0.3f)
        dialog?.show()
    }
}
