/*
 * Shows one paged list of combos, filtered by the detailStatus argument, and keeps it in
 * comboList, which the adapter draws from. The first load runs in onResume while isFirst is true;
 * later loads come through initData, or through the success handlers and activity results, which
 * reset the page to 1. The adapter callbacks open confirm dialogs and then call
 * GroupOrderManagePresenter, and the public success methods apply results to comboList and refresh
 * the adapter. The host activity is cast to GroupOrderManageActivity and told about select-all,
 * shelve and edit changes, and it drives batch mode through setMode, setSelectAll and
 * multiOperate.
 */
package com.example.lifelibrary.ui

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.lifelibrary.adapter.GroupOrderAdapter
import com.example.lifelibrary.bean.ComboPageBean
import com.example.lifelibrary.presenter.GroupOrderManagePresenter
import com.jallerex.yunlibrary.base.BaseListFragment
import com.jallerex.yunlibrary.tools.ToastUtil
import com.jallerex.yunlibrary.view.DialogViews

class GroupOrderItemFragment:BaseListFragment<GroupOrderItemFragment, GroupOrderManagePresenter>() {

    private lateinit var adapter:GroupOrderAdapter
    private val comboList = ArrayList<ComboPageBean.DataBean.Records>() // 套餐列表（支持多选）
    /**
     * This must hold a numeric string, since requestData and initView pass it through toInt.
     */
    private val detailStatus:String by lazy {   // 商品列表状态
        requireArguments().getString("detailStatus")?:""
    }

    override fun initPresenter(): GroupOrderManagePresenter = GroupOrderManagePresenter()

    /**
     * This stays true until the first requestData call, so onResume loads only once and initData
     * does nothing before that; reset sets it back to true so the next onResume reloads from page
     * 1.
     */
    private var isFirst = true
    override fun initData() {
        if (!isFirst)
            requestData(false)
    }

    override fun onResume() {
        super.onResume()
        if (isFirst) { // Fragment第一次创建时加载列表数据
            setP(1)
            requestData(true)
        }
    }

    fun requestData(showLoading:Boolean){
        if (showLoading)
            showLoading()
        mPresenter?.initComboPage(detailStatus.toInt(),getP())
        // The flag is cleared when the request is sent, not when it succeeds.
        isFirst = false
    }

    override fun initView() {
        recycler.layoutManager = LinearLayoutManager(activity)
        val isUp = detailStatus.toInt()
        adapter = GroupOrderAdapter(context,comboList,isUp,object : GroupOrderAdapter.CallBack{
            override fun onEdit(comboId: Int) {
                val bundle = Bundle()
                bundle.putBoolean("isEdit",true)
                bundle.putInt("comboId",comboId)
                toActivityResult(EditComboActivity::class.java,bundle)
            }

            // The position is the adapter index that onDelCombSuccess later removes from
            // comboList.
            override fun onDelete(idArr: String?, position: Int) { // 删除商品（位置从0开始）
                DialogViews.showDialogHint(activity!!,"确定删除商品吗？","","取消","确定"){btnIndex ->
                    if (btnIndex==1 && idArr!=null)
                        mPresenter?.delComb(idArr,position,false)
                }
            }

            override fun onStandUp(idArr: String?) { // 上架商品
                DialogViews.showDialogHint(activity!!,"确定上架商品吗？","","取消","确定"){btnIndex ->
                    if (btnIndex==1 && idArr!=null)
                        mPresenter?.offComb(idArr)
                }
            }

            override fun onStandDown(idArr: String?) { // 下架商品
                DialogViews.showDialogHint(activity!!,"确定下架商品吗？","","取消","确定"){btnIndex ->
                    if (btnIndex==1 && idArr!=null)
                        mPresenter?.offComb(idArr)
                }
            }

            override fun onInventory(idArr: String?, number: Int) { // 修改商品库存
                DialogViews.showDialogPlusReduce(activity!!,"修改商品库存",number,false){btnIndex,num ->
                    if (num<0){
                        ToastUtil.showToast("超出设置范围")
                        return@showDialogPlusReduce
                    }
                    if (btnIndex==1 && num!=number && idArr!=null)
                        mPresenter!!.setComboInventory(idArr,num)
                }
            }

            // A null value is ignored. Deselecting reports false at once, while selecting scans
            // the list, so select-all turns on only when every record is selected.
            override fun onSelect(isSelect: Boolean?) {
                if (isSelect!=null){
                    var selectAll: Boolean = isSelect
                    if (selectAll){ // 点击为选中，遍历是否均被选中
                        selectAll = true
                        for (r in comboList){
                            if (!r.isSelected!!){
                                selectAll = false
                                break
                            }
                        }
                    }
                    (activity as GroupOrderManageActivity).setSelectAll(selectAll)
                }
            }
        })
        recycler.adapter = adapter
    }

