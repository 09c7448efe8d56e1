/*
 * Shows one product's detail page and lets the user collect or share it. initData asks the
 * presenter for the goods, and getSuccess fills the banner, price area, shop block and web
 * description from the result. Each onResume fetches the beneficiary phone, and getPhoneSuccess
 * stores it in phoneNum, which decides whether sharing is allowed. The banner can hold a video at
 * index 0, played through the GSYVideoHelper that videoInit builds, so videoInit must run before
 * banner() and before any scrolling. Scrolling past the banner shrinks the video into a small
 * window, and both back paths return the current collect state to the caller.
 */
package com.example.lifelibrary.ui

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Build
import android.text.Editable
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewpager.widget.ViewPager
import cn.bingoogolapple.bgabanner.BGABanner
import com.example.lifelibrary.R
import com.example.lifelibrary.adapter.GoodsDetailShopGoodsAdapter
import com.example.lifelibrary.bean.GoodsListBean
import com.example.lifelibrary.bean.PromoteGoodsBean
import com.example.lifelibrary.bean.ShowPhoneBean
import com.example.lifelibrary.presenter.GoodsDetailPresenter
import com.example.lifelibrary.tools.ShareTools
import com.example.lifelibrary.view.BannerVideo
import com.luck.picture.lib.tools.ScreenUtils
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.change.ApiDefine
import com.jallerex.yunlibrary.tools.GlideUtils
import com.jallerex.yunlibrary.tools.LogUtil
import com.jallerex.yunlibrary.tools.SpUtils
import com.jallerex.yunlibrary.tools.ToastUtil
import com.jallerex.yunlibrary.tools.ToolUtils
import com.jallerex.yunlibrary.tools.setViewClick
import com.jallerex.yunlibrary.tools.setdpNum
import com.jallerex.yunlibrary.tools.showPrice
import com.jallerex.yunlibrary.utils.Constants
import com.jallerex.yunlibrary.view.DialogViews
import com.jallerex.yunlibrary.view.HeadLayout
import com.jallerex.yunlibrary.view.NoScrollWebView
import java.io.Serializable
import org.greenrobot.eventbus.EventBus

class GoodsDetailActivity : BaseActivity<GoodsDetailActivity, GoodsDetailPresenter>() {

    /**
     * Used as the play tag when the banner video player is registered with smallVideoHelper.
     */
    private val Tag = "GoodsDetailActivity"

    override fun getLayout() = R.layout.activity_goods_detail

    override fun initPresenter(): GoodsDetailPresenter {
        isDefault = false
        return GoodsDetailPresenter()
    }


    /**
     * Set only in getSuccess, so the click handlers and promoteGoodsCollectSuccess assume a
     * successful load has already happened.
     */
    private lateinit var goods: GoodsListBean.DataBean
    var link: String? = null
    var promoteId: Int? = null
    var shopId: String? = null
    var gsySmallVideoHelperBuilder: GSYVideoHelper.GSYVideoHelperBuilder? = null
     /**
      * True only when the goods carry a non-empty bannerVideo, which means banner page 0 is the
      * video.
      */
     private var isVideo = false
    override fun initData() {
        super.initData()
        mPresenter?.goodsDetail(true, goodsId)
    }

    // Fetched on every resume, so a phone set in PhoneSettingActivity counts on return.
    override fun onResume() {
        super.onResume()
        // The map carries only the stored shopId, which defaults to "" when nothing was saved.
        var map = HashMap<String,Any>()

        val shopId = SpUtils.getInstance().getString(Constants.SHOPID, "")
        map["shopId"] = shopId.toString()
        mPresenter?.shopBeneficiaryPhone(map)

    }

    private val goodsId by lazy { intent.getStringExtra("goodsId").toString() }
      var phoneNum = ""

