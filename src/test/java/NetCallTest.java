/*
 * Checks small pieces of the networking layer one at a time: the do-nothing callback, the
 * dispatcher's bookkeeping of in-flight calls and its promotion of waiting async calls, the system
 * DNS lookup, and a list wrapper. Each test builds its own objects, so no state passes between
 * tests.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.net.call.Callback;
import app.net.call.Dispatcher;
import app.net.call.Dns;
import app.net.call.ItemList;
import app.net.engine.ActiveCall;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;

public class NetCallTest {

    @Test
    public void noneCallbackIgnoresEventsButRejectsANullCall() {
        // The call is only built as a non-null argument for the callbacks. It is never executed,
        // so nothing has to listen on the loopback address.
        okhttp3.Call call = new OkHttpClient().newCall(new Request.Builder().url("http://127.0.0.1/").build());
        Callback.NONE.onResponse(call, null);
        Callback.NONE.onFailure(call, new IOException());
        Callback.NONE.onError(call, new IOException());
        try {
            // A null call must throw even on the do-nothing callback, and the message must name
            // the parameter.
            Callback.NONE.onFailure(null, new IOException());
            fail();
        } catch (NullPointerException expected) {
            assertTrue(expected.getMessage().contains("call"));
        }
    }

    @Test
    public void dispatcherFinishesACallOnce() {
        Dispatcher dispatcher = new Dispatcher();
        ArrayDeque<String> calls = new ArrayDeque<>(Arrays.asList("a", "b"));
        dispatcher.finished(calls, "a");
        assertEquals(Arrays.asList("b"), Arrays.asList(calls.toArray()));
        try {
            // "a" was already removed, so finishing it again finishes a call that is not in the
            // deque. The dispatcher reports this with an AssertionError instead of ignoring it.
            dispatcher.finished(calls, "a");
            fail();
        } catch (AssertionError expected) {
            assertEquals("Call wasn't in-flight!", expected.getMessage());
        }
    }

    @Test
    public void finishingACallRunsTheWaitingAsyncCall() throws Exception {
        Dispatcher dispatcher = new Dispatcher();
        CountDownLatch ran = new CountDownLatch(1);
        ActiveCall.AsyncCall waiting = new ActiveCall().new AsyncCall(ran::countDown);
        dispatcher.readyAsyncCalls.add(waiting);
        ActiveCall done = new ActiveCall();
        dispatcher.runningSyncCalls.add(done);
        // Finishing the running sync call frees a slot, so the ready async call moves to the
        // running list and runs. The latch waits because that run may happen on another thread.
        dispatcher.finished(dispatcher.runningSyncCalls, done);
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        assertTrue(dispatcher.readyAsyncCalls.isEmpty());
        assertEquals(Arrays.asList(waiting), Arrays.asList(dispatcher.runningAsyncCalls.toArray()));
    }

    @Test
    public void systemDnsLooksUpAHost() {
        List<InetAddress> addresses = Dns.SYSTEM.lookup("localhost");
        assertTrue(addresses.get(0).isLoopbackAddress());
    }

    @Test
    public void itemListGivesBackItsList() {
        List<String> items = Arrays.asList("x", "y");
        ItemList list = new ItemList(items);
        // assertSame checks that invoke returns the very list given to the constructor, not an
        // equal one.
        assertSame(items, list.invoke());
    }
}
