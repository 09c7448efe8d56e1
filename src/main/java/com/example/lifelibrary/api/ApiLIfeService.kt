/*
 * Maps HTTP endpoints to Kotlin methods so that Retrofit can generate a client, and each call
 * returns an RxJava 1 Observable that parses the response into the named bean. Paths start with a
 * service prefix such as cloud-shop, cloud-account, cloud-goods, cloud-order or cloud-pay, and
 * some methods let the caller supply that prefix through a {type} path parameter. Most methods
 * take a HashMap, and every entry of that map becomes a URL query parameter, even on POST. Only
 * createCombo, editCombo, fileUpload and shopLogo send a RequestBody. Paths resolve against the
 * base URL, except the one that begins with '/', which resolves from the host root.
 */
package com.example.lifelibrary.api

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
import com.jallerex.yunlibrary.bean.InfoBean

import java.util.HashMap

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

import rx.Observable

/**
 * Retrofit builds the implementation of this interface from the annotations. With an RxJava 1 call
 * adapter, nothing is sent until the Observable is subscribed, and each new subscription sends a
 * new request. For a QueryMap, Retrofit turns each value into its string form and rejects a null
 * key or value with IllegalArgumentException before the request is sent.
 */
interface ApiLIfeService {


    /**
     * 获取收银台开收银台
     */
    @GET("cloud-shop/shop/cashier/initBench")
    fun initBench(@QueryMap map: HashMap<String, Any>): Observable<CashierBean>


    /**
     * 点击开收银台
     */
    @GET("cloud-shop/shop/cashier/getCashier")
    fun getCashier(@QueryMap map: HashMap<String, Any>): Observable<CashierPersonBean>


    /**
     * 是否自动开收银台
     */
    @GET("cloud-shop/shop/cashier/findIsCashierDto")
    fun findIsCashierDto(@QueryMap map: HashMap<String, Any>): Observable<CashierDtoBean>

    /**
     * 开启关闭收银台
     */
    @POST("cloud-shop/shop/cashier/upIsCashierDto")
    fun upIsCashierDto(@QueryMap map: HashMap<String, Any>): Observable<BaseBean>


    /**
     * 获取管理人员列表
     */
    @GET("cloud-shop/shop/cashier/initCashierPage")
    fun initCashierPage(@QueryMap map: HashMap<String, Any>): Observable<LifeCashierBean>


    /**
     * 初始化商家线下支付设置
     */
    @POST("cloud-shop/shop/combo/submitPaySetting")
    fun buySetting(@QueryMap map: HashMap<String, Any>): Observable<BuySettingBean>


    /**
     * Uses GET, so every field in the map goes into the URL query string. For example, {name=A,
     * phone=1} produces "?name=A&phone=1", with order following HashMap iteration. Other endpoints
     * on the api/casher path read their results back as CashierPageBean and CashierDeskBean.
     */
    @GET("cloud-shop/api/casher/addCashier")
    fun addCashier(@QueryMap map: HashMap<String, Any>): Observable<BaseBean>

    /**
     * Takes the same map shape as addCashier and also sends it as query parameters. Which record
     * is edited depends on keys the caller puts in the map, because the method signature has no id
     * argument.
     */
    @GET("cloud-shop/api/casher/editCashier")
    fun editCashier(@QueryMap map: HashMap<String, Any>): Observable<BaseBean>

    /**
     * 删除收银员
     */
    @GET("cloud-shop/api/casher/delCashier/{cashierId}")
    fun delCashier(@Path("cashierId") cashierId: Int): Observable<BaseBean>

    /**
     * 收银员分页列表
     */
    @GET("cloud-shop/api/casher/cashierPage")
    fun cashierPage(@QueryMap map: HashMap<String, Any>): Observable<CashierPageBean>

    /**
     * 收银台列表
     */
    @GET("cloud-shop/api/casher/casherList")
    fun casherList(@QueryMap map: HashMap<String, Any>): Observable<CashierDeskBean>

    /**
     * Calls a different path from addCashier: addCasher versus addCashier, both under api/casher.
     * The result is a plain BaseBean, so the caller only learns success or failure and gets no new
     * entity back.
     */
    @GET("cloud-shop/api/casher/addCasher")
    fun addCasher(@QueryMap map: HashMap<String, Any>): Observable<BaseBean>

