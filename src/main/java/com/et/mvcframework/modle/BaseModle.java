/*
 * Model base that adds nothing to BaseSubject, so models can notify observers.
 */
package com.et.mvcframework.modle;

import com.et.mvcframework.observer.BaseSubject;

/**
 * 基础Model类
 *
 */
public class BaseModle extends BaseSubject
{
	
	
	public BaseModle()
	{

		
	}

	
}
