package com.brilator.activity.base.request.msg;

import com.loopj.android.http.RequestParams;

public class DefaultMsg<R> extends CommonMsg<R> {
    @Override
    public RequestParams buildParams() {
        return new RequestParams();
    }

    @Override
    public String buildUrl() {
    	
        return "http://203.0.113.10:8081/";
    }
}
