/*
 * Wraps the remote life-service API for the merchant side of the app: each method turns its Kotlin
 * arguments into the request shape that a matching mService call takes, and returns that call's rx
 * Observable unchanged. Most methods fill a fresh HashMap<String, Any> whose keys are the wire
 * parameter names. They add paging keys and leave out optional filters whose value is empty, zero
 * or another sentinel. Other methods forward a caller-built map, a bare id, a multipart upload or
 * a raw JSON body. The four cloud_ strings are passed as a leading argument to the few service
 * calls that take one. Apart from those constants and the shared instance in the companion object,
 * the class keeps no state between calls.
 */
package com.example.lifelibrary.api

import android.text.TextUtils

import com.example.lifelibrary.bean.ArrangementBean
import com.example.lifelibrary.bean.AwardWithdrawalBean
import com.example.lifelibrary.bean.BankBean
import com.example.lifelibrary.bean.BillBean
import com.example.lifelibrary.bean.BuySettingBean
import com.example.lifelibrary.bean.CashDetailBean
import com.example.lifelibrary.bean.CashInfoBean
import com.example.lifelibrary.bean.CashierBean
import com.example.lifelibrary.bean.CashierDeskBean
import com.example.lifelibrary.bean.CashierDtoBean
import com.example.lifelibrary.bean.CashierPageBean
import com.example.lifelibrary.bean.CashierPersonBean
import com.example.lifelibrary.bean.CategoryBean
import com.example.lifelibrary.bean.ComboPageBean
import com.example.lifelibrary.bean.CommissionDetailAllBean
import com.example.lifelibrary.bean.ConfirmWriteBean
import com.example.lifelibrary.bean.CustomerBean
import com.example.lifelibrary.bean.DisplayEntranceBean
import com.example.lifelibrary.bean.ExchangeListBean
import com.example.lifelibrary.bean.FindOnOffBean
import com.example.lifelibrary.bean.FreeBalanceBean
import com.example.lifelibrary.bean.FreeSettleableBalanceBean
import com.example.lifelibrary.bean.GoodsListBean
import com.example.lifelibrary.bean.GroupDetailBean
import com.example.lifelibrary.bean.GroupManageBean
import com.example.lifelibrary.bean.HomeBean
import com.example.lifelibrary.bean.ImgsBean
import com.example.lifelibrary.bean.InvoiceItemBean
import com.example.lifelibrary.bean.LifeBalanceBean
import com.example.lifelibrary.bean.LifeCashierBean
import com.example.lifelibrary.bean.LifeComboDetailBean
import com.example.lifelibrary.bean.LifeDataBean
import com.example.lifelibrary.bean.LifeDataGoodsBean
import com.example.lifelibrary.bean.LifeDataUserBean
import com.example.lifelibrary.bean.LifeFinancialNoSignedBean
import com.example.lifelibrary.bean.LifeFinancialSignedBean
import com.example.lifelibrary.bean.LifeOrderBean
import com.example.lifelibrary.bean.LocalLifeCategoryBean
import com.example.lifelibrary.bean.MerchantOrderBean
import com.example.lifelibrary.bean.MessageBean
import com.example.lifelibrary.bean.MessageLbBean
import com.example.lifelibrary.bean.MyAwardDetailBean
import com.example.lifelibrary.bean.MyBean
import com.example.lifelibrary.bean.MyCashListBean
import com.example.lifelibrary.bean.OrderDetailBean
import com.example.lifelibrary.bean.PermissionUserBean
import com.example.lifelibrary.bean.PromoteGoodsBean
import com.example.lifelibrary.bean.ShopCashBean
import com.example.lifelibrary.bean.ShopInvoiceBean
import com.example.lifelibrary.bean.ShopMenuBean
import com.example.lifelibrary.bean.ShopMyAwardBean
import com.example.lifelibrary.bean.ShowPhoneBean
import com.example.lifelibrary.bean.UsedNotUsedBean
import com.example.lifelibrary.bean.UserDefaultPayRateBean
import com.example.lifelibrary.bean.UserDistributionWithdrawBean
import com.example.lifelibrary.bean.WXTransferAccountsBean
import com.example.lifelibrary.bean.WithdrawDetailBean
import com.example.lifelibrary.bean.WithdrawalLogBean
import com.example.lifelibrary.bean.shop.ActualAmountBean
import com.example.lifelibrary.bean.shop.ShopBankPageBean
import com.example.lifelibrary.bean.shop.ShopGiftCountBean
import com.example.lifelibrary.bean.shop.ShopInfoBean
import com.example.lifelibrary.bean.shop.UserInfoBean
import com.jallerex.yunlibrary.base.BaseBean
import com.jallerex.yunlibrary.base.BaseModel
import com.jallerex.yunlibrary.bean.InfoBean

import java.io.File
import java.util.HashMap

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import rx.Observable

/**
 * mService is inherited from BaseModel and typed by its type argument, so every method here
 * delegates to an ApiLIfeService method. getServiceClass at the bottom hands BaseModel the same
 * class object.
 */
class ApiLifeModel : BaseModel<ApiLIfeService>() {