    /**
     * Is the edit counterpart of addCasher on the same api/casher path and sends its parameters
     * the same way, as a GET query string built from the map.
     */
    @GET("cloud-shop/api/casher/editCasher")
    fun editCasher(@QueryMap map: HashMap<String, Any>): Observable<BaseBean>

    /**
     * Unlike delCashier, which puts a single Int id into the path, this delete takes its
     * identifying values from the query map. Callers must therefore supply whatever keys the
     * endpoint expects.
     */
    @GET("cloud-shop/api/casher/delCasher")
    fun delCasher(@QueryMap map: HashMap<String, Any>): Observable<BaseBean>


    /**
     * 获取待结算余额
     */
    @GET("cloud-shop/pc/financial/freeSettleableBalance")
    fun freeSettleableBalance(): Observable<FreeSettleableBalanceBean>

    /**
     * 获取冻结余额
     */
    @GET("cloud-shop/pc/financial/settlementNotWrittenOff")
    fun settlementNotWrittenOff(): Observable<FreeSettleableBalanceBean>


    /**
     * 创建提现单
     */
    @POST("cloud-shop/pc/financial/createInvoice")
    fun createInvoice(@QueryMap map: HashMap<String, Any>): Observable<BaseBean>


    /**
     * 获取发票列表
     */
    @GET("cloud-shop/pc/financial/initInvoice")
    fun initInvoice(@QueryMap map: HashMap<String, Any>): Observable<InvoiceItemBean>

    /**
     * 提交提现申请
     */
    @GET("cloud-shop/pc/financial/submitWithdrawal")
    fun submitWithdrawal(@QueryMap map: HashMap<String, Any>): Observable<BaseBean>


    /**
     * Is served by the cloud-account service rather than cloud-shop and sends no parameters. It
     * shares the CategoryBean response type with promotionGoodsCategories, so the same parsing
     * code handles both.
     */
    @GET("cloud-account/api/localLifeIndex/findAppComboCategories")
    fun findAppComboCategories(): Observable<CategoryBean>


    /**
     * Takes no arguments, so the request itself carries no shop id from this method. The response
     * is parsed as ShopGiftCountBean; giveCashGift below is the call that sends a cashGift amount
     * to a user.
     */
    @GET("cloud-shop/shop/money/findShopMoneyByShopId")
    fun findShopMoneyByShopId(): Observable<ShopGiftCountBean>

    /**
     * 赠送余额
     */
    @GET("cloud-shop/shop/money/giveCashGift")
    fun giveCashGift(@Query("cashGift") cashGift: String, @Query("userId") userId: String): Observable<BaseBean>

    /**
     * 创建套餐
     */
    @POST("cloud-shop/shop/combo/createCombo")
    fun createCombo(@Body body: RequestBody): Observable<BaseBean>

    /**
     * 编辑套餐
     */
    @POST("cloud-shop/shop/combo/editCombo")
    fun editCombo(@Body body: RequestBody): Observable<BaseBean>

    /**
     * 上架或下架套餐
     */
    @POST("cloud-shop/shop/combo/standUpAndDownCombo/{idArr}")
    fun offComb(@Path("idArr") idArr: String): Observable<BaseBean>

    /**
     * Is a POST with neither a body nor query parameters, so Retrofit sends an empty request body.
     * The idArr string fills a single path segment after URL encoding, so any '/' inside it is
     * percent-encoded and the string stays one segment. offComb takes its argument in the same
     * form.
     */
    @POST("cloud-shop/shop/combo/removeCombo/{idArr}")
    fun deleteComb(@Path("idArr") idArr: String): Observable<BaseBean>

    /**
     * 设置套餐库存
     */
    @GET("cloud-shop/api/combo/setComboInventory")
    fun setComboInventory(@QueryMap map: HashMap<String, Any>): Observable<BaseBean>

    /**
     * 查询服务分类
     */
    @GET("cloud-shop/shop/combo/findLocalLifeCategoryList")
    fun findLocalLifeCategoryList(): Observable<LocalLifeCategoryBean>

    /**
     * 获取套餐列表
     */
    @GET("cloud-shop/shop/combo/initComboPage")
    fun initComboPage(@QueryMap map: HashMap<String, Any>): Observable<ComboPageBean>

