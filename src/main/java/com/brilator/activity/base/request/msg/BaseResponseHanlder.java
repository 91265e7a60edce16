/*
 * Default response handler that reports every unusable result with a toast and returns true to
 * mark it as dealt with. It returns false only when parsing succeeded, the transfer succeeded and
 * the status code is 200 or 206. Subclasses such as the one in Demo call super.onHandle first and
 * read the body only when it returns false.
 */
package com.brilator.activity.base.request.msg;

import com.brilator.activity.MyApplication;
import com.brilator.activity.base.handler.AbsParser;
import com.brilator.activity.base.request.AbsHttpResponseHandler;
import com.brilator.activity.base.request.HttpResponse;
import com.brilator.activity.base.utils.ToastUtils;

public class BaseResponseHanlder<T> extends AbsHttpResponseHandler<T> {
	
    @Override
    protected boolean onHandle(
            AbsParser.ParserResult<HttpResponse<byte[]>, HttpResponse<T>> data) {
        if(data == null){
        	ToastUtils.showShort(MyApplication.getInstrance(), "解析出错！");
        	return true;
        }else if(data.isParseSuccess()){
            // A missing typed response and a failed transfer both show the same network-failure
            // message.
            if(data.getParserResult() == null){
            	ToastUtils.showShort(MyApplication.getInstrance(), "请求失败！请检查网络!");
                return true;
            }else if(!data.getParserResult().isSuccess()){
            	ToastUtils.showShort(MyApplication.getInstrance(), "请求失败！请检查网络!");
                return true;
            }else if(data.getParserResult().getStatusCode() != 200 && data.getParserResult().getStatusCode() != 206){
            	ToastUtils.showShort(MyApplication.getInstrance(), "应答状态错误！" + data.getParserResult().getStatusCode());
            	return true;
            }
        }else{
        	ToastUtils.showShort(MyApplication.getInstrance(), "解析出错！");
        	return  true;
        }
        return false;
    }
}
