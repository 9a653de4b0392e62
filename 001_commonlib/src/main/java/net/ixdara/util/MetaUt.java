package net.ixdara.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class MetaUt {
	
	/**
	 * invoke a static method in a class
	 * @param methodHolder	the class with the method
	 * @param methodName	the method
	 * @param params
	 * @return	the result object, if any
	 */
	public static Object simpleInvokeStaticMethod(Class methodHolder, String methodName, Object params[] ) {
		return simpleInvokeMethod(methodHolder, null, methodName, params, true);
	}

	/**
	 * invoke a method in a class
	 * @param methodHolder	the class with the method
	 * @param methodName	the method
	 * @param params
	 * @return the result object, if any
	 */
	public static Object simpleInvokeMethod(Class methodHolder, Object object, String methodName, Object params[] ) {
		return simpleInvokeMethod(methodHolder, object, methodName, params, false);
	}
	
	/**
	 * invoke a method in a class
	 * @param methodHolder	the class with the method
	 * @param methodName	the method
	 * @param params
	 * @return the result object, if any
	 */
	public static Object simpleInvokeMethod(Class methodHolder, Object object, String methodName, Object params[], boolean isStatic ) {
		boolean found = false;
		Class paramClass[];
		Object o = null;
		Method m[];
		Object ret = null, newparams[] = null;
		int i,j; 
		String cls = methodHolder.getName();
		// getMethods lists only public methods, inherited ones included. The first one with this
		// name and the same argument count is invoked, so overloads with equal arity are not told
		// apart.
		m = methodHolder.getMethods();
		for (i=0; i<m.length; i++) {
			if (m[i].getName().equals(methodName)) {
				if (isStatic) {
					// With isStatic set, a non-static method of this name ends the call at once,
					// even if a matching static one comes later.
					if ((m[i].getModifiers() & Modifier.STATIC) == 0) {
						Ut.error("Method '"+cls+"::"+methodName+"' MUST be static!");
						return null;
					}
				}
				paramClass = m[i].getParameterTypes();
				if (paramClass.length == params.length) {
					//build params array
					newparams    = new Object[paramClass.length];	
					
					for (j = 0; j < paramClass.length; j++) {
						o = params[j];
						//found another param, check if type fits
						String pn = paramClass[j].getName();
						// Only an exact class match passes unchanged. An Integer for an int
						// parameter still goes the text route, and a null element throws
						// NullPointerException.
						if (o.getClass().getName().equals(pn)) {
							newparams[j] = o;
						} else {
							String vs;
							// convert through the text form of the param
							vs = o.toString();
							try {
								if (pn.equals("java.lang.Integer") || pn.equals("int")) {
									try {
										newparams[j] = new Integer(vs);
									}
									catch (NumberFormatException nfe) {
										// Decimal text is accepted for int, so "3.7" becomes
										// Integer 3.
										Float f = new Float(vs);
										newparams[j] = new Integer(f.intValue());
									}
								}
								else if (pn.equals("java.lang.Float") || pn.equals("float")) {
									newparams[j] = new Float(vs);
								}
								else if (pn.equals("java.lang.Double") || pn.equals("double")) {
									newparams[j] = new Double(vs);
								}
								else if (pn.equals("java.lang.Boolean") || pn.equals("boolean")) {
									newparams[j] = new Boolean(vs);
								}
								else if (pn.equals("java.lang.String")) {
									newparams[j] = vs;
								}
								else {
									Ut.error("Unknown/Unsupported param of class '"+paramClass[j].getName()+"' as "+(j+1)+"th param in "+cls+"::"+methodName);
									newparams[j] = null;
								}
							}
							catch (NumberFormatException ex) {
								Ut.error("Wrong numeric parameter :'"+o+"' as "+(j+1)+"th param in "+cls+"::"+methodName);
								// Bad numeric text becomes Integer 0, whatever numeric type was
								// expected.
								newparams[j] =  new Integer(0);
							}
							catch (ClassCastException ce) {
								Ut.error("Wrong class cast: expecting  "+paramClass[j].getName()+", found 'String' as "+(j+1)+"th param in "+cls+"::"+methodName);
								newparams[j] = null;
							}
						}
					}
					try {
						ret = m[i].invoke(object, newparams);
									
					}
					catch (IllegalAccessException ae) {
						Ut.error("Cannot access '"+cls+"::"+methodName+"':  "+ae);
						ret = null;
					}
					catch (IllegalArgumentException ei) {
						Ut.error("Wrong parameters in call to '"+cls+"::"+methodName+"': "+ei);
						ret = null;
					}
					catch (InvocationTargetException eii) {
						Ut.error("Exception during invokation of  '"+cls+"::"+methodName+"': "+eii.getTargetException());
						ret = null;
					}
					// Only the first method matching name and argument count is tried; setting i
					// past the end stops the loop.
					found = true;
					//just to fall out
					i = m.length+1;
				}
				
			}
		} 
		// Failures are only logged, and null is returned, the same as a void or null result.
		if (!found) {
			Ut.error("No method  '"+cls+"::"+methodName+"' found, or found with wrong number of parameters");
			ret = null;
		}
		return ret;
	}
}
