/*
 * The root of all messages: a message sends itself through request, which is declared to throw
 * MsgException.
 */
package com.brilator.activity.base.request.msg;

public abstract class BaseMsg  {
	
    abstract public boolean request() throws MsgException;

}
