/*
 * Shows a paged list of collected promotion items, goods when the "type" argument is 0 and combos
 * when it is 1. Each adapter click carries an action string that picks collect toggling, sharing,
 * removal, recommend toggling or opening a detail screen. Requests go through the presenter, whose
 * public success callbacks update the shared list and refresh the adapter. flag and currentIndex
 * hold the pending action and row between a click and its callback. onResume loads the first page
 * once and refetches the beneficiary phone every time, and that phone gates sharing.
 */
package com.example.lifelibrary.ui

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.lifelibrary.adapter.MyCollectAdapter
import com.example.lifelibrary.bean.PromoteGoodsBean
import com.example.lifelibrary.bean.ShowPhoneBean
import com.example.lifelibrary.presenter.MyCollectPresenter
import com.example.lifelibrary.tools.ShareTools
import com.jallerex.yunlibrary.base.BaseListFragment
import com.jallerex.yunlibrary.tools.SpUtils
import com.jallerex.yunlibrary.tools.ToastUtil
import com.jallerex.yunlibrary.utils.Constants
import com.jallerex.yunlibrary.view.DialogViews

class MyCollectFragment : BaseListFragment<MyCollectFragment,MyCollectPresenter>() {

	/**
	 * Read lazily, so getInstance's arguments are already set at first access; a missing key gives
	 * 0, the goods list.
	 */
	private val type by lazy { requireArguments().getInt("type",0) }
	private val list = arrayListOf<PromoteGoodsBean.DataBean>()
	private lateinit var adapter: MyCollectAdapter
	/**
	 * Stays empty until getPhoneSuccess sets it; while empty, the share action shows a prompt to
	 * set the phone instead of sharing.
	 */
	var phoneNum = ""
	companion object{
		fun getInstance(bundle:Bundle):MyCollectFragment{
			val fragment = MyCollectFragment()
			fragment.arguments = bundle
			return fragment
		}
	}
	override fun initPresenter(): MyCollectPresenter {
		return  MyCollectPresenter()
	}

	/**
	 * Both "collect" and "tj" call promoteGoodsCollect, so this records which one is pending and
	 * tells promoteGoodsCollectSuccess which field to update.
	 */
	private var flag = ""
	override fun initData() {
		getRecycler().layoutManager = LinearLayoutManager(activity)
		adapter = MyCollectAdapter(context,list,type)
		recycler.adapter = adapter
		adapter.setOnItemClickListener{i, position ->
			val bean = list[position]
			if(i == "collect"){
				flag = "collect"
				//收藏
				val collect = bean.isCollect
				// Toggle: 0 becomes 1, while 1 or null becomes 0, so a null state is sent as
				// uncollect.
				val a = if (collect != null && collect == 0 ){
					1
				}else{
					0
				}
				val map = HashMap<String,Any>()
				map["promotionId"] = bean.promoteId!!
				map["isCollect"] = a
				map["sourceType"] = 2
				mPresenter!!.promoteGoodsCollect(
					map,position,isCollect = a == 1,recommend = bean.recommend == 1 )
			}else if(i == "share"){
				if (phoneNum == "") {
					DialogViews.dialogShareFailed(
						requireActivity(), "分享失败",
						"您还没有设置“受益人手机号码”，不能分享赚取佣金。",
						"我再想想", "去设置"
					) {
						if (it == 1) {
							toActivity(PhoneSettingActivity::class.java, null)
						}
					}
				} else {
					if(type==0){
						ShareTools.shareGoods(requireActivity(),list[position])
					}else{
						ShareTools.shareCombo(requireActivity(),list[position])
					}
					list[position].promoteId?.let {
						mPresenter!!.saveMyPromotion(it)
					}
				}
			}else if(i =="del"){
				DialogViews.dialogShareFailed(
					requireActivity(), "确定移除该商品吗？", "", "我再想想", "确定删除"
				) {
					if (it == 1) {
						val map = HashMap<String,Any>()
						map["sourceType"] = 2
						// Falls back to 0 when promoteId is null, whereas the collect and tj paths
						// use !! on it.
						map["promotionId"] = bean.promoteId?:0
						mPresenter!!.delPromoteCollect(map,position)
					}
				}
			}else if(i=="tj"){
				//推荐
				currentIndex = position
				flag = "tj"
				DialogViews.showDialogHint(
					requireActivity(), "确定执行操作？", "", "我再想想", "确定"
				) {
					if (it == 1) {
						val recommend = bean.recommend
						// Same toggle as collect; the current isCollect is passed through
						// unchanged, so the callback only flips recommend.
						val a = if (recommend != null && recommend == 0 ){ 1 }else{ 0 }
						val map = HashMap<String,Any>()
						map["promotionId"] = bean.promoteId!!
						map["recommend"] = a
						map["sourceType"] = 2
						mPresenter!!.promoteGoodsCollect(
							map,position,isCollect = bean.isCollect == 1,recommend = a == 1)
					}
				}
			}else{
				// Remembered so activityResult can find this row when the detail screen returns.
				currentIndex = position
				//去商品详情
				if(type==0){
					val sb = Bundle()
					sb.putString("goodsId",bean.goodsId?.toString())
					sb.putBoolean("isPromote",true)
					sb.putSerializable("PromoteBean",bean)
					toActivityResult(GoodsDetailActivity::class.java, sb)
				}else if(type==1){
					//去套餐详情
					val sb = Bundle()
					sb.putInt("comboId",bean.comboId!!)
					sb.putBoolean("isPromote",true)
					sb.putSerializable("PromoteBean",bean)
					toActivityResult(LifeComboDetailActivity::class.java, sb)
				}
			}
		}
		// Runs only after the first load has happened, reloading the current page without the
		// loading indicator; on first creation onResume does the load.
		if(!isFirst) { requestData(false) }
	}


