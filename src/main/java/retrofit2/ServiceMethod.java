/*
 * Turns a reflected interface method into a reusable service method. The request annotations are
 * parsed first, then the return type is checked, and the result is built by HttpServiceMethod.
 */
package retrofit2;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

abstract class ServiceMethod<T> {

  /** Inspects the annotations on an interface method to construct a reusable service method. */
  static <T> ServiceMethod<T> parseAnnotations(Retrofit retrofit, Method method) {
    RequestFactory requestFactory = RequestFactory.parseAnnotations(retrofit, method);

    Type returnType = method.getGenericReturnType();
    // Runs after the request factory is built, so errors in the request annotations are reported
    // before return-type errors.
    if (Utils.hasUnresolvableType(returnType)) {
      throw Utils.methodError(method,
          "Method return type must not include a type variable or wildcard: %s", returnType);
    }
    // Only the primitive void matches here; the boxed Void type passes this check.
    if (returnType == void.class) {
      throw Utils.methodError(method, "Service methods cannot return void.");
    }

    return HttpServiceMethod.parseAnnotations(retrofit, method, requestFactory);
  }

  abstract @Nullable T invoke(Object[] args);
}
