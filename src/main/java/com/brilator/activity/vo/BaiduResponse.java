/*
 * Gson target for the geocoder's reply, whose result holds the typed payload.
 */
package com.brilator.activity.vo;

/**
 * The geocoding service's answer: status 0 for success.
 */
public class BaiduResponse<T> {
	private int status;
	private T result;

	public int getStatus() {
		return status;
	}

	public T getResult() {
		return result;
	}
}
