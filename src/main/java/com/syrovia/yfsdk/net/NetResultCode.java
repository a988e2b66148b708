package com.syrovia.yfsdk.net;

/**
 * A request's code and message, as the backend or the client gave them.
 */
public class NetResultCode {
	public int code;
	public String msg;
}
