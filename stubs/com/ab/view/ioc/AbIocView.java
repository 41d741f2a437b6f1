/* Stand-in for andbase's view injection annotation (see com.ab.activity.AbActivity). */
package com.ab.view.ioc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface AbIocView {
    int id();

    /** Name of a public method(View) of the activity to call on click. */
    String click() default "";
}
