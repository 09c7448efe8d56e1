/*
 * Holds a page of withdrawal log entries in a nullable data payload. It pairs a total with a
 * nullable list of Records. Each record combines the applicant and shop names, bank and card
 * details, amounts, audit outcome, several identifiers and times. Every record field is nullable
 * with a zero or empty-string default, so a missing value reads as zero or empty until something
 * assigns null.
 */
package com.example.lifelibrary.bean

import com.jallerex.yunlibrary.base.BaseBean

import java.io.Serializable

class WithdrawalLogBean : BaseBean(), Serializable {
    var data: DataBean? = null

    class DataBean : Serializable {
        /**
         * Total is kept apart from records and is not computed from the list's size.
         */
        var total: Int? = 0
        var records: List<Records>? = null

        class Records : Serializable {
            /**
             * 申请人的名字
             */
            var companyName: String? = ""

            /**
             * 可用(奖励到的钱)
             */
            var ableV: Double? = 0.0

            /**
             * 审核失败的原因
             */
            var refuseToReason: String? = ""
            var shopName: String? = ""
            var freezeV: Double? = 0.0

            /**
             * 开户支行
             */
            var subBranch: String? = ""

            /**
             * 提现来源
             */
            var type: Int? = 0
            /**
             * Status and type are plain Ints with zero defaults; this class does not define their
             * codes.
             */
            var status: Int? = 0

            /**
             * 店家id
             */
            var shopId: Int? = 0
            /**
             * WithdrawalId is an Int key, separate from the string identifiers orderNo and
             * playingNo below.
             */
            var withdrawalId: Int? = 0

            /**
             * 到账账户
             */
            var payee: String? = ""

            /**
             * 提现申请
             */
            var withdrawalAmount: Double? = 0.0

            /**
             * 开户银行
             */
            var backName: String? = ""

            /**
             * 提现卡号
             */
            var backCardNo: String? = ""

            /**
             * 流水号
             */
            var playingNo: String? = ""
            var delFlag: Int? = 0

            /**
             * 提现单号(后台)
             */
            var orderNo: String? = ""
            /**
             * ActualAmount sits beside withdrawalAmount, and nothing here derives one from the
             * other.
             */
            var actualAmount: Double? = 0.0
            var cardholderName: String? = ""
            /**
             * AuditTime, like createTime, is kept as an unparsed string.
             */
            var auditTime: String? = ""

            /**
             * 申请时间
             */
            var createTime: String? = ""

            /**
             * 是否开发票
             */
            var invoiceOrNot: Int? = 0
        }
    }
}
