package se.dravavia.tesapp.tesrest.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Which server family a TesService method belongs to. InterceptorService reads it at run time and
 * refuses TES routes on a DM80-only connection.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Route {

    enum Koala {TES, DM80}

    Koala value() default Koala.TES;
}
