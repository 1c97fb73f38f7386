// Stand-in for the not-served Tingyun APM agent (com.networkbench, not served on Maven Central): trace start hooks, which do nothing here.
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceEngine {

    public static void startTracing(String name) {
    }

    public static void startTracingInFragment(String name) {
    }
}
