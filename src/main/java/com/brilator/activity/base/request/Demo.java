/*
 * Shows how a request is put together. A LoginMsg decodes its body as a String, gets a
 * BaseResponseHanlder subclass as its handler, and is then sent with request.
 */
package com.brilator.activity.base.request;

import com.loopj.android.http.RequestParams;
import com.brilator.activity.base.handler.AbsParser;
import com.brilator.activity.base.handler.IParser;
import com.brilator.activity.base.request.msg.BaseResponseHanlder;
import com.brilator.activity.base.request.msg.DefaultMsg;

public class Demo {
    public static void main(String[] params){
        LoginMsg mLoginMsg = new LoginMsg(null, null);
        mLoginMsg.setResponseHandler(new BaseResponseHanlder<String>(){
            @Override
            protected boolean onHandle(AbsParser.ParserResult<HttpResponse<byte[]>, HttpResponse<String>> data) {
                // The base handler returns true after it has reported a null, failed or
                // non-200/206 result. Only a usable response reaches the body read below.
                if(super.onHandle(data)){
                    return true;
                }else{
                    String restult = data.getParserResult().getBody();
                }
                return false;
            }
        });
        mLoginMsg.request();

    }
    /**
     * A message with two form fields posted to DefaultMsg's URL. The constructor installs its
     * String body parser, so callers only need to set a handler.
     */
    public static class LoginMsg extends DefaultMsg<String> {
        String name;
        String password;

        public LoginMsg(String name, String password) {
            this.name = name;
            this.password = password;
            setResponseParser(new IParser<byte[], String>() {
                @Override
                public String parse(byte[] data) {
                    // Decodes with the platform default charset. A null body stays null instead of
                    // becoming an empty string.
                    return data == null ? null : new String(data);
                }
            });
        }

        @Override
        public RequestParams buildParams() {
            // Starts from DefaultMsg's empty RequestParams, so the request carries exactly the
            // keys "pos" and "type".
            RequestParams  requestParams = super.buildParams();
            requestParams.put("pos", name);
            requestParams.put("type", password);
            return requestParams;
        }


    }


}
