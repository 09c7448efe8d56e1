/*
 * Edits the shop description. The text from the "shopDesc" extra pre-fills the field, a counter
 * shows its length out of 200, and tapping the header's right title sends the field's absValue to
 * the presenter's shopDesc.
 */
package com.example.lifelibrary.ui.shop

import android.text.Editable
import android.widget.EditText
import android.widget.TextView
import com.example.lifelibrary.R
import com.example.lifelibrary.presenter.shop.ShopDescPresenter
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.tools.absValue
import com.jallerex.yunlibrary.tools.setEdit

class ShopDescActivity : BaseActivity<ShopDescActivity, ShopDescPresenter>() {

    private val shopDesc by lazy { intent.getStringExtra("shopDesc") ?: "" }

    override fun getLayout() = R.layout.activity_shop_desc

    override fun initPresenter() = ShopDescPresenter()

    override fun initView() {
        super.initView()

        getheadLayout().apply {
            setTitle("修改店铺简介")
            setRightTitle("完成")
            setOnRightTitleClickListener {
                // The lookup is qualified so it runs on the activity and not on the apply
                // receiver.
                mPresenter?.shopDesc(this@ShopDescActivity.findViewById<EditText>(R.id.etDesc).absValue())
            }
        }

        // This handler is registered before the text is pre-filled below.
        findViewById<EditText>(R.id.etDesc)?.setEdit {
            findViewById<TextView>(R.id.tvNum)?.text = "${it.toString().length}/200"
        }
        findViewById<EditText>(R.id.etDesc)?.text = Editable.Factory.getInstance().newEditable(shopDesc)
        // Puts the cursor at the end. The length matches because the Editable is built from
        // shopDesc unchanged.
        findViewById<EditText>(R.id.etDesc)?.setSelection(shopDesc.length)
        findViewById<EditText>(R.id.etDesc)?.requestFocus()

        show()
    }


}
