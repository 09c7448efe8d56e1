/*
 * Holds a paged response of withdrawal applications. Each record has the applicant, the method,
 * the status codes and the amounts.
 */
package com.example.lifelibrary.bean

import com.jallerex.yunlibrary.base.BaseBean
import java.io.Serializable

class AwardWithdrawalBean : BaseBean(), Serializable {
    var data: DataBean? = null

    class DataBean : Serializable {
        var records: List<Records>? = null

        class Records : Serializable {
            var createTime: String? = ""            //申请时间
            var nickname: String? = ""              //昵称
            var type: Int? = 0                      //提现方式，1- 微信，2-银行卡
            var userId: Int? = 0                    //用户ID
            /**
             * A default of 0 reads as pending review when the response omits the field.
             */
            var status: Int? = 0                    //提现状态，0-待审核，1-审核通过，2-审核拒绝，3-提现成功，4-提现失败

            var withdrawalAmount: Double? = 0.0     //提现金额
            var withdrawalNo: String? = ""          //提现单号
            /**
             * These three fields are non-null Strings that default to empty, unlike
             * withdrawalAmount, which is a nullable Double.
             */
            var practicalMoneyAmount: String = ""   //实际转账金额
            var serviceCharge: String = ""          //手续费
            var taxesDues: String = ""              //税款
        }
    }
}
