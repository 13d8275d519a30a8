/*
 * Single-method callback taking a request id and a result object.
 */
package com.et.mvcframework.observer;

public interface ICallBack
{
	public void excuteCallBack(int requestId, Object msgObject);

}
