/*
 * Shares one SLF4J logger, under a fixed name, through a mutable static field.
 */
package com.brilator.activity.base.utils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoggerUtil {

	public static Logger DEFAULT_LOGGER = LoggerFactory.getLogger("ProductSerialNum");

}
