/*
 * Builds and shows the app's popups from layout resources and hands the user's choice back through
 * Int-coded lambdas. The AlertDialog-based helpers go through settingDialog or billSettingDialog.
 * Those helpers show the dialog first and only then install the content layout, so views can only
 * be looked up with dialog.window.findViewById after they return. The isEdit variants also let the
 * window take the soft keyboard and hide it again on dismiss. In the confirm dialogs the button
 * handlers report 0 for the cancel button and 1 for the confirm button, then dismiss.
 */
package com.jallerex.yunlibrary.view

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jallerex.yunlibrary.R
import com.jallerex.yunlibrary.adapter.FunAdapter
import com.jallerex.yunlibrary.tools.GlideUtils
import com.jallerex.yunlibrary.tools.IntoUtils
import com.jallerex.yunlibrary.tools.KeyboardUtils
import com.jallerex.yunlibrary.tools.RegexUtils
import com.jallerex.yunlibrary.tools.SpUtils
import com.jallerex.yunlibrary.tools.StringUtils
import com.jallerex.yunlibrary.tools.ToastUtil
import com.jallerex.yunlibrary.utils.Constants
import com.jallerex.yunlibrary.utils.ImgName

/**
 * Holds no state of its own. Each call creates a new dialog, and nothing is shared between dialogs
 * except the Activity passed in.
 */
object DialogViews {
    /**
     * Non-edit shortcut. gravity places the window, resId goes to setWindowAnimations and
     * layoutResID becomes the content. The dialog is already showing when it is returned.
     */
    fun showDialog(activity: Activity, gravity: Int, resId: Int, layoutResID: Int): AlertDialog {
        return showDialog(activity, false, gravity, resId, layoutResID)
    }

    /**
     * 带编辑信息的弹出框
     */
    fun showEditDialog(activity: Activity, gravity: Int, resId: Int, layoutResID: Int): AlertDialog {
        // Same as showDialog with isEdit true, so the soft keyboard is requested when the window
        // gains focus and hidden again on dismiss.
        return showDialog(activity, true, gravity, resId, layoutResID)
    }

    /**
     * Like showDialog, but the window goes through billSettingDialog and so fills the screen in
     * both directions.
     */
    fun billShowDialog(activity: Activity, gravity: Int, resId: Int, layoutResID: Int): AlertDialog {
        return billShowDialog(activity, false, gravity, resId, layoutResID)
    }

