// Stand-in for the not-served Tingyun APM agent (com.networkbench, not served on Maven Central): the marker annotation on instrumented classes.
package com.networkbench.agent.impl.instrumentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface NBSInstrumented {
}