    /**
     * The service prefix comes from the caller. For example, type "cloud-shop" resolves to
     * "cloud-shop/shop/combo/initComboPage", which is the same path as initComboPage but parsed
     * into GroupManageBean instead of ComboPageBean. A null type makes Retrofit throw
     * IllegalArgumentException, because path values must not be null.
     */
    @GET("{type}/shop/combo/initComboPage")
    fun groupManage(@Path("type") type: String?, @QueryMap map: HashMap<String, Any>): Observable<GroupManageBean>

    /**
     * Uses shop/combo/comboDetail under the caller-chosen prefix, unlike comboDetail below, which
     * uses api/combo/comboDetail and parses into LifeComboDetailBean. The type value is encoded
     * into a single segment, so it cannot add extra path levels.
     */
    @GET("{type}/shop/combo/comboDetail")
    fun groupDetails(@Path("type") type: String?, @QueryMap map: HashMap<String, Any>): Observable<GroupDetailBean>


    //*****************************************************************************************
    //买单区域
    /**
     * 买单订单详情
     */
    @GET("{type}/api/localLifeOrder/orderDetails")
    fun orderDetails(@Path("type") type: String?, @QueryMap map: HashMap<String, Any>?): Observable<OrderDetailBean>


    /**
     * 服务详情
     */
    @GET("{type}/api/combo/comboDetail")
    fun comboDetail(@Path("type") type: String?, @QueryMap map: HashMap<String, Any>?): Observable<LifeComboDetailBean>

//***********************************************************************************************

    //店铺区域

    /**
     * 查看分类商品
     */
    @GET("{type}/api/category/listOfGoods")
    fun goods(@Path("type") type: String?, @QueryMap map: HashMap<String, Any>): Observable<GoodsListBean>

    /**
     * 查看商品详情
     */
    @GET("{type}/api/goods/detail")
    fun goodsDetail(@Path("type") type: String?, @Query("goodsId") goodsId: String?, @Query("appType") appType: Int): Observable<GoodsListBean>

    /**
     * 获取店铺发票设置
     */
    @GET("cloud-shop/api/shop/getShopInvoice")
    fun getShopInvoice(): Observable<ShopInvoiceBean>

    /**
     * 收入明细
     */
    @GET("cloud-shop/api/shop/initShopAmt")
    fun initShopAmt(@QueryMap map: HashMap<String, Any>): Observable<CashDetailBean>

    /**
     * 本店首页详情
     */
    @GET("cloud-shop/api/shopMine/frontShop")
    fun home(): Observable<HomeBean>

    /**
     * 我的页面
     */
    @GET("cloud-shop/api/shopMine/mine")
    fun my(): Observable<MyBean>

    /**
     * 店铺信息
     */
    @GET("cloud-shop/api/shopMine/shopInfo")
    fun shopInfo(): Observable<ShopInfoBean>

    /**
     * 店铺发票开关
     */
    @GET("cloud-shop/api/shop/setShopInvoice/{type}")
    fun setShopInvoice(@Path("type") type: Int): Observable<BaseBean>

    /**
     * 商户数据首页默认
     */
    @GET("cloud-shop/pc-local-life-shop/index/businessView")
    fun lifeData(): Observable<LifeDataBean>

    /**
     * The Int is written into the path as its decimal string, so type 7 requests
     * "cloud-shop/pc-local-life-shop/index/goodsAnalysisView/7". lifeData takes no argument, while
     * this method and lifeDataUser take the same Int path parameter.
     */
    @GET("cloud-shop/pc-local-life-shop/index/goodsAnalysisView/{type}")
    fun lifeDataGoods(@Path("type") type: Int): Observable<LifeDataGoodsBean>

    /**
     * Follows the same Int-in-path pattern as lifeDataGoods but targets customerAnalysisView and
     * parses into LifeDataUserBean. For example, type 30 produces ".../customerAnalysisView/30".
     */
    @GET("cloud-shop/pc-local-life-shop/index/customerAnalysisView/{type}")
    fun lifeDataUser(@Path("type") type: Int): Observable<LifeDataUserBean>

    /**
     * 马上提现
     */
    @POST("cloud-shop/api/shopMine/reflect")
    fun cash(@QueryMap map: HashMap<String, Any>): Observable<BaseBean>

    /**
     * 默认 提现费率
     */
    @GET("cloud-shop/api/shopMine/reflectInfo")
    fun cashInfo(): Observable<CashInfoBean>

    /**
     * 店铺账单列表
     */
    @GET("cloud-shop/api/shopMine/balanceList")
    fun shopBill(@QueryMap map: HashMap<String, Any>): Observable<BillBean>

