/*
 * Search request for one SearchRequest. It adds type and subtype to the base params and,
 * overriding no buildUrl, goes to whatever address DefaultMsg builds. The answer's data is a list
 * of string maps, one per entry, keyed by name, gender, phone, addr, content and pos.
 */
package com.brilator.activity.msg;

import com.brilator.activity.base.request.msg.DefaultMsg;
import com.brilator.activity.search.SearchRequest;
import com.brilator.activity.vo.MsgResponse;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.List;
import java.util.Map;

/**
 * Asks the server for the entries registered under a type and sub-type.
 */
public class SearchMsg extends DefaultMsg<MsgResponse<List<Map<String, String>>>> {
	/**
	 * Must not be null: buildParams reads it without a check.
	 */
	private SearchRequest request;

	public SearchMsg(SearchRequest request) {
		this.request = request;
		setResponseParser(new JsonParser<MsgResponse<List<Map<String, String>>>>(
				new TypeToken<MsgResponse<List<Map<String, String>>>>() {
				}.getType()));
	}

	@Override
	public RequestParams buildParams() {
		RequestParams params = super.buildParams();
		params.put("type", request.getType());
		params.put("subtype", request.getSubtype());
		return params;
	}
}