    /**
     * Passed only to orderDetails. cloud_shop goes to groupManage, groupDetails and comboDetail;
     * cloud_account only to getPlatCustomer; cloud_goods to goods and goodsDetail.
     */
    val cloud_order = "cloud-order"

    val cloud_shop = "cloud-shop"

    val cloud_account = "cloud-account"

    val cloud_goods = "cloud-goods"

    //首页
    fun home(): Observable<HomeBean> {
        return mService.home()
    }

    //店铺商家设置、后台（管理改价）
    fun buySetting(
        isOpenOffLinePay: Int,
        offlineGivingDreamAmountProportion: Double,
        offlineGivingForCashProportion: Double,
        offlineType: Int,
        offlineUseForCashProportion: Double
    ): Observable<BuySettingBean> {
        // All five keys are always put, whatever their values. Nothing is filtered here, so the
        // sentinels noted beside each key are the caller's job to supply.
        val map = HashMap<String, Any>()
        map["isOpenOffLinePay"] = isOpenOffLinePay//	是否开启直接购买活动 1是开启 0不是 -1不设置
        map["offlineGivingDreamAmountProportion"] =
            offlineGivingDreamAmountProportion//	直接购买得梦想金比例 所占本金比例 没有传-1
        map["offlineGivingForCashProportion"] = offlineGivingForCashProportion//	直接购买得返现比例 所占本金比例 没有传-1
        map["offlineType"] = offlineType//	线下消费类型 1到店消费 2上门预约 不用传0
        map["offlineUseForCashProportion"] = offlineUseForCashProportion//	用返现比例 所占返现总额比例 没有传-1
        return mService.buySetting(map)
    }

    /**
     * Forwards the caller's map untouched together with cloud_goods. Paging and filters must
     * already be in the map, because nothing is added here.
     */
    fun goods(map: HashMap<String, Any>): Observable<GoodsListBean> {
        return mService.goods(cloud_goods, map)
    }

    /**
     * Always asks for pages of ten. p is passed straight through, so the first page number is
     * whatever the caller and server agree on.
     */
    fun groupManage(comboStatus: Int, p: Int): Observable<GroupManageBean> {
        val map = HashMap<String, Any>()
        map["comboStatus"] = comboStatus//	套餐状态：-1全部/0下架/1上架
        map["pageNumber"] = p
        map["pageSize"] = 10
        return mService.groupManage(cloud_shop, map)
    }

    /**
     * idArr is sent as one string. Joining several ids into it is left to the caller; deleteComb
     * below takes the same shape.
     */
    fun offComb(idArr: String): Observable<BaseBean> {
        return mService.offComb(idArr)
    }

    fun deleteComb(idArr: String): Observable<BaseBean> {
        return mService.deleteComb(idArr)
    }

    fun groupDetails(comboId: String): Observable<GroupDetailBean> {
        val map = HashMap<String, Any>()
        map["comboId"] = comboId
        return mService.groupDetails(cloud_shop, map)
    }

    /**
     * Pages here hold 50 rows, more than the other order lists.
     */
    fun orderLb(orderStatus: String, orderType: Int, p: Int): Observable<LifeOrderBean> {
        val map = HashMap<String, Any>()
        map["orderStatus"] = orderStatus//-1 全部订单 ; 0待付款；1已付款待发货 ; 3是套餐待核销 ;4 是已评价 ；5是已完成 ；6已退款取消订单
        // orderType 0 means no type filter, so the key is left out. For example, orderLb("-1", 0,
        // 1) sends only orderStatus "-1", pageNumber 1 and pageSize 50, while orderType 2 also
        // adds orderType=2.
        if (orderType != 0) {
            map["orderType"] = orderType//2 到店消费，3上门预约
        }
        map["pageNumber"] = p
        map["pageSize"] = 50
        return mService.orderLb(map)
    }

    fun initInvoice(
        invoiceStatus: String,
        shopId: Int,
        p: Int,
        startDay: String,
        endDay: String
    ): Observable<InvoiceItemBean> {
        val map = HashMap<String, Any>()
        map["invoiceStatus"] = invoiceStatus
        map["shopId"] = shopId
        map["pageNumber"] = p
        map["pageSize"] = 10
        // The date bounds are optional and each is checked on its own. An empty startDay or endDay
        // drops only that key, so initInvoice("1", 5, 1, "", "") asks for the first page of ten
        // with no date range.
        if (!TextUtils.isEmpty(startDay)) {
            map["startDay"] = startDay
        }
        if (!TextUtils.isEmpty(endDay)) {
            map["endDay"] = endDay
        }
        return mService.initInvoice(map)
    }

    fun initCashierPage(
        orderStatus: String,
        orderType: Int,
        p: Int,
        nickname: String,
        startTime: String,
        endTime: String
    ): Observable<LifeCashierBean> {
        // Unlike the other list calls, every key is sent even when its string is empty, and the
        // page size is 100. The nickname argument travels under the cashierId key.
        val map = HashMap<String, Any>()
        map["orderStatus"] = orderStatus
        map["orderType"] = orderType
        map["pageNumber"] = p
        map["pageSize"] = 100
        map["cashierId"] = nickname
        map["startTime"] = startTime
        map["endTime"] = endTime
        return mService.initCashierPage(map)
    }

