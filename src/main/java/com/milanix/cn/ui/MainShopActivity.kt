/*
 * Main shop screen that hosts four fragments in a view pager whose swiping is disabled, so only
 * the bottom tab bar changes pages. currentTabIndex ties the pager position to which icon and
 * label are highlighted. On start it asks the presenter for version info, and updateSuccess hands
 * the result to UpdateUtils. While alive it listens on EventBus for a "logout" event, which resets
 * stored preferences and routes to login. Back must be pressed twice within two seconds to finish.
 */
package com.milanix.cn.ui

import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.example.lifelibrary.ui.LifeMessageFragment
import com.example.lifelibrary.ui.LifeMyFragment
import com.example.lifelibrary.ui.shop.ShopDataFragment
import com.example.lifelibrary.ui.shop.ShopHomeFragment
import com.milanix.cn.R
import com.milanix.cn.jpush.JPushUtils
import com.milanix.cn.presenter.MainShopPresenter
import com.jallerex.loginlibrary.bean.UpdateBean
import com.jallerex.loginlibrary.update.UpdateUtils
import com.jallerex.yunlibrary.adapter.ViewpagerAdapter
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.route.ClassPath
import com.jallerex.yunlibrary.route.RouteManager
import com.jallerex.yunlibrary.tools.MessageEvent
import com.jallerex.yunlibrary.tools.SpUtils
import com.jallerex.yunlibrary.tools.ToastUtil
import com.jallerex.yunlibrary.tools.ToolUtils
import com.jallerex.yunlibrary.utils.Constants

import kotlinx.android.synthetic.main.activity_main_shop.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@ClassPath(path = "main-shop")
class MainShopActivity : BaseActivity<MainShopActivity, MainShopPresenter>() {


    /**
     * Time of the last back press that showed the toast; starting at 0 means the first press
     * always shows the toast.
     */
    private var exitTime: Long = 0
    private var currentTabIndex = 0// 当前fragment的下标
    private var index = 0// 要跳转的下标

    /**
     * Icons and labels are ordered like fragments, so one index picks the page, its icon and its
     * label.
     */
    private lateinit var Imgs: Array<ImageView>
    private lateinit var Tvs: Array<TextView>

    private lateinit var adapter: ViewpagerAdapter

    /**
     * List order defines pager positions 0 to 3, which the click handlers below rely on.
     */
    private val fragments = ArrayList<Fragment>()
    private val home = ShopHomeFragment()
    private val manage = ShopDataFragment()
    private val message = LifeMessageFragment()
    private val my = LifeMyFragment()


    override fun getLayout(): Int {
        return R.layout.activity_main_shop
    }

    override fun initPresenter(): MainShopPresenter {
        isDefault = false
        return MainShopPresenter()
    }

    override fun initData() {
        super.initData()
        new_bottom.visibility = View.GONE
        requestUpdate()
    }

    override fun initView() {
        super.initView()

        // Paired with unregister in onDestroy so the destroyed activity stops receiving events.
        EventBus.getDefault().register(this)

        ToolUtils.fullScreen(this)
        // false is the home-tab status style; select passes true for every other tab.
        ToolUtils.setStatusColor(this, false)

        Imgs = arrayOf(ivOne, ivTwo, ivThree, ivFour)
        Tvs = arrayOf(tvOne, tvTwo, tvThree, tvFour)

        fragments.add(home)
        fragments.add(manage)
        fragments.add(message)
        fragments.add(my)
        adapter = ViewpagerAdapter(supportFragmentManager, fragments)
        viewpager.setNoScroll(true)//是否禁用滑动
        // With four pages, a limit of 4 keeps every fragment alive while switching tabs.
        viewpager.setOffscreenPageLimit(4)//设置缓存
        viewpager.adapter = adapter
        Imgs[currentTabIndex].isSelected = true
        Tvs[currentTabIndex].isSelected = true

        llOne.setOnClickListener { select(0) }
        llTwo.setOnClickListener { select(1) }
        llThree.setOnClickListener { select(2) }
        llFour.setOnClickListener { select(3) }
    }

    /**
     * Tapping the already selected tab does nothing; otherwise the old highlight is cleared, the
     * pager jumps without animation, and the status bar is restyled, e.g. 0 to 2 passes true, back
     * to 0 passes false.
     */
    fun select(index: Int) {
        if (currentTabIndex != index) {
            this.index = index
            Imgs[currentTabIndex].isSelected = false
            Tvs[currentTabIndex].isSelected = false
            viewpager.setCurrentItem(this.index, false)
            Imgs[this.index].isSelected = true
            Tvs[this.index].isSelected = true
            currentTabIndex = this.index
            ToolUtils.setStatusColor(this, currentTabIndex != 0)
        }
    }

    // This method will be called when a MessageEvent is posted
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messageEvent: MessageEvent) {
        if (messageEvent.message == "logout") {
            JPushUtils.deleteAlias(this)
            // Read before clear() wipes it, so a version the user chose to ignore stays ignored
            // after logout; 0 if none was stored.
            val ignoreVersionCode = SpUtils.getInstance().getInt(Constants.IGNORE_VERSION_CODE, 0)
            SpUtils.getInstance().clear()
            // After the clear, only RULE as "1" and the ignored version code are written back.
            SpUtils.getInstance().save(Constants.RULE, "1")
            SpUtils.getInstance().save(Constants.IGNORE_VERSION_CODE, ignoreVersionCode)
            RouteManager.getInstance().builder().setRoute("login").start()
        }
    }

    //获取版本信息
    fun requestUpdate() {
        // Does nothing if mPresenter is null.
        mPresenter?.update()
    }

    fun updateSuccess(data: UpdateBean.DataBean) {
        UpdateUtils.update(this, data, true)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event!!.action == KeyEvent.ACTION_DOWN) {
            // First press at t shows the toast and sets exitTime to t; a second press at t+1500
            // finishes, while one at t+2500 shows the toast again.
            if (System.currentTimeMillis() - exitTime >= 2000) {
                ToastUtil.showToast("再按一次退到桌面")
                exitTime = System.currentTimeMillis()
            } else {
                finish()
            }
            // Consuming the key stops the default back handling from closing the activity on the
            // first press.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
