/*
 * Shows one combo's detail screen: it requests the combo by id, fills the page when the presenter
 * calls back with the data, and lets the user collect, share and go back. The loaded detail is
 * kept in life, and the collect, share and back handlers all read it. Those handlers assume it is
 * already set. The banner adapter is built over bannerList before any data arrives, so filling
 * that list later and notifying the adapter is enough to show the images. A beneficiary phone
 * number is fetched on every resume and decides whether sharing is allowed. On leaving, the
 * current collect flag is returned to the caller.
 */
package com.example.lifelibrary.ui

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.lifelibrary.R
import com.example.lifelibrary.adapter.ComboTypeOneAdapter
import com.example.lifelibrary.adapter.MainBannerAfdapter
import com.example.lifelibrary.bean.LifeComboDetailBean
import com.example.lifelibrary.bean.PromoteGoodsBean
import com.example.lifelibrary.bean.ShowPhoneBean
import com.example.lifelibrary.presenter.LifeComboDetailPresenter
import com.example.lifelibrary.tools.ShareTools
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.indicator.RectangleIndicator
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.route.ClassPath
import com.jallerex.yunlibrary.tools.GlideUtils
import com.jallerex.yunlibrary.tools.SpUtils
import com.jallerex.yunlibrary.tools.ToastUtil
import com.jallerex.yunlibrary.tools.showPrice
import com.jallerex.yunlibrary.utils.Constants
import com.jallerex.yunlibrary.view.DialogViews

/**
 * Registered under the route path "life_combo_detail". It expects a "comboId" int extra and
 * optionally a serializable "PromoteBean" extra.
 */
@ClassPath(path = "life_combo_detail")
class LifeComboDetailActivity : BaseActivity<LifeComboDetailActivity, LifeComboDetailPresenter>() {
    /**
     * Set from the loaded detail: true when isCollect is above 0.
     */
    var isFource = false
    /**
     * Null until getComboDetailSuccess runs. Handlers that read it with !! throw if they fire
     * before then.
     */
    var life: LifeComboDetailBean.DataBean? = null
    var mBannerAfdapter: MainBannerAfdapter? = null
    /**
     * Read lazily on the first share. It is cast to PromoteGoodsBean.DataBean there, so any other
     * serializable type fails at that cast.
     */
    private val promoteBean by lazy {
        intent.getSerializableExtra("PromoteBean")
    }

    /**
     * The banner adapter holds this same list, so images are added here rather than handed to a
     * new adapter.
     */
    var bannerList = arrayListOf<String>()
    override fun getLayout(): Int {
        return R.layout.activity_life_combo_detail
    }

    override fun initPresenter(): LifeComboDetailPresenter? {
        isDefault = false
        return LifeComboDetailPresenter()
    }

