/*
 * Concrete message with no form parameters. It reads the server URL from MyPreference and falls
 * back to a fixed address when that setting is null or empty.
 */
package com.brilator.activity.base.request.msg;

import android.text.TextUtils;

import com.brilator.activity.MyPreference;
import com.loopj.android.http.RequestParams;

public class DefaultMsg<R> extends CommonMsg<R> {
    @Override
    public RequestParams buildParams() {
        return new RequestParams();
    }

    @Override
    public String buildUrl() {
        // The stored URL is used as the full request URL, so any endpoint path must already be
        // part of the preference value.
        String url = MyPreference.getPreference(MyPreference.SERVER_URL);
        return TextUtils.isEmpty(url) ? "http://203.0.113.10:8081/" : url;
    }
}
