// Stand-in for XMVP (io.xujiaji.xmvp), not served: only the members this app calls.
package io.xujiaji.xmvp.utils;

import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.xujiaji.xmvp.contracts.XContract;
import io.xujiaji.xmvp.presenters.XBasePresenter;

/**
 * Builds a screen's presenter and model from the type arguments of its generic superclasses.
 */
public class GenericHelper {

    /**
     * The screen class is walked up to the first class that directly implements a view
     * interface. From that class upwards, the first type argument of a generic superclass that is
     * a concrete presenter class is the presenter; in the presenter's own superclass chain the
     * first concrete model class is the model. Both need a public no-arg constructor.
     */
    @SuppressWarnings("unchecked")
    public static <T> T newPresenter(Object view) {
        if (!(view instanceof XContract.View)) {
            throw new IllegalArgumentException(view.getClass().getName() + " does not implement XContract.View");
        }
        Class<?> viewClass = view.getClass();
        while (viewClass != null && !implementsView(viewClass)) {
            viewClass = viewClass.getSuperclass();
        }
        Class<?> presenterClass = findTypeArgument(viewClass, XContract.Presenter.class);
        if (presenterClass == null) {
            throw new IllegalStateException("no presenter type argument on " + view.getClass().getName());
        }
        Class<?> modelClass = findTypeArgument(presenterClass, XContract.Model.class);
        if (modelClass == null) {
            throw new IllegalStateException("no model type argument on " + presenterClass.getName());
        }
        try {
            XBasePresenter presenter = (XBasePresenter) presenterClass.getDeclaredConstructor().newInstance();
            presenter.init(view, modelClass.getDeclaredConstructor().newInstance());
            return (T) presenter;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + presenterClass.getName(), e);
        }
    }

    private static boolean implementsView(Class<?> c) {
        for (Class<?> i : c.getInterfaces()) {
            if (XContract.View.class.isAssignableFrom(i)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The first type argument, on the generic superclasses of start and its ancestors, that is a
     * concrete class assignable to layer.
     */
    private static Class<?> findTypeArgument(Class<?> start, Class<?> layer) {
        for (Class<?> c = start; c != null; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (!(superType instanceof ParameterizedType)) {
                continue;
            }
            for (Type arg : ((ParameterizedType) superType).getActualTypeArguments()) {
                if (arg instanceof ParameterizedType) {
                    arg = ((ParameterizedType) arg).getRawType();
                }
                if (arg instanceof Class) {
                    Class<?> argClass = (Class<?>) arg;
                    if (layer.isAssignableFrom(argClass) && !argClass.isInterface()
                            && !Modifier.isAbstract(argClass.getModifiers())) {
                        return argClass;
                    }
                }
            }
        }
        return null;
    }
}