    override fun initView() {
        super.initView()
        // Gives the header's back icon 12dp of padding on every side, which enlarges its touch
        // area.
        findViewById<HeadLayout>(R.id.headLayout).leftImg!!.apply {
            val dpNum = setdpNum(this@GoodsDetailActivity, 12f)
            setPadding(dpNum, dpNum, dpNum, dpNum)
        }
        ToolUtils.fullScreen(this)
        // Must come before banner() and the scroll listener, because both dereference
        // smallVideoHelper with !!.
        videoInit()
        val width = ScreenUtils.getScreenWidth(this)
        @Suppress("DEPRECATION")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The banner is treated as square, so the screen width is also the scroll distance
            // over which the header fades in.
            val videoMaxHeight = width
            //标题栏随滚动渐显，滑过banner后视频转为小窗播放
            findViewById<NestedScrollView>(R.id.scrollV).setOnScrollChangeListener { _: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
                val topY = scrollY.coerceAtMost(videoMaxHeight)
                // Scroll is clamped to the width before scaling. For example, with a width of 1080
                // and scrollY 540, alpha = 540/1080*255 = 127.5, which becomes 127; any scrollY of
                // 1080 or more gives 255.
                val alpha = topY.toFloat() / videoMaxHeight * 255
                val intAlpha = alpha.toInt()
                findViewById<LinearLayout>(R.id.llTop).background.mutate().alpha = intAlpha
                findViewById<HeadLayout>(R.id.headLayout).tvTitle!!.let {
                    it.setTextColor(it.textColors.withAlpha(intAlpha))
                }
                // Only a fully scrolled-past banner triggers the small window, and not when the
                // player is already small or in full screen.
                if (topY == videoMaxHeight) {
                    if (!smallVideoHelper!!.isSmall) {
                        if (!smallVideoHelper!!.isFull) {
                            // The small window is a 150dp square.
                            var size = CommonUtil.dip2px(this@GoodsDetailActivity, 150f)
                            smallVideoHelper!!.showSmallVideo(Point(size, size), true, true)
                        }
                    }
                } else {
                    // Restoring the normal player is posted to the banner's queue, so it runs
                    // after the current scroll callback has finished.
                    findViewById<BGABanner>(R.id.mBanner).post {
                        if (smallVideoHelper!!.isSmall) {
                            smallVideoHelper!!.smallVideoToNormal()
                        }
                    }
                }
            }
        }
        // The header and title start fully transparent to match scroll position 0.
        findViewById<LinearLayout>(R.id.llTop).background.mutate().alpha = 0
        findViewById<HeadLayout>(R.id.headLayout).tvTitle!!.let {
            it.setTextColor(it.textColors.withAlpha(0))
        }

