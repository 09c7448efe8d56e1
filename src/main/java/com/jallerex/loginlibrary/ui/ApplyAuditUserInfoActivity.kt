/*
 * Collects a merchant's shop name, company name, region, address, description and contact details,
 * validates them, and writes them into a bean held in the companion object before starting
 * ApplyAuditCardActivity for a result. When launched with type 1, the form is prefilled from a
 * UserBean.DataBean passed in the intent. Otherwise the fields start empty. The three region ids
 * live in mutable string properties, set either by that prefill or by the CityUtils picker
 * callback. An OK result from the next screen finishes this one too.
 */
package com.jallerex.loginlibrary.ui

import android.annotation.SuppressLint
import android.text.Editable
import android.widget.EditText
import android.widget.TextView

import androidx.activity.result.ActivityResult

import com.jallerex.loginlibrary.R
import com.jallerex.loginlibrary.bean.UserBean
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.base.BasePresenter
import com.jallerex.yunlibrary.bean.CityBean
import com.jallerex.yunlibrary.tools.CityUtils
import com.jallerex.yunlibrary.tools.IntoUtils
import com.jallerex.yunlibrary.tools.RegexUtils
import com.jallerex.yunlibrary.tools.StringUtils
import com.jallerex.yunlibrary.tools.ToastUtil
import com.jallerex.yunlibrary.tools.absValue
import com.jallerex.yunlibrary.tools.setViewClick

