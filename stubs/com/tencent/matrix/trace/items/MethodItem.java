// Stand-in for the Matrix tracing SDK, which the registry does not serve: one entry of a traced
// call stack (method id, time spent, depth, and how many times it repeated).
package com.tencent.matrix.trace.items;

public class MethodItem {
    public int methodId;
    public int durTime;
    public int depth;
    public int count = 1;

    public MethodItem(int methodId, int durTime, int depth) {
        this.methodId = methodId;
        this.durTime = durTime;
        this.depth = depth;
    }

    @Override
    public String toString() {
        return depth + "," + methodId + "," + count + "," + durTime;
    }
}
