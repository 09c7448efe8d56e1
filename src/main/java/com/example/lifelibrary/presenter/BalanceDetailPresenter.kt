/*
 * Binds BalanceDetailActivity to BasePresenter and adds no members of its own.
 */
package com.example.lifelibrary.presenter

import com.example.lifelibrary.ui.BalanceDetailActivity
import com.jallerex.yunlibrary.base.BasePresenter

class BalanceDetailPresenter : BasePresenter<BalanceDetailActivity>() {

}
