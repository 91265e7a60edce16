/*
 * Checked exception declared by BaseMsg.request; it adds no fields or message of its own.
 */
package com.brilator.activity.base.request.msg;

public class MsgException extends Exception {
}
