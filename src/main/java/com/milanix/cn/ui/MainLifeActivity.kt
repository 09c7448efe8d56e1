/*
 * Runs the main screen of the life module. On start it asks the presenter for an update check, for
 * an IoT connection keyed by a persisted random id, and for the cashier desk list; the public
 * ...Success methods take those results into the screen. initView chooses the pages from the
 * stored cashier flag: a cashier gets one home page and the other bottom bar, anyone else gets
 * four pages switched by select. Messages the IoT device pushes down arrive as local broadcasts
 * and are read aloud by TextToSpeech. A "logout" EventBus event tears this down and routes to
 * login.
 */
package com.milanix.cn.ui

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.example.lifelibrary.bean.CashierDeskBean
import com.example.lifelibrary.tools.LifeDialogViews
import com.example.lifelibrary.ui.LifeDataFragment
import com.example.lifelibrary.ui.LifeFinancialFragment
import com.example.lifelibrary.ui.LifeHomeFragment
import com.example.lifelibrary.ui.LifeMessageFragment
import com.example.lifelibrary.ui.LifeWorkbenchFragment
import com.milanix.cn.R
import com.milanix.cn.app.MyApplication
import com.milanix.cn.iot.HwPushMessageReceiver
import com.milanix.cn.jpush.JPushUtils
import com.milanix.cn.presenter.MainLifePresenter
import com.jallerex.loginlibrary.bean.MqttBean
import com.jallerex.loginlibrary.bean.UpdateBean
import com.jallerex.loginlibrary.update.UpdateUtils
import com.jallerex.yunlibrary.adapter.ViewpagerAdapter
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.device.IoTDevice
import com.jallerex.yunlibrary.device.client.requests.RawDeviceMessage
import com.jallerex.yunlibrary.route.ClassPath
import com.jallerex.yunlibrary.route.RouteManager
import com.jallerex.yunlibrary.tools.MessageEvent
import com.jallerex.yunlibrary.tools.SignUtil
import com.jallerex.yunlibrary.tools.SpUtils
import com.jallerex.yunlibrary.tools.ToastUtil
import com.jallerex.yunlibrary.tools.ToolUtils
import com.jallerex.yunlibrary.utils.Constants

import kotlinx.android.synthetic.main.activity_main.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@ClassPath(path = "main-life")
class MainLifeActivity : BaseActivity<MainLifeActivity, MainLifePresenter>(), TextToSpeech.OnInitListener {
    /**
     * Indexed by tab position 0 to 3, in the same order as the llOne to llFour click handlers, so
     * select can mark and unmark them by index.
     */
    private lateinit var imgs: Array<ImageView>
    private lateinit var tvs: Array<TextView>
    private lateinit var adapter: ViewpagerAdapter
    private var currentTabIndex: Int = 0
    /**
     * Time of the last back press that showed the exit hint. Starting at 0 makes the first press
     * always show the hint, since the current time minus 0 is well over 2000.
     */
    private var exitTime: Long = 0
    /**
     * Null until getMqttSuccess builds it; logout and onDestroy close it and set it back to null.
     */
    var hwIot: IoTDevice? = null
    var id: Int = 0
    private var index: Int = 0
    /**
     * Read from preferences in initView; 1 or more selects the single-page cashier layout.
     */
    var isCasher: Int = 0
    private lateinit var tts: TextToSpeech
    /**
     * Filled once in initView; its order is the page order, so page 1 is manage only for
     * non-cashiers.
     */
    private var fragments = ArrayList<Fragment>()
    private val workbench = LifeWorkbenchFragment()
    private val manage = LifeDataFragment()
    private val financial = LifeFinancialFragment()
    private val message = LifeMessageFragment()
    private val home = LifeHomeFragment()
    private var listDesk = ArrayList<CashierDeskBean.DataBean.Records>()
    override fun initPresenter(): MainLifePresenter {
        isDefault = false
        return MainLifePresenter()
    }