    fun orderDetails(hashMap: HashMap<String, Any>): Observable<OrderDetailBean> {
        return mService.orderDetails(cloud_order, hashMap)
    }

    /**
     * Looks up by orderId and couponCode together, whereas validationCode below sends only the
     * coupon code. Both results are parsed into LifeOrderBean.
     */
    fun orderDetail(orderId: String, couponCode: String): Observable<LifeOrderBean> {
        val map = HashMap<String, Any>()
        map["orderId"] = orderId
        map["couponCode"] = couponCode
        return mService.orderDetail(map)
    }

    fun validationCode(couponCode: String): Observable<LifeOrderBean> {
        return mService.validationCode(couponCode)
    }

    fun confirmWrite(
        orderId: String,
        couponCode: String,
        isTotalCode: String,
        shopAdminId: Int
    ): Observable<BaseBean> {
        // isTotalCode is sent as the String it was given, and shopAdminId goes out under the
        // cashierId key. confirmWrite2 further down takes a caller-built map instead and returns a
        // ConfirmWriteBean.
        val map = HashMap<String, Any>()
        map["orderId"] = orderId
        map["couponCode"] = couponCode
        map["isTotalCode"] = isTotalCode
        map["cashierId"] = shopAdminId
        return mService.confirmWrite(map)
    }

    fun message(): Observable<MessageBean> {
        return mService.message()
    }

    fun messageOrder(p: Int): Observable<MessageLbBean> {
        // messageOrder and messageSystem build identical paging maps of ten per page; they differ
        // only in the service call they make.
        val map = HashMap<String, Any>()
        map["pageNumber"] = p
        map["pageSize"] = 10
        return mService.messageOrder(map)
    }

    fun messageSystem(p: Int): Observable<MessageLbBean> {
        val map = HashMap<String, Any>()
        map["pageNumber"] = p
        map["pageSize"] = 10
        return mService.messageSystem(map)
    }

    fun messageRead(messageId: String): Observable<BaseBean> {
        return mService.messageRead(messageId)
    }

    fun my(): Observable<MyBean> {
        return mService.my()
    }

    fun findRoleIds(userName: String): Observable<PermissionUserBean> {
        return mService.findRoleIds(userName)
    }

    /**
     * Forwards the caller's map unchanged, together with cloud_account.
     */
    fun getPlatCustomer(hashMap: HashMap<String, Any>): Observable<CustomerBean> {
        return mService.getPlatCustomer(cloud_account, hashMap)
    }

    fun reflectSign(price: String, username: String): Observable<BaseBean> {
        val map = HashMap<String, Any>()
        map["price"] = price
        return mService.reflectSign(map)
    }

    /**
     * price is a String, so its formatting, such as the number of decimal places, reaches the
     * server exactly as the caller wrote it.
     */
    fun actualAmount(price: String): Observable<ActualAmountBean> {
        val map = HashMap<String, Any>()
        map["price"] = price
        return mService.actualAmount(map)
    }

    fun shopInfo(): Observable<ShopInfoBean> {
        return mService.shopInfo()
    }

    fun userinfo(userId: String) : Observable<UserInfoBean> {
        return mService.userInfo(userId)
    }

    /**
     * Both values are Strings passed by position, cashGift first and userId second. Swapping them
     * at a call site would still compile.
     */
    fun giveCashGift(cashGift: String, userId: String) : Observable<BaseBean> {
        return mService.giveCashGift(cashGift,userId)
    }

    /**
     * Takes no arguments; the service call decides which shop from its own context.
     */
    fun findShopMoneyByShopId() : Observable<ShopGiftCountBean> {
        return mService.findShopMoneyByShopId()
    }

    /**
     * 上传头像
     * @param file
     */
    fun shopLogo(file: File?): Observable<InfoBean> {
        // Builds a multipart/form-data body. When file is null, no file part is added.
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        // The part is named file and carries the file's own name. It is labelled image/png
        // whatever the real format is. asRequestBody reads the file when the request body is
        // written, so the file must still exist at that point.
        file?.let { builder.addFormDataPart("file", file.name,
            file.asRequestBody("image/png".toMediaTypeOrNull())) }
        // Appended unconditionally, so the body has at least one part even when file is null.
        // OkHttp's MultipartBody.Builder.build() throws IllegalStateException when no part has
        // been added.
        builder.addFormDataPart("", "")
        return mService.shopLogo(builder.build())
    }

    fun shopName(shopName: String): Observable<BaseBean> {
        return mService.shopName(shopName)
    }

    fun shopDesc(shopDesc: String): Observable<BaseBean> {
        return mService.shopDesc(shopDesc)
    }

    fun shopBill(type: Int, p: Int): Observable<BillBean> {
        val map = HashMap<String, Any>()
        // Only type 4 is sent as a filter; any other value leaves the key out. So shopBill(1, 2)
        // and shopBill(0, 2) send the same request: page 2 with 15 rows per page.
        if (type == 4) {
            map["type"] = type
        }
        map["pageNumber"] = p
        map["pageSize"] = 15
        return mService.shopBill(map)
    }

    fun bankLb(): Observable<BankBean> {
        return mService.bankLb()
    }

    fun bankRelieve(bankId: String): Observable<BaseBean> {
        return mService.bankRelieve(bankId)
    }

