package com.et.mvcframework.observer;

public interface ISubject
{
	/**
	 * 注册观察者
	 * @param obs 观察者
	 */
	public void registerObserver(IObserver obs);

	/**
	 * 移除观察者
	 * @param obs 观察者
	 */
	public void removeObserver(IObserver obs);

	/**
	 * 通知观察者
	 * @param msgId 消息ID
	 * @param obsId	观察者ID
	 * @param extra  附加参数
	 */
	public void notifyObserver(int msgId, int obsId, Object extra);

	/**
	 * 通知所有观察者
	 * @param msgId
	 * @param extra
	 */
	public void notifyAllObserver(int msgId, Object extra);

	/**
	 * Registers an observer called once for msgId and then dropped.
	 */
	public void registerTempObserver(int msgId, IObserver obs);

	/**
	 * Removes a pending one-shot registration before it fires.
	 */
	public void removeTempObserver(int msgId, IObserver obs);

}
