/*
 * Gson target for every app-server reply; with no setters, only Gson fills the fields.
 */
package com.brilator.activity.vo;

/**
 * The app server's answer: error 0 for success, otherwise the reason in info.
 */
public class MsgResponse<T> {
	private int error;
	private String info;
	private T data;

	public int getError() {
		return error;
	}

	public String getInfo() {
		return info;
	}

	public T getData() {
		return data;
	}
}
