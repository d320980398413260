/*
 * Keeps runnables in a lock-guarded doubly linked list behind a sentinel node, so that each one's
 * WeakTask can later be cancelled. enqueue pushes a new node at the front and returns its
 * WeakTask. When the task runs, it unlinks its node and then runs the runnable. cancel unlinks the
 * first node holding the same runnable and removes that task's callbacks from handler, so it stops
 * a pending run only if the task was posted to that handler.
 */
package app.scroll;

import android.os.Handler;
import android.os.Message;

import app.trace.util.TraceHelper;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 用一个链表结构来管理待执行的任务，并使用一个互斥锁 (Lock) 来保证线程安全。
 * <p>
 * 方法 enqueue(Runnable r) 用于将一个 Runnable 任务添加到链表中，并返回一个 WeakTask 对象，该对象只弱引用任务和节点。
 * <p>
 * 方法 cancel(Runnable r) 用于删除链表中的一个任务，并通过 handler 取消其待执行的状态。
 * <p>
 * MainHandler 是一个简单的 Handler 对象，用于移除待执行的任务。
 * <p>
 * Node 是一个内部静态类，其作用是链表的节点，保存了任务和相关信息。
 */
public class RunnableScheduler {

    public RunnableScheduler() {
        AppMethodBeat.i(26694);
        lock = new ReentrantLock();
        // The sentinel holds no runnable and is never detached, so the list starts at
        // sentinel.next, and every node shares this one lock.
        sentinel = new Node(lock, null);
        handler = new MainHandler();
        AppMethodBeat.o(26694);
    }

    public Lock lock;
    public final MainHandler handler;
    public final Node sentinel;

    /**
     * handleMessage does no work, so messages sent to it are dropped; this file only calls
     * removeCallbacks on it.
     */
    public static class MainHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            AppMethodBeat.i(26723);
            AppMethodBeat.o(26723);
        }
    }

    public static class Node {
        public final Runnable runnable;
        public Node next;
        public Node prev;
        public Lock lock;
        public final WeakTask task;

        public Node(Lock lock, Runnable r) {
            AppMethodBeat.i(26726);
            runnable = r;
            this.lock = lock;
            // The task refers to the runnable and the node only weakly, so holding or posting it
            // does not keep them alive. The list links and the node's runnable field do.
            task = new WeakTask(new WeakReference<>(r), new WeakReference<>(this));
            AppMethodBeat.o(26726);
        }

        /**
         * Unlinks the node under the shared lock and returns its task. On an already detached node
         * both links are null, so nothing changes.
         */
        public WeakTask detach() {
            AppMethodBeat.i(26730);
            lock.lock();
            try {
                if (prev != null) {
                    prev.next = next;
                }
                if (next != null) {  // The node is not the last node.
                    next.prev = prev;
                }
                prev = null;
                next = null;
            } finally {
                lock.unlock();
            }
            WeakTask weakTask = task;
            AppMethodBeat.o(26730);
            return weakTask;
        }
    }

    public static class WeakTask implements Runnable {
        public final WeakReference<Runnable> runnableRef;
        public final WeakReference<Node> nodeRef;

        public WeakTask(WeakReference<Runnable> r, WeakReference<Node> nodeRef) {
            this.runnableRef = r;
            this.nodeRef = nodeRef;
        }

        @Override
        public void run() {
            AppMethodBeat.i(27912);
            Runnable r = runnableRef.get();
            Node node = nodeRef.get();

            // Detaching first means a later cancel no longer finds this node. A collected node was
            // already off the list, and a collected runnable is simply skipped.
            if (node != null) {
                node.detach();
            }
            if (r != null) {
                r.run();
            }
            AppMethodBeat.o(27912);
        }
    }

    /**
     * 让某个runnable进入队列
     */
    public final WeakTask enqueue(Runnable r) {
        AppMethodBeat.i(26800);
        if (r == null) {
            throw TraceHelper.createNullPointer("Runnable can't be null", 26800);
        }

        // A new node is made even when r is already queued, so each enqueue of the same runnable
        // gets its own node and task.
        final Node node = new Node(lock, r);
        // 将一个 Node 添加到双向链表的第一个位置，并返回这个 Node 中携带的 WeakTask 对象
        AppMethodBeat.i(26734);
        // Front insertion takes constant time: enqueuing A and then B leaves sentinel, B, A.
        sentinel.lock.lock();
        try {
            if (sentinel.next != null) {
                sentinel.next.prev = node;
            }
            node.next = sentinel.next;
            sentinel.next = node;
            node.prev = sentinel;
        } finally {
            sentinel.lock.unlock();
            AppMethodBeat.o(26734);
        }
        WeakTask task = node.task;
        AppMethodBeat.o(26800);
        return task;
    }

    public final void cancel(Runnable r) {
        // 取消指定的 Runnable 对象，也就是从双向链表中删除该对象，并从 Handler 中取消该对象的执行
        AppMethodBeat.i(26733);
        WeakTask task = null;
        // 遍历从第一个Node节点开始的所有Node 节点，如果Node节点的runnable与待取消Runnable相同，
        // 则将Node节点detach
        AppMethodBeat.i(26740);
        sentinel.lock.lock();
        try {
            // Matches by identity and stops at the first hit, the most recently enqueued node for
            // r, so older duplicates stay listed. detach takes the same ReentrantLock again, which
            // the holding thread may do.
            for (Node node = sentinel.next; node != null; node = node.next) {
                if (node.runnable == r) {
                    task = node.detach();
                    break;
                }
            }
        } finally {
            sentinel.lock.unlock();
        }
        AppMethodBeat.o(26740);
        // 在 Handler 的消息队列中，删除某个 Runnable 对象的消息。
        if (task != null) {
            // Runs outside the lock. If r was not listed, or its task already ran and detached
            // itself, task is null and nothing is removed.
            handler.removeCallbacks(task);
        }
        AppMethodBeat.o(26733);
    }
}
