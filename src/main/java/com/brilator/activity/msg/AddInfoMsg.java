/*
 * Request that registers one service entry. The caller fills the fields through the setters;
 * buildParams then copies them into the params sent to the base URL plus addInfo. The answer is
 * parsed as a MsgResponse whose error and info fields report whether the entry was accepted, with
 * its data left untyped.
 */
package com.brilator.activity.msg;

import com.brilator.activity.base.request.msg.DefaultMsg;
import com.brilator.activity.vo.MsgResponse;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

/**
 * Registers a service entry at the server's addInfo address.
 */
public class AddInfoMsg extends DefaultMsg<MsgResponse<Object>> {
	private String name;
	private String addr;
	private String phone;
	private String content;
	private String gender;
	/**
	 * Left unset, type and subtype stay 0, which is itself a real category and sub-category, so an
	 * entry without them is filed under the first of each.
	 */
	private int type;
	private int subtype;
	/**
	 * Coordinates as one string; the tests store latitude first, as "39.9,116.3".
	 */
	private String pos;

	public AddInfoMsg() {
		// The anonymous TypeToken subclass keeps the full generic type at run time. Gson needs it
		// because MsgResponse<Object> would otherwise be erased.
		setResponseParser(new JsonParser<MsgResponse<Object>>(new TypeToken<MsgResponse<Object>>() {
		}.getType()));
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setSubtype(int subtype) {
		this.subtype = subtype;
	}

	public void setPos(String pos) {
		this.pos = pos;
	}

	@Override
	public RequestParams buildParams() {
		// Starts from the base class's params, so whatever DefaultMsg adds is sent along with
		// these eight.
		RequestParams params = super.buildParams();
		params.put("name", name);
		params.put("addr", addr);
		params.put("phone", phone);
		params.put("content", content);
		params.put("gender", gender);
		params.put("type", type);
		params.put("subtype", subtype);
		params.put("pos", pos);
		return params;
	}

	@Override
	public String buildUrl() {
		return super.buildUrl() + "addInfo";
	}
}