    /**
     * 销售记录
     */
    @GET("cloud-shop/api/shop/findShopDataTotal")
    fun findShopDataTotal(@QueryMap map: HashMap<String, Any>): Observable<ShopCashBean>

    /**
     * 是否签约
     */
    @GET("cloud-shop/api/shopMine/reflectSign")
    fun reflectSign(@QueryMap map: HashMap<String, Any>): Observable<BaseBean>

    /**
     * 商户端 订单相关的消息
     */
    @GET("cloud-shop/api/shopMessage/list")
    fun message(): Observable<MessageBean>

    /**
     * 系统消息
     */
    @GET("cloud-shop/api/shopMessage/systemMessageList")
    fun messageSystem(@QueryMap map: HashMap<String, Any>): Observable<MessageLbBean>

    /**
     * 订单交易消息
     */
    @GET("cloud-shop/api/shopMessage/orderMessageList")
    fun messageOrder(@QueryMap map: HashMap<String, Any>): Observable<MessageLbBean>

    /**
     * 设置已读
     */
    @GET("cloud-shop/api/shopMessage/editsRead")
    fun messageRead(@Query("messageId") messageId: String): Observable<BaseBean>

    /**
     * 修改店铺 描述
     */
    @POST("cloud-shop/api/shopMine/editShopDesc")
    fun shopDesc(@Query("shopDesc") shopDesc: String): Observable<BaseBean>

    /**
     * 商户端文件上传接口
     */
    @POST("cloud-shop/shop/file/fileUpload")
    fun fileUpload(@Body body: RequestBody): Observable<ImgsBean>

    /**
     * 查询平台客服
     */
    @GET("{type}/api/center/getPlatCustomer")
    fun getPlatCustomer(@Path("type") type: String?, @QueryMap map: HashMap<String, Any>): Observable<CustomerBean>

    /**
     * 更换logo
     */
    @POST("cloud-shop/api/shopMine/shopLogoUpload")
    fun shopLogo(@Body body: RequestBody): Observable<InfoBean>

    /**
     * 更换名字
     */
    @POST("cloud-shop/api/shopMine/editShopName")
    fun shopName(@Query("shopName") shopName: String?): Observable<BaseBean>

    /**
     * 获取账号关联的微信
     */
    @POST("cloud-shop/appshop/center/shopBeneficiaryPhone")
    fun shopBeneficiaryPhone(@QueryMap map: HashMap<String, Any>): Observable<ShowPhoneBean>

    /**
     * 推广商品分类
     */
    @GET("cloud-goods/api/category/promotionGoodsCategories")
    fun promotionGoodsCategories(): Observable<CategoryBean>

    /**
     * 推广商品列表
     */
    @GET("cloud-goods/api/category/promoteGoodsList")
    fun promoteGoodsList(@QueryMap map: HashMap<String, Any>): Observable<PromoteGoodsBean>

    /**
     * 收藏推广商品
     */
    @GET("cloud-goods/api/goods/promoteGoodsCollect")
    fun promoteGoodsCollect(@QueryMap map: HashMap<String, Any>): Observable<BaseBean>

    /**
     * Is the removal counterpart of promoteGoodsCollect. Both are GET requests on cloud-goods
     * api/goods that take a query map and return only BaseBean status.
     */
    @GET("cloud-goods/api/goods/delPromoteCollect")
    fun delPromoteCollect(@QueryMap map: HashMap<String, Any>): Observable<BaseBean>

    /**
     * Is a GET on cloud-goods that carries its data entirely in the query string. It pairs with
     * delMyPromotion, and the saved entries appear in myPromoteGoodsList.
     */
    @GET("cloud-goods/api/goods/saveMyPromotion")
    fun saveMyPromotion(@QueryMap map: HashMap<String, Any>): Observable<BaseBean>

    /**
     * Reverses saveMyPromotion through the same map-to-query mechanism. The response is only
     * BaseBean, so a caller that needs to refresh its list must fetch myPromoteGoodsList again.
     */
    @GET("cloud-goods/api/goods/delMyPromotion")
    fun delMyPromotion(@QueryMap map: HashMap<String, Any>): Observable<BaseBean>

    /**
     * Parses into PromoteGoodsBean, the same type used by promoteGoodsList and the other promotion
     * lists. This lets one adapter or parser handle the general, collected and own-promotion lists
     * alike.
     */
    @GET("cloud-goods/api/category/promoteCollectList")
    fun promoteCollectList(@QueryMap map: HashMap<String, Any>): Observable<PromoteGoodsBean>

