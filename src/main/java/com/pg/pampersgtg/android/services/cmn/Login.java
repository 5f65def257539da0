/*
 * A serializable bean that holds an e-mail, password, consumer id, screen name, point balance, a
 * validity flag and a list of error messages. Each field has a plain getter and setter except the
 * message list, which callers can only add to through addToErrorMsg or change through the list
 * that getErrorMsg hands out.
 */
package com.pg.pampersgtg.android.services.cmn;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Login implements Serializable {

	private static final long serialVersionUID = 3412265873305185372L;
	private String email;
	private String password;
	private String consumerId;
	private String screenName;
	private int pointBalance;
	/**
	 * Defaults to false until setValid(true) is called.
	 */
	private boolean isValid;
	/**
	 * Starts empty and has no setter, so it is never null; getErrorMsg returns this same list, so
	 * a caller's changes to it show up here.
	 */
	private List<String> errorMsg = new ArrayList<String>();

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getConsumerId() {
		return consumerId;
	}

	public void setConsumerId(String consumerId) {
		this.consumerId = consumerId;
	}

	public String getScreenName() {
		return screenName;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public int getPointBalance() {
		return pointBalance;
	}

	public void setPointBalance(int pointBalance) {
		this.pointBalance = pointBalance;
	}

	public boolean isValid() {
		return isValid;
	}

	public void setValid(boolean isValid) {
		this.isValid = isValid;
	}

	public List<String> getErrorMsg() {
		return errorMsg;
	}

	public void addToErrorMsg(String msg) {
		errorMsg.add(msg);
	}
}
