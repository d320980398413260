package com.cocos.vs.core.bean;

/** A placed order: its pay load (JSON of PayLoad). */
public class TradeBean {
    private String payLoad;

    public String getPayLoad() {
        return payLoad;
    }

    public static class PayLoad {
        private PayInfo payInfo;

        public PayInfo getPayInfo() {
            return payInfo;
        }
    }

    /** The order and the store product it is paid with. */
    public static class PayInfo {
        private String orderId;
        private String orderAmount;
        private String goodsName;
        private String productId;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getProductId() {
            return productId;
        }
    }
}