    /**
     * Is served by cloud-account localLifeIndex instead of cloud-goods. It still returns
     * PromoteGoodsBean, so combo results arrive in the same shape as the goods lists.
     */
    @GET("cloud-account/api/localLifeIndex/promoteCategoryCombo")
    fun promoteCategoryCombo(@QueryMap map: HashMap<String, Any>): Observable<PromoteGoodsBean>


    /**
     * Is the cloud-account localLifeIndex counterpart of myPromoteGoodsList on cloud-goods. Both
     * return PromoteGoodsBean and take paging or filter values only through the query map.
     */
    @GET("cloud-account/api/localLifeIndex/myPromoteComboList")
    fun myPromoteComboList(@QueryMap map: HashMap<String, Any>): Observable<PromoteGoodsBean>

    /**
     * Lists entries from the cloud-goods service in the same PromoteGoodsBean shape as
     * myPromoteComboList. Any paging keys are passed through unchanged from the caller's map.
     */
    @GET("cloud-goods/api/category/myPromoteGoodsList")
    fun myPromoteGoodsList(@QueryMap map: HashMap<String, Any>): Observable<PromoteGoodsBean>


    /**
     * Is the cloud-account counterpart of promoteCollectList on cloud-goods. The two services are
     * addressed by different path prefixes but parse into the same bean.
     */
    @GET("cloud-account/api/localLifeIndex/myPromoteCollectList")
    fun myPromoteCollectList(@QueryMap map: HashMap<String, Any>): Observable<PromoteGoodsBean>

    /**
     * Is a GET on pc/financial with every filter taken from the query map, and the response is
     * parsed into UsedNotUsedBean.
     */
    @GET("cloud-shop/pc/financial/usedNotUsed")
    fun usedNotUsed(@QueryMap map: HashMap<String, Any>): Observable<UsedNotUsedBean>

    /**
     * Is a paged GET on pc/financial; the key names for page and size come from the caller's map,
     * as the method fixes none. The response is parsed into ExchangeListBean.
     */
    @GET("cloud-shop/pc/financial/freeConversionDetailPage")
    fun freeConversionDetailPage(@QueryMap map: HashMap<String, Any>): Observable<ExchangeListBean>

    /**
     * 余额流水
     */
    @GET("cloud-shop/pc/financial/balanceLog")
    fun balanceLog(@QueryMap map: HashMap<String, Any>): Observable<LifeBalanceBean>


    /**
     * 卡包列表
     */
    @GET("cloud-shop/api/shopMine/bankCardList")
    fun bankLb(): Observable<BankBean>

    /**
     * 添加
     */
    @POST("cloud-shop/api/shopMine/saveBankCard")
    fun bankAdd(@QueryMap map: HashMap<String, Any>): Observable<BaseBean>

    /**
     * 解绑
     */
    @GET("cloud-shop/api/shopMine/bankCardRemove")
    fun bankRelieve(@Query("bankId") bankId: String?): Observable<BaseBean>

    /**
     * 钱包解绑
     */
    @GET("cloud-shop/api/casher/bangMott")
    fun bangMott(@QueryMap map: HashMap<String, Any>): Observable<BaseBean>

    /**
     * 提现定金费率
     */
    @GET("cloud-account/api/text/ruleDescription")
    fun ruleDescription(@QueryMap map: HashMap<String, Any>): Observable<BaseBean>

    /**
     * Is a POST whose parameters still travel in the URL query string, because they come from a
     * QueryMap, so the request body is empty. awardWithdrawalDream differs only in its path.
     */
    @POST("cloud-shop/api/shopMine/awardWithdrawalCash")
    fun awardWithdrawalCash(@QueryMap map: HashMap<String, Any>): Observable<BaseBean>

    /**
     * Is the sibling of awardWithdrawalCash: the same POST-with-query-map form and the same
     * BaseBean result, but a different path under api/shopMine.
     */
    @POST("cloud-shop/api/shopMine/awardWithdrawalDream")
    fun awardWithdrawalDream(@QueryMap map: HashMap<String, Any>): Observable<BaseBean>

    /**
     * 查询规则，查询分销绑定关系
     * 查询收钱吧费率
     */
    @GET("cloud-pay/api/binding/getUserDistributionWithdraw")
    fun getUserDistributionWithdraw(@QueryMap map: HashMap<String, Any>): Observable<UserDistributionWithdrawBean>

