/*
 * Class annotation, readable at runtime, that lists presenter classes for a type; the list is
 * empty by default.
 */
package com.elvatro.saler.mvp.presenter.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CreatePresenter {

    Class<?>[] presenter() default {};
}