    // 删除套餐成功
    fun onDelCombSuccess(position: Int,isMulti:Boolean){
        // Batch deletion reloads page 1 because several rows go at once; single deletion removes
        // by index, which relies on the position still matching comboList.
        if (isMulti){ // 批量删除
            setP(1)
            requestData(false)
        }else { // 单个删除
            comboList.removeAt(position)
            adapter.notifyDataSetChanged()
        }
        ToastUtil.showToast("操作成功")
    }

    // 上下架套餐成功
    fun onOffCombSuccess(){
        // The page is reset first, so initComboPageSuccess replaces the list instead of appending
        // to it.
        setP(1)
        (activity as GroupOrderManageActivity).reSetUpDown()
        requestData(false)
        ToastUtil.showToast("操作成功")
    }

    // 修改套餐库存成功
    fun onSetComboInventorySuccess(comboId:String,inventory:Int){
        // Only the first record whose comboId equals the parsed id gets the new stock.
        val id = comboId.toInt()
        for (r in comboList){
            if (r.comboId!=null && r.comboId==id){
                r.inventory = inventory // 赋值最新库存
                break
            }
        }
        adapter.notifyDataSetChanged()
        ToastUtil.showToast("修改成功")
    }

    // 请求接口成功，获取数据，刷新套餐列表
    fun initComboPageSuccess(data: ComboPageBean){
        // Page 1 clears the list before appending. The start index is the old size, so 10 existing
        // rows plus 10 new ones give start 10, and Success is called only when records is
        // non-null.
        if (getP() == 1){
            comboList.clear()
            adapter.notifyDataSetChanged()
        }
        val start = comboList.size
        val list = data.data?.records
        if (list!=null) {
            comboList.addAll(list)
            adapter.setData(comboList,start)
            super.Success(list)
            if (getP() == 1){
                recycler.scrollToPosition(0)
            }
        }
    }

    fun reset(){ // 重置商品列表
        isFirst = true
        comboList.clear()
        adapter.setData(comboList,0)
    }

    /**
     * Leaving batch mode clears every selection, and refresh and setIspop are turned off while
     * batch mode is on.
     */
    fun setMode(mode:Boolean){ // 是否开启批量模式，false：普通模式，true：批量模式
        if (!mode)
            for (r in comboList)
                r.isSelected = false
        adapter.setMode(mode)
        setEnableRefresh(!mode)
        setIspop(!mode)
    }

    fun setSelectAll(selectAll:Boolean){ // 设置全选 或 取消全选
        for (r in comboList)
            r.isSelected = selectAll
        adapter.notifyDataSetChanged()
    }

    fun isSelectAll():Boolean{ // 是否已全选
        // An empty list counts as not fully selected.
        if (comboList.isEmpty())
            return false // 列表为空，代表未全选
        for (r in comboList)
            if (!r.isSelected!!)
                return false // 存在未选中，代表未全选
        return true // 选中了所有商品，代表已全选
    }

    /**
     * Each selected id is followed by a comma and the last comma is trimmed, so ids 3 and 7 give
     * "3,7".
     */
    private fun getIds():String{ // 获取所选套餐的id，以逗号分隔
        var ids = ""
        for (r in comboList)
            if (r.isSelected!!)
                ids += "${r.comboId},"
        if (ids.isNotEmpty()) ids = ids.substring(0,ids.length-1)
        return ids
    }

    /**
     * With nothing selected, a toast is shown and no dialog opens; a status outside 1 to 3 returns
     * without any dialog.
     */
    fun multiOperate(status:Int){ // 批量操作（1：上架；2：下架；3：删除）
        val ids = getIds()
        if (ids.isEmpty()){
            ToastUtil.showToast("请选择商品")
            return
        }
        val text = when(status){
            1 -> "上架"
            2 -> "下架"
            3 -> "删除"
            else -> return
        }
        DialogViews.showDialogHint(requireActivity(),"确定批量${text}所选商品吗？","","取消","确定"){btnIndex ->
            if (btnIndex==1)
                when(status){
                    1 -> mPresenter?.offComb(ids)
                    2 -> mPresenter?.offComb(ids)
                    3 -> mPresenter?.delComb(ids,0,true)
                }
        }
    }

    override fun activityResult(result: ActivityResult) {
        super.activityResult(result)
        // Only RESULT_OK reloads page 1 and calls reSetEdit on the host activity.
        when(result.resultCode){
            Activity.RESULT_OK -> { // 添加或编辑套餐刷新界面
                setP(1)
                requestData(false)
                (activity as GroupOrderManageActivity).reSetEdit()
            }
        }
    }

    companion object{
        /**
         * The bundle is expected to carry detailStatus, which the lazy field reads.
         */
        fun getInstance(bundle: Bundle):GroupOrderItemFragment{
            return GroupOrderItemFragment().apply {
                arguments = bundle
            }
        }
    }
}