    /**
     * If userName is null, Retrofit leaves the userName query parameter out rather than sending an
     * empty value. The response is parsed into PermissionUserBean.
     */
    @GET("cloud-shop/api/shopMine/findRoleIds")
    fun findRoleIds(@Query("userName") userName: String?): Observable<PermissionUserBean>

    /**
     * 按手机号获取店铺菜单
     */
    @POST("cloud-shop/shop/login/getShopMenuByMobile")
    fun getShopMenuByMobile(@QueryMap map: HashMap<String, Any>): Observable<ShopMenuBean>

    /**
     * 查询用户信息
     */
    @GET("cloud-account/api/center/findUserInfo")
    fun userInfo(@Query("userId") userId: String?): Observable<UserInfoBean>

    /**
     * 获取商户 真正🈶收入
     */
    @GET("cloud-shop/api/shopMine/actualAmount")
    fun actualAmount(@QueryMap map: HashMap<String, Any>): Observable<ActualAmountBean>

    /**
     * 获取核销订单记录
     */
    @GET("cloud-order/api/localLifeOrderApp/orderLocalLifeReqList")
    fun orderLb(@QueryMap map: HashMap<String, Any>): Observable<LifeOrderBean>

    /**
     * 查询消费券二维码数据
     */
    @GET("cloud-order/api/localLifeOrderApp/validationCode")
    fun validationCode(@Query("couponCode") couponCode: String?): Observable<LifeOrderBean>

    /**
     * 确认核销
     */
    @GET("cloud-order/api/localLifeOrderApp/confirmWrite")
    fun confirmWrite(@QueryMap map: HashMap<String, Any>): Observable<BaseBean>

    /**
     * Targets the cloud-pay service, while confirmWrite targets cloud-order. It also returns a
     * ConfirmWriteBean with response data instead of a bare BaseBean, so callers read a result
     * object rather than status alone.
     */
    @GET("cloud-pay/api/localLifeOrderApp/confirmWrite2")
    fun confirmWrite2(@QueryMap map: HashMap<String, Any>): Observable<ConfirmWriteBean>

    /**
     * 提现记录
     */
    @GET("cloud-shop/pc/financial/withdrawalLog")
    fun withdrawalLog(@QueryMap queryMap: java.util.HashMap<String, Any>): Observable<WithdrawalLogBean>

    /**
     * 提现记录详情
     */
    @GET("cloud-shop/pc/financial/withdrawDetail")
    fun withdrawDetail(@QueryMap queryMap: java.util.HashMap<String, Any>): Observable<WithdrawDetailBean>

    /**
     * 本店账单流水
     */
    @GET("cloud-shop/appshop/center/subcommissionDetailAll")
    fun subcommissionDetailAll(@QueryMap queryMap: java.util.HashMap<String, Any>): Observable<CommissionDetailAllBean>

    /**
     * 分销账单流水
     */
    @GET("cloud-shop/appshop/center/subcommissionDetail")
    fun subcommissionDetail(@QueryMap queryMap: java.util.HashMap<String, Any>): Observable<MyCashListBean>

    /**
     * 余额兑换
     */
    @GET("cloud-shop/pc-local-life-shop/index/dreamWithdrawDetail")
    fun dreamWithdrawDetail(@QueryMap queryMap: java.util.HashMap<String, Any>): Observable<WithdrawDetailBean>

    /**
     * 余额兑换审查列表
     */
    @GET("/cloud-shop/pc-local-life-shop/index/getFreeConversionAuditPage")
    fun getFreeConversionAuditPage(@QueryMap queryMap: java.util.HashMap<String, Any>): Observable<FreeBalanceBean>

    /**
     * 我店
     */
    @GET("cloud-shop/appshop/center/shopMyAward")
    fun shopMyAward(@QueryMap queryMap: HashMap<String, Any>): Observable<ShopMyAwardBean>

    /**
     * 本店提现
     */
    @GET("cloud-shop/appshop/center/shopMyAwardWithdrawal")
    fun shopMyAwardWithdrawal(@QueryMap queryMap: HashMap<String, Any>): Observable<AwardWithdrawalBean>

    /**
     * 本店提现明细
     */
    @GET("cloud-shop/appshop/center/shopMyAwardDetail")
    fun shopMyAwardDetail(@QueryMap queryMap: HashMap<String, Any>): Observable<MyAwardDetailBean>

