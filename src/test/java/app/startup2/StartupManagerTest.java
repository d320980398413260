/*
 * Drives StartupManager with small recording tasks to check ordering, threading, condition gating,
 * graph validation and cost reporting. Every task appends its name and @main or @bg to the shared
 * list ran, which clear empties before each test. The manager helper counts the tasks that need
 * waiting and passes that count along with the tasks. Tests with nothing to await poll ran with
 * short sleeps, since background tasks finish on other threads.
 */
package app.startup2;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import app.core.startup.exception.StartupException;
import app.kit.startup.model.TaskCostModel;
import app.startup2.config.StartupConfig;
import app.startup2.task.AbstractStartupTask;
import app.startup2.task.StartupTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start-up graph that StartProvider builds and NewsApplication waits on: tasks run after their
 * dependencies, on the thread they ask for, those with a condition only once it is named, and the
 * manager rejects graphs it cannot run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupManagerTest {
    /**
     * Synchronized because tasks append from background threads while the test thread reads the
     * list.
     */
    static final List<String> ran = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void clear() {
        ran.clear();
    }

    abstract static class Recording extends AbstractStartupTask {
        @Override
        public Object create(Context context) {
            // Looper.myLooper equals the main looper only on the main thread, so any other thread
            // is recorded as @bg.
            ran.add(getName() + (Looper.myLooper() == Looper.getMainLooper() ? "@main" : "@bg"));
            return null;
        }

        @Override
        public String getName() {
            // The name is the simple class name, so the expected strings read First, Second and so
            // on.
            return getClass().getSimpleName();
        }
    }

    static final class First extends Recording {
    }

    /**
     * Second depends on First and is the task waited on, so await returns only once both have run.
     */
    static final class Second extends Recording {
        @Override
        public List<Class<? extends StartupTask<?>>> dependencies() {
            return Collections.singletonList(First.class);
        }

        @Override
        public boolean needWait() {
            return true;
        }
    }

    /**
     * OnMain depends on Second and asks for the main thread but is not waited on, so the test
     * idles the main looper after await to let it run.
     */
    static final class OnMain extends Recording {
        @Override
        public List<Class<? extends StartupTask<?>>> dependencies() {
            return Collections.singletonList(Second.class);
        }

        @Override
        public boolean runOnMainThread() {
            return true;
        }
    }

    /**
     * Carries the onCreate condition and is waited on, so it must not run on start(null).
     */
    static final class OnCreate extends Recording {
        @Override
        public String condition() {
            return "condition.app.onCreate";
        }

        @Override
        public boolean needWait() {
            return true;
        }
    }

    /**
     * Names two conditions in processes(); naming either one at start is enough for it to run.
     */
    static final class OnCreateOrIdle extends Recording {
        @Override
        public List<String> processes() {
            return Arrays.asList("condition.app.onCreate", "condition.app.idle");
        }
    }

    /**
     * LoopA and LoopB depend on each other, so no valid order exists.
     */
    static final class LoopA extends Recording {
        @Override
        public List<Class<? extends StartupTask<?>>> dependencies() {
            return Collections.singletonList(LoopB.class);
        }
    }

    static final class LoopB extends Recording {
        @Override
        public List<Class<? extends StartupTask<?>>> dependencies() {
            return Collections.singletonList(LoopA.class);
        }
    }

    /**
     * Counts the tasks whose needWait is true and passes that number with a mutable copy of the
     * task list; the last constructor argument is left null.
     */
    private static StartupManager manager(StartupConfig config, StartupTask<?>... tasks) {
        int wait = 0;
        for (StartupTask<?> task : tasks) if (task.needWait()) wait++;
        Context context = RuntimeEnvironment.getApplication();
        return new StartupManager(context, new ArrayList<>(Arrays.asList(tasks)), wait, config, null);
    }

    @Test
    public void tasksRunAfterTheirDependenciesOnTheirThreads() {
        // The tasks are handed over in the order OnMain, Second, First, yet the expected order is
        // First, Second, OnMain, so the manager orders them by their dependencies.
        StartupManager manager = manager(new StartupConfig(false, null, null), new OnMain(), new Second(), new First());
        manager.start(null);
        manager.await();
        // await covers only Second, so idling the main looper is what lets the posted OnMain run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("First@bg", "Second@bg", "OnMain@main"), ran);
    }

    @Test
    public void aConditionTaskWaitsForItsCondition() throws Exception {
        StartupManager manager = manager(new StartupConfig(false, null, null), new First(), new OnCreate());
        manager.start(null);
        // Polls up to 100 times 10 ms for First, then checks that OnCreate has not run while its
        // condition is still unnamed.
        for (int i = 0; i < 100 && !ran.contains("First@bg"); i++) Thread.sleep(10);
        assertEquals(Collections.singletonList("First@bg"), ran);
        // NewsApplication.onCreate names the condition and waits for the tasks that need waiting.
        manager.start("condition.app.onCreate");
        manager.await();
        // The second start names the condition, and await returns once the waited-on OnCreate has
        // finished.
        assertEquals(Arrays.asList("First@bg", "OnCreate@bg"), ran);
    }

    @Test
    public void aTaskForSeveralConditionsRunsWhenOneIsNamed() throws Exception {
        StartupManager manager = manager(new StartupConfig(false, null, null), new OnCreateOrIdle());
        manager.start("condition.app.onCreate");
        // Nothing is waited on here, so the test polls ran for up to about a second.
        for (int i = 0; i < 100 && ran.isEmpty(); i++) Thread.sleep(10);
        assertEquals(Collections.singletonList("OnCreateOrIdle@bg"), ran);
    }

    @Test
    public void circularDependenciesAreRejected() {
        try {
            manager(new StartupConfig(false, null, null), new LoopA(), new LoopB()).start(null);
            fail();
        } catch (StartupException e) {
            // The exact message text is asserted, so any change to the manager's wording fails
            // this test.
            assertEquals("lack of dependencies or have circle dependencies.", e.getMessage());
        }
    }

    @Test
    public void aTaskAddedTwiceIsRejected() {
        try {
            manager(new StartupConfig(false, null, null), new First(), new First()).start(null);
            fail();
        } catch (StartupException e) {
            // Only the ending of the message is checked, so the text before it may vary.
            assertTrue(e.getMessage().endsWith("multiple add."));
        }
    }

    @Test(expected = StartupException.class)
    public void awaitBeforeStartFails() {
        // await without a prior start must throw StartupException.
        manager(new StartupConfig(false, null, null), new First()).await();
    }

    @Test
    public void theCostListenerHearsEveryTask() throws Exception {
        AtomicReference<List<TaskCostModel>> costs = new AtomicReference<>();
        // costs::set is the cost listener; it stores the list of per-task costs it is given.
        StartupManager manager = manager(new StartupConfig(false, costs::set, null), new First(), new Second());
        manager.start(null);
        manager.await();
        // The listener may be called after await returns, so the test polls for up to about a
        // second before checking.
        for (int i = 0; i < 100 && costs.get() == null; i++) Thread.sleep(10);
        assertNotNull(costs.get());
        assertEquals(2, costs.get().size());
        // Two tasks give two entries, and each must end no earlier than it started running.
        for (TaskCostModel model : costs.get()) assertTrue(model.endTime >= model.runStartTime);
    }
}
