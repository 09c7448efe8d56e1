/*
 * Holds a nullable view and tracks every request in a CompositeSubscription. requestData runs the
 * observable on the IO scheduler, delivers results on the main thread and ends each request with
 * the view's onError or onCompleted. unRegister drops the view and unsubscribes pending requests,
 * so late replies reach neither the callback nor the view.
 */
package com.jallerex.yunlibrary.base

import com.jallerex.yunlibrary.net.Callback
import com.jallerex.yunlibrary.tools.MessageEvent
import com.jallerex.yunlibrary.tools.ToastUtil
import com.jallerex.yunlibrary.utils.Constants
import org.greenrobot.eventbus.EventBus
import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

/**
 * Presenter基类：持有界面，统一处理网络请求
 */
open class BasePresenter<V : BaseView?> {
    var mView: V? = null
    private val subscriptions = CompositeSubscription()

    fun register(view: V) {
        mView = view
    }

    fun unRegister() {
        mView = null
        subscriptions.clear()
    }

    /**
     * IO线程请求，主线程回调；非成功状态提示message，登录失效时只通知一次退出登录
     */
    fun <T> requestData(observable: Observable<T>, callback: Callback<T>) {
        subscriptions.add(observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<T>() {
                override fun onNext(t: T) {
                    (t as? BaseBean)?.let {
                        if (it.status == Constants.SUCCESS) {
                            // Constants.ISRELOGIN is global: any success clears it, so a later
                            // relogin status posts logout again.
                            Constants.ISRELOGIN = false
                        } else {
                            ToastUtil.showToast(it.message)
                            // Only the first relogin status since the last success posts the
                            // logout event; several requests failing together post it once.
                            if (it.status == Constants.RELOGIN && !Constants.ISRELOGIN) {
                                Constants.ISRELOGIN = true
                                EventBus.getDefault().post(MessageEvent("logout"))
                            }
                        }
                    }
                    // The callback gets every item, including non-success statuses, after the
                    // toast.
                    callback.onSuceess(t)
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    mView?.onError()
                }

                override fun onCompleted() {
                    mView?.onCompleted()
                }
            }))
    }
}
