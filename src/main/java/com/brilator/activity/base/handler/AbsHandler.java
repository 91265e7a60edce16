package com.brilator.activity.base.handler;

import java.util.Collection;
import java.util.HashSet;

/**
 * 处理元数据
 * @param <T> Data type which need to be handled
 */
public abstract class AbsHandler<T> {
	private HashSet<AbsHandler<T>> mHandlerSets = new HashSet<AbsHandler<T>>();
	/**
	 * setUp runs inside the constructor, before subclass field initializers, so overrides must not
	 * rely on subclass fields.
	 */
	public AbsHandler() {
		setUp();
	}
	
	public AbsHandler(AbsHandler<T> handle) {
		setUp();
		addHander(handle);
	}
	
	public AbsHandler(Collection<AbsHandler<T>> collections) {
		setUp();
		addHander(collections);
	}
	
	public void addHander(AbsHandler<T> handle) {
		if (mHandlerSets == null) {
			mHandlerSets = new HashSet<AbsHandler<T>>();
		}
		mHandlerSets.add(handle);
	}
	
	public void addHander(Collection<AbsHandler<T>> handleSet) {
		if (mHandlerSets == null) {
			mHandlerSets = new HashSet<AbsHandler<T>>();
		}
		mHandlerSets.addAll(handleSet);
	}

	protected void setUp() {} 

	/**
	 * Child handlers get the data first; this handler only handles it if none of them did.
	 */
	public boolean handle(T data) {
		// Rejected data is never offered to child handlers. Children sit in a HashSet, so their
		// order is unspecified, and the first one returning true wins.
		if (! acceptHandle(data) ) {
			return false;
		}

		if (mHandlerSets != null) {
			for (AbsHandler<T> h : mHandlerSets) {
				if (h.handle(data)) {
					return true;
				}
			}
		}

		return onHandle(data);
	}

	protected abstract boolean acceptHandle(T data);
	protected abstract boolean onHandle(T data);
}