	private var isFirst = true
	override fun onResume() {
		super.onResume()
		if(isFirst){
			setP(1)
			requestData(true)
		}
		// Fetched on every resume, so a phone set in PhoneSettingActivity counts on return.
		val map = HashMap<String,Any>()
		map["shopId"] = SpUtils.getInstance().getString(Constants.SHOPID, "").toString()
		mPresenter?.shopBeneficiaryPhone(map)
	}
	fun requestData(showLoading:Boolean){
		if(showLoading){ showLoading() }
		val map = HashMap<String,Any>()
		map["appType"] = 2
		map["defaultSort"] = true
		map["desc"] = 1
		map["pageSize"] = 20
		map["pageNumber"] = getP()

		if(type==0){
			mPresenter?.promoteCollectList(map)
		}else if(type==1){
			mPresenter?.myPromoteCollectList(map)
		}
		// Cleared after the first request so later resumes don't reset paging to page 1.
		isFirst = false
	}
	fun myCollectGoodsListSuccess(data:PromoteGoodsBean) {
		// Page 1 replaces the list and later pages append; start is where new rows begin, e.g. 20
		// rows held plus page 2 gives start 20.
		if (getP() == 1) { list.clear() }
		val start = list.size
		(data.datas ?: if (getP() == 1) arrayListOf() else null)?.let {
			list.addAll(it)
			adapter.setData(list, start)
			Success(it)
		}
	}

	fun promoteGoodsCollectSuccess(position: Int,isCollect:Boolean,recommend:Boolean) {
		if(flag=="collect"){
			val bean = list[position]
			// The stored value and toast follow the flags sent with the request, not a server
			// value.
			val a:Int = if (isCollect) {
				ToastUtil.showToast("已收藏")
				1
			} else {
				ToastUtil.showToast("已取消收藏")
				0
			}
			bean.isCollect = a
		}else if(flag =="tj"){
			val bean = list[position]
			val a = if (recommend) {
				ToastUtil.showToast("推荐成功")
				1
			} else {
				ToastUtil.showToast("已取消收藏")
				0
			}
			bean.recommend = a
		}
		adapter.notifyItemChanged(position)
	}

	fun delMyPromotionSuccess(position: Int){
		// Uses the position captured at click time.
		list.removeAt(position)
		adapter.notifyDataSetChanged()
		ToastUtil.showToast("操作成功")
	}
	private var currentIndex:Int = 0
	override fun activityResult(result: ActivityResult) {
		super.activityResult(result)
		if(result.resultCode == Activity.RESULT_OK){
			val integer = result.data?.getIntExtra("collect_status", 0)
			// Row is removed when the returned collect_status, 0 if the extra is absent and null
			// if there is no data, differs from the row's isCollect.
			if(list[currentIndex].isCollect !=integer ){
				list.removeAt(currentIndex)
				adapter.notifyDataSetChanged()
			}
		}
	}

	fun getPhoneSuccess(data: ShowPhoneBean){
		// Missing data or field leaves phoneNum empty, so sharing stays blocked.
		phoneNum = data.data?.extensionBeneficiary?:""
	}
}