    fun bankAdd(
        cardholderName: String,
        etBankNum: String,
        belong_Bank: String,
        etBank: String,
        type_Bank: String,
        etMobile: String,
        etCode: String
    ): Observable<BaseBean> {
        // The parameter names differ from the wire keys. etBank goes out as subBranch, etBankNum
        // as bankCardNumber, belong_Bank as bankName, type_Bank as bankCardType, etMobile as
        // mobile and etCode as authCode. All seven are positional Strings, so arguments passed in
        // the wrong order compile and land under the wrong keys.
        val map = HashMap<String, Any>()
        map["subBranch"] = etBank
        map["cardholderName"] = cardholderName
        map["bankCardNumber"] = etBankNum
        map["mobile"] = etMobile
        map["authCode"] = etCode
        map["bankName"] = belong_Bank
        map["bankCardType"] = type_Bank
        return mService.bankAdd(map)
    }

    fun cashInfo(): Observable<CashInfoBean> {
        return mService.cashInfo()
    }

    fun cash(bankCardId: String, price: String, mobile: String, authCode: String): Observable<BaseBean> {
        // No value is checked here. The card id, amount, mobile and code are all forwarded as
        // given, and rejecting bad input is left to the server.
        val map = HashMap<String, Any>()
        map["bankCardId"] = bankCardId
        map["price"] = price
        map["mobile"] = mobile
        map["authCode"] = authCode
        return mService.cash(map)
    }

    fun lifeData(): Observable<LifeDataBean> {
        return mService.lifeData()
    }

    fun initBench(startTime: String, endTime: String, cashierPerson: String): Observable<CashierBean> {
        // All three keys are always sent, even when empty.
        val map = HashMap<String, Any>()
        map["startTime"] = startTime//开始时间
        map["endTime"] = endTime//结束时间
        map["cashierId"] = cashierPerson//收银员id
        return mService.initBench(map)
    }

    fun findShopDataTotal(startTime: String, endTime: String, cashierPerson: String): Observable<ShopCashBean> {
        val map = HashMap<String, Any>()
        // Takes the same three inputs as initBench, but the dates go out under start and end
        // rather than startTime and endTime.
        map["start"] = startTime//开始时间
        map["end"] = endTime//结束时间
        map["cashierId"] = cashierPerson//收银员id
        return mService.findShopDataTotal(map)
    }

    fun getCashier(shopId: String, cashierId: String): Observable<CashierPersonBean> {
        val map = HashMap<String, Any>()
        map["shopId"] = shopId
        map["cashierId"] = cashierId
        return mService.getCashier(map)
    }

    fun lifeDataUser(type: Int): Observable<LifeDataUserBean> {
        // type is passed to the service as a plain argument, not inside a map; lifeDataGoods below
        // does the same.
        return mService.lifeDataUser(type)
    }

    fun lifeDataGoods(type: Int): Observable<LifeDataGoodsBean> {
        return mService.lifeDataGoods(type)
    }

    fun financialSigned(): Observable<LifeFinancialSignedBean> {
        return mService.financialSigned()
    }

    fun financialNoSigned(): Observable<LifeFinancialNoSignedBean> {
        return mService.financialNoSigned()
    }

    fun freeSettleableBalance(): Observable<FreeSettleableBalanceBean> {
        // This call and settlementNotWrittenOff both parse into FreeSettleableBalanceBean; only
        // the service call differs.
        return mService.freeSettleableBalance()
    }

    fun settlementNotWrittenOff(): Observable<FreeSettleableBalanceBean> {
        return mService.settlementNotWrittenOff()
    }

    fun balanceLog(status: String, type: Int, startDay: String, endDay: String, p: Int): Observable<LifeBalanceBean> {
        val map = HashMap<String, Any>()
        // Each filter is optional. An empty status or date, or a type of 0, leaves that key out.
        // For example, balanceLog("", 3, "", "", 1) sends only type 3, pageNumber 1 and pageSize
        // 10.
        if (!TextUtils.isEmpty(status)) {
            map["status"] = status
        }
        if (type != 0) {
            map["type"] = type
        }
        if (!TextUtils.isEmpty(startDay)) {
            map["startDay"] = startDay//开始时间
        }
        if (!TextUtils.isEmpty(endDay)) {
            map["endDay"] = endDay//结束时间
        }
        map["pageNumber"] = p
        map["pageSize"] = 10
        return mService.balanceLog(map)
    }

    fun createInvoice(
        expressageName: String,
        expressageNumber: String,
        amountWrittenOff: String,
        invoiceImg: String,
        shopId: String,
        fileName: String,
        fileSize: String,
        fileType: Int
    ) :Observable<BaseBean>{
        // All eight keys are always sent, and none is filtered. fileType is the only Int; fileSize
        // is sent as a String.
        val map = HashMap<String, Any>()
        map["expressageName"] = expressageName
        map["expressageNumber"] = expressageNumber
        map["invoiceImg"] = invoiceImg
        map["amountWrittenOff"] = amountWrittenOff
        map["shopId"] = shopId
        map["fileName"] = fileName
        map["fileSize"] = fileSize
        map["fileType"] = fileType
        return mService.createInvoice(map)
    }

