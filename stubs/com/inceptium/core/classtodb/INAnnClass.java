// Stand-in for the framework that no registry serves: written from the program's calls.
package com.inceptium.core.classtodb;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface INAnnClass {
    int type() default 2;
    String save() default "0";
    String json_Include() default "0";
    int size() default 0;
    boolean createIndex() default false;
    String defaultValue() default "";
    boolean exposeOnWeb() default false;
}
