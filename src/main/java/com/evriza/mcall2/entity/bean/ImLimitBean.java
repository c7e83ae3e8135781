/*
 * Holds four int flags, IsBlack, IsFollow, IsLock and BtnState, each read and written directly.
 */
package com.evriza.mcall2.entity.bean;

public class ImLimitBean {

	private int IsBlack;
	private int IsFollow;
	private int IsLock;
	private int BtnState;

	/**
	 * The accessors say BtnStatus but the field is named BtnState, so a search for one name misses
	 * the other.
	 */
	public int getBtnStatus() {
		return BtnState;
	}

	public int getIsBlack() {
		return IsBlack;
	}

	public int getIsFollow() {
		return IsFollow;
	}

	public int getIsLock() {
		return IsLock;
	}

	public void setBtnStatus(int value) {
		this.BtnState = value;
	}

	public void setIsBlack(int value) {
		this.IsBlack = value;
	}

	public void setIsFollow(int value) {
		this.IsFollow = value;
	}

	public void setIsLock(int value) {
		this.IsLock = value;
	}
}
