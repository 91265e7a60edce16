/*
 * Geocoding request for one address. It builds its params from scratch: the address, the JSON
 * output format and the key from MyApplication.strKey. It sends them to the URL stored under
 * GEOCODER_URL, falling back to the public geocoder endpoint. The answer is parsed as a
 * BaiduResponse wrapping a GeocodingInfo.
 */
package com.brilator.activity.msg;

import android.text.TextUtils;

import com.brilator.activity.MyApplication;
import com.brilator.activity.MyPreference;
import com.brilator.activity.base.request.msg.CommonMsg;
import com.brilator.activity.vo.BaiduResponse;
import com.brilator.activity.vo.GeocodingInfo;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

/**
 * Asks the geocoding web service for the coordinates of an address.
 */
public class GeocoderMsg extends CommonMsg<BaiduResponse<GeocodingInfo>> {
	private String address;

	public GeocoderMsg(String address) {
		this.address = address;
		setResponseParser(new JsonParser<BaiduResponse<GeocodingInfo>>(new TypeToken<BaiduResponse<GeocodingInfo>>() {
		}.getType()));
	}

	@Override
	protected RequestParams buildParams() {
		// A new RequestParams rather than super.buildParams(), so none of the app server's own
		// params go to the geocoder.
		RequestParams params = new RequestParams();
		params.put("address", address);
		params.put("output", "json");
		params.put("ak", MyApplication.strKey);
		return params;
	}

	@Override
	protected String buildUrl() {
		String url = MyPreference.getPreference(MyPreference.GEOCODER_URL);
		// A missing or empty preference selects the public endpoint; the tests point GEOCODER_URL
		// at their local server instead.
		return TextUtils.isEmpty(url) ? "http://api.map.baidu.com/geocoder/v2/" : url;
	}
}
