/*
 * Carries the outcome of a code redemption as set by ParseJSONObject.parseRedeemCode. That outcome
 * is the validity, the remaining point balance, the recognized code, the result and status text,
 * and a fault string for rejected codes.
 */
package com.pg.pampersgtg.android.services.cmn;

import java.io.Serializable;

public class RedeemCode implements Serializable {

	/**
	 * Fixed so that serialized instances stay readable while the fields stay compatible.
	 */
	private static final long serialVersionUID = -4770327066217725720L;
	private int pointBalance;
	private String code;
	/**
	 * Defaults to false until the parser sets it from the response.
	 */
	private boolean isValid;
	private String redeemptionResult;
	private String redeemptionStatus;
	private String faultString;

	public int getPointBalance() {
		return pointBalance;
	}

	public void setPointBalance(int pointBalance) {
		this.pointBalance = pointBalance;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getRedeemptionResult() {
		return redeemptionResult;
	}

	public void setRedeemptionResult(String redeemptionResult) {
		this.redeemptionResult = redeemptionResult;
	}

	public String getRedeemptionStatus() {
		return redeemptionStatus;
	}

	public void setRedeemptionStatus(String redeemptionStatus) {
		this.redeemptionStatus = redeemptionStatus;
	}

	public boolean isValid() {
		return isValid;
	}

	public void setValid(boolean isValid) {
		this.isValid = isValid;
	}

	public String getFaultString() {
		return faultString;
	}

	public void setFaultString(String faultString) {
		this.faultString = faultString;
	}
}
