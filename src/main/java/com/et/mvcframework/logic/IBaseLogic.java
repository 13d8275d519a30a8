/*
 * Empty marker type for the objects that BaseApplication's getLogic creates and caches.
 */
package com.et.mvcframework.logic;

public interface IBaseLogic
{


}