    fun freeConversionDetailPage(startDay: String, endDay: String, p: Int): Observable<ExchangeListBean> {
        val map = HashMap<String, Any>()
        // The same empty-string rule as balanceLog applies to the two dates. There is no status or
        // type filter here.
        if (!TextUtils.isEmpty(startDay)) {
            map["startDay"] = startDay
        }
        if (!TextUtils.isEmpty(endDay)) {
            map["endDay"] = endDay
        }
        map["pageNumber"] = p
        map["pageSize"] = 10
        return mService.freeConversionDetailPage(map)
    }

    fun getFreeConversionAuditPage(
        status: Int,
        type: Int,
        startDay: String,
        endDay: String,
        p: Int
    ): Observable<FreeBalanceBean> {
        val map = HashMap<String, Any>()
        // Here status 2, not an empty string, is the value that means no status filter.
        // getFreeConversionAuditPage(2, 0, "", "", 1) sends only paging, while status 0 is sent as
        // status=0.
        if (status != 2) {
            map["status"] = status
        }
        if (type != 0) {
            map["type"] = type
        }
        if (!TextUtils.isEmpty(startDay)) {
            map["startDay"] = startDay
        }
        if (!TextUtils.isEmpty(endDay)) {
            map["endDay"] = endDay
        }
        map["pageNumber"] = p
        map["pageSize"] = 10
        return mService.getFreeConversionAuditPage(map)
    }

    fun withdrawalLog(
        status: String,
        type: Int,
        startDay: String,
        endDay: String,
        p: Int
    ): Observable<WithdrawalLogBean> {
        val map = HashMap<String, Any>()
        // Uses exactly the same filtering rules and page size as balanceLog. Only the endpoint and
        // the result type differ.
        if (!TextUtils.isEmpty(status)) {
            map["status"] = status
        }
        if (type != 0) {
            map["type"] = type
        }
        if (!TextUtils.isEmpty(startDay)) {
            map["startDay"] = startDay
        }
        if (!TextUtils.isEmpty(endDay)) {
            map["endDay"] = endDay
        }
        map["pageNumber"] = p
        map["pageSize"] = 10
        return mService.withdrawalLog(map)
    }

    /**
     * 上传发票
     * @param invoicePic
     */
    fun fileUpload(invoicePic: File?): Observable<ImgsBean> {
        // Builds the same file part as shopLogo but without the extra empty part, and the result
        // is parsed into ImgsBean instead of InfoBean.
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        invoicePic?.let { builder.addFormDataPart("file", invoicePic.name,
            invoicePic.asRequestBody("image/png".toMediaTypeOrNull())) }
        return mService.fileUpload(builder.build())
    }

    fun getShopMenuByMobile(mobile: String) : Observable<ShopMenuBean> {
        val map = HashMap<String, Any>()
        map["mobile"] = mobile
        // The mobile number is the only key sent.
        return mService.getShopMenuByMobile(map)
    }

    fun initShopBankPage() : Observable<ShopBankPageBean> {
        val map = HashMap<String, Any>()
        // The map stays empty; the service method takes a map, so one is passed anyway.
        return mService.initShopBankPage(map)
    }

    fun createShopBankAccount(
        cardholderName: String,
        bankCardNumber: String,
        bankName: String,
        subBranch: String,
        bankCardType: String
    ) : Observable<BaseBean> {
        val map = HashMap<String, Any>()
        // Sends five keys. updateShopBankAccount below sends the same five plus id.
        map["cardholderName"] = cardholderName
        map["bankCardNumber"] = bankCardNumber
        map["bankName"] = bankName
        map["subBranch"] = subBranch
        map["bankCardType"] = bankCardType
        return mService.createShopBankAccount(map)
    }

    fun updateShopBankAccount(
        cardholderName: String,
        bankCardNumber: String,
        bankName: String,
        subBranch: String,
        bankCardType: String,
        id: Int
    ) : Observable<BaseBean> {
        val map = HashMap<String, Any>()
        map["cardholderName"] = cardholderName
        map["bankCardNumber"] = bankCardNumber
        map["bankName"] = bankName
        map["subBranch"] = subBranch
        map["bankCardType"] = bankCardType
        // id is the only Int in this request, and it is the only key that createShopBankAccount
        // does not send.
        map["id"] = id
        return mService.updateShopBankAccount(map)
    }

    fun updateOnOff(onOff: Int, withdrawStartAmt: String): Observable<BaseBean> {
        val map = HashMap<String, Any>()
        // Both keys are always sent. withdrawStartAmt is a String passed exactly as given.
        map["onOff"] = onOff
        map["withdrawStartAmt"] = withdrawStartAmt
        return mService.updateOnOff(map)
    }

    fun findOnOff(): Observable<FindOnOffBean> {
        return mService.findOnOff()
    }

    fun withdraw(
        backCardNo: String,
        backName: String,
        payee: String,
        withdrawalAmount: String
    ): Observable<BaseBean> {
        // withdraw, withdrawDetail, dreamWithdrawDetail and dreamWithdraw each build their own
        // copy of the same four keys. Adding a key to one of these builders does not add it to the
        // others.
        val map = HashMap<String, Any>()
        map["backCardNo"] = backCardNo
        map["backName"] = backName
        map["payee"] = payee
        map["withdrawalAmount"] = withdrawalAmount
        return mService.withdraw(map)
    }

