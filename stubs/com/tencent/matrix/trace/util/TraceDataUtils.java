// Stand-in for the Matrix tracing SDK (the registry does not serve Matrix): the call-tree node and
// the stack filter that the app's trace helpers (CommonUtils) build and trim method stacks with.
package com.tencent.matrix.trace.util;

import com.tencent.matrix.trace.items.MethodItem;

import java.util.LinkedList;

public final class TraceDataUtils {
    private TraceDataUtils() {
    }

    /** One traced call and the calls it made. */
    public static final class TreeNode {
        public MethodItem item;
        public TreeNode father;
        public LinkedList<TreeNode> children = new LinkedList<>();

        public TreeNode(MethodItem item, TreeNode father) {
            this.item = item;
            this.father = father;
        }
    }

    /** Decides which stack entries may be dropped when a stack is trimmed to size. */
    public interface IStructuredDataFilter {
        boolean isFilter(long during, int filterCount);

        /** How many rounds of filtering may run before fallback is asked to cut the stack. */
        int getFilterMaxCount();

        /** Cuts a stack that filtering left longer than wanted; size is its current length. */
        void fallback(java.util.List<MethodItem> stack, int size);
    }
}