    override fun initView() {
        super.initView()
        // Falls back to id 11 when the extra is absent.
        var comboId = intent.getIntExtra("comboId", 11)
        // Must run before the request so mBannerAfdapter exists when the success callback notifies
        // it.
        initBaner()
        var valuesMap = HashMap<String, Any>()
        valuesMap["comboId"] = comboId
        valuesMap["appType"] = 2
        mPresenter?.comboDetail(valuesMap)

        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            var intent = Intent()
            // The caller gets the current collect flag (0 or 1). No result is set if the detail has
            // not loaded yet.
            life?.let { setResult(Activity.RESULT_OK, intent.putExtra("collect_status", it.isCollect)) }
            finish()
        }
        // Off-sale or non-participating combos get a dimmed, inactive bottom bar
        when {
            life?.isOnSale == 0 -> {
                findViewById<LinearLayout>(R.id.llBottom).alpha = 0.6f
                findViewById<ImageView>(R.id.iv_collect_bottom).setOnClickListener(null)
                findViewById<LinearLayout>(R.id.ll_share).setOnClickListener(null)
            }
            life?.participation == 2 -> {
                findViewById<LinearLayout>(R.id.llBottom).alpha = 0.6f
                findViewById<ImageView>(R.id.iv_collect_bottom).setOnClickListener(null)
                findViewById<LinearLayout>(R.id.ll_share).setOnClickListener(null)
            }
        }
        findViewById<ImageView>(R.id.iv_collect_bottom).setOnClickListener {
            val map = HashMap<String, Any>()
            // Flips the flag: 0 becomes 1, and any other value becomes 0. The boolean passed on is
            // the target state, not the current one.
            val isCollect = if (life!!.isCollect == 0) 1 else 0
            map["isCollect"] = isCollect
            // A null promoteId is sent as an empty string rather than omitted.
            map["promotionId"] = life!!.promoteId ?: ""
            map["sourceType"] = 2
            mPresenter!!.promoteGoodsCollect(map, isCollect == 1)
        }
        findViewById<LinearLayout>(R.id.ll_comb_share).setOnClickListener {
            // An empty phoneNum means no beneficiary phone is set, either because the fetch has
            // not returned or because it came back null.
            if (phoneNum == ""){
                DialogViews.dialogShareFailed(this, "分享失败", "您还没有设置“受益人手机号码”，不能分享赚取佣金。",
                    "我再想想", "去设置"){it->
                    if (it ==1){
                        toActivity(PhoneSettingActivity::class.java, null)
                    }
                }
            }else{
                // The share runs only when a PromoteBean extra was passed. The promotion is still
                // recorded when promoteId is non-null.
                promoteBean?.let {
                    ShareTools.shareCombo(this, it as PromoteGoodsBean.DataBean)
                }
                life!!.promoteId?.let { d->
                    mPresenter!!.saveMyPromotion(d)
                }
            }
        }
    }

    fun getComboDetailSuccess(data: LifeComboDetailBean.DataBean) {
        // Stored first so the click handlers and the back result see this detail.
        life = data
        // Appends to the list the banner already shows, and the count label reflects the list size
        // after the append. Throws if comboBanners is null.
        bannerList.addAll(data.comboBanners!!)
        findViewById<TextView>(R.id.tvMoreImgs).text = bannerList.size.toString()
        findViewById<ImageView>(R.id.iv_collect_bottom).isSelected = data.isCollect == 1
        findViewById<TextView>(R.id.tv_share_bottom).text =
            "赚取" + showPrice(data.shopBrokerage)+"元"
        findViewById<TextView>(R.id.comb_percent_tv).text = "佣金率" + data.shopBrokerageRate + "%"
        findViewById<TextView>(R.id.comb_brokerage_tv).text = "佣金" + data.shopBrokerage + "元"
        // Off-sale is checked before participation. Either way the bar is dimmed to 0.6 and the
        // collect and share taps are cleared, since life is now set.
        when {
            data.isOnSale == 0 -> {
                findViewById<LinearLayout>(R.id.llBottom).alpha = 0.6f
                findViewById<ImageView>(R.id.iv_collect_bottom).setOnClickListener(null)
                findViewById<LinearLayout>(R.id.ll_comb_share).setOnClickListener(null)
            }
            data.participation == 2 -> {
                findViewById<LinearLayout>(R.id.llBottom).alpha = 0.6f
                findViewById<ImageView>(R.id.iv_collect_bottom).setOnClickListener(null)
                findViewById<LinearLayout>(R.id.ll_comb_share).setOnClickListener(null)
            }
        }

        mBannerAfdapter?.notifyDataSetChanged()
        findViewById<RecyclerView>(R.id.recycler).layoutManager =
            LinearLayoutManager(this@LifeComboDetailActivity)
        findViewById<RecyclerView>(R.id.recycler).adapter =
            ComboTypeOneAdapter(this, data.comboDetails!!)
        var price = showPrice(data.price)

        // Type decides the price block. Type 1 shows a cash price with the "抵现价￥" unit and hides
        // both the voucher and the gift rows. Type 2 shows the price plus the gift rows. Any other
        // type, for example 3, shows showPrice(integral) with the dream icon and no unit.
        if (data.type == 1) {
            findViewById<TextView>(R.id.tvUnit)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvUnit)?.text = "抵现价￥"
            showPrice(data.maxForCash)
            findViewById<TextView>(R.id.tvPrice)?.text = showPrice(data.price)
            findViewById<ImageView>(R.id.ivVouch)?.visibility = View.GONE
            findViewById<ImageView>(R.id.ivVouch)?.setImageResource(R.drawable.vouch_img)
            findViewById<LinearLayout>(R.id.llVouch)?.visibility = View.GONE
            findViewById<LinearLayout>(R.id.llVouch).setBackgroundResource(R.drawable.main_change_shop_di_bg)
            findViewById<LinearLayout>(R.id.llVouch)?.isSelected = false
            findViewById<LinearLayout>(R.id.llGive)?.visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tvUnit)?.visibility =
                if (data.type == 2) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.tvPrice)?.text =
                if (data.type == 2) price else showPrice(data.integral)
            findViewById<ImageView>(R.id.ivVouch)?.visibility =
                if (data.type == 2) View.GONE else View.VISIBLE
            findViewById<ImageView>(R.id.ivVouch)?.setImageResource(R.drawable.dream_img)
            findViewById<LinearLayout>(R.id.llVouch).setBackgroundResource(R.drawable.main_change_shop_song_bg)
            // Only type 2 shows the gift ratio and the "+" dream amount. For other types llGive
            // keeps whatever visibility it already had.
            if (data.type == 2) {
                findViewById<LinearLayout>(R.id.llVouch)?.visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.llVouch)?.isSelected = true
                findViewById<TextView>(R.id.tvVouch)?.text = "送" + data.giveRatio() + "%(" + showPrice(data.givingForCash)
                findViewById<LinearLayout>(R.id.llGive)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvGivePrice)?.text = "+" + showPrice(data.givingDreamAmount)
            } else {
                findViewById<LinearLayout>(R.id.llVouch)?.visibility = View.GONE
            }
        }
        isFource = data.isCollect > 0
        findViewById<TextView>(R.id.tv_name).text = data.comboName
        findViewById<TextView>(R.id.periodOfValidity).text = "·有效期至 " + data.periodOfValidity
        GlideUtils.setValue(this, data.shopLogo, findViewById(R.id.ivImg))
        findViewById<TextView>(R.id.tvName).text = data.shopName
        // Throws if shopRank is null.
        findViewById<RatingBar>(R.id.star).rating = data.shopRank!!

        findViewById<TextView>(R.id.peoplePrice).text = showPrice(data.averagePrice) + "/人"
        findViewById<TextView>(R.id.useRules).text = data.useRules
        // The content container is revealed only after every field above has been filled.
        findViewById<ConstraintLayout>(R.id.llLayout).visibility = View.VISIBLE
    }

    private fun initBaner() {
        findViewById<Banner<String, MainBannerAfdapter>>(R.id.banner).let {
            var indicator = RectangleIndicator(this)
            mBannerAfdapter = MainBannerAfdapter(bannerList, this)
            indicator.setPadding(0, 0, 0, 35)
            // Starts on item 3 without animation, autoplays every 2000 ms, and uses 10f corner
            // rounding with the rectangle indicator padded 35 px from the bottom.
            it.setAdapter(mBannerAfdapter).setCurrentItem(3, false).setLoopTime(2000).setBannerRound(10f)
                .setIndicator(indicator)
            it.setOnBannerListener { data, position ->
            }
        }
    }

    /**
     * Keeps life.isCollect in step with the icon, so the next tap flips from the new state and the
     * back result reports it. Requires life to be loaded.
     */
    fun promoteCombCollectSuccess(isCollect: Boolean) {
        findViewById<ImageView>(R.id.iv_collect_bottom).isSelected = isCollect
        life!!.isCollect = (if (isCollect) {
            ToastUtil.showToast("已收藏");1
        } else {
            ToastUtil.showToast("已取消收藏");0
        })
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key reports the same collect_status result as the toolbar back button before
        // the default handling runs. Other keys pass straight through.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            var intent = Intent()
            life?.let { setResult(Activity.RESULT_OK, intent.putExtra("collect_status", it.isCollect)) }
            super.onKeyDown(keyCode, event)
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    // Fetched on every resume, so a phone set in PhoneSettingActivity counts on return.
    override fun onResume() {
        super.onResume()
        var shopMap = HashMap<String, Any>()
        // Uses the shop id saved in SpUtils, or an empty string when none is stored.
        var shopId = SpUtils.getInstance().getString(Constants.SHOPID, "")
        shopMap["shopId"] = shopId.toString()
        mPresenter?.shopBeneficiaryPhone(shopMap)
    }

    /**
     * Empty until getPhoneSuccess stores a value. The share handler treats empty as "not set".
     */
    var phoneNum = ""
    fun getPhoneSuccess(data: ShowPhoneBean) {
        // A missing data object or a null number both reset this to empty, which blocks sharing.
        phoneNum = data.data?.extensionBeneficiary ?: ""
    }
}
