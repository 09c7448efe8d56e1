/*
 * Runs a form for creating or editing a combo: the user uploads up to eight pictures, picks a
 * two-level category, builds grouped detail rows, chooses one of three pricing modes and submits.
 * initData adds the first detail group and requests the category list. In edit mode,
 * findLocalLifeCategoryListSuccess then requests the stored combo, so editorComboSuccess can turn
 * category ids into names with the list already loaded. The blocks on the price and ratio fields
 * keep the derived fields in step, and the rg_btn group shows only the panel for the chosen mode.
 * On submit, checkInfoComplete validates the form and stores the detail JSON, then submitCombo
 * encrypts the whole form into one payload for the presenter.
 */
package com.example.lifelibrary.ui

import android.Manifest
import android.text.Editable
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.example.lifelibrary.R
import com.example.lifelibrary.adapter.UploadPicAdapter
import com.example.lifelibrary.bean.GroupDetailBean
import com.example.lifelibrary.bean.ImgsBean
import com.example.lifelibrary.bean.LocalLifeCategoryBean
import com.example.lifelibrary.bean.PicUploadEntity
import com.example.lifelibrary.presenter.EditComboPresenter
import com.example.lifelibrary.view.PhotoGridView
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.tools.CalcUtils
import com.jallerex.yunlibrary.tools.EncryptUtils
import com.jallerex.yunlibrary.tools.FileUtils
import com.jallerex.yunlibrary.tools.GlideUtils
import com.luck.picture.lib.entity.LocalMedia
import com.jallerex.yunlibrary.tools.ToastUtil
import com.jallerex.yunlibrary.tools.ToolUtils
import com.jallerex.yunlibrary.tools.setEdit
import com.jallerex.yunlibrary.tools.setViewClick
import com.jallerex.yunlibrary.tools.showPrice
import com.jallerex.yunlibrary.view.DialogViews
import com.jallerex.yunlibrary.view.MultiLinesRadioGroup
import java.text.SimpleDateFormat
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

/**
 * Most input is read straight from views by id when it is needed, so submitted values come from
 * view contents. The exceptions are picList, categoryId and comboDetailsJson, which are held in
 * fields.
 */
class EditComboActivity : BaseActivity<EditComboActivity, EditComboPresenter>() {

    /**
     * Backs the picture grid; notifyDataSetChanged is called on it after each change to picList
     * below.
     */
    lateinit var adapter: UploadPicAdapter
    /**
     * Holds uploaded pictures (mType 0), followed by one placeholder entry (mType 1, empty URL)
     * while there are fewer than eight pictures. Example: after three uploads it is [img, img,
     * img, placeholder].
     */
    var picList = ArrayList<PicUploadEntity>()
    /**
     * Last date chosen in the picker as yyyy-MM-dd; submitCombo sends the text of tvActiveTime
     * rather than this field.
     */
    private var activeTime = ""
    /**
     * -1 means no category chosen, and checkInfoComplete rejects any negative value. It is set by
     * the category picker or by editorComboSuccess.
     */
    private var categoryId = -1
    /**
     * Filled by checkActiveType during checkInfoComplete. submitCombo asserts it is non-null, so
     * submitCombo must run only after checkInfoComplete has passed.
     */
    private var comboDetailsJson: String? = null
    /**
     * Names of the top-level categories that have a non-empty name, in response order; index i
     * pairs with secondLevelData[i].
     */
    private var firstLevelData = arrayListOf<String>()
    /**
     * For each entry of firstLevelData, the non-empty names of its children, or an empty list when
     * it has none.
     */
    private var secondLevelData = arrayListOf<List<String>>()
    /**
     * Raw category response, kept so that picker indexes and edit-mode ids can be mapped back to
     * categoryId values.
     */
    private var localLifeCategoryBean: LocalLifeCategoryBean? = null
    private val isEdit: Boolean by lazy { //true 编辑团单，false 新增团单
        intent.getBooleanExtra("isEdit", false)
    }
    /**
     * Only used in edit mode; it is 0 when the extra is absent.
     */
    private val comboId: Int by lazy { intent.getIntExtra("comboId", 0) }
    /**
     * The preset ratio button last checked. It is unchecked and cleared when a custom percentage
     * is typed into etOtherRate.
     */
    private var currentRate: RadioButton? = null
    /**
     * Multiplier applied to the RMB price in rbSong mode. It starts at 0.0, so until a preset is
     * picked or a percentage is typed, the computed gift amounts come out as 0.
     */
    private var giveRatio: Double = 0.0

    override fun getLayout() = R.layout.activity_combo_edit

    override fun initPresenter() = EditComboPresenter()

