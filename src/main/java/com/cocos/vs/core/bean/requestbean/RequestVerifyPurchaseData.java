/*
 * Pairs an order id with the raw purchase data and the signature that comes with it, alongside the
 * user's session and the game id, so that all of it can be checked together.
 */
package com.cocos.vs.core.bean.requestbean;

/** A purchase for the game box to verify. */
public class RequestVerifyPurchaseData {
    private int userId;
    private String authToken;
    private int gameId;
    private String orderId;
    /**
     * The purchase data and the signature are both held as passed in; nothing in this class checks
     * or decodes them.
     */
    private String purchaseData;
    private String signature;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPurchaseData(String purchaseData) {
        this.purchaseData = purchaseData;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