    override fun getLayout(): Int = R.layout.activity_main

    override fun initData() {
        super.initData()
        // The activity is its own init listener, and onInit ignores the status.
        tts = TextToSpeech(this, this)
        requestUpdate()
        // The id is made once: the 13-digit millisecond time plus 8 random characters. The logout
        // handler saves and restores it, so it survives logout and the same id is reused.
        var randomnum = SpUtils.getInstance().getString("random_num", "")
        if (randomnum.isNullOrEmpty()) {
            randomnum = System.currentTimeMillis().toString() + SignUtil.getRandomString(8)
            SpUtils.getInstance().save("random_num", randomnum)
        }
        mPresenter?.initShopMott(randomnum)
        mPresenter?.casherList(id)
    }

    /**
     * 朗读物联网平台下发的消息
     */
    private val hwPushMessageReceiver = object : HwPushMessageReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val message = intent!!.getParcelableExtra<RawDeviceMessage>("message")
            val toDeviceMessage = message!!.toDeviceMessage()
            val msg = toDeviceMessage.msg
            // QUEUE_FLUSH drops anything still being spoken, so the newest message is read at
            // once.
            tts.speak(msg, TextToSpeech.QUEUE_FLUSH, null, "")
        }
    }

    override fun initView() {
        super.initView()
        LocalBroadcastManager.getInstance(this).registerReceiver(hwPushMessageReceiver, IntentFilter("huaweicloud.iot.device.intent.action.SYS.MESSAGES.DOWN"))
        isCasher = SpUtils.getInstance().getInt(Constants.CASHIER, 0)
        id = SpUtils.getInstance().getInt(Constants.SHOPDMINID, 0)
        // A cashier gets only the home fragment, so the pager has one page; anyone else gets four
        // pages under the first bottom bar.
        if (isCasher >= 1) {
            main_bottom_lin.visibility = View.GONE
            new_bottom.visibility = View.VISIBLE
            fragments.add(home)
        } else {
            main_bottom_lin.visibility = View.VISIBLE
            new_bottom.visibility = View.GONE
            fragments.add(workbench)
            fragments.add(manage)
            fragments.add(financial)
            fragments.add(message)
        }
        adapter = ViewpagerAdapter(supportFragmentManager, fragments)
        EventBus.getDefault().register(this)
        ToolUtils.fullScreen(this)
        ToolUtils.setStatusColor(this, true)
        imgs = arrayOf(ivOne, ivTwo, ivThree, ivFour)
        tvs = arrayOf(tvOne, tvTwo, tvThree, tvFour)
        // Swiping is turned off, so only the tab clicks change pages; a limit of 4 keeps all pages
        // alive while switching.
        viewpager.setNoScroll(true)
        viewpager.offscreenPageLimit = 4
        viewpager.setAdapter(adapter)
        imgs[currentTabIndex].isSelected = true  //默认
        tvs[currentTabIndex].isSelected = true
        llOne.setOnClickListener { select(0) }

        llTwo.setOnClickListener { select(1) }
        llThree.setOnClickListener { select(2) }
        llFour.setOnClickListener { select(3) }
        change_desk.setOnClickListener { showDesk() }
    }

    /**
     * Does nothing when the tab is already current. For a move from 0 to 2 it unmarks icon and
     * label 0, jumps the pager to page 2 without animation, marks index 2 and stores 2 as current.
     */
    fun select(tabIndex: Int) {
        if (currentTabIndex != tabIndex) {
            index = tabIndex
            imgs[currentTabIndex].isSelected = false
            tvs[currentTabIndex].isSelected = false
            viewpager.setCurrentItem(index, false)
            imgs[index].isSelected = true
            tvs[index].isSelected = true
            currentTabIndex = index
        }
    }

    /**
     * Delivered on the main thread, so the view and pager calls below are allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messageEvent: MessageEvent) {
        if (messageEvent.message == "logout") {
            JPushUtils.deleteAlias(this)
            // The kept values are read before clear() and written back after it, so the ignored
            // update version and the random id outlive logout; RULE is always set to "1".
            val rule = SpUtils.getInstance().getInt(Constants.IGNORE_VERSION_CODE, 0)
            val random_num = SpUtils.getInstance().getString("random_num", "")
            SpUtils.getInstance().clear()
            SpUtils.getInstance().save(Constants.RULE, "1")
            SpUtils.getInstance().save(Constants.IGNORE_VERSION_CODE, rule)
            SpUtils.getInstance().save("random_num", random_num)
            hwIot?.close()
            hwIot = null
            LocalBroadcastManager.getInstance(this).unregisterReceiver(hwPushMessageReceiver)
            RouteManager.getInstance().builder().setRoute("login").start()
        } else if (messageEvent.message == "data") {
            select(1)
        }
    }

    fun requestUpdate() {
        mPresenter?.update()
    }

    /**
     * 更新成功
     */
    fun updateSuccess(data: UpdateBean.DataBean) {
        UpdateUtils.update(this, data, true)
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(hwPushMessageReceiver)
        hwIot?.close()
        hwIot = null
        tts.stop()
        tts.shutdown()
        Log.e("OnDestroy", "OnDestroy===========")
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event!!.action == KeyEvent.ACTION_DOWN) {
                // Two presses less than 2000 ms apart finish the activity. If the second press
                // comes 2500 ms after the first, it only shows the hint again and restarts the
                // timer.
                if (System.currentTimeMillis() - exitTime >= 2000) {
                    ToastUtil.showToast("再按一次退到桌面")
                    exitTime = System.currentTimeMillis()
                } else {
                    MyApplication.isExit = true
                    LocalBroadcastManager.getInstance(this).unregisterReceiver(hwPushMessageReceiver)
                    finish()
                }
                // Only ACTION_DOWN of the back key is consumed here; the matching key-up and all
                // other keys go to the superclass.
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onInit(status: Int) {
    }

    /**
     * Index in listDesk of the desk marked current, or -1 before any desk is found.
     */
    var pos: Int = -1
    /**
     * If more than one record has isCurrCasher == 1, the last one wins. When none matches, the
     * placeholder label is shown and pos keeps its earlier value.
     */
    fun updateDeskSuccess(it: List<CashierDeskBean.DataBean.Records>) {
        var currDesk = "暂无"
        listDesk = it as ArrayList<CashierDeskBean.DataBean.Records>
        for ((index, value) in listDesk.withIndex()) {
            if (value.isCurrCasher == 1) {
                pos = index
                currDesk = it[index].casherName
            }
        }
        show_current_tv.text = "当前收银台：$currDesk"

    }

    fun showDesk() {
        var tempdesk = listDesk
        // The dialog calls back with the chosen index. Only a different choice updates pos, asks
        // the presenter to switch to that desk's id for this shop id, and changes the label right
        // away, without waiting for a reply.
        LifeDialogViews.showBottomDialog(this, pos, tempdesk) {
            if (pos != it) {
                pos = it
                val deskId = tempdesk[it].id
                mPresenter?.swithCasher(deskId, id)
                show_current_tv.text = "当前收银台：${tempdesk[it].casherName}"
            }
        }

    }

    /**
     * 智能物联
     */
    var deviceId: String = ""
    var secret: String = ""
    var mottUrl: String = ""
    var port: String = ""
    var url: String = ""
    fun getMqttSuccess(it: MqttBean.DataBean) {
        deviceId = it.deviceId!!
        secret = it.secret!!
        mottUrl = it.mottUrl!!
        port = it.port!!
        url = mottUrl.replace("https", "tcp") + ":" + port
        // A new device is made and initialised each time this runs; it replaces the reference in
        // hwIot.
        hwIot = IoTDevice(getContext(), url, deviceId, secret)
        hwIot?.init()
    }
}
