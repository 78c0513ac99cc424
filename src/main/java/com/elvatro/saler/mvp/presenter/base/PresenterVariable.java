/*
 * Field marker annotation, readable at runtime, that carries no values of its own.
 */
package com.elvatro.saler.mvp.presenter.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface PresenterVariable {
}
