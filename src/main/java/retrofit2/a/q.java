/*
 * Marks a parameter for the request body; RequestFactory requires one on every parameter and takes
 * a() as that argument's key.
 */
package retrofit2.a;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 参数放进 JSON 请求体，a 为它的键。
 */
@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface q {
    String a();
}
