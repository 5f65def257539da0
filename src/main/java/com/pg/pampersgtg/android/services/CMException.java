/*
 * A checked exception type that adds nothing to Exception but a fixed serialVersionUID.
 */
package com.pg.pampersgtg.android.services;

public class CMException extends Exception {

	private static final long serialVersionUID = -2302487355935766232L;
}
