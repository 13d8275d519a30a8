/*
 * Holds the process-wide application instance and a lazy cache of logic objects, with one instance
 * per logic class. Callers must only use the cache after onCreate, because both the static
 * instance and the pool are set there. Before onCreate, getInstance returns null.
 */
package com.et.mvcframework.core;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.et.mvcframework.logic.IBaseLogic;

import java.lang.reflect.Constructor;
import java.util.HashMap;

public class BaseApplication extends Application
{
	private static BaseApplication mInstance = null;
	private HashMap<Class, IBaseLogic> mLogicPool = null;
	
	@Override
    public void onCreate()
	{
		super.onCreate();
		synchronized(this)
		{
			mInstance = this;
		}
		mLogicPool = new HashMap<Class, IBaseLogic>();
	}
    
	public static synchronized BaseApplication getInstance()
	{
		return mInstance;
	}
	
	/**
	 * The class must declare a constructor that takes a single Context, which receives this
	 * application. Repeat calls for the same class return the cached object. A null class, or a
	 * failed construction, returns null after the error is logged.
	 */
	public synchronized IBaseLogic getLogic(Class logicClz)
	{
		IBaseLogic cl = null;
		if(logicClz != null)
		{
			cl = mLogicPool.get(logicClz);
			if(cl == null)
			{
				try
				{
					Constructor con = logicClz.getDeclaredConstructor(Context.class);
					cl = (IBaseLogic) con.newInstance(this);
					if(cl != null)
						mLogicPool.put(logicClz, cl);
				} catch (Exception e)
				{
					Log.e("....getControler error", logicClz.getSimpleName());
				}
			}
		}
		return cl;
	}
	
	public synchronized void removeControler(Class logicClz)
	{
		if(logicClz != null)
			mLogicPool.remove(logicClz);
	}
	
}
