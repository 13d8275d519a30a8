/*
 * Checks that BaseApplication pools logic objects: getLogic builds one instance per class, passing
 * the application itself as the Context, and returns that same instance until removeControler
 * drops it. It returns null for a null class or for a class with no Context constructor.
 */
package com.et.mvcframework.core;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.et.mvcframework.logic.BaseLogic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest
{
	/**
	 * Exposes the mContext that BaseLogic keeps, so the test can see which Context the application
	 * handed to the constructor.
	 */
	public static class ContextLogic extends BaseLogic
	{
		public ContextLogic(Context cx)
		{
			super(cx);
		}

		Context context()
		{
			return mContext;
		}
	}

	@Test
	public void poolsOneLogicPerClassUntilItIsRemoved()
	{
		BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
		ContextLogic logic = (ContextLogic) app.getLogic(ContextLogic.class);
		assertSame(app, logic.context());
		assertSame(logic, app.getLogic(ContextLogic.class));
		// After removal the pool holds nothing for this class, so the next getLogic builds a fresh
		// instance.
		app.removeControler(ContextLogic.class);
		assertNotSame(logic, app.getLogic(ContextLogic.class));
	}

	@Test
	public void givesNullForNoClassOrNoContextConstructor()
	{
		BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
		assertNull(app.getLogic(null));
		// The test class has only its implicit no-argument constructor, so getLogic has no Context
		// constructor to call.
		assertNull(app.getLogic(BaseApplicationTest.class));
	}
}
