/*
 * Tracks queued and running calls and, when one ends, frees its slot and may start waiting
 * asynchronous work. finished removes the call from the deque it is given. Under the Dispatcher's
 * own lock, it then moves at most one ready call into the running deque if fewer than 64 are
 * running. That call is then handed to a lazily built thread pool. All three deques are shared
 * state guarded by this object's monitor.
 */
package app.net.call;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.net.engine.ActiveCall;
import app.net.internal.NamedThreadFactory;
import app.net.internal.Util;
import kotlin.jvm.internal.Intrinsics;

/**
 * 异步网络请求流程转发
 */
public final class Dispatcher {

    /**
     * Stays null until the first call is promoted; it is then created once inside the lock and
     * reused.
     */
    public ExecutorService executorService;

    /**
     * Asynchronous calls waiting for a free running slot, in arrival order.
     */
    public final ArrayDeque<ActiveCall.AsyncCall> readyAsyncCalls = new ArrayDeque<>();

    public final ArrayDeque<ActiveCall.AsyncCall> runningAsyncCalls = new ArrayDeque<>();

    /**
     * Only removed from here via finished; it never counts toward the 64-slot async limit.
     */
    public final ArrayDeque<ActiveCall>  runningSyncCalls = new ArrayDeque<>();

    public final <T> void finished(Deque<T> calls, T call) {
        synchronized(this) {
            // Throws AssertionError when the call is not in the deque, for example if finished
            // runs twice for the same call.
            if (!calls.remove(call)) {
                throw new AssertionError("Call wasn't in-flight!");
            }
        }

        List<ActiveCall.AsyncCall> executableCalls = new ArrayList<>();
        synchronized (this) {
            Iterator<ActiveCall.AsyncCall> readyCalls = this.readyAsyncCalls.iterator();
            Intrinsics.checkNotNullExpressionValue(readyCalls, "readyAsyncCalls.iterator()");

            // Only the head of the ready queue is examined, so each finished call promotes at most
            // one waiting call.
            if (readyCalls.hasNext()) {
                ActiveCall.AsyncCall readyCall = readyCalls.next();
                // With 64 calls already running, the ready call stays queued until a later
                // finished frees a slot.
                if (this.runningAsyncCalls.size() < 64) {
                    readyCalls.remove();
                    executableCalls.add(readyCall);
                    this.runningAsyncCalls.add(readyCall);
                }
            }
            synchronized (this) {
                this.runningAsyncCalls.size();
                this.runningSyncCalls.size();
            }
        }

        if (executableCalls.size() > 0) {
            ActiveCall.AsyncCall asyncCall = executableCalls.get(0);
            synchronized (this) {
                if (this.executorService == null) {
                    TimeUnit unit = TimeUnit.SECONDS;
                    SynchronousQueue<Runnable> queue = new SynchronousQueue<>();
                    String name = Util.clientName + " Dispatcher";
                    Intrinsics.checkNotNullParameter(name, "name");
                    NamedThreadFactory threadFactory = new NamedThreadFactory(name, false);
                    // It has no core threads, no thread cap, a 60-second idle timeout and a
                    // SynchronousQueue. Each task goes straight to an idle thread or a newly
                    // created one.
                    this.executorService = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, unit, queue, threadFactory);
                }
                Intrinsics.checkNotNull(this.executorService);
            }
            // Runs after the lock is released, so the dispatcher's state is not locked while the
            // call starts.
            this.executorService.execute(asyncCall);
        }

    }
}
