/*
 * Stand-in for the LY platform SDK's sign-in token: not the SDK.
 */
package com.ly.sdk.verify;

public class UToken {
	private final long userID;
	private final String token;

	public UToken(long userID, String token) {
		this.userID = userID;
		this.token = token;
	}

	public long getUserID() {
		return userID;
	}

	@Override
	public String toString() {
		return userID + " " + token;
	}
}
