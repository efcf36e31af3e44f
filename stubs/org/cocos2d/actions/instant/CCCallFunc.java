// Stand-in for cocos2d-android's CCCallFunc (engine not served here): calls the target's public method of
// the given name, found by reflection.
package org.cocos2d.actions.instant;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.cocos2d.actions.base.CCFiniteTimeAction;

public class CCCallFunc extends CCFiniteTimeAction {
	protected final Object targetCallback;
	protected final String selector;

	protected CCCallFunc(Object target, String selector) {
		super(0);
		targetCallback = target;
		this.selector = selector;
	}

	public static CCCallFunc action(Object target, String selector) {
		return new CCCallFunc(target, selector);
	}

	@Override
	public void update(float t) {
		perform(targetCallback, selector);
	}

	/** Calls target's public method named selector that takes as many arguments as are given. */
	public static void perform(Object target, String selector, Object... args) {
		for (Method method : target.getClass().getMethods()) {
			if (method.getName().equals(selector) && method.getParameterTypes().length == args.length) {
				try {
					method.invoke(target, args);
				} catch (InvocationTargetException e) {
					if (e.getCause() instanceof RuntimeException) {
						throw (RuntimeException) e.getCause();
					}
					throw new IllegalStateException(e.getCause());
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
				return;
			}
		}
		throw new IllegalArgumentException("no public method " + selector + " taking " + args.length + " arguments");
	}
}
