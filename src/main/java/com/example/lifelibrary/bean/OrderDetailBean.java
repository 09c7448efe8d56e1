/*
 * Models an order detail as plain public fields: the BaseBean part plus one DataBean holding the
 * order's ids, prices, status codes and text, and optionally nested FirstOrder, ExchangeOrder and
 * ExchangeBillOrder records and a list of ChildrenBean entries. Nothing here computes or
 * validates; callers read and write the fields directly. Every nested type implements
 * Serializable, so a whole DataBean graph can go through Java serialization as one object.
 */
package com.example.lifelibrary.bean;

import com.jallerex.yunlibrary.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class OrderDetailBean extends BaseBean implements Serializable {

    /**
     * Null until assigned, so readers must check it before reaching into any of the order fields
     * below.
     */
    public DataBean data;

    public static class DataBean implements Serializable {
        /**
         * Primitive fields such as this start at 0 on a new instance, so an absent value and a
         * real 0 look the same; String and object fields start null instead.
         */
        public int orderId;
        public String orderNo;
        public int orderStatus;
        public int orderType;
        public int shopId;
        public String shopName;
        public String shopLogo;
        public int userId;
        public String userName;
        public int comboId;
        public String comboName;
        public String comboPeriodOfValidity;
        public String couponCode;
        public String phone;
        public String comboBanner;
        public String payment;
        public String paymentName;
        public double realPayPrice;
        public String createTime;
        public double payablePrice;
        public String couponCodeImage;
        public int expireTime;
        public double exchangeBill;
        public double shopCouponPrice;
        /**
         * Held as float, unlike the double price fields around it, so values in this field carry
         * fewer significant digits.
         */
        public float platformCouponPrice;
        public int type;
        public int canApplyForReturn;
        public double combinedConsumption;
        public double settlementCombination;
        public double totalPrice;
        public double linePrice;
        public double price;
        public double integral;
        public double givingForCash;
        public double givingDreamAmount;
        public double rebateAmount;
        public int rebateType;
        public double settlementPrice;
        public String contactMobile;
        public int buyNumber;
        /**
         * FirstOrder, ExchangeOrder and ExchangeBillOrder repeat many field names but share no
         * supertype, so code that reads them must handle each class separately.
         */
        public FirstOrder firstOrder;

        public ExchangeOrder exchangeOrder;
        public ExchangeBillOrder exchangeBillOrder;
        /**
         * Each element type is Serializable; the list itself serializes only if its runtime List
         * implementation does, and it is null until set.
         */
        public List<ChildrenBean> children;

        public String updateTime;

        public static class ComboInfo implements Serializable {
            public String comboBanner;
            public String comboName;
            public double integral;
            public int comboStatus;
            public String createTime;
            public double totalPrice;
            public double settlementPrice;
        }

        public static class FirstOrder implements Serializable {
            public String orderNo;
            public int orderStatus;
            public int shopId;
            public String shopName;
            public String userName;
            public String userMobile;
            public String payment;
            public String paymentName;
            public String comboName;
            public String comboBanner;
            /**
             * comboInfo is held as a String here, not as the ComboInfo type declared above.
             */
            public String comboInfo;
            public int buyNumber;
            public double shopCouponPrice;
            public double realPayPrice;
            public double payablePrice;
            public double exchangeBill;
            public int orderId;
            public int orderType;
            public int dreamType;
            public double settlement;
            public String addressInfo;
            public String createTime;
            public double settlementPrice;
            public int preferentialType;
        }

        public static class ExchangeOrder implements Serializable {
            public String orderNo;
            public int orderStatus;
            public int shopId;
            public String shopName;
            public String userName;
            public String userMobile;
            public String payment;
            public String paymentName;
            public String comboName;
            public String comboBanner;
            public String comboInfo;
            public int buyNumber;
            public double realPayPrice;
            public double payablePrice;
            public double exchangeBill;
            public double shopCouponPrice;
            public int orderId;
            public int orderType;
            public int dreamType;
            public String addressInfo;
            public String createTime;
            public int preferentialType;
            public double settlementPrice;
            public double settlement;
        }

        /**
         * Carries fields that neither FirstOrder nor ExchangeOrder has, such as settlementShop,
         * settlementCombination, orderTotalAmount and parentNo.
         */
        public static class ExchangeBillOrder implements Serializable {
            public String orderNo;
            public int orderStatus;
            public int shopId;
            public String shopName;
            public String userName;
            public String userMobile;
            public String payment;
            public String paymentName;
            public String comboName;
            public String comboBanner;
            public String comboInfo;
            public String combination;
            public int buyNumber;
            public double realPayPrice;
            public double payablePrice;
            public double exchangeBill;
            public double shopCouponPrice;
            public int orderId;
            public int orderType;
            public int dreamType;
            public double settlement;
            public String addressInfo;
            public String createTime;
            public double orderTotalAmount;
            public int preferentialType;
            public int orderCombination;
            public double combinedConsumption;
            public double settlementShop;
            public double settlementCombination;
            public double settlementPrice;
            public String parentNo;
            public double givingForCash;
            public double givingDreamAmount;
            public double totalPrice;
            public String updateTime;
        }

        /**
         * Each entry carries its own coupon code, status and refund fields, so these values can
         * differ between entries of the same children list.
         */
        public static class ChildrenBean implements Serializable {
            public int orderId;
            public String couponCode;
            public int codeId;
            public String couponCodeImage;
            public String refundTime;
            public int couponCodeStatus;
            public String refundReason;
            public double realPayPrice;
            public double refundPrice;
            /**
             * The only field with an initializer; it is mutable state on the entry and, being
             * non-transient, is written out with the rest when the entry is serialized.
             */
            public boolean check = false;
        }
    }
}
