package com.et.mvcframework.observer;

/**
 * Observer contract; getObserverId is used to route targeted notifications.
 */
public interface IObserver
{

	/**
	 * 
	 * @param sj 观察的主题
	 * @param msgId 消息ID
	 * @param extra  附加参数
	 */
	public void doUpdate(ISubject sj, int msgId, Object extra);

	/**
	 * @return 观察者ID，定向通知时按此匹配
	 */
	public int getObserverId();

	/**
	 * 向主题注册
	 */
	public void registerToSubject();

	/**
	 * 从主题移除
	 */
	public void unRegisterFromSubject();

}