    fun withdrawDetail(
        backCardNo: String,
        backName: String,
        payee: String,
        withdrawalAmount: String
    ): Observable<WithdrawDetailBean> {
        // Same map as withdraw; the result is a WithdrawDetailBean instead of a BaseBean.
        val map = HashMap<String, Any>()
        map["backCardNo"] = backCardNo
        map["backName"] = backName
        map["payee"] = payee
        map["withdrawalAmount"] = withdrawalAmount
        return mService.withdrawDetail(map)
    }

    fun dreamWithdrawDetail(
        backCardNo: String,
        backName: String,
        payee: String,
        withdrawalAmount: String
    ): Observable<WithdrawDetailBean> {
        // Same map again, sent to the dream-detail call and parsed as WithdrawDetailBean.
        val map = HashMap<String, Any>()
        map["backCardNo"] = backCardNo
        map["backName"] = backName
        map["payee"] = payee
        map["withdrawalAmount"] = withdrawalAmount
        return mService.dreamWithdrawDetail(map)
    }

    fun dreamWithdraw(
        backCardNo: String,
        backName: String,
        payee: String,
        withdrawalAmount: String
    ): Observable<BaseBean> {
        val map = HashMap<String, Any>()
        map["backCardNo"] = backCardNo
        map["backName"] = backName
        map["payee"] = payee
        map["withdrawalAmount"] = withdrawalAmount
        return mService.dreamWithdraw(map)
    }

    fun submitWithdrawal(amount: String): Observable<BaseBean> {
        // Sends only the amount, unlike the four withdrawal calls above, which also send card and
        // payee details.
        val map = HashMap<String, Any>()
        map["amount"] = amount
        return mService.submitWithdrawal(map)
    }

    fun usedNotUsed(status: Int, shopId: String): Observable<UsedNotUsedBean> {
        val map = HashMap<String, Any>()
        // Both keys are always sent. status is an Int, so there is no empty-string case to filter.
        map["status"] = status
        map["shopId"] = shopId
        return mService.usedNotUsed(map)
    }

    //套餐订单
    fun initComboPage(comboStatus: Int, p: Int): Observable<ComboPageBean> {
        // Uses the same comboStatus and paging keys as groupManage, but passes no cloud_shop
        // argument and returns a ComboPageBean.
        val map = HashMap<String, Any>()
        map["comboStatus"] = comboStatus
        map["pageNumber"] = p
        map["pageSize"] = 10
        return mService.initComboPage(map)
    }

    fun setComboInventory(comboId: String, inventory: Int): Observable<BaseBean> {
        val map = HashMap<String, Any>()
        // comboId and the new inventory count are both always sent; inventory is not range-checked
        // here.
        map["comboId"] = comboId
        map["inventory"] = inventory
        return mService.setComboInventory(map)
    }

    fun getShopInvoice(): Observable<ShopInvoiceBean> {
        return mService.getShopInvoice()
    }

    fun setShopInvoice(type: Int): Observable<BaseBean> {
        // type is passed as a bare argument, not wrapped in a map.
        return mService.setShopInvoice(type)
    }

    fun findIsCashierDto(shopId: Int): Observable<CashierDtoBean> {
        val map = HashMap<String, Any>()
        // shopId is an Int here, while usedNotUsed takes it as a String.
        map["shopId"] = shopId
        return mService.findIsCashierDto(map)
    }

    fun upIsCashierDto(shopId: Int, isCashier: Int): Observable<BaseBean> {
        val map = HashMap<String, Any>()
        map["shopId"] = shopId
        map["isCashier"] = isCashier
        return mService.upIsCashierDto(map)
    }

    fun cashierPage(p: Int): Observable<CashierPageBean> {
        // cashierPage and casherList build identical paging maps of ten per page and differ only
        // in the service call and the result type.
        val map = HashMap<String, Any>()
        map["pageNumber"] = p
        map["pageSize"] = 10
        return mService.cashierPage(map)
    }

    fun casherList(p: Int): Observable<CashierDeskBean> {
        val map = HashMap<String, Any>()
        map["pageNumber"] = p
        map["pageSize"] = 10
        return mService.casherList(map)
    }

    fun delCashier(cashierId: Int): Observable<BaseBean> {
        // delCashier passes the id as a bare argument, while delCasher below wraps its id in a map
        // under the id key. The cashier calls and the casher calls are separate families.
        return mService.delCashier(cashierId)
    }

    fun delCasher(id: Int): Observable<BaseBean> {
        val map = HashMap<String, Any>()
        map["id"] = id
        return mService.delCasher(map)
    }

    fun addCashier(nickname: String, username: String, password: String): Observable<BaseBean> {
        // The three account fields are put exactly as given, with no checks on length or format.
        val map = HashMap<String, Any>()
        map["nickname"] = nickname
        map["username"] = username
        map["password"] = password
        return mService.addCashier(map)
    }

    fun editCashier(shopAdminId: Int, nickname: String, username: String, password: String): Observable<BaseBean> {
        // Sends the same three keys as addCashier plus shopAdminId.
        val map = HashMap<String, Any>()
        map["shopAdminId"] = shopAdminId
        map["nickname"] = nickname
        map["username"] = username
        map["password"] = password
        return mService.editCashier(map)
    }

