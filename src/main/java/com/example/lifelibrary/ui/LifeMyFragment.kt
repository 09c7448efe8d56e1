/*
 * Builds a profile screen with a header (shop logo, name, masked mobile, cashable and frozen
 * amounts), a service list, and either a finance panel or a tool grid. LifeMyPresenter fetches the
 * data and reports back through getSuccess, getRoleIdsSuccess and getCustomSuccess. Those
 * callbacks fill the views and the mobile, isSetPassword and link fields that later clicks read.
 * The stored ServiceTypeId decides which panel is shown and which shop-info page the header opens.
 * Profile data is requested again on each resume, while customer-service data is requested only in
 * initView.
 */
package com.example.lifelibrary.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.example.lifelibrary.R
import com.example.lifelibrary.bean.CustomerBean
import com.example.lifelibrary.bean.MyBean
import com.example.lifelibrary.bean.PermissionUserBean
import com.example.lifelibrary.presenter.LifeMyPresenter
import com.example.lifelibrary.ui.shop.ShopInfoActivity
import com.jallerex.loginlibrary.ui.MyGywmActivity
import com.jallerex.loginlibrary.ui.MyHelpActivity
import com.jallerex.loginlibrary.ui.MyLifeTellerSettingActivity
import com.jallerex.yunlibrary.adapter.FunAdapter
import com.jallerex.yunlibrary.base.BaseFragment
import com.jallerex.yunlibrary.tools.GlideUtils
import com.jallerex.yunlibrary.tools.IntoUtils
import com.jallerex.yunlibrary.tools.SpUtils
import com.jallerex.yunlibrary.tools.StringUtils
import com.jallerex.yunlibrary.tools.setViewClick
import com.jallerex.yunlibrary.utils.Constants
import com.jallerex.yunlibrary.utils.ImgName

class LifeMyFragment : BaseFragment<LifeMyFragment,LifeMyPresenter>() {

    /**
     * Sent to the settings page in onClick; it stays 0 until getSuccess copies isPassWord from the
     * profile reply.
     */
    var isSetPassword =0
    /**
     * Titles double as keys: baseTool's click handler matches these exact strings, so a renamed
     * title needs the same change there or tapping it does nothing.
     */
    private val listTool = arrayListOf(
        ImgName(R.drawable.my_combo,"团单管理"),
        ImgName(R.drawable.cash_manager,"收银管理"),
        ImgName(R.drawable.my_broadcast,"播报设置"),
        ImgName(R.drawable.goods_promote_setting,"商品推广"),
        ImgName(R.drawable.base_setting,"基础配置"))

    private val listServe = arrayListOf(
            ImgName(R.drawable.my_service,"客服中心"),
            ImgName(R.drawable.my_help,"帮助反馈"),
            ImgName(R.drawable.my_about,"关于我们"))

    /**
     * Lazy, so requireContext is first called when serve uses the adapter, once the fragment has a
     * context.
     */
    private val adapterServe: FunAdapter by lazy {
        FunAdapter(requireContext(), listServe)
    }

    private val adapterTool: FunAdapter by lazy {
        FunAdapter(requireContext(), listTool)
    }

    override fun getLayout(): Int {
        return R.layout.fragment_life_my
    }

    override fun initPresenter(): LifeMyPresenter {
        return LifeMyPresenter()
    }

    override fun initData() {
        super.initData()
        mPresenter?.my()
    }

