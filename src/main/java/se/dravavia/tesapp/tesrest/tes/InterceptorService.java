/*
 * Wraps an implementation of a service interface in a dynamic proxy that checks each call's @Route
 * annotation before forwarding it to the delegate. Calls without the annotation, and calls routed
 * to TES while onlyDm80 is set, get an Observable error and never reach the delegate. Because
 * those error paths return an Observable, they fit only methods whose return type accepts one.
 */
package se.dravavia.tesapp.tesrest.tes;

import io.reactivex.Observable;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import timber.log.Timber;

import se.dravavia.tesapp.tesrest.annotation.Route;

public class InterceptorService<E> {
    public final static String TAG = "InterceptorService";
    private final E delegate;
    private final boolean onlyDm80;

    private InterceptorService(boolean onlyDm80, E delegate) {
        this.delegate = delegate;
        this.onlyDm80 = onlyDm80;
    }

    public static <T> T create(boolean onlyDm80, T delegate, Class<T> clazz) {
        return new InterceptorService<>(onlyDm80, delegate).create(clazz);
    }

    /**
     * This E shadows the class's type parameter; the proxy implements only the given type, which
     * Proxy requires to be an interface.
     */
    private <E> E create(Class<E> service) {
        return (E) Proxy.newProxyInstance(service.getClassLoader(),
                new Class[]{service},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        // Object methods skip the route check: equals compares proxy identity, and
                        // the rest run on this anonymous handler, so hashCode and toString
                        // describe the handler rather than the delegate.
                        if (method.getDeclaringClass() == Object.class) {
                            if ("equals".equals(method.getName())) {
                                return proxy == args[0];
                            }
                            return method.invoke(this, args);
                        }
                        Route annotation = method.getAnnotation(Route.class);
                        // A missing @Route is reported through the returned Observable rather than
                        // thrown, so subscribers receive it in onError.
                        if (annotation == null) {
                            Timber.e("You must add the @Route annotation to: " + method.getName());
                            return Observable.error(new Exception("You must add the @Route annotation to " + method.getName()));
                        } else if (annotation.value() == Route.Koala.TES && onlyDm80) {
                            //Prevent any TES calls when DM80 is selected
                            Timber.w("This is DM80 only. No TES requests allowed: " + method.getName());
                            return Observable.error(new Exception("This is DM80 only. No TES requests allowed: " + method.getName()));
                        }
                        Timber.d("Service called: " + method.getName());
                        // The delegate is called reflectively, so an exception it throws reaches
                        // the caller wrapped rather than as thrown.
                        return method.invoke(delegate, args);
                    }
                });
    }
}