    fun addCasher(name: String): Observable<BaseBean> {
        val map = HashMap<String, Any>()
        // The name argument goes out under the casherName key.
        map["casherName"] = name
        return mService.addCasher(map)
    }

    fun editCasher(id: Int, casherName: String): Observable<BaseBean> {
        val map = HashMap<String, Any>()
        map["id"] = id
        map["casherName"] = casherName
        return mService.editCasher(map)
    }

    fun bangMott(casherId: Int, mottSn: String): Observable<BaseBean> {
        val map = HashMap<String, Any>()
        // Sends the casher id and the mottSn string together in one request.
        map["casherId"] = casherId
        map["mottSn"] = mottSn
        return mService.bangMott(map)
    }

    fun initShopAmt(p: Int, start: String, end: String, cashierId: Int, tag: String): Observable<CashDetailBean> {
        val map = HashMap<String, Any>()
        map["pageNumber"] = p
        map["pageSize"] = 10
        map["start"] = start
        map["end"] = end
        map["tag"] = tag
        // Only a negative cashierId drops the key. initShopAmt(1, s, e, -1, t) sends no cashierId,
        // but 0 is still sent because the test is >= 0.
        if(cashierId>=0){
            map["cashierId"] = cashierId
        }
        return mService.initShopAmt(map)
    }

    /**套餐详情**/
    fun comboDetail(hashMap: HashMap<String, Any>): Observable<LifeComboDetailBean> {
        // Forwards the caller's map with cloud_shop, like groupDetails.
        return mService.comboDetail(cloud_shop, hashMap)
    }

    /**单个商品详情**/
    fun goodsDetail(goodsId: String, appType: Int): Observable<GoodsListBean> {
        // goodsId and appType are passed as separate arguments after cloud_goods, not in a map.
        return mService.goodsDetail(cloud_goods, goodsId, appType)
    }
    /**
     * 商品一/二级分类列表
     * **/
    fun promotionGoodsCategories(): Observable<CategoryBean> {
        return mService.promotionGoodsCategories()
    }
    /**
     * 套餐分类
     * **/
    fun findAppComboCategories(): Observable<CategoryBean> {
        return mService.findAppComboCategories()
    }
    /**
     * 商品-我的推广
     * **/
    fun myPromoteGoodsList(hashMap: HashMap<String, Any>): Observable<PromoteGoodsBean> {
        // This call and the promotion list calls that follow forward the caller's map unchanged,
        // so their filters and paging keys are built at the call sites.
        return mService.myPromoteGoodsList(hashMap)
    }
    /**
     * 套餐-我的推广
     * **/
    fun myPromoteComboList(hashMap: HashMap<String, Any>): Observable<PromoteGoodsBean> {
        return mService.myPromoteComboList(hashMap)
    }
    /**
     * 推广收藏-商品
     * **/
    fun promoteCollectList(hashMap: HashMap<String, Any>): Observable<PromoteGoodsBean> {
        return mService.promoteCollectList(hashMap)
    }
    /**
     * 推广收藏-商品
     * **/
    fun myPromoteCollectList(hashMap: HashMap<String, Any>): Observable<PromoteGoodsBean> {
        return mService.myPromoteCollectList(hashMap)
    }

    /**
     * 商品列表
     * **/
    fun promoteGoodsList(hashMap: HashMap<String, Any>): Observable<PromoteGoodsBean> {
        return mService.promoteGoodsList(hashMap)
    }
    /**
     * 套餐列表
     * **/
    fun promoteCategoryCombo(hashMap: HashMap<String, Any>): Observable<PromoteGoodsBean> {
        return mService.promoteCategoryCombo(hashMap)
    }
    /**
     * 佣金明细
     * **/
    fun subcommissionDetail(hashMap: HashMap<String, Any>): Observable<MyCashListBean> {
        // Forwards the map unchanged. subcommissionDetailAll below parses its result into
        // CommissionDetailAllBean instead of MyCashListBean.
        return mService.subcommissionDetail(hashMap)
    }
    /**
     * 穿透佣金明细
     * **/
    fun subcommissionDetailAll(hashMap: HashMap<String, Any>): Observable<CommissionDetailAllBean> {
        return mService.subcommissionDetailAll(hashMap)
    }

    fun promoteGoodsCollect(hashMap: HashMap<String, Any>): Observable<BaseBean> {
        return mService.promoteGoodsCollect(hashMap)
    }


    fun shopBeneficiaryPhone(hashMap: HashMap<String, Any>): Observable<ShowPhoneBean> {
        return mService.shopBeneficiaryPhone(hashMap)
    }

