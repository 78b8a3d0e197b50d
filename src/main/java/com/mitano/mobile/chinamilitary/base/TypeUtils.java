package com.mitano.mobile.chinamilitary.base;

import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Creates the presenter and the model that a screen names in its type arguments.
 */
final class TypeUtils {
    private TypeUtils() {
    }

    /**
     * Returns a new instance of type argument {@code index} that {@code obj}'s class passes to
     * {@code base}, or null where the class extends {@code base} raw or the argument cannot be made.
     */
    static <T> T newArgument(Object obj, Class<?> base, int index) {
        Class<?> cls = obj.getClass();
        while (cls != null && cls != base) {
            Type superType = cls.getGenericSuperclass();
            if (superType instanceof ParameterizedType
                    && ((ParameterizedType) superType).getRawType() == base) {
                Type[] args = ((ParameterizedType) superType).getActualTypeArguments();
                if (index >= args.length || !(args[index] instanceof Class)) {
                    return null;
                }
                Class<?> arg = (Class<?>) args[index];
                if (arg.isInterface() || Modifier.isAbstract(arg.getModifiers())) {
                    return null;
                }
                try {
                    java.lang.reflect.Constructor<?> constructor = arg.getDeclaredConstructor();
                    constructor.setAccessible(true);
                    @SuppressWarnings("unchecked")
                    T instance = (T) constructor.newInstance();
                    return instance;
                } catch (ReflectiveOperationException | RuntimeException e) {
                    return null;
                }
            }
            cls = cls.getSuperclass();
        }
        return null;
    }

    /**
     * Binds the ButterKnife fields and click listeners of {@code target} through its generated
     * {@code X_ViewBinding(X, View)} class, looked up for the class and then its superclasses.
     * Returns the binding, or null where no class of the chain has one.
     */
    static butterknife.Unbinder bind(Object target, android.view.View source) {
        for (Class<?> cls = target.getClass(); cls != null && cls != Object.class; cls = cls.getSuperclass()) {
            String name = cls.getName();
            if (name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.")) {
                return null;
            }
            Class<?> bindingClass;
            try {
                bindingClass = Class.forName(name + "_ViewBinding", true, cls.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                return (butterknife.Unbinder) bindingClass
                        .getConstructor(cls, android.view.View.class)
                        .newInstance(target, source);
            } catch (java.lang.reflect.InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException("Unable to bind views for " + name, cause);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to bind views for " + name, e);
            }
        }
        return null;
    }
}
