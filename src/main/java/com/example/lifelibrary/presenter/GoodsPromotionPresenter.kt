/*
 * Presenter bound to GoodsPromotionActivity that adds no requests of its own.
 */
package com.example.lifelibrary.presenter

import com.example.lifelibrary.ui.GoodsPromotionActivity
import com.jallerex.yunlibrary.base.BasePresenter

class GoodsPromotionPresenter : BasePresenter<GoodsPromotionActivity>()
