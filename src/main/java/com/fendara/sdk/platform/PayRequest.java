/*
 * A mutable order that the game fills through setters before doPay hands it to the server's
 * charge. Only cpOrderId and goodsAmount are read back, for the failure message, and toString is
 * the text that billing records.
 */
package com.fendara.sdk.platform;

/**
 * @title: 支付请求: the order that the platform's billing is asked to charge.
 */
public class PayRequest {
	private String serverId;
	private String cpOrderId;
	private String gameGoodsId;
	private String goodsName;
	private String goodsDesc;
	private int goodsNum;
	/**
	 * Unit price and total are both floats, so a price such as 4.99 is held only approximately,
	 * although toString prints it back as 4.99.
	 */
	private float goodsPrice;
	private float goodsAmount;
	private String extParams;

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setCpOrderId(String cpOrderId) {
		this.cpOrderId = cpOrderId;
	}

	public void setGameGoodsId(String gameGoodsId) {
		this.gameGoodsId = gameGoodsId;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public void setGoodsDesc(String goodsDesc) {
		this.goodsDesc = goodsDesc;
	}

	public void setGoodsNum(int goodsNum) {
		this.goodsNum = goodsNum;
	}

	public void setGoodsPrice(float goodsPrice) {
		this.goodsPrice = goodsPrice;
	}

	public void setGoodsAmount(float goodsAmount) {
		this.goodsAmount = goodsAmount;
	}

	public void setExtParams(String extParams) {
		this.extParams = extParams;
	}

	public String getCpOrderId() {
		return cpOrderId;
	}

	public float getGoodsAmount() {
		return goodsAmount;
	}

	/** The order as the billing receives it. */
	@Override
	public String toString() {
		// Unset fields print as null for strings and 0 or 0.0 for numbers. For example, an order
		// without a quantity or price shows "goodsNum=0 goodsPrice=0.0".
		return "serverId=" + serverId + " cpOrderId=" + cpOrderId + " gameGoodsId=" + gameGoodsId
				+ " goodsName=" + goodsName + " goodsDesc=" + goodsDesc + " goodsNum=" + goodsNum
				+ " goodsPrice=" + goodsPrice + " goodsAmount=" + goodsAmount + " extParams=" + extParams;
	}
}
