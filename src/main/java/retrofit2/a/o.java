/*
 * Marks an interface method as a POST; RequestFactory takes a() as the path after the base address
 * and allows one per method.
 */
package retrofit2.a;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * POST 请求，a 为相对 baseUrl 的路径。
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface o {
    String a();
}