    /**
     * 查询展示方式启用状态
     */
    @GET("cloud-shop/appshop/center/selectDisplayEntrance")
    fun selectDisplayEntrance(@QueryMap queryMap: HashMap<String, Any>): Observable<DisplayEntranceBean>

    /**
     * 更换展示方式
     */
    @POST("cloud-shop/appshop/center/updateDisplayEntrance")
    fun updateDisplayEntrance(@QueryMap queryMap: HashMap<String, Any>): Observable<BaseBean>

    /**
     * 获取展示方式
     */
    @GET("cloud-shop/appshop/center/selectArrangement")
    fun selectArrangement(@QueryMap queryMap: HashMap<String, Any>): Observable<ArrangementBean>

    /**
     * 设置展示方式
     */
    @POST("cloud-shop/appshop/center/setDefault")
    fun setDefault(@QueryMap queryMap: HashMap<String, Any>): Observable<BaseBean>

    /**
     * 发放钱包商户数据表
     */
    @GET("cloud-shop/shop/bank/initShopBankPage")
    fun initShopBankPage(@QueryMap queryMap: HashMap<String, Any>): Observable<ShopBankPageBean>

    /**
     * 新增钱包商户
     */
    @POST("cloud-shop/shop/bank/createShopBankAccount")
    fun createShopBankAccount(@QueryMap queryMap: HashMap<String, Any>): Observable<BaseBean>

    /**
     * Uses GET even though createShopBankAccount is a POST. In both cases the map entries end up
     * in the URL query string, so the two requests differ mainly in HTTP method and path.
     */
    @GET("cloud-shop/shop/bank/updateShopBankAccount")
    fun updateShopBankAccount(@QueryMap queryMap: HashMap<String, Any>): Observable<BaseBean>

    /**
     * 新增转账微信
     */
    @POST("cloud-pay/api/umsPay/wechatTransferAccounts")
    fun wechatTransferAccounts(@QueryMap queryMap: HashMap<String, Any>): Observable<WXTransferAccountsBean>

    /**
     * 撤销转账
     */
    @POST("cloud-pay/api/umsPay/revocationTransferAccounts")
    fun revocationTransferAccounts(@QueryMap queryMap: HashMap<String, Any>): Observable<BaseBean>

    /**
     * 余额兑换提现
     */
    @POST("cloud-shop/pc/financial/dreamWithdraw")
    fun dreamWithdraw(@QueryMap queryMap: HashMap<String, Any>): Observable<BaseBean>

    /**
     * 商户端预定订单详情
     */
    @GET("cloud-pay/api/localLifeOrderApp/merchantOrderDetails")
    fun merchantOrderDetails(@QueryMap queryMap: HashMap<String, Any>): Observable<MerchantOrderBean>

    /**
     * 提现
     */
    @POST("cloud-shop/pc/financial/withdraw")
    fun withdraw(@QueryMap queryMap: HashMap<String, Any>): Observable<BaseBean>

    /**
     * 查询转账设置状态
     */
    @GET("cloud-shop/pc/financial/view")
    fun financialNoSigned(): Observable<LifeFinancialNoSignedBean>

    /**
     * Takes no parameters and parses into LifeFinancialSignedBean. financialNoSigned, which calls
     * pc/financial/view, parses into LifeFinancialNoSignedBean, so callers must pick the method
     * whose bean matches the response they expect.
     */
    @GET("cloud-shop/pc/financial/findShopTotal/signed")
    fun financialSigned(): Observable<LifeFinancialSignedBean>

    /***用户默认支付费率*/
    @GET("cloud-pay/api/localLifeOrder/userDefaultPayRate")
    fun userDefaultPayRate(@QueryMap map: HashMap<String, Any>): Observable<UserDefaultPayRateBean>

    /***设置 开关*/
    @POST("cloud-shop/pc/financial/updateOnOff")
    fun updateOnOff(@QueryMap map: HashMap<String, Any>): Observable<BaseBean>

    /***获取开启状态*/
    @GET("cloud-shop/pc/financial/findOnOff")
    fun findOnOff(): Observable<FindOnOffBean>


    /*****订单详情common*/
    @GET("cloud-order/api/localLifeOrderApp/merchantOrderDetails")
    fun orderDetail(@QueryMap queryMap: HashMap<String, Any>): Observable<LifeOrderBean>

}
