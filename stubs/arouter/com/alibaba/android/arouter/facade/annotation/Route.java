// Stand-in for ARouter's @Route (com.alibaba:arouter-api): the served runtime finds routes by
// scanning the APK's dex files, which the JVM has none of, so this one is read by reflection.
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Route {
    /**
     * Only path is declared here; ARouter's annotation also has group, name and priority.
     */
    String path();
}
