// Stand-in for the not-served Tingyun APM agent (com.networkbench, not served on Maven Central): the trace unit type a fragment holds.
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceUnit {
}
