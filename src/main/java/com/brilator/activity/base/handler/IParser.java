/*
 * Contract for turning an input of type O into a result R.
 */
package com.brilator.activity.base.handler;

public interface IParser<O, R> {
	R parse(O original);
		
}