        //**banner**
        banner()
        //图文详情
        ToolUtils.setwebSetting(findViewById<NoScrollWebView>(R.id.webXq), false) {}

    }


    fun banner() {
        findViewById<BGABanner>(R.id.mBanner).setOnPageChangeListener(object: ViewPager.OnPageChangeListener{
            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            override fun onPageSelected(p0: Int) {
                // This reduces to pausing on every page except page 0 of a video banner, so the
                // video keeps playing only while its own page is shown.
                if (!isVideo||(p0!=0&&isVideo)){
                    GSYVideoManager.onPause()
                }
            }
            override fun onPageScrollStateChanged(p0: Int) {
            }

        })
        findViewById<BGABanner>(R.id.mBanner).setAdapter { banner: BGABanner, view: View, o: Any,  position: Int ->
            if (position==0&&isVideo){
                view.findViewById<ImageFilterView>(R.id.ivBannerPhoto).visibility = View.GONE
                view.findViewById<FrameLayout>(R.id.videoContainer).visibility = View.VISIBLE
                view.findViewById<ImageView>(R.id.ivVideo).visibility = View.VISIBLE
                // A new cover ImageView is built on each bind and loaded with bannerVideoImg,
                // which getSuccess sets before it calls setData.
                val imageView = ImageView(this)
                imageView.scaleType =  ImageView.ScaleType.CENTER_CROP
                GlideUtils.setValue(
                    this,
                    bannerVideoImg,
                    imageView
                )
                smallVideoHelper!!.addVideoPlayer(0, imageView, Tag, view.findViewById<FrameLayout>(R.id.videoContainer), view.findViewById<ImageView>(R.id.ivVideo))
                smallVideoHelper!!.setPlayPositionAndTag(0, Tag)

                // Tapping the play icon registers the player again and then sets the URL, taken
                // from this page's data item (the video URL), before startPlay, so playback starts
                // even if the player was moved elsewhere in the meantime.
                view.findViewById<ImageView>(R.id.ivVideo).setOnClickListener {
                    smallVideoHelper!!.addVideoPlayer(0, imageView, Tag, view.findViewById<FrameLayout>(R.id.videoContainer), view.findViewById<ImageView>(R.id.ivVideo))
                    smallVideoHelper!!.setPlayPositionAndTag(0, Tag)
                    gsySmallVideoHelperBuilder!!.setVideoTitle("").setUrl(o.toString())
                    smallVideoHelper!!.startPlay()
                }
            }else {
                view.findViewById<ImageFilterView>(R.id.ivBannerPhoto).visibility = View.VISIBLE
                view.findViewById<FrameLayout>(R.id.videoContainer).visibility = View.GONE
                view.findViewById<ImageView>(R.id.ivVideo).visibility = View.GONE
                GlideUtils.setValue(
                    this@GoodsDetailActivity,
                    o.toString(),
                    view.findViewById<ImageFilterView>(R.id.ivBannerPhoto)
                )
            }
        }
    }
    /**
     * Holds the banner URLs. When a video exists, it sits at index 0, ahead of the photos.
     */
    private val listBanner = arrayListOf<String>()
    fun getSuccess(data: GoodsListBean.DataBean) {
        goods = data
        link = data.shopDetail?.link
        // A null promoteId is kept as null.
        promoteId = data.promoteId
        //收藏
        findViewById<ImageView>(R.id.iv_collect_bottom).isSelected =
            (data.isCollect == 1)
        //赚取
        findViewById<TextView>(R.id.tv_share_bottom).text =
            "赚取" + data.shopBrokerage.showPrice() + "元"
        // Goods that are off sale, or whose participation is 2, get a dimmed bottom bar with no
        // collect or share listeners. This removes the listeners set in onClick.
        if (data.isOnSale == 0) {
            findViewById<LinearLayout>(R.id.llBottom).alpha = 0.6f
            findViewById<ImageView>(R.id.iv_collect_bottom).setOnClickListener(null)
            findViewById<LinearLayout>(R.id.ll_share).setOnClickListener(null)
        } else if (data.participation == 2) {
            findViewById<LinearLayout>(R.id.llBottom).alpha = 0.6f
            findViewById<ImageView>(R.id.iv_collect_bottom).setOnClickListener(null)
            findViewById<LinearLayout>(R.id.ll_share).setOnClickListener(null)
        }
        //banner
        if (listBanner.isEmpty()){
            // If bannerVideo is null, isVideo keeps its previous value, which is false unless an
            // earlier call set it.
            if (data.bannerVideo!=null){
                if (data.bannerVideo!!.length>0){
                    isVideo = true
                    listBanner.add(data.bannerVideo!!)
                }else{
                    isVideo = false
                }
            }
            bannerVideoImg = data.bannerVideoImg.toString()
            data.goodsBanner?.let { listBanner.addAll(it) }
            findViewById<BGABanner>(R.id.mBanner).setData(R.layout.item_goods_detail_banner,listBanner,null)
            // Keeps every banner page alive, so the video page and its registered player are not
            // torn down when the user swipes away.
            findViewById<BGABanner>(R.id.mBanner).viewPager.offscreenPageLimit = listBanner.size
        }

        //价格区域
        if (data.type == 1) {
            findViewById<TextView>(R.id.tvUnit)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvPrice)?.text = data.shopPrice.showPrice()
            findViewById<ImageView>(R.id.ivVouch)?.visibility = View.GONE
            findViewById<ImageView>(R.id.ivVouch)?.setImageResource(R.drawable.vouch_img)
            findViewById<LinearLayout>(R.id.llVouch)?.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llVouch)?.isSelected = false
            findViewById<TextView>(R.id.max_dx)?.text = data.maxForCash.showPrice()

            findViewById<TextView>(R.id.max_dk_money)?.text =
                data.maxForCash.showPrice() + "元"

            findViewById<android.widget.TextView>(R.id.percent_tv)?.text =
                data.vouchRatio().toString() + "%"

            findViewById<TextView>(R.id.tvOldPrice).text = data.maxForCash.showPrice()
            findViewById<LinearLayout>(R.id.llGive)?.visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tvUnit).text = "￥"
            findViewById<TextView>(R.id.tvUnit)?.visibility =
                if (data.type == 2) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.tvPrice)?.text =
                (if (data.type == 2) data.shopPrice else data.integral).showPrice()
            findViewById<ImageView>(R.id.ivVouch)?.visibility =
                if (data.type == 2) View.GONE else View.VISIBLE
            findViewById<ImageView>(R.id.ivVouch)?.setImageResource(R.drawable.dream_img)
            findViewById<TextView>(R.id.tvOldPrice).text = data.shopPrice.showPrice()
            findViewById<LinearLayout>(R.id.llVouch)?.setBackgroundResource(R.drawable.main_change_shop_song_bg)
            if (data.type == 2) {
                findViewById<LinearLayout>(R.id.llVouch)?.visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.llVouch)?.isSelected = true
                findViewById<LinearLayout>(R.id.lin_di_container)?.visibility = View.GONE
                findViewById<LinearLayout>(R.id.new_vouch_lin).visibility = View.GONE
                findViewById<TextView>(R.id.tvVouch)?.text =
                    "送" + data.giveRatio() + "%(" + data.givingForCash
                        .showPrice()
                findViewById<LinearLayout>(R.id.llGive)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvGivePrice)?.text =
                    "+" + data.givingDreamAmount.showPrice()
            } else {
                findViewById<LinearLayout>(R.id.llVouch)?.visibility = View.GONE
                findViewById<LinearLayout>(R.id.lin_di_container)?.visibility = View.GONE
            }
        }
        //分佣
        findViewById<TextView>(R.id.tv_brokage_percent).text =
            "佣金率${data.shopBrokerageRate.showPrice()}%"
        findViewById<TextView>(R.id.tv_brokage).text = "佣金${data.shopBrokerage.showPrice()}"
        //描述
        findViewById<EditText>(R.id.tvTitle).apply {
            // An EditText takes its text as an Editable, so the goods name is wrapped through the
            // factory.
            text = Editable.Factory.getInstance().newEditable(data.goodsName)
            // Long-press copies the goods name to the clipboard. Returning false leaves the event
            // unconsumed, so the field's own long-press handling still runs.
            setOnLongClickListener {
                val clipboard =  this@GoodsDetailActivity.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.text = data.goodsName
                false
            }
        }

        data.shopDetail?.run {
            GlideUtils.setValue(
                this@GoodsDetailActivity,
                shopLogo,
                findViewById<ImageFilterView>(R.id.ivShopLogo)
            )
            findViewById<TextView>(R.id.tvShopName).text = shopName
            val rank = shopRank
            if (rank != null) {
                findViewById<RatingBar>(R.id.rbRank).rating = rank.toFloat()
                findViewById<TextView>(R.id.tvRank).text = rank
            }
            // The adapter is created lazily around the initial empty list, and this call hands it
            // the shop's goods list.
            goodList?.apply {
                listGoods = this as ArrayList<GoodsListBean.DataBean>
                adapterGoods.setData(listGoods, 0)
            }
        }

        data.goodsContent?.apply {
            // JD goods that are not image-type get the smallest initial scale, so the page opens
            // fully zoomed out.
            if (goods.isJd == 1 && goods.isImg != 1) {
                findViewById<NoScrollWebView>(R.id.webXq).settings.apply {
                    findViewById<NoScrollWebView>(R.id.webXq).setInitialScale(1)
                }
            }
            // goodsContent is a path appended to the API base URL, not HTML markup.
            findViewById<NoScrollWebView>(R.id.webXq).loadUrl(ApiDefine.getBaseUrl() + this)
            LogUtil.e("----------------" + ApiDefine.getBaseUrl() + this)
        }
        // The main layout is revealed only after every section above has been filled.
        findViewById<ConstraintLayout>(R.id.clLayout)?.visibility = View.VISIBLE
    }

    /**
     * Receives the already-decided new state. It updates the icon, notifies listeners of the goods
     * id through EventBus, and stores 1 or 0 so the next tap toggles from the right value and both
     * back paths report it.
     */
    fun promoteGoodsCollectSuccess(isCollect: Boolean) {
        findViewById<ImageView>(R.id.iv_collect_bottom).isSelected = isCollect
        EventBus.getDefault()
            .post(MyPromoteFragment.CollectionChangedEvent(goods.goodsId!!, isCollect))
        goods.isCollect =
            (if (isCollect) {
                ToastUtil.showToast("已收藏")
                1
            } else {
                ToastUtil.showToast("已取消收藏")
                0
            })
    }

    private var listGoods = arrayListOf<GoodsListBean.DataBean>()
    private val adapterGoods by lazy {
        GoodsDetailShopGoodsAdapter(this, listGoods)
    }
     /**
      * Read from the launching intent, and used only as the share payload.
      */
     private val promoteBean : Serializable? by lazy { intent.getSerializableExtra("PromoteBean") }

    override fun onClick() {
        super.onClick()
        //收藏该商品，分享给好友
        ::goodsDetailClickCallBack.setViewClick(
            true,
            findViewById<ImageView>(R.id.iv_collect_bottom),
            findViewById<LinearLayout>(R.id.ll_share)
        )
        findViewById<HeadLayout>(R.id.headLayout).setOnBackListener {
            // Returns the current collect state to the caller once getSuccess has run.
            if (::goods.isInitialized) setResult(Activity.RESULT_OK, Intent().putExtra("collect_status", goods.isCollect));
            finish()
        }
    }

    /**
     * Dispatches by comparing the clicked view with freshly found views. Both branches read goods,
     * so they rely on getSuccess having run.
     */
    private fun goodsDetailClickCallBack(view: View) {
        when (view) {
            findViewById<ImageView>(R.id.iv_collect_bottom) -> {
                // Flips the stored state: 0 becomes 1, and anything else becomes 0.
                var isCollect = if (goods.isCollect == 0) 1 else 0
                // A missing promoteId is sent as an empty string rather than left out of the map.
                var promotionId: Any = goods.promoteId ?: ""
                var tempMap = HashMap<String, Any>()
                tempMap["isCollect"] = isCollect
                tempMap["promotionId"] = promotionId
                tempMap["sourceType"] = 2
                // The boolean passed along is the requested new state, which is true when
                // collecting.
                mPresenter!!.promoteGoodsCollect(tempMap, (isCollect == 1))
                // The change event is posted once the collect request reports success.
            }
            findViewById<LinearLayout>(R.id.ll_share) -> {
                // phoneNum stays "" until getPhoneSuccess finds a beneficiary number, so sharing
                // is blocked until then.
                if (phoneNum == "") {
                    DialogViews.dialogShareFailed(
                        this,
                        "分享失败",
                        "您还没有设置“受益人手机号码”，不能分享赚取佣金。",
                        "我再想想",
                        "去设置",
                        { result: Int ->
                            if (result == 1) this.toActivity(PhoneSettingActivity::class.java, null)
                        })
                } else {
                    // Without a PromoteBean extra nothing is shared, but saveMyPromotion still
                    // runs when promoteId is present.
                    promoteBean?.let { ShareTools.shareGoods(this, it as PromoteGoodsBean.DataBean) }
                    goods.promoteId?.let { mPresenter!!.saveMyPromotion(it) }
                }

            }
        }
    }
    /**
     * The video cover URL. It is filled in getSuccess before the banner adapter needs it.
     */
    private var bannerVideoImg = ""
    /**
     * The builder is kept in a field so the play click can set the title and URL just before
     * startPlay.
     */
    fun videoInit() {
        smallVideoHelper = GSYVideoHelper(this, BannerVideo(this))
        gsySmallVideoHelperBuilder = GSYVideoHelper.GSYVideoHelperBuilder()
        // Options include looping with no caching while playing, hidden bars, and landscape lock
        // in full screen.
        gsySmallVideoHelperBuilder!!.setHideActionBar(true)
            .setHideStatusBar(true)
            .setNeedLockFull(false)
            .setCacheWithPlay(false)
            .setLooping(true)
            .setAutoFullWithSize(true)
            .setShowFullAnimation(true)
            .setLockLand(true)
        smallVideoHelper!!.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder)
    }

    var smallVideoHelper: GSYVideoHelper? = null
    override fun onDestroy() {
        // Releases every player before the base class tears the activity down.
        GSYVideoManager.releaseAllVideos()
        super.onDestroy()
    }
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && ::goods.isInitialized) {
            var intent = Intent()
            // Hardware back returns the same collect_status as the header back button. Like that
            // path, it does so only once goods has loaded.
            setResult(Activity.RESULT_OK, intent.putExtra("collect_status", goods.isCollect));
        }
        // The base handling still runs, so back continues to close the screen after the result is
        // set.
        return super.onKeyDown(keyCode, event)
    }
    fun getPhoneSuccess(data: ShowPhoneBean) {
        // A missing data object or number leaves phoneNum as "", which keeps the share dialog path
        // active.
        phoneNum = data.data?.extensionBeneficiary ?: ""
    }
}
