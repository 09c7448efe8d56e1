/*
 * Screen for editing the shop's name: it prefills an input with the name passed in the intent,
 * keeps a live character count beside it, and hands the field's current text to the presenter when
 * the header's right action is tapped.
 */
package com.example.lifelibrary.ui

import android.text.Editable
import android.widget.EditText
import android.widget.TextView
import com.example.lifelibrary.R
import com.example.lifelibrary.presenter.LifeShopNamePresenter
import com.jallerex.yunlibrary.base.BaseActivity
import com.jallerex.yunlibrary.tools.absValue
import com.jallerex.yunlibrary.tools.setEdit

class LifeShopNameActivity : BaseActivity<LifeShopNameActivity, LifeShopNamePresenter>() {

    /**
     * A missing extra falls back to an empty string, so the prefill and cursor steps below work
     * with zero length.
     */
    private val shopName: String by lazy { intent.getStringExtra("shopName") ?: "" }

    override fun getLayout(): Int {
        return R.layout.activity_life_shop_name
    }

    override fun initPresenter(): LifeShopNamePresenter? {
        return LifeShopNamePresenter()
    }

    override fun initView() {
        super.initView()
        getheadLayout().apply {
            setTitle("修改商家名称")
            setRightTitle("完成")
            setOnRightTitleClickListener{
                mPresenter?.apply {
                    // The field is read at tap time, so the presenter gets whatever is in it then.
                    shopName(this@LifeShopNameActivity.findViewById<EditText>(R.id.etName).absValue())
                }
            }
        }
        findViewById<EditText>(R.id.etName)?.let {                  //实时显示输入字数
            it.setEdit { text->
                findViewById<TextView>(R.id.tvNum)?.let {
                    // Shows typed length over 30, e.g. 12 characters gives "12/30".
                    it.text = "${text.toString().length}/30"
                }
            }
        }
        findViewById<EditText>(R.id.etName)?.setText(Editable.Factory.getInstance().newEditable(shopName))
        // The index equals shopName's length because that exact string was just set, so the cursor
        // lands after its last character.
        findViewById<EditText>(R.id.etName)?.setSelection(shopName.length)
        findViewById<EditText>(R.id.etName)?.requestFocus()
        show()
    }
}