    /**
     * Mirrors showDialog(activity, isEdit, ...) step for step; only the sizing helper differs.
     */
    fun billShowDialog(activity: Activity, isEdit: Boolean, gravity: Int, resId: Int, layoutResID: Int): AlertDialog {
        val dialog = AlertDialog.Builder(activity).create()
        billSettingDialog(dialog, gravity, resId, layoutResID)
        if (isEdit) {
            // Registered so the keyboard requested below is closed again however the dialog goes
            // away, whether by button, back key or outside tap.
            dialog.setOnDismissListener { KeyboardUtils.hide(activity) }
            // AlertDialog puts FLAG_ALT_FOCUSABLE_IM on its window when its own built content has
            // no text-editing view, and that flag keeps the soft keyboard away. Clearing it after
            // the custom layout is installed lets EditTexts in that layout use the keyboard.
            dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
        return dialog
    }

    fun showDialog(activity: Activity, isEdit: Boolean, gravity: Int, resId: Int, layoutResID: Int): AlertDialog {
        val dialog = AlertDialog.Builder(activity).create()
        settingDialog(dialog, gravity, resId, layoutResID)
        if (isEdit) {
            dialog.setOnDismissListener { KeyboardUtils.hide(activity) }
            // Same keyboard handling as in billShowDialog: clear the alt-focusable flag, then ask
            // for the keyboard to be always visible.
            dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
        return dialog
    }

    /**
     * show the dialog of permission desc tip,top 显示
     */
    fun showPermissionDescDialog(
            activity: Activity,
            title: String,
            desc: String
    ): AlertDialog {
        // Fixed at the top, full width and wrap height, with the styleBottom animation. No button
        // is wired, so the caller has to keep the returned dialog and dismiss it.
        val dialog = AlertDialog.Builder(activity).create()
        dialog.window!!.setBackgroundDrawableResource(R.color.trans)
        dialog.window!!.setGravity(Gravity.TOP)
        dialog.window!!.setWindowAnimations(R.style.styleBottom)
        dialog.show()
        // Set after show(), because AlertDialog builds its own content during its first show;
        // setting the content earlier would be replaced.
        dialog.window!!.setContentView(R.layout.dialog_permission_desc)
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.window!!.findViewById<TextView>(R.id.tvPerTitle).text = title
        dialog.window!!.findViewById<TextView>(R.id.tvPerDesc).text = desc
        return dialog
    }

    /**
     * show the tip dialog,bottom 显示
     */
    fun showBottomTipDialog(
            activity: Activity,
            title: String,
            desc: String
    ): AlertDialog {
        // No setLayout call here, so unlike settingDialog the window keeps whatever size it has
        // after show().
        val dialog = AlertDialog.Builder(activity).create()
        dialog.window!!.setBackgroundDrawableResource(R.color.trans)
        dialog.window!!.setGravity(Gravity.BOTTOM)
        dialog.window!!.setWindowAnimations(R.style.styleBottom)
        dialog.show()
        dialog.window!!.setContentView(R.layout.dialog_bottom_tip)
        dialog.window!!.findViewById<TextView>(R.id.tip_title).text = title
        dialog.window!!.findViewById<TextView>(R.id.tip_desc).text = desc
        // Only tv_sure closes the dialog from inside the layout; back key and outside taps keep
        // their default behaviour.
        dialog.window!!.findViewById<TextView>(R.id.tv_sure).setOnClickListener { dialog.dismiss() }
        return dialog
    }


    /**
     * dialog must be non-null and not yet shown. show() runs first so that AlertDialog's own
     * content creation has already happened, and setContentView then replaces it with layoutResID.
     * setLayout comes last so that full width and wrap height apply to the window as shown.
     */
    fun settingDialog(dialog: AlertDialog?, gravity: Int, resId: Int, layoutResID: Int) {
        dialog!!.window!!.setBackgroundDrawableResource(R.color.trans)
        dialog.window!!.setGravity(gravity)
        dialog.window!!.setWindowAnimations(resId)
        dialog.show()
        dialog.window!!.setContentView(layoutResID)
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Same sequence as settingDialog; only the final size differs, MATCH_PARENT in both
     * directions.
     */
    fun billSettingDialog(dialog: AlertDialog?, gravity: Int, resId: Int, layoutResID: Int) {
        dialog!!.window!!.setBackgroundDrawableResource(R.color.trans)
        dialog.window!!.setGravity(gravity)
        dialog.window!!.setWindowAnimations(resId)
        dialog.show()
        dialog.window!!.setContentView(layoutResID)
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    fun showDialogRule(activity: Activity, function: (Int) -> Unit) {
        val dialog = showDialog(activity, Gravity.CENTER, R.style.styleCenter, R.layout.dialog_rule)
        // Back key and outside taps are both disabled, so from the user's side the dialog closes
        // only through one of the two buttons, and each button reports to function.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val ruleHint: TextView = dialog.window!!.findViewById(R.id.dialogHint)
        // The text of dialogHint is filled by IntoUtils.intoRule with the activity.
        IntoUtils.intoRule(activity, ruleHint)
        val ruleCancel: View = dialog.window!!.findViewById(R.id.dialogSure)
        // Accepting stores "1" under Constants.RULE before reporting 1, so the value is already
        // saved by the time function runs.
        ruleCancel.setOnClickListener {
            SpUtils.getInstance().save(Constants.RULE, "1")
            function(1)
            dialog.dismiss()
        }
        val ruleSure: View = dialog.window!!.findViewById(R.id.dialogCancel)
        // Reports 0 and stores nothing.
        ruleSure.setOnClickListener {
            function(0)
            dialog.dismiss()
        }
    }

    /**
     * 隐私协议
     */
    fun showDialogRuleNo(activity: Activity, function: () -> Unit) {
        val dialog = showDialog(activity, Gravity.CENTER, R.style.styleCenter, R.layout.dialog_rule_no)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val ruleCancel: View = dialog.window!!.findViewById(R.id.dialogSure)
        // Agreement only runs function; unlike showDialogRule, nothing is saved to SpUtils here.
        ruleCancel.setOnClickListener {
            function()
            dialog.dismiss()
        }
        val ruleSure: View = dialog.window!!.findViewById(R.id.dialogCancel)
        ruleSure.setOnClickListener { //关开应用
            // Dismiss runs before finish, so the dialog window is removed while the activity is
            // still alive.
            dialog.dismiss()
            activity.finish()
        }
    }


    //0：取消  1：确定
    fun showDialogHint(activity: Activity, titleInfo: String, tvInfo: String, cancelInfo: String, sureInfo: String, function: (Int) -> Unit) {
        // Delegates with isCancelable false, so back key and outside taps still close this variant
        // without calling function.
        showDialogHint(activity, titleInfo, tvInfo, cancelInfo, sureInfo, false, function)
    }

    /**
     * Each of the four texts also decides visibility: when StringUtils.isSpace returns true for a
     * text, its view is set GONE. For example, an empty cancelInfo leaves a single confirm button.
     * Title and message are null-checked, while the two buttons are dereferenced directly and so
     * must exist in dialog_hint.
     */
    fun showDialogHint(activity: Activity, titleInfo: String, tvInfo: String, cancelInfo: String, sureInfo: String, isCancelable: Boolean, function: (Int) -> Unit) {
        val dialog = showDialog(activity, Gravity.CENTER, R.style.styleCenter, R.layout.dialog_hint)
        val title = dialog.window!!.findViewById<TextView>(R.id.dialogTitle)
        if (title != null) title.visibility = if (StringUtils.isSpace(titleInfo)) View.GONE else View.VISIBLE
        if (isCancelable) {
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
        }
        if (title != null) title.text = titleInfo
        val tv = dialog.window!!.findViewById<TextView>(R.id.dialogTv)
        if (tv != null) tv.visibility = if (StringUtils.isSpace(tvInfo)) View.GONE else View.VISIBLE
        if (tv != null) tv.text = tvInfo
        val dialogCancel = dialog.window!!.findViewById<TextView>(R.id.dialogCancel)
        dialogCancel.visibility = if (StringUtils.isSpace(cancelInfo)) View.GONE else View.VISIBLE
        dialogCancel.text = cancelInfo
        // Cancel reports 0 and confirm reports 1, and each calls function before dismissing.
        dialogCancel.setOnClickListener {
            function(0)
            dialog.dismiss()
        }
        val dialogSure = dialog.window!!.findViewById<TextView>(R.id.dialogSure)
        dialogSure.visibility = if (StringUtils.isSpace(sureInfo)) View.GONE else View.VISIBLE
        dialogSure.text = sureInfo
        dialogSure.setOnClickListener {
            function(1)
            dialog.dismiss()
        }
    }

    //底部功能选择弹框
    fun showDialogFun(activity: Activity, titleInfo: String, list: MutableList<ImgName>, removeBehind: Boolean, function: (Int) -> Unit): AlertDialog {
        val dialog = showDialog(activity, Gravity.BOTTOM, R.style.styleBottom, R.layout.dialog_bottom_fun)
        // removeBehind true clears FLAG_DIM_BEHIND, so the screen behind the sheet is not
        // darkened.
        if (removeBehind) dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        val dialogTitle = dialog.window!!.findViewById<TextView>(R.id.dialog_title)
        dialogTitle.visibility = if (StringUtils.isSpace(titleInfo)) View.GONE else View.VISIBLE
        dialogTitle.text = titleInfo
        val recycler = dialog.window!!.findViewById<RecyclerView>(R.id.dialog_recycler)
        // Four columns: a list of 6 ImgName items lays out as one row of 4 and one row of 2.
        recycler.layoutManager = GridLayoutManager(activity, 4)
        val adapter = FunAdapter(activity, list)
        recycler.adapter = adapter
        // The position FunAdapter passes goes straight to function, then the sheet closes. The
        // dialog_cancel text closes it without calling function.
        adapter.setOnItemClickListener { view, postion ->
            function(postion)
            dialog.dismiss()
        }
        dialog.window!!.findViewById<TextView>(R.id.dialog_cancel).setOnClickListener { dialog.dismiss() }
        // Returned already showing, so the caller can dismiss it or attach listeners.
        return dialog
    }

    fun showDialogConfirmPrice(activity: Activity, account: String, price: String, payService: String?, transferService: String?,
                               receivePrice: String?, showService: Boolean, callBack: (Int) -> Unit) {
        // Not cancelable by back key or outside taps, so only the two buttons close it, and each
        // reports through callBack.
        val dialog = showDialog(activity, Gravity.CENTER, R.style.styleCenter, R.layout.dialog_confirm_cash_price)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // The safe calls let a missing TextView be skipped, while the rlServicePrice and
        // rlReceivePrice rows are dereferenced directly and must exist in the layout.
        dialog.window!!.findViewById<TextView>(R.id.tvCashAccount)?.text = account
        dialog.window!!.findViewById<TextView>(R.id.tvCashPrice)?.text = price
        // The service row is shown only when showService is true, and payService is written only
        // in that case; transferService is written either way.
        dialog.window!!.findViewById<RelativeLayout>(R.id.rlServicePrice).visibility = if (showService) View.VISIBLE else View.GONE
        if (showService) dialog.window!!.findViewById<TextView>(R.id.tvPayService)?.text = payService
        dialog.window!!.findViewById<TextView>(R.id.tvTransferService)?.text = transferService

        // This row depends on transferService, not on receivePrice. TextUtils.isEmpty hides it for
        // null or "", while a value such as "0.50" shows it.
        dialog.window!!.findViewById<RelativeLayout>(R.id.rlReceivePrice).visibility = if (TextUtils.isEmpty(transferService)) View.GONE else View.VISIBLE
        dialog.window!!.findViewById<TextView>(R.id.tvReceivePrice)?.text = receivePrice

        dialog.window!!.findViewById<TextView>(R.id.dialogCancel).setOnClickListener {
            callBack(0)
            dialog.dismiss()
        }
        dialog.window!!.findViewById<TextView>(R.id.dialogSure).setOnClickListener {
            callBack(1)
            dialog.dismiss()
        }
    }

    /**
     * Same confirm/cancel pattern with only the account and the amount; a null account is passed
     * to the TextView as it is.
     */
    fun showDialogConfirmMyPrize(activity: Activity, account: String?, price: String, callBack: (Int) -> Unit) {
        val dialog = showDialog(activity, Gravity.CENTER, R.style.styleCenter, R.layout.dialog_confirm_withdraw)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window!!.findViewById<TextView>(R.id.tvCashAccount)?.text = account
        dialog.window!!.findViewById<TextView>(R.id.tvCashPrice)?.text = price

        dialog.window!!.findViewById<TextView>(R.id.dialogCancel).setOnClickListener {
            callBack(0)
            dialog.dismiss()
        }
        dialog.window!!.findViewById<TextView>(R.id.dialogSure).setOnClickListener {
            callBack(1)
            dialog.dismiss()
        }
    }

    /**
     * Picked over the other showDialogConfirmPrice by its parameter list: five non-null Strings
     * and no Boolean. Back key and outside taps are disabled here as well.
     */
    fun showDialogConfirmPrice(activity: Activity, account: String, moneyAmount: String, serviceCharge: String, taxesDues: String,
                               practicalMoneyAmount: String, callBack: (Int) -> Unit) {
        val dialog = showDialog(activity, Gravity.CENTER, R.style.styleCenter, R.layout.dialog_confirm_cashout)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window!!.findViewById<TextView>(R.id.tvCashAccount)?.text = account
        dialog.window!!.findViewById<TextView>(R.id.tvCashPrice)?.text = moneyAmount
        dialog.window!!.findViewById<TextView>(R.id.tvServiceCharge)?.text = serviceCharge

        // In this overload the taxes row is always made visible.
        dialog.window!!.findViewById<RelativeLayout>(R.id.rlTaxesDues).visibility = View.VISIBLE
        dialog.window!!.findViewById<TextView>(R.id.tvTaxesDues)?.text = taxesDues
        // Unlike the fields above, tvReceivePrice is dereferenced directly and must exist in
        // dialog_confirm_cashout.
        dialog.window!!.findViewById<TextView>(R.id.tvReceivePrice).text = practicalMoneyAmount

        dialog.window!!.findViewById<TextView>(R.id.dialogCancel).setOnClickListener {
            callBack(0)
            dialog.dismiss()
        }
        dialog.window!!.findViewById<TextView>(R.id.dialogSure).setOnClickListener {
            callBack(1)
            dialog.dismiss()
        }
    }

    /**@param callBack 回调参数
     * 第一个参数 1： 确定  0： 取消
     * 第二个参数为输入的数量，无法解析时为 -1
     * **/
    fun showDialogPlusReduce(activity: Activity, titleInfo: String, initNumber: Int, isCancelable: Boolean, callBack: (Int, Int) -> Unit) {
        // Uses the edit variant so the keyboard comes up for etNumber and is hidden on dismiss.
        val dialog = showDialog(activity, true, Gravity.CENTER, R.style.styleCenter, R.layout.dialog_plus_reduce)
        val title = dialog.window!!.findViewById<TextView>(R.id.dialogTitle)
        if (title != null) title.visibility = if (StringUtils.isSpace(titleInfo)) View.GONE else View.VISIBLE
        if (isCancelable) {
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
        }
        if (title != null) title.text = titleInfo

        // Cancel always reports (0, 0), whatever is typed.
        dialog.window!!.findViewById<TextView>(R.id.dialogCancel).setOnClickListener {
            callBack(0,0)
            dialog.dismiss()
        }
        dialog.window!!.findViewById<TextView>(R.id.dialogSure).setOnClickListener {
            // Reads etNumber at click time. Text that does not parse as an Int gives -1, for
            // example a number larger than Int.MAX_VALUE.
            callBack(1, dialog.window!!.findViewById<EditText>(R.id.etNumber).text.toString().toIntOrNull() ?: -1)
            dialog.dismiss()
        }

        val etNumber = dialog.window!!.findViewById<EditText>(R.id.etNumber)
        // Normalises every edit: empty text becomes "0", and a leading zero is dropped from longer
        // text, so typing 5 after "0" gives "05" and then "5". Calling setText inside
        // afterTextChanged re-enters this watcher, which is how repeated leading zeros are removed
        // one pass at a time.
        etNumber.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val inputString = etNumber.text.toString()
                if (inputString.isEmpty()) {
                    etNumber.setText("0") // 将输入框内容设置为0
                    etNumber.setSelection(1) // 将光标移动到末尾
                } else if (inputString.length > 1 && inputString.startsWith("0")) {
                    val newInputText = inputString.substring(1) // 去掉开头的0
                    etNumber.setText(newInputText) // 重新设置输入框内容
                    // A nested pass may have shortened the text further, so the cursor goes to its
                    // current end, e.g. "007" -> "7", cursor at 1.
                    etNumber.setSelection(etNumber.text.length) // 将光标移动到末尾
                }
            }
        })
        // Set after the watcher is attached. Int.toString never yields an empty string or a
        // leading zero, so the watcher leaves this value as it is.
        etNumber.text = Editable.Factory.getInstance().newEditable(initNumber.toString())
        dialog.window!!.findViewById<TextView>(R.id.tvAdd).setOnClickListener {
            // Does nothing when the field does not parse as an Int.
            var initNum = etNumber.text.toString().toIntOrNull() ?: return@setOnClickListener
            initNum++
            etNumber.text = Editable.Factory.getInstance().newEditable(initNum.toString())
            // Replacing the Editable puts the cursor at the start, so it is moved back to the end.
            etNumber.setSelection(etNumber.text.length)
        }
        dialog.window!!.findViewById<TextView>(R.id.tvCut).setOnClickListener {
            var initNum = etNumber.text.toString().toIntOrNull() ?: return@setOnClickListener
            // Decrements only above zero, so the minus button stops at 0: 1 goes to 0, and 0 stays
            // 0.
            if (initNum > 0) initNum--
            etNumber.text = Editable.Factory.getInstance().newEditable(initNum.toString())
            etNumber.setSelection(etNumber.text.length)
        }
    }

    /**
     * @param callBack 0：获取验证码  1：确定
     *
     */
    fun showDialogPhone(activity: Activity, callBack: (Int, String, String, TextView) -> Unit) {
        val dialog = showEditDialog(activity, Gravity.CENTER, R.style.styleBottom, R.layout.dialog_center_phone)
        val dm = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(dm)
        val width = dm.widthPixels
        val lp: WindowManager.LayoutParams = dialog.window!!.attributes
        // Width is 80% of the screen width in pixels, e.g. 1080 gives 864; the product is
        // truncated by toInt.
        lp.width = (width * 0.8).toInt()
        dialog.window!!.attributes = lp

        val phone = dialog.window!!.findViewById<EditText>(R.id.person_phone)
        val code = dialog.window!!.findViewById<EditText>(R.id.send_code)
        val sendCode = dialog.window!!.findViewById<TextView>(R.id.obtain_code_tv)

        // Validates the phone number first, then reports 0 with an empty code string and passes
        // sendCode itself so the caller can change that view. The dialog stays open.
        sendCode.setOnClickListener {
            if (StringUtils.isSpace(phone.text.toString())) {
                ToastUtil.showToast("手机号码不能为空")
                return@setOnClickListener
            }
            if (!RegexUtils.isMobile(phone.text.toString())) {
                ToastUtil.showToast("请输入正确的手机号")
                return@setOnClickListener
            }
            callBack(0, phone.text.toString(), "", sendCode)
        }
        val cancelBtn: Button = dialog.window!!.findViewById(R.id.cancle_phone)
        cancelBtn.setOnClickListener { dialog.dismiss() }
        val sureBtn: Button = dialog.window!!.findViewById(R.id.sure_phone)
        // Checks run in order: phone present, phone format, code present. The first failure shows
        // a toast and leaves the dialog open; only when all three pass does it report 1 and
        // dismiss.
        sureBtn.setOnClickListener {
            if (StringUtils.isSpace(phone.text.toString())) {
                ToastUtil.showToast("手机号码不能为空")
                return@setOnClickListener
            }
            if (!RegexUtils.isMobile(phone.text.toString())) {
                ToastUtil.showToast("请输入正确的手机号")
                return@setOnClickListener
            }
            if (StringUtils.isSpace(code.text.toString())) {
                ToastUtil.showToast("验证码不能为空")
                return@setOnClickListener
            }
            callBack(1, phone.text.toString(), code.text.toString(), sendCode)
            dialog.dismiss()
        }
    }

    /**
     * @param callBack 1：确定解绑
     */
    fun showDialogUnbindPhone(activity: Activity, headPic: String, nickName: String, mobile: String, callBack: (Int) -> Unit) {
        // Same 80%-width sizing as showDialogPhone, applied after the edit dialog is already
        // showing.
        val dialog = showEditDialog(activity, Gravity.CENTER, R.style.styleBottom, R.layout.dialog_unbind_phone)
        val dm = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(dm)
        val width = dm.widthPixels
        val lp: WindowManager.LayoutParams = dialog.window!!.attributes
        lp.width = (width * 0.8).toInt()
        dialog.window!!.attributes = lp

        // ImageFilterView is an ImageView subclass, so the cast lets the view go to
        // GlideUtils.setValue as an ImageView.
        val ivHead = dialog.window!!.findViewById<ImageFilterView>(R.id.ivFace) as ImageView
        GlideUtils.setValue(activity, headPic, ivHead)

        dialog.window!!.findViewById<TextView>(R.id.tvNickname).text = "昵称：" + nickName
        dialog.window!!.findViewById<TextView>(R.id.tvPhone).text = "手机号：" + StringUtils.showPhone(mobile)

        val cancelBtn: Button = dialog.window!!.findViewById(R.id.cancel_unbind)
        cancelBtn.setOnClickListener { dialog.dismiss() }
        val sureBtn: Button = dialog.window!!.findViewById(R.id.sure_unbind)
        // Only the confirm button calls callBack; cancel closes the dialog silently.
        sureBtn.setOnClickListener {
            callBack(1)
            dialog.dismiss()
        }
    }

    fun showPromotePoster(
            activity: Activity,
            imgUrl: String,
            price: String,
            goodsName: String,
            activeContent: String,
            activeType: Int,
            qrCode: Bitmap?
    ): Dialog {
        // Uses a plain Dialog with an inflated view instead of settingDialog. Here the content is
        // set before show(), and every window setting is applied before the dialog appears.
        val alertView = LayoutInflater.from(activity).inflate(R.layout.dialog_promotion_poster, null)
        val uphoneDialog = Dialog(activity)
        uphoneDialog.setCancelable(true)
        uphoneDialog.setCanceledOnTouchOutside(true)
        alertView.findViewById<TextView>(R.id.tvGoodsName).text = goodsName
        val ivPhoto = alertView.findViewById<ImageView>(R.id.ivPhoto)
        GlideUtils.setValue(activity, imgUrl, ivPhoto)
        val ivQrCode = alertView.findViewById<ImageView>(R.id.ivQrCode)
        // With a null qrCode the image view keeps whatever the layout gives it.
        qrCode?.let { ivQrCode.setImageBitmap(it) }

        alertView.findViewById<TextView>(R.id.tvPrice).text = "￥$price"
        val tvActiveType = alertView.findViewById<TextView>(R.id.tvActiveType)
        tvActiveType.text = activeContent
        // activeType picks the tag background: 1 and 2 have their own drawables, and any other
        // value, such as 0 or 3, falls to main_promote_dui.
        val bg = when (activeType) {
            1 -> R.drawable.main_promote_di
            2 -> R.drawable.main_promote_song
            else -> R.drawable.main_promote_dui
        }
        tvActiveType.setBackgroundResource(bg)
        uphoneDialog.setContentView(alertView)
        val window = uphoneDialog.window
        if (window != null) {
            window.setGravity(Gravity.TOP)
            val lp = window.attributes
            // With TOP gravity, lp.y = 50 moves the window 50 pixels down from the top edge.
            lp.y = 50
            window.attributes = lp
            val dm = DisplayMetrics()
            window.context.display?.getRealMetrics(dm)
            // Width is five sixths of the real display width, computed as integer math with the
            // multiplication first: 1080 * 5 = 5400, and 5400 / 6 = 900 pixels.
            window.setLayout(dm.widthPixels * 5 / 6, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setBackgroundDrawableResource(R.color.trans)
        }
        uphoneDialog.show()
        // Returned already showing; back key and outside taps close it.
        return uphoneDialog
    }

    /**
     * Follows the same steps as the four-text showDialogHint, but with dialog_promote_hint and no
     * cancelable option, so back key and outside taps close it without calling function.
     */
    fun dialogShareFailed(activity: Activity, titleInfo: String, tvInfo: String, cancelInfo: String, sureInfo: String, function: (Int) -> Unit) {
        val dialog = showDialog(activity, Gravity.CENTER, R.style.styleCenter, R.layout.dialog_promote_hint)
        val title = dialog.window!!.findViewById<TextView>(R.id.dialogTitle)
        if (title != null) title.visibility = if (StringUtils.isSpace(titleInfo)) View.GONE else View.VISIBLE
        if (title != null) title.text = titleInfo
        val tv = dialog.window!!.findViewById<TextView>(R.id.dialogTv)
        if (tv != null) tv.visibility = if (StringUtils.isSpace(tvInfo)) View.GONE else View.VISIBLE
        if (tv != null) tv.text = tvInfo
        val dialogCancel = dialog.window!!.findViewById<TextView>(R.id.dialogCancel)
        dialogCancel.visibility = if (StringUtils.isSpace(cancelInfo)) View.GONE else View.VISIBLE
        dialogCancel.text = cancelInfo
        dialogCancel.setOnClickListener {
            function(0)
            dialog.dismiss()
        }
        val dialogSure = dialog.window!!.findViewById<TextView>(R.id.dialogSure)
        dialogSure.visibility = if (StringUtils.isSpace(sureInfo)) View.GONE else View.VISIBLE
        dialogSure.text = sureInfo
        dialogSure.setOnClickListener {
            function(1)
            dialog.dismiss()
        }
    }

}