class ApplyAuditUserInfoActivity:
    BaseActivity<ApplyAuditUserInfoActivity, BasePresenter<ApplyAuditUserInfoActivity>>() {
    private val shopId by lazy { intent.getStringExtra("shopId") ?: "" }
    private val type by lazy { intent.getIntExtra("type", 0) }
    /**
     * Lazy, so it is only read when type is 1 in initView, and launches with other types need no
     * user extra.
     */
    private val user by lazy { intent.getSerializableExtra("user") as UserBean.DataBean }
    companion object {
        /**
         * One instance shared by every use of this class. Each successful Next overwrites the ten
         * fields assigned below, and any other field keeps whatever value it had before.
         */
        val info= UserBean.DataBean()
    }
    override fun getLayout(): Int = R.layout.activity_apply_audit_userinfo
    override fun initPresenter(): BasePresenter<ApplyAuditUserInfoActivity> = BasePresenter()

    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()
        getheadLayout().apply {
            setTitle("商户基本信息")
            setRightImg(R.drawable.service)
            setOnRightImgClickListener { IntoUtils.intoChat(this@ApplyAuditUserInfoActivity) }
        }
        findViewById<TextView>(R.id.tvTitle1)?.apply { isSelected = true }
        // Only type 1 prefills. Any other value leaves every field blank and the region ids empty.
        if (type == 1) {
            findViewById<EditText>(R.id.etShopName)
                .setText(Editable.Factory.getInstance().newEditable(user.shopName))
            user.companyName?.apply {
                findViewById<EditText>(R.id.etCompanyName)
                    .setText(Editable.Factory.getInstance().newEditable(this))
            }
            // Copying the ids here lets the cityId check in onClick pass without the user
            // reopening the picker.
            provinceId=user.provinceId.toString()
            cityId=user.cityId.toString()
            districtId=user.districtId.toString()
            // The names are joined with no separator, matching the label the picker callback
            // builds.
            findViewById<TextView>(R.id.tvCity).text = "${user.province}${user.city}${user.district}"
            findViewById<EditText>(R.id.etAddr)
                .setText(Editable.Factory.getInstance().newEditable(user.shopAddress))
            findViewById<EditText>(R.id.etDesc)
                .setText(Editable.Factory.getInstance().newEditable(user.shopDesc))
            findViewById<EditText>(R.id.etName)
                .setText(Editable.Factory.getInstance().newEditable(user.contactName))
            findViewById<EditText>(R.id.etMobile)
                .setText(Editable.Factory.getInstance().newEditable(user.contactMobile))
        }
        show()
    }

    override fun onClick() {
        super.onClick()
        // One listener serves both views. It picks a branch by comparing the clicked view with
        // fresh findViewById lookups.
        setViewClick({
            when (it) {
                findViewById<TextView>(R.id.tvCity) -> {
                    getCity()
                }
                findViewById<TextView>(R.id.tvNext) -> {
                    val shopName = findViewById<EditText>(R.id.etShopName).absValue()
                    val companyName = findViewById<EditText>(R.id.etCompanyName).absValue()
                    val addr = findViewById<EditText>(R.id.etAddr).absValue()
                    val desc = findViewById<EditText>(R.id.etDesc).absValue()
                    val name = findViewById<EditText>(R.id.etName).absValue()
                    val mobile = findViewById<EditText>(R.id.etMobile).absValue()
                    // Checks run top to bottom, and the first failure shows its toast and returns,
                    // so each tap shows at most one message. The mobile format check is reached
                    // only once the field is non-blank. Of the three region ids, only cityId is
                    // checked.
                    when {
                        StringUtils.isSpace(shopName) -> {
                            ToastUtil.showToast("请填写商户名称")
                            return@setViewClick
                        }
                        StringUtils.isSpace(companyName) -> {
                            ToastUtil.showToast("请填写企业名称")
                            return@setViewClick
                        }
                        // cityId stays empty until the picker or the type-1 prefill sets it, so
                        // this is how a missing region is caught.
                        StringUtils.isSpace(cityId) -> {
                            ToastUtil.showToast("请选择省市区街道")
                            return@setViewClick
                        }
                        StringUtils.isSpace(addr) -> {
                            ToastUtil.showToast("请输入详细地址")
                            return@setViewClick
                        }
                        StringUtils.isSpace(desc) -> {
                            ToastUtil.showToast("请填写商户基本介绍")
                            return@setViewClick
                        }
                        StringUtils.isSpace(name) -> {
                            ToastUtil.showToast("请填写联系人姓名")
                            return@setViewClick
                        }
                        StringUtils.isSpace(mobile) -> {
                            ToastUtil.showToast("请输入联系人手机号")
                            return@setViewClick
                        }
                        !RegexUtils.isMobile(mobile) -> {
                            ToastUtil.showToast("请输入正确的手机号")
                            return@setViewClick
                        }
                    }
                    // Reached only when every check passed. The next screen is launched with a
                    // null bundle, so these values leave this screen only through info.
                    info.shopId=shopId
                    info.shopName=shopName
                    info.companyName=companyName
                    info.provinceId=provinceId
                    info.cityId=cityId
                    info.districtId=districtId
                    info.shopAddress=addr
                    info.shopDesc=desc
                    info.contactName=name
                    info.contactMobile=mobile
                    toActivityResult(ApplyAuditCardActivity::class.java, null)
                }
            }
        }, false, findViewById<TextView>(R.id.tvCity)!!, findViewById<TextView>(R.id.tvNext)!!)
    }

    /**
     * All three start empty and are always assigned together, by the prefill or by the picker
     * callback.
     */
    var provinceId=""
    var cityId=""
    var districtId=""
    fun getCity() {
        // The callback gets the chosen province, city and district beans and replaces all three
        // ids and the label in one step, so they never refer to different picks.
        CityUtils.setCity(this@ApplyAuditUserInfoActivity)
        { province: CityBean, city: CityBean.CitiesBean, district: CityBean.CitiesBean.CitiesBean_2 ->
            provinceId=province.id.toString()
            cityId=city.id.toString()
            districtId=district.id.toString()
            findViewById<TextView>(R.id.tvCity).text = "${province.name}${city.name}${district.name}"
        }
    }

    override fun activityResult(result: ActivityResult) {
        super.activityResult(result)
        // Only RESULT_OK closes this screen. Any other result returns the user here with the
        // fields as they were left.
        if (result.resultCode== RESULT_OK){
            finish()
        }
    }
}
