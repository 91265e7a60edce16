/*
 * Decodes a response body as UTF-8 JSON into the Type given at construction.
 */
package com.brilator.activity.msg;

import com.brilator.activity.base.handler.IParser;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.nio.charset.Charset;

/**
 * Turns a JSON response body into the given type; no body gives null.
 */
public class JsonParser<T> implements IParser<byte[], T> {

	private final Type mType;

	public JsonParser(Type type) {
		mType = type;
	}

	@Override
	public T parse(byte[] data) {
		if (data == null) {
			return null;
		}
		// A new Gson is made per call. Malformed JSON makes Gson throw rather than return null.
		return new Gson().fromJson(new String(data, Charset.forName("UTF-8")), mType);
	}
}