    override fun initView() {
        super.initView()
        getheadLayout().setTitle(if (isEdit) "编辑团单" else "新增团单")
        // Seeds the trailing placeholder. uploadSuccess inserts new pictures before it, and
        // checkInfoComplete treats a list holding only this entry as having no pictures.
        picList.add(PicUploadEntity("", 1))
        adapter = UploadPicAdapter(this, picList, object : UploadPicAdapter.CallBack {
            override fun onAdd() {
                // The storage-use explanation stays on screen while the permission request is
                // pending, and the callback dismisses it whatever the result.
                this@EditComboActivity.let { activity ->
                    val dialog = DialogViews.showPermissionDescDialog(
                        activity,
                        "存储权限使用说明",
                        "用于从相册中选择套餐的展示图片"
                    )
                    activity.checkPermission(
                        { result: Int ->
                            dialog.dismiss()
                            // The crop picker opens only for a non-zero result; otherwise the only
                            // effect is closing the dialog.
                            if (result != 0) {
                                GlideUtils.getCropPhoto(
                                    activity, true, 1, 1, 200, 200, 666,
                                    "相机权限使用说明",
                                    "用于拍摄照片作为店铺活动的展示图片",
                                    false
                                ) { list ->
                                    val file = FileUtils.getFileByPath(GlideUtils.getpath(0, list as List<LocalMedia>))
                                    mPresenter?.fileUpload(file)
                                }
                            }
                        },
                        com.jallerex.loginlibrary.R.string.permission_storage,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                }
            }

            // Removal happens only when the hint dialog reports type 1. If the list was full with
            // eight pictures and no placeholder, one deletion leaves seven pictures with
            // picList[6] an image, so the placeholder is appended again. Example: 8 images, delete
            // one, 7 images plus placeholder.
            override fun onDelete(position: Int) {
                DialogViews.showDialogHint(this@EditComboActivity, "确认要删除吗？", "", "取消", "确定", { type ->
                    if (type == 1) {
                        picList.removeAt(position)
                        if (picList.size == 7) {
                            if (picList[6].mType != 1) {
                                picList.add(PicUploadEntity("", 1))
                            }
                        }
                        adapter.notifyDataSetChanged()
                    }
                })
            }
        })
        findViewById<PhotoGridView>(R.id.gvUploadPic).setAdapter(adapter)

        // Shows the price panel for the chosen mode. rbSong and rbDi show rlRmbPrice with llSong
        // or llDi, and rbDui shows rlDuiPrice with llDui. Moving to rbSong or rbDi empties
        // etRmbPrice; moving to rbDui keeps it.
        findViewById<RadioGroup>(R.id.rg_btn).setOnCheckedChangeListener { radioGroup, i ->
            when (radioGroup.checkedRadioButtonId) {
                R.id.rbSong -> {
                    findViewById<RelativeLayout>(R.id.rlRmbPrice).visibility = View.VISIBLE
                    findViewById<RelativeLayout>(R.id.rlDuiPrice).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.llSong).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.llDi).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.llDui).visibility = View.GONE
                    findViewById<EditText>(R.id.etRmbPrice).setText(Editable.Factory.getInstance().newEditable(""))
                }
                R.id.rbDi -> {
                    findViewById<RelativeLayout>(R.id.rlRmbPrice).visibility = View.VISIBLE
                    findViewById<RelativeLayout>(R.id.rlDuiPrice).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.llSong).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.llDi).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.llDui).visibility = View.GONE
                    findViewById<EditText>(R.id.etRmbPrice).setText(Editable.Factory.getInstance().newEditable(""))
                }
                R.id.rbDui -> {
                    findViewById<RelativeLayout>(R.id.rlRmbPrice).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.rlDuiPrice).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.llSong).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.llDi).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.llDui).visibility = View.VISIBLE
                }
            }
        }

        // When a preset is picked, it is remembered and any custom percentage is cleared. The
        // button id is mapped to a multiplier (unknown ids fall back to 1.0) and both gift fields
        // are recomputed.
        findViewById<MultiLinesRadioGroup>(R.id.rbRatio).setOnCheckedChangeListener {
            radioGroup: RadioGroup?, i ->
            currentRate = findViewById<RadioButton>(i)
            findViewById<EditText>(R.id.etOtherRate).setText(Editable.Factory.getInstance().newEditable(""))
            giveRatio = when (i) {
                R.id.rb100 -> 1.0
                R.id.rb90 -> 0.9
                R.id.rb80 -> 0.8
                R.id.rb70 -> 0.7
                R.id.rb60 -> 0.6
                R.id.rb50 -> 0.5
                else -> 1.0
            }
            // With no price, both derived fields are emptied rather than set to 0.
            if (findViewById<EditText>(R.id.etRmbPrice).text.isNullOrEmpty()) {
                findViewById<EditText>(R.id.etGiveDui).setText(Editable.Factory.getInstance().newEditable(""))
                findViewById<EditText>(R.id.etGiveDi).setText(Editable.Factory.getInstance().newEditable(""))
            } else {
                // Example: a price of 100 with rb80 gives 100 × 0.8 × 0.2 = 16 in etGiveDui and 16
                // × 4 = 64 in etGiveDi; text that does not parse counts as 0. The same formula is
                // repeated in the etOtherRate and etRmbPrice blocks, so all three must change
                // together.
                val eachAmount = (findViewById<EditText>(R.id.etRmbPrice).text.toString().toDoubleOrNull() ?: 0.0) * giveRatio * 0.2
                findViewById<EditText>(R.id.etGiveDui).setText(
                    Editable.Factory.getInstance().newEditable(CalcUtils.retain(eachAmount).showPrice())
                )
                findViewById<EditText>(R.id.etGiveDi).setText(
                    Editable.Factory.getInstance().newEditable(CalcUtils.retain(eachAmount * 4).showPrice())
                )
            }
        }

        // A typed percentage overrides the preset; for example, 75 becomes a giveRatio of 0.75.
        // Only non-empty text has an effect, so the preset listener's clearing of this field
        // leaves the preset's giveRatio in place.
        findViewById<EditText>(R.id.etOtherRate).setEdit {
            if (findViewById<EditText>(R.id.etOtherRate).text.isNotEmpty()) {
                if (currentRate != null) {
                    // Unchecks the preset and forgets it, so choosing a preset later counts as a
                    // fresh selection.
                    currentRate?.isChecked = false
                    currentRate = null
                }
                giveRatio = (findViewById<EditText>(R.id.etOtherRate).text.toString().toDoubleOrNull() ?: 0.0) / 100
                if (findViewById<EditText>(R.id.etRmbPrice).text.isNullOrEmpty()) {
                    findViewById<EditText>(R.id.etGiveDui).setText(
                        Editable.Factory.getInstance().newEditable(
                            ""
                        )
                    )
                    findViewById<EditText>(R.id.etGiveDi).setText(Editable.Factory.getInstance().newEditable(""))
                } else {
                    val eachAmount = (findViewById<EditText>(R.id.etRmbPrice).text.toString().toDoubleOrNull() ?: 0.0) * giveRatio * 0.2
                    findViewById<EditText>(R.id.etGiveDui).setText(
                        Editable.Factory.getInstance().newEditable(CalcUtils.retain(eachAmount).showPrice())
                    )
                    findViewById<EditText>(R.id.etGiveDi).setText(
                        Editable.Factory.getInstance().newEditable(CalcUtils.retain(eachAmount * 4).showPrice())
                    )
                }
            }
        }

        // When etGiveDui is edited by hand, etGiveDi is set to four times its value, for example
        // 12.5 gives 50. Emptying etGiveDui leaves etGiveDi unchanged.
        findViewById<EditText>(R.id.etGiveDui).setEdit {
            if (findViewById<EditText>(R.id.etGiveDui).text.isNotEmpty()) {
                findViewById<EditText>(R.id.etGiveDi).setText(
                    Editable.Factory.getInstance().newEditable(
                        CalcUtils.retain((findViewById<EditText>(R.id.etGiveDui).text.toString().toDoubleOrNull() ?: 0.0) * 4).showPrice()
                    )
                )
            }
        }

        // Recomputes from the RMB price according to the mode: rbSong refreshes both gift fields,
        // rbDi refreshes etXmPrice once etDiPrice is filled, and rbDui changes nothing. An empty
        // price clears all three derived fields whatever the mode.
        findViewById<EditText>(R.id.etRmbPrice).setEdit {
            val price = findViewById<EditText>(R.id.etRmbPrice).text
            if (price.isNotEmpty()) {
                if (findViewById<RadioButton>(R.id.rbSong).isChecked) {
                    val eachAmount = (findViewById<EditText>(R.id.etRmbPrice).text.toString().toDoubleOrNull() ?: 0.0) * giveRatio * 0.2
                    findViewById<EditText>(R.id.etGiveDui).setText(
                        Editable.Factory.getInstance().newEditable(CalcUtils.retain(eachAmount).showPrice())
                    )
                    findViewById<EditText>(R.id.etGiveDi).setText(
                        Editable.Factory.getInstance().newEditable(CalcUtils.retain(eachAmount * 4).showPrice())
                    )
                } else if (findViewById<RadioButton>(R.id.rbDi).isChecked) {
                    if (findViewById<EditText>(R.id.etDiPrice).text.isNotEmpty()) {
                        // etXmPrice is the sum of the two prices, for example 30 + 10 gives 40.
                        val money = (findViewById<EditText>(R.id.etRmbPrice).text.toString().toDoubleOrNull() ?: 0.0) + (findViewById<EditText>(R.id.etDiPrice).text.toString().toDoubleOrNull() ?: 0.0)
                        findViewById<EditText>(R.id.etXmPrice).setText(Editable.Factory.getInstance().newEditable(money.showPrice()))
                    }
                }
            } else {
                findViewById<EditText>(R.id.etGiveDui).setText(Editable.Factory.getInstance().newEditable(""))
                findViewById<EditText>(R.id.etGiveDi).setText(Editable.Factory.getInstance().newEditable(""))
                findViewById<EditText>(R.id.etXmPrice).setText(Editable.Factory.getInstance().newEditable(""))
            }
        }

        // Does the same sum as the rbDi branch above, but from this field, so etXmPrice follows
        // whichever of the two prices was edited last. It is filled only when both prices are
        // present.
        findViewById<EditText>(R.id.etDiPrice).setEdit {
            val maxCash = findViewById<EditText>(R.id.etDiPrice).text
            if (maxCash.isNotEmpty()) {
                if (findViewById<EditText>(R.id.etRmbPrice).text.isNotEmpty()) {
                    val money = (findViewById<EditText>(R.id.etRmbPrice).text.toString().toDoubleOrNull() ?: 0.0) + (findViewById<EditText>(R.id.etDiPrice).text.toString().toDoubleOrNull() ?: 0.0)
                    findViewById<EditText>(R.id.etXmPrice).setText(Editable.Factory.getInstance().newEditable(money.showPrice()))
                }
            } else {
                findViewById<EditText>(R.id.etXmPrice).setText(Editable.Factory.getInstance().newEditable(""))
            }
        }
        show()
    }

    /**
     * The first detail group is added here; in edit mode, editorComboSuccess removes it and
     * rebuilds all groups from the response. The category request comes next, and its handler
     * starts the edit-mode detail load.
     */
    override fun initData() {
        super.initData()
        addActiveType(true, null, null, null)
        mPresenter!!.findLocalLifeCategoryList()
    }

    /**
     * Appends one detail group to ll_container: a vertical LinearLayout whose child 0 is the
     * header row and whose later children are product rows from addProduct. The first group has no
     * delete icon, while the others can be deleted as a whole.
     */
    private fun addActiveType(isFirst: Boolean, activeType: String?, productType: String?, activePrice: String?) {
        var layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        val view = View.inflate(this, R.layout.item_active_type_header, null)
        val etActiveType = view.findViewById<EditText>(R.id.etActiveType)
        if (activeType != null) {
            etActiveType.setText(Editable.Factory.getInstance().newEditable(activeType))
        }
        view.findViewById<ImageView>(R.id.iv_delete_type).visibility = if (isFirst) View.GONE else View.VISIBLE
        // The click captures this group's layout, so it removes exactly this group even after
        // other groups are added or removed.
        view.findViewById<ImageView>(R.id.iv_delete_type).setOnClickListener {
            findViewById<LinearLayout>(R.id.ll_container).removeView(layout)
        }
        layout.addView(view)
        // The group's first product row, with any prefilled values, is built before the group is
        // attached to the container.
        addProduct(true, layout, productType, activePrice)
        findViewById<LinearLayout>(R.id.ll_container).addView(layout)
    }

    /**
     * Appends a product row to parent. Only a group's first row shows the add icon, and it has no
     * delete icon. The rows it adds show delete instead, so the first row can't be removed on its
     * own.
     */
    private fun addProduct(isFirst: Boolean, parent: LinearLayout, productType: String?, productPrice: String?) {
        val view = View.inflate(this, R.layout.item_active_type, null)
        // The product row reuses the id etActiveType for its name field, and checkActiveType
        // relies on that when it reads header and product rows alike.
        val etProductType = view.findViewById<EditText>(R.id.etActiveType)
        if (productType != null) {
            etProductType.setText(Editable.Factory.getInstance().newEditable(productType))
        }
        val etProductPrice = view.findViewById<EditText>(R.id.etActivePrice)
        if (productPrice != null) {
            etProductPrice.setText(Editable.Factory.getInstance().newEditable(productPrice))
        }
        val ivDeleteType = view.findViewById<ImageView>(R.id.iv_delete_type)
        val ivAddType = view.findViewById<ImageView>(R.id.iv_add_type)
        if (isFirst) {
            ivDeleteType.visibility = View.GONE
            ivAddType.visibility = View.VISIBLE
        } else {
            ivDeleteType.visibility = View.VISIBLE
            ivAddType.visibility = View.GONE
        }
        ivDeleteType.setOnClickListener {
            parent.removeView(view)
        }
        ivAddType.setOnClickListener {
            addProduct(false, parent, null, null)
        }
        parent.addView(view)
    }

    /**
     * Checks the fields in order and stops at the first gap with a toast, so each attempt shows
     * one message. As a side effect, it stores the serialized detail groups in comboDetailsJson
     * for submitCombo.
     */
    private fun checkInfoComplete(): Boolean {
        // If only the placeholder is left, no picture has been uploaded.
        if (picList.size == 1 && picList[0].mType == 1) {
            ToastUtil.showToast("请添加商品图")
            return false
        }
        if (findViewById<EditText>(R.id.etActiveName).text.isNullOrEmpty()) {
            ToastUtil.showToast("请输入活动名称")
            return false
        }
        if (categoryId < 0) {
            ToastUtil.showToast("请选择活动类目")
            return false
        }
        comboDetailsJson = checkActiveType()
        if (comboDetailsJson == null) {
            ToastUtil.showToast("请完整填写活动详情")
            return false
        }
        // tvActiveTime keeps showing its placeholder text until a date is picked or loaded.
        if (findViewById<TextView>(R.id.tvActiveTime).text.toString() == "请选择日期") {
            ToastUtil.showToast("请选择有效期")
            return false
        }
        if (findViewById<EditText>(R.id.etBuyNote).text.isNullOrEmpty()) {
            ToastUtil.showToast("请输入购买须知")
            return false
        }
        if (findViewById<EditText>(R.id.etHxPrice).text.isNullOrEmpty()) {
            ToastUtil.showToast("请输入划线价")
            return false
        }
        if (findViewById<EditText>(R.id.etInventory).text.isNullOrEmpty()) {
            ToastUtil.showToast("请输入库存")
            return false
        }
        // Mode-specific checks; when neither rbSong nor rbDi is checked, the rbDui fields are
        // required.
        if (findViewById<RadioButton>(R.id.rbSong).isChecked) {
            if (!checkSongInfo()) return false
        } else if (findViewById<RadioButton>(R.id.rbDi).isChecked) {
            if (!checkDiInfo()) return false
        } else {
            if (!checkDuiInfo()) return false
        }
        if (findViewById<EditText>(R.id.etJiesuan).text.isNullOrEmpty()) {
            ToastUtil.showToast("请输入结算价")
            return false
        }
        return true
    }

    /**
     * Serializes ll_container as [{label, children:[{label, price}]}], one object per group in
     * display order, with prices kept as the typed strings. Example: header A with rows (x, 10)
     * and (y, 20) gives
     * [{"label":"A","children":[{"label":"x","price":"10"},{"label":"y","price":"20"}]}]. It
     * returns null as soon as any name or price is empty, and an empty container gives "[]".
     */
    private fun checkActiveType(): String? {
        var childCount = findViewById<LinearLayout>(R.id.ll_container).childCount
        var ja = JSONArray()
        for (i in 0 until childCount) {
            // Every child of ll_container is a group layout built by addActiveType, which is what
            // makes this cast hold.
            var item = findViewById<LinearLayout>(R.id.ll_container).getChildAt(i) as LinearLayout
            var ja1 = JSONArray()
            var jo = JSONObject()
            var childCount1 = item.childCount
            var label = ""
            for (j in 0 until childCount1) {
                // Child 0 is the header row: its name becomes the group label and adds no product
                // entry.
                if (j == 0) {
                    var etType = item.getChildAt(j).findViewById<EditText>(R.id.etActiveType)
                    if (etType.text.isNullOrEmpty()) {
                        return null
                    }
                    label = etType.text.toString()
                    continue
                }
                var etType = item.getChildAt(j).findViewById<EditText>(R.id.etActiveType)
                var etPrice = item.getChildAt(j).findViewById<EditText>(R.id.etActivePrice)
                if (etType.text.isNullOrEmpty() || etPrice.text.isNullOrEmpty()) {
                    return null
                }
                var jo1 = JSONObject()
                jo1.put("label", etType.text.toString())
                jo1.put("price", etPrice.text.toString())
                ja1.put(jo1)
            }
            jo.put("label", label)
            jo.put("children", ja1)
            ja.put(jo)
        }
        return ja.toString()
    }

    /**
     * Required fields for rbSong mode; the two gift fields can be filled by the ratio calculation
     * or by hand.
     */
    private fun checkSongInfo(): Boolean {
        if (findViewById<EditText>(R.id.etRmbPrice).text.isNullOrEmpty()) {
            ToastUtil.showToast("请输入人民币价")
            return false
        }
        if (findViewById<EditText>(R.id.etGiveDui).text.isNullOrEmpty()) {
            ToastUtil.showToast("请输入赠送兑换金")
            return false
        }
        if (findViewById<EditText>(R.id.etGiveDi).text.isNullOrEmpty()) {
            ToastUtil.showToast("请输入赠送抵现金")
            return false
        }
        return true
    }

    /**
     * rbDi mode needs both prices; etXmPrice is derived from them, so it is not checked.
     */
    private fun checkDiInfo(): Boolean {
        if (findViewById<EditText>(R.id.etRmbPrice).text.isNullOrEmpty()) {
            ToastUtil.showToast("请输入人民币价")
            return false
        }
        if (findViewById<EditText>(R.id.etDiPrice).text.isNullOrEmpty()) {
            ToastUtil.showToast("请输入可用抵现金")
            return false
        }
        return true
    }

    /**
     * rbDui mode needs only the exchange amount; the voucher type comes from rbPutong at submit
     * time.
     */
    private fun checkDuiInfo(): Boolean {
        if (findViewById<EditText>(R.id.etDuiPrice).text.isNullOrEmpty()) {
            ToastUtil.showToast("请输入兑换金金额")
            return false
        }
        return true
    }

    /**
     * Handles clicks on the four listed views through setViewClick by comparing the clicked view
     * with each of them.
     */
    override fun onClick() {
        super.onClick()
        setViewClick({
            when (it) {
                findViewById<TextView>(R.id.tvAddActiveType) -> {
                    addActiveType(false, null, null, null)
                }
                findViewById<TextView>(R.id.tvActiveType) -> {
                    // The picker returns indexes into firstLevelData and secondLevelData. The
                    // response is filtered the same way (non-empty names only) before indexing, so
                    // an index finds the matching categoryId.
                    ToolUtils.setOne(
                        this,
                        firstLevelData,
                        secondLevelData,
                        { option1: Int, option2: Int, option3: Int, v: View? ->
                            if (secondLevelData[option1].isEmpty() || option2 >= secondLevelData[option1].size) {
                                // Uses the top level alone when the chosen category has no
                                // children or the second index is out of range.
                                findViewById<TextView>(R.id.tvActiveType).text = firstLevelData[option1]
                                categoryId = localLifeCategoryBean?.datas
                                    ?.filter { first -> !first.categoryName.isNullOrEmpty() }
                                    ?.get(option1)?.categoryId!!
                            } else {
                                // With a child chosen, the label reads "parent > child" and
                                // categoryId is the child's id.
                                findViewById<TextView>(R.id.tvActiveType).text =
                                    "${firstLevelData[option1]} > ${secondLevelData[option1][option2]}"
                                categoryId =
                                    localLifeCategoryBean?.datas
                                        ?.filter { first -> !first.categoryName.isNullOrEmpty() }
                                        ?.get(option1)?.children
                                        ?.filter { child -> !child.categoryName.isNullOrEmpty() }
                                        ?.get(option2)?.categoryId!!
                            }
                            // Sets the font7 colour once a value is chosen, as is done for the
                            // date field and in editorComboSuccess.
                            findViewById<TextView>(R.id.tvActiveType)
                                .setTextColor(ContextCompat.getColor(this, R.color.font7))

                        })

                }
                findViewById<TextView>(R.id.tvActiveTime) -> {
                    // The chosen date is formatted as yyyy-MM-dd and written into tvActiveTime,
                    // which is the text submitCombo sends.
                    val dialog = ToolUtils.setDateTimePicker(this, true, true, false) { date: Date, v: View? ->
                        activeTime = SimpleDateFormat("yyyy-MM-dd").format(date)
                        findViewById<TextView>(R.id.tvActiveTime).text = activeTime
                        findViewById<TextView>(R.id.tvActiveTime).setTextColor(ContextCompat.getColor(this, R.color.font7))
                    }
                    dialog.show()
                }
                findViewById<Button>(R.id.btnCreateCombo) -> {
                    // Submission happens only after every check passes, and passing the checks
                    // also fills comboDetailsJson.
                    if (checkInfoComplete()) {
                        submitCombo()
                    }
                }
            }
        }, true, findViewById(R.id.tvAddActiveType), findViewById(R.id.tvActiveType), findViewById(R.id.tvActiveTime), findViewById(R.id.btnCreateCombo))
    }

    /**
     * Builds one JSON object from the form, encrypts its text to Base64 with EncryptUtils, and
     * sends {"data": ...} to the presenter: editCombo in edit mode, createCombo otherwise. Numeric
     * fields are sent as the strings typed.
     */
    private fun submitCombo() {
        val jo = JSONObject()
        val sb = StringBuilder()
        // Only uploaded entries (mType 0) are included and the placeholder is skipped; two
        // pictures a and b give "a,b" once the trailing comma is removed.
        for (i in 0 until picList.size) {
            if (picList[i].mType == 0) {
                sb.append(picList[i].mImageUrl)
                sb.append(",")
            }
        }
        if (sb.isNotEmpty()) sb.deleteCharAt(sb.length - 1)
        jo.put("comboBanners", sb.toString())
        jo.put("comboName", findViewById<EditText>(R.id.etActiveName).text.toString())
        jo.put("categoryId", categoryId)
        jo.put("comboDetails", comboDetailsJson!!)
        jo.put("periodOfValidity", findViewById<TextView>(R.id.tvActiveTime).text.toString())
        jo.put("useRules", findViewById<EditText>(R.id.etBuyNote).text.toString())
        jo.put("linePrice", findViewById<EditText>(R.id.etHxPrice).text.toString())
        jo.put("inventory", findViewById<EditText>(R.id.etInventory).text.toString())
        jo.put("settlementPrice", findViewById<EditText>(R.id.etJiesuan).text.toString())
//        1、抵现兑；2、送兑抵；3、纯兑换
        var category = 1
        // The mode sets type and the extra fields: rbSong gives 2 with the gift amounts, rbDi
        // keeps 1 with maxForCash, and anything else gives 3 with integral and voucherStatus.
        if (findViewById<RadioButton>(R.id.rbSong).isChecked) {
            category = 2
            jo.put("price", findViewById<EditText>(R.id.etRmbPrice).text.toString())
            jo.put(
                "givingDreamAmount",
                findViewById<EditText>(R.id.etGiveDui).text.toString()
            )
            jo.put("givingForCash", findViewById<EditText>(R.id.etGiveDi).text.toString())
        } else if (findViewById<RadioButton>(R.id.rbDi).isChecked) {
            jo.put("price", findViewById<EditText>(R.id.etRmbPrice).text.toString())
            jo.put("maxForCash", findViewById<EditText>(R.id.etDiPrice).text.toString())
        } else {
            jo.put("integral", findViewById<EditText>(R.id.etDuiPrice).text.toString())
//            1普通券；2代金券
            jo.put("voucherStatus", if (findViewById<RadioButton>(R.id.rbPutong).isChecked) 1 else 2)
            category = 3
        }
        jo.put("type", category)
        // comboId is sent only when editing, to name the combo being changed.
        if (isEdit)jo.put("comboId", comboId)

        val encryptedBase64 = EncryptUtils.encryptToBase64(jo.toString())
        val jo1 = JSONObject()
        jo1.put("data", encryptedBase64)

        if (isEdit) {
            mPresenter!!.editCombo(jo1.toString())
        } else {
            mPresenter!!.createCombo(jo1.toString())
        }
    }

    /**
     * Inserts the first returned URL just before the last entry. With seven pictures plus the
     * placeholder, an upload makes nine entries, so the last one (the placeholder) is dropped,
     * leaving eight pictures and no add entry.
     */
    fun uploadSuccess(data: ImgsBean) {
        picList.add(picList.size - 1, PicUploadEntity(data.datas?.get(0), 0))
        if (picList.size > 8) {
            picList.removeAt(picList.size - 1)
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Success handler shared by create and edit; it returns RESULT_OK to the caller and closes.
     */
    fun createComboSuccess() {
        ToastUtil.showToast(if (isEdit) "修改成功" else "创建成功")
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Fills the form from a stored combo and needs localLifeCategoryBean to be loaded, which holds
     * when it follows the request made in findLocalLifeCategoryListSuccess. Without that data, the
     * category label stays empty but categoryId is still set.
     */
    fun editorComboSuccess(data: GroupDetailBean) {
        data.data?.let {
            if (!it.comboBanners.isNullOrEmpty()) {
                it.comboBanners!!.forEach {
                    // Stored banners are inserted before the placeholder, in response order.
                    picList.add(picList.size - 1, PicUploadEntity(it, 0))
                }
                adapter.notifyDataSetChanged()
            }
            findViewById<EditText>(R.id.etActiveName).setText(Editable.Factory.getInstance().newEditable(it.comboName))
            val typeName = StringBuilder()  // 判断是否有父类
            // When parentCategoryId is 0, the label is the category's own name. Otherwise the
            // parent is matched first and then its child, giving "parent > child".
            if (it.parentCategoryId != null && it.parentCategoryId == 0) {
                localLifeCategoryBean?.datas?.forEach { category ->
                    if (category.categoryId == it.categoryId) {
                        typeName.append(category.categoryName)
                    }
                }
            } else {
                localLifeCategoryBean?.datas?.forEach { category ->
                    if (category.categoryId == it.parentCategoryId) {
                        typeName.append(category.categoryName)
                        typeName.append(" > ")
                        category.children?.forEach { child ->
                            if (child.categoryId == it.categoryId) {
                                typeName.append(child.categoryName)
                            }
                        }
                    }
                }
            }

            categoryId = it.categoryId!!
            findViewById<TextView>(R.id.tvActiveType).text = typeName.toString()
            findViewById<TextView>(R.id.tvActiveType)
                .setTextColor(ContextCompat.getColor(this, R.color.font7))

            if (!it.comboDetails.isNullOrEmpty()) {
                // Removes the default group added in initData, so the stored groups replace it.
                findViewById<LinearLayout>(R.id.ll_container).removeAllViews()
                for (i in 0 until it.comboDetails!!.size) {
                    // Only the first stored group loses its delete icon. Each group's children[0]
                    // prefills its first product row, so every stored group needs at least one
                    // child.
                    addActiveType(
                        i == 0,
                        it.comboDetails!![i].label,
                        it.comboDetails!![i].children!![0].label,
                        it.comboDetails!![i].children!![0].price.showPrice()
                    )
                    // Because the container was emptied first, the group just added is child i;
                    // its remaining children become extra rows in it.
                    val llContainer = findViewById<LinearLayout>(R.id.ll_container).getChildAt(i) as LinearLayout
                    if (it.comboDetails!![i].children!!.size > 1) {
                        for (c in 1 until it.comboDetails!![i].children!!.size) {
                            addProduct(
                                false,
                                llContainer,
                                it.comboDetails!![i].children!![c].label,
                                it.comboDetails!![i].children!![c].price.showPrice()
                            )
                        }
                    }
                }
            }

            it.periodOfValidity?.let {
                // Only the part before the first space is kept; a value with no space is kept
                // whole.
                val periodOfTime = it.split(" ")
                findViewById<TextView>(R.id.tvActiveTime).text = periodOfTime[0]
                findViewById<TextView>(R.id.tvActiveTime)
                    .setTextColor(ContextCompat.getColor(this, R.color.font7))
            }
            findViewById<EditText>(R.id.etBuyNote)
                .setText(Editable.Factory.getInstance().newEditable(it.useRules))
            findViewById<EditText>(R.id.etHxPrice)
                .setText(Editable.Factory.getInstance().newEditable(it.linePrice.showPrice()))
            findViewById<EditText>(R.id.etInventory)
                .setText(Editable.Factory.getInstance().newEditable(it.inventory.toString()))
            findViewById<EditText>(R.id.etJiesuan)
                .setText(Editable.Factory.getInstance().newEditable(it.settlementPrice.showPrice()))

            // The mode radio is checked first because the rg_btn listener empties etRmbPrice for
            // rbSong and rbDi, so the prices must be set after it. The mapping is 1 to rbDi, 2 to
            // rbSong and 3 to rbDui, matching submitCombo.
            when (it.type) {
                1 -> {
                    findViewById<RadioButton>(R.id.rbDi).isChecked = true
                    findViewById<EditText>(R.id.etRmbPrice)
                        .setText(Editable.Factory.getInstance().newEditable(it.price.showPrice()))
                    findViewById<EditText>(R.id.etDiPrice)
                        .setText(Editable.Factory.getInstance().newEditable(it.maxForCash.showPrice()))
                    // etXmPrice is rebuilt as price + maxForCash, the same sum the etRmbPrice and
                    // etDiPrice blocks compute.
                    findViewById<EditText>(R.id.etXmPrice)
                        .setText(
                            Editable.Factory.getInstance().newEditable(
                                it.price?.let { price -> price + it.maxForCash!! }.showPrice()
                            )
                        )
                }
                2 -> {
                    findViewById<RadioButton>(R.id.rbSong).isChecked = true
                    findViewById<EditText>(R.id.etRmbPrice)
                        .setText(Editable.Factory.getInstance().newEditable(it.price.showPrice()))
                    // The gift amounts are set after etRmbPrice, so the stored values are the ones
                    // left showing, not ones recomputed from the price.
                    findViewById<EditText>(R.id.etGiveDui)
                        .setText(Editable.Factory.getInstance().newEditable(it.givingDreamAmount.showPrice()))
                    findViewById<EditText>(R.id.etGiveDi)
                        .setText(Editable.Factory.getInstance().newEditable(it.givingForCash.showPrice()))
                }
                3 -> {
                    findViewById<RadioButton>(R.id.rbDui).isChecked = true
                    findViewById<EditText>(R.id.etDuiPrice)
                        .setText(Editable.Factory.getInstance().newEditable(it.integral.showPrice()))

                    if (it.voucherStatus == 1) {
                        findViewById<RadioButton>(R.id.rbPutong).isChecked = true
                    } else {
                        findViewById<RadioButton>(R.id.rbDaijin).isChecked = true
                    }
                }
            }
        }
    }

    /**
     * Stores the response and flattens it into the picker lists, skipping null or empty names at
     * both levels so positions match the filtered indexing in the picker callback. Example: datas
     * [A(children x, ""), "", B] gives firstLevelData [A, B] and secondLevelData [[x], []].
     */
    fun findLocalLifeCategoryListSuccess(data: LocalLifeCategoryBean) {
        localLifeCategoryBean = data
        if (data.datas.isNullOrEmpty()) return
        data.datas!!.forEach lit@{
            if (it.categoryName == null || it.categoryName!!.isEmpty()) return@lit
            firstLevelData.add(it.categoryName!!)
            val listOfCategory = arrayListOf<String>()
            if (!it.children.isNullOrEmpty()) {
                it.children!!.forEach sec@{
                    if (it.categoryName == null || it.categoryName!!.isEmpty()) return@sec
                    listOfCategory.add(it.categoryName!!)
                }
            }
            secondLevelData.add(listOfCategory)
        }
        // In edit mode the combo is requested only now, after the categories are available to
        // editorComboSuccess. An empty response returns earlier, so in that case no detail request
        // is made.
        if (isEdit)mPresenter!!.getComboDetail(comboId.toString())
    }
}