    override fun initView() {
        super.initView()
        // Customer-service data is requested once, with an empty parameter map. Its reply fills
        // link, which the chat item of the service list reads, so a tap before the reply arrives
        // passes an empty link.
        mPresenter?.getPlatCustomer(HashMap())

        serve()
        // ServiceTypeId 1 shows the finance panel and leaves the tool grid hidden and unwired. Any
        // other value, including the default 0 when nothing is stored, shows the tool grid and
        // wires it.
        if (SpUtils.getInstance().getInt(Constants.ServiceTypeId, 0) == 1) {
            requireView().findViewById<ConstraintLayout>(com.example.lifelibrary.R.id.clFinance).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.rlBaseTool).visibility = View.GONE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.clFinance).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.rlBaseTool).visibility = View.VISIBLE
           baseTool()
        }
    }

    /**
     * Reloads profile data each time the fragment returns to the foreground, so shop details and
     * amounts changed on other pages are refreshed.
     */
    override fun onResume() {
        super.onResume()
        initData()
    }


    fun serve(){
        requireView().findViewById<RecyclerView>(R.id.recyclerMyServe)?.adapter = adapterServe
        // The tapped item is resolved by its title rather than its position, so reordering
        // listServe keeps each action attached to its title.
        adapterServe.setOnItemClickListener { _, position ->
            when(listServe[position].title){
                "客服中心" ->{
                    IntoUtils.newIntoChat(requireContext(), link)
                }
                "帮助反馈" ->{
                    toActivity(MyHelpActivity::class.java,null)
                }
                "关于我们" ->{
                    toActivity(MyGywmActivity::class.java,null)
                }
            }
        }
    }

    private fun baseTool() {
        requireView().findViewById<RecyclerView>(R.id.recyclerBaseTool)?.adapter = adapterTool
        adapterTool.setOnItemClickListener { _, position ->
             when (listTool[position].title) {
                "团单管理" -> toActivity(GroupOrderManageActivity::class.java, null)
                "收银管理" -> toActivity(ManagerCashierActivity::class.java, null)
                "播报设置" -> toActivity(BroadcastSettingActivity::class.java, null)
                "商品推广" -> toActivity(GoodsPromotionActivity::class.java, null)
                "基础配置" -> toActivity(PhoneSettingActivity::class.java, null)

            }
        }
    }

    override fun onClick() {
        super.onClick()
        // Clicks are told apart by identity against fresh findViewById lookups of the same three
        // views passed here.
        setViewClick(true,requireView().findViewById<ConstraintLayout>(R.id.clInfo)!!,
            requireView().findViewById<ConstraintLayout>(R.id.clFinance)!!,
            requireView().findViewById<ImageView>(R.id.ivSetting)!!){
            when {
                it === requireView().findViewById<ConstraintLayout>(R.id.clInfo) -> {
                    // ServiceTypeId is read again at tap time, so the shop-info page matches the
                    // same mode that initView used to choose the visible panel.
                    if (SpUtils.getInstance().getInt(Constants.ServiceTypeId, 0) == 1) {
                        toActivity(ShopInfoActivity::class.java, null)
                    } else {
                        toActivity(LifeShopInfoActivity::class.java, null)
                    }
                }
                it === requireView().findViewById<ConstraintLayout>(R.id.clFinance) -> {
                    // Only requests role ids; getRoleIdsSuccess decides from the reply whether the
                    // finance page opens. A null userName throws here.
                    mPresenter?.findRoleIds(userName!!)
                }
                it === requireView().findViewById<ImageView>(R.id.ivSetting) -> {
                    val bundle = Bundle()
                    // Passes the raw mobile, not the masked form shown in tvMobile.
                    bundle.putString("mobile", mobile)
                    bundle.putInt("isSetPassword", isSetPassword)
                    toActivity(MyLifeTellerSettingActivity::class.java, bundle)
                }
            }
        }
    }

    /**
     * Read once when the fragment is created, so later changes to the stored userName are not
     * seen. The fields below it start empty until the presenter callbacks fill them.
     */
    var userName: String? = SpUtils.getInstance().getString("userName", "")
    var mobile = ""
    var consumerHotline = ""
    var kefuTel = ""
    var note = ""
    var link = ""

    /**
     * Fills the header from the profile reply. isPassWord must be non-null, or the !! throws
     * before the mobile and amount views are set.
     */
    fun getSuccess(data: MyBean.DataBean) {
        GlideUtils.setValue(requireContext(), data.shopLogo, requireView().findViewById<ImageFilterView>(com.example.lifelibrary.R.id.ivLogo)!!)
        requireView().findViewById<TextView>(R.id.tvShopName)?.setText(data.shopName)
        mobile = data.mobile.toString()
        consumerHotline = data.consumerHotline.toString()
        isSetPassword = data.isPassWord!!
        requireView().findViewById<TextView>(R.id.tvMobile)?.setText(StringUtils.showPhone(mobile))
        requireView().findViewById<TextView>(R.id.tvCashPrice)?.setText(data.cashableAmount)
        requireView().findViewById<TextView>(R.id.tvFrozenPrice)?.setText(data.freezeMoney)
    }

    fun getRoleIdsSuccess(permissionBean: PermissionUserBean.DataBean) {
        // A null or empty role list opens the finance page directly. A non-empty list opens it
        // only when some role has permission id 25 or 53, and otherwise does nothing.
        if (permissionBean.roleIdList.isNullOrEmpty()) {
            toActivity(LifeShopFinanceActivity::class.java,null)
        } else {
            val roleIdList = permissionBean.roleIdList
            if (roleIdList != null) {
                // Open the finance page once if any role grants finance access
                for (bean in roleIdList) {
                    if (bean.shopPermissionId == 25) {
                        toActivity(LifeShopFinanceActivity::class.java, null)
                        break
                    } else if (bean.shopPermissionId == 53) {
                        toActivity(LifeShopFinanceActivity::class.java, null)
                        break
                    }
                }
            }
        }
    }

    fun getCustomSuccess(data: CustomerBean.DataBean?) {

        // toString is applied to values that may be null, so a null payload or a null field is
        // stored as the text "null" rather than left empty.
        kefuTel = data?.phone.toString()
        link = data?.link.toString()
        note = data?.note.toString()
    }

}
