/*
 * Holds the service base address, endpoint paths, form field names and status strings shared by
 * the request classes.
 */
package com.pg.pampersgtg.android.services;

public class ServiceConstants {

	/**
	 * Read once when the class loads; a serviceUrl system property overrides the built-in default.
	 * Endpoint paths are appended directly, so the base must end with a slash.
	 */
	public static final String URL = System.getProperty("serviceUrl", "http://203.0.113.10:8080/RewardsWeb/webServices/");
	public static final String SERVICE_LOGIN = "login/";
	public static final String SERVICE_POINT_BALANCE = "pointBalance/";
	public static final String SERVICE_REDEEM_CODE = "redeemCode/";
	
	public static final String CONSUMER_ID = "consumerId";
	public static final String PASSWORD = "password";
	public static final String EMAIL = "email";
	public static final String CODE = "code";
	
	public static final String OK="ok";
	public static final String ERROR="error";
	public static final String STATUS="status";
	
	public static final String OPERATION_FAILED = "Operation failed: ";
	public static final String KEEP_ALIVE = "Keep-Alive";
	public static final String CONNECTION = "Connection";
	public static final String LINE_END = "\r\n";
}
