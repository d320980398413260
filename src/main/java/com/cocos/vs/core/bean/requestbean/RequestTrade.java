/*
 * Carries a game's order: the game's order id, the URL to notify, the goods, the amount and a
 * signature, plus the user's session. Unlike most of the other request beans, the game id is a
 * String here, so callers pass it as text, as they do the amount.
 */
package com.cocos.vs.core.bean.requestbean;

/** An order that a game places for one of its goods. */
public class RequestTrade {
    private int userId;
    private String authToken;
    private String cpOrderId;
    private String cpNotifyUrl;
    private String gameId;
    private String goodsName;
    private String goodsDesc;
    private String sourceType;
    /**
     * The amount is stored exactly as given; nothing here parses it or checks its range.
     */
    private String orderAmount;
    private String extension;
    private String cpSign;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setCpNotifyUrl(String cpNotifyUrl) {
        this.cpNotifyUrl = cpNotifyUrl;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setCpSign(String cpSign) {
        this.cpSign = cpSign;
    }
}
