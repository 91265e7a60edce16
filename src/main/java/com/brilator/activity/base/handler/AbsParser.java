/*
 * Base parser that wraps each call to onParse in a ParserResult carrying the output, a success
 * flag and any exception thrown. While onParse runs, the result is kept in a map keyed by the
 * input, so subclasses can fetch it with getParserResult and call setTrickFailed to report failure
 * without throwing. The entry is removed when parsing ends, whether onParse returned or threw.
 */
package com.brilator.activity.base.handler;

import java.util.HashMap;
import java.util.Map;

public abstract class AbsParser<O, R> implements IParser<O, AbsParser.ParserResult<O, R>> {
	private Map<O, ParserResult<O, R>> mResultMap;

	/**
	 * Use the {@link ParserResult ParserResult} 
	 * to tell if or not it parse the incoming result successful
	 */
	@Override
	public ParserResult<O, R> parse(O original) {
		ParserResult<O, R> result = new ParserResult<O, R>();
		try {
			if (mResultMap == null) {
				mResultMap = new HashMap<O, ParserResult<O, R>>();
			}
			// A null input is not stored, so getParserResult(null) returns null during parsing.
			if (original != null) {
				mResultMap.put(original, result);
			}
			
			R parserResult = onParse(original);
			result.setParserResult(parserResult);
			// Example: onParse marks the result with setTrickFailed and returns a value; the value
			// is kept, but isParseSuccess stays false.
			if (!result.isTrickResult()) {
				result.setParseSuccess(true);
			}
		} catch (Exception e) {
			// Any exception from onParse is captured here rather than propagated.
			result.setError(e);
			result.setParseSuccess(false);
		}finally{
			if (original != null) {
				mResultMap.remove(original);
			}
		}
		return result;
	}

	protected ParserResult<O, R> getParserResult(O original) {
		return mResultMap == null ? null : mResultMap.get(original);
	}
	
	protected abstract R onParse(O original);

	/**
	 * Outcome of a parse: check isParseSuccess, getParserResult or getError.
	 */
	public static class ParserResult<O, R>  {
		boolean isParseSuccess = false;
		boolean isTrickResult = false;
		private O parserOriginal;
		private R parserResult;
		private Exception error;
		public boolean isParseSuccess() {
			return isParseSuccess;
		}
		public void setParseSuccess(boolean isParseSuccess) {
			this.isParseSuccess = isParseSuccess;
		}
		
		public boolean isTrickResult() {
			return isTrickResult;
		}	
		/**
		 * Marks the result so that parse() does not flag it as successful.
		 */
		public void setTrickFailed() {
			isTrickResult = true;
		}
		public O getParserOriginal() {
			return parserOriginal;
		}
		public void setParserOriginal(O parserOriginal) {
			this.parserOriginal = parserOriginal;
		}
		public R getParserResult() {
			return parserResult;
		}
		public void setParserResult(R parserResult) {
			this.parserResult = parserResult;
		}
		public Exception getError() {
			return error;
		}
		public void setError(Exception error) {
			this.error = error;
		}

	}

}
