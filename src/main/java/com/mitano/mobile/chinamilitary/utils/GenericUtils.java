package com.mitano.mobile.chinamilitary.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Makes an instance of a type argument that a screen passes to its base class (its presenter or
 * model), for code that needs one before the base has made it.
 */
public final class GenericUtils {

    private GenericUtils() {
    }

    /**
     * A new instance (no-argument constructor) of type argument {@code index} of the first
     * parameterized superclass of {@code obj}'s class, or null when there is none or it cannot
     * be made.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getInstance(Object obj, int index) {
        Class<?> cls = obj.getClass();
        while (cls != null) {
            Type superType = cls.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) superType).getActualTypeArguments();
                if (index < args.length && args[index] instanceof Class) {
                    try {
                        java.lang.reflect.Constructor<?> constructor = ((Class<?>) args[index]).getDeclaredConstructor();
                        constructor.setAccessible(true);
                        return (T) constructor.newInstance();
                    } catch (ReflectiveOperationException | RuntimeException e) {
                        return null;
                    }
                }
                return null;
            }
            cls = cls.getSuperclass();
        }
        return null;
    }
}