    /**删除我的推广**/
    fun delMyPromotion(hashMap: HashMap<String, Any>): Observable<BaseBean> {
        return mService.delMyPromotion(hashMap)
    }
    /**删除推广收藏**/
    fun delPromoteCollect(hashMap: HashMap<String, Any>): Observable<BaseBean> {
        return mService.delPromoteCollect(hashMap)
    }
    /**推广规则**/
    fun ruleDescription(hashMap: HashMap<String, Any>): Observable<BaseBean> {
        return mService.ruleDescription(hashMap)
    }
    /**保存推广语**/
    fun saveMyPromotion(promoteId: Int): Observable<BaseBean> {
        val map = HashMap<String, Any>()
        map["promoteId"] = promoteId
        // sourceType is fixed at 2, so this method always sends that value whatever the caller
        // wants.
        map["sourceType"] = 2
        return mService.saveMyPromotion(map)
    }
    /**获取发布商品分类**/
    fun findLocalLifeCategoryList(): Observable<LocalLifeCategoryBean> {
        return mService.findLocalLifeCategoryList()
    }

    //创建套餐
    fun createCombo(data: String): Observable<BaseBean> {
        // data is sent verbatim as the request body with Content-Type application/json. It is not
        // parsed or checked here, so malformed JSON is not caught by this method.
        val body = data.toRequestBody("application/json".toMediaType())
        return mService.createCombo(body)
    }

    //编辑套餐
    fun editCombo(data: String): Observable<BaseBean> {
        // Built the same way as createCombo; only the service call differs.
        val body = data.toRequestBody("application/json".toMediaType())
        return mService.editCombo(body)
    }

    /**套餐核销**/
    fun merchantOrderDetails(hashMap: HashMap<String, Any>): Observable<MerchantOrderBean> {
        return mService.merchantOrderDetails(hashMap)
    }

    /**
     * 确认核销
     * **/
    fun confirmWrite2(hashMap: HashMap<String, Any>): Observable<ConfirmWriteBean> {
        // Unlike confirmWrite, this takes a caller-built map and parses its result into
        // ConfirmWriteBean.
        return mService.confirmWrite2(hashMap)
    }

    /**
     * 商家个人中心-我的奖励
     * **/
    fun shopMyAward(hashMap: HashMap<String, Any>): Observable<ShopMyAwardBean> {
        return mService.shopMyAward(hashMap)
    }

    /**
     * 发起梦想金提现申请
     * **/
    fun awardWithdrawalDream(hashMap: HashMap<String, Any>): Observable<BaseBean> {
        // awardWithdrawalDream and awardWithdrawalCash have the same signature and differ only in
        // the service call.
        return mService.awardWithdrawalDream(hashMap)
    }
    /**
     * 发起现金提现申请
     * **/
    fun awardWithdrawalCash(hashMap: HashMap<String, Any>): Observable<BaseBean> {
        return mService.awardWithdrawalCash(hashMap)
    }

    /**
     * 奖励提现记录
     * **/
    fun shopMyAwardWithdrawal(hashMap: HashMap<String, Any>): Observable<AwardWithdrawalBean> {
        return mService.shopMyAwardWithdrawal(hashMap)
    }

    /**
     * 奖励明细
     * **/
    fun shopMyAwardDetail(hashMap: HashMap<String, Any>): Observable<MyAwardDetailBean> {
        return mService.shopMyAwardDetail(hashMap)
    }

    /**
     * 设置排列方式
     * **/
    fun selectArrangement(hashMap: HashMap<String, Any>): Observable<ArrangementBean> {
        // Forwards the map unchanged and parses the result into ArrangementBean.
        return mService.selectArrangement(hashMap)
    }

    /**
     * 修改展示开关
     * **/
    fun updateDisplayEntrance(hashMap: HashMap<String, Any>): Observable<BaseBean> {
        return mService.updateDisplayEntrance(hashMap)
    }
    /**
     * 设置顺序（修改，传值的先后）
     * **/
    fun setDefault(hashMap: HashMap<String, Any>): Observable<BaseBean> {
        // Forwards the caller's map as given. The method itself does not reorder or inspect the
        // values.
        return mService.setDefault(hashMap)
    }

    /**
     * 查看展示开关
     * **/
    fun selectDisplayEntrance(hashMap: HashMap<String, Any>): Observable<DisplayEntranceBean> {
        return mService.selectDisplayEntrance(hashMap)
    }

    fun wechatTransferAccounts(hashMap: HashMap<String, Any>): Observable<WXTransferAccountsBean> {
        // Returns a WXTransferAccountsBean. revocationTransferAccounts below takes a map of the
        // same type and returns only a BaseBean.
        return mService.wechatTransferAccounts(hashMap)
    }

    fun revocationTransferAccounts(hashMap: HashMap<String, Any>): Observable<BaseBean> {
        return mService.revocationTransferAccounts(hashMap)
    }

    fun getUserDistributionWithdraw(hashMap: HashMap<String, Any>): Observable<UserDistributionWithdrawBean> {
        return mService.getUserDistributionWithdraw(hashMap)
    }

    fun userDefaultPayRate(hashMap: HashMap<String, Any>): Observable<UserDefaultPayRateBean> {
        // Forwards the map unchanged, like the other caller-map calls in this class.
        return mService.userDefaultPayRate(hashMap)
    }


    /**
     * The return type ties this class to BaseModel's type argument, so the compiler rejects a
     * class that does not match.
     */
    override fun getServiceClass(): Class<ApiLIfeService> = ApiLIfeService::class.java


    companion object {

        @JvmField val instance: ApiLifeModel = ApiLifeModel()
        fun getInstance() = instance

    }

}
