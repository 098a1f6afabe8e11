/*
 * Robolectric unit tests for this package's helpers: Newton-form polynomials and root solving,
 * exponential-map rotations, coordinate conversion, per-day count limits kept in shared
 * preferences, and a delegating writer. They also cover a main-looper recycler, a delayed
 * Observable, download progress reporting, small thread and IO utilities, and Parcelable and
 * Serializable beans. Each test builds its subject directly and checks it through public members
 * and fields. Robolectric supplies the application context and a paused main looper, which tests
 * drain by hand. The one test that swaps the Rx io scheduler resets the plugins before its last
 * assertion.
 */
package com.velvolor.common.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import com.amap.api.maps2d.model.LatLng;
import com.normelor.base.http.download.httpdownload.DownState;
import com.normelor.loveprint.bean.HealthInfoBean;
import com.normelor.loveprint.bean.WallPaperBean;
import com.normelor.loveprint.image.model.ThumbnailBean;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import java.io.*;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.apache.commons.math3.exception.DimensionMismatchException;
import org.apache.commons.math3.exception.NoBracketingException;
import org.apache.commons.math3.exception.NumberIsTooLargeException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    /**
     * Application context from Robolectric, used for shared preferences and system services.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    // ---- maths
    @Test
    public void polynomialEvaluatesNewtonFormAndChecksSizes() {
        // 1 + x * (2 + (x - 1) * 3) at x = 2
        assertEquals(11.0, new PolynomialFunction(new double[]{1, 2, 3}, new double[]{0, 1}).value(2), 0);
        // The Newton form needs exactly one more coefficient than centres, so two coefficients
        // with two centres must raise DimensionMismatchException.
        try {
            PolynomialFunction.evaluate(new double[]{1, 2}, new double[]{0, 1}, 0);
            // Reached only when nothing was thrown, which fails the test.
            throw new AssertionError();
        } catch (DimensionMismatchException expected) {
        }
    }

    @Test
    public void solverFindsRootsInBracketingIntervalsOnly() {
        // x*x - 2 is -2 at 0 and 2 at 2, so the interval brackets the root sqrt(2).
        assertEquals(Math.sqrt(2), SolverUtils.solve(x -> x * x - 2, 0, 2, 1e-12), 1e-10);
        RootSolver<org.apache.commons.math3.analysis.UnivariateFunction> solver = new BrentSolver(1e-9);
        // sin is positive at 3 and negative at 4, so the only root in between is pi.
        assertEquals(Math.PI, solver.solve(100, Math::sin, 3, 4), 1e-8);
        try {
            // x*x + 1 is positive at both ends, so there is no sign change and
            // NoBracketingException is expected.
            SolverUtils.solve(x -> x * x + 1, 0, 2, 1e-6);
            throw new AssertionError();
        } catch (NoBracketingException expected) {
        }
        try {
            // The last two values, 2 then 1, are out of increasing order, which is reported as
            // NumberIsTooLargeException.
            SolverUtils.checkInterval(0, 2, 1);
            throw new AssertionError();
        } catch (NumberIsTooLargeException expected) {
        }
    }

    @Test
    public void expMapTurnsAQuarterTurnAboutZIntoItsMatrix() {
        VectorMath v = new VectorMath();
        // A rotation vector with only z set is a turn of that many radians about the z axis.
        v.z = Math.PI / 2;
        Matrix3x3 m = new Matrix3x3();
        RotationUtils.setExpMap(v, m);
        // A turn by t about z is [[cos t, -sin t, 0], [sin t, cos t, 0], [0, 0, 1]], and with t =
        // pi/2 this gives cos 0 and sin 1.
        double[][] expected = {{0, -1, 0}, {1, 0, 0}, {0, 0, 1}};
        for (int i = 0; i < 3; i++) for (int j = 0; j < 3; j++) assertEquals(expected[i][j], m.getEntry(i, j), 1e-9);
        v.z = 1e-5; // the Taylor branch: almost the identity
        RotationUtils.setExpMap(v, m);
        // For a tiny angle, cos is about 1 and sin is about the angle, so entry (0,0) is 1 and
        // entry (1,0) is 1e-5.
        assertEquals(1.0, m.getEntry(0, 0), 1e-9);
        assertEquals(1e-5, m.getEntry(1, 0), 1e-12);
    }

    // ---- coordinates
    @Test
    public void gcjDecryptorInvertsTheBaiduOffset() {
        double lon = 116.397428, lat = 39.90923; // GCJ-02
        // The forward formula builds the offset point from the GCJ-02 point, and decrypt must undo
        // it.
        double z = Math.sqrt(lon * lon + lat * lat) + 0.00002 * Math.sin(lat * Math.PI * 3000 / 180);
        double t = Math.atan2(lat, lon) + 0.000003 * Math.cos(lon * Math.PI * 3000 / 180);
        // LatLng takes latitude first, so the sine term plus 0.006 is the latitude.
        LatLng gcj = GcjDecryptor.decrypt(new LatLng(z * Math.sin(t) + 0.006, z * Math.cos(t) + 0.0065));
        // The inverse is only approximate, hence the 1e-5 degree tolerance.
        assertEquals(lat, gcj.latitude, 1e-5);
        assertEquals(lon, gcj.longitude, 1e-5);
        // A null point gives null, not an exception.
        assertNull(GcjDecryptor.decrypt(null));
    }

    @Test
    public void coordinateDecryptorConvertsOnlyFlaggedPoints() {
        // A Beijing point is converted, and the result is checked to within 2e-4 degrees of the
        // expected position.
        LatLng wgs = CoordinateDecryptor.decrypt(new LatLng(39.91059, 116.40356));
        assertEquals(39.90919, wgs.latitude, 2e-4);
        assertEquals(116.39732, wgs.longitude, 2e-4);
        LatLng london = new LatLng(51.5, -0.12);
        // London is not converted: the very same object comes back, not an equal copy.
        assertSame(london, CoordinateDecryptor.decrypt(london));
    }

    // ---- limits
    @Test
    public void dailyLimiterCountsPerDay() {
        // With these arguments, two recorded counts use up the day, as the asserts below show.
        DailyCountLimiter limiter = new DailyCountLimiter(ctx, true, 5, 2, "k");
        assertTrue(limiter.isAllowed());
        limiter.recordCount(1);
        assertTrue(limiter.isAllowed());
        limiter.recordCount(1);
        assertFalse(limiter.isAllowed());
        // The stored value is "yyyyMMdd|count"; an old date makes the count of 9 irrelevant.
        SpUtils.putString(ctx, "k", "19990101|9"); // another day: counting restarts
        assertTrue(limiter.isAllowed());
        limiter.recordCount(1);
        // Recording after a date change writes today's date with a fresh count of 1.
        assertEquals(TimeFormat.format(System.currentTimeMillis(), "yyyyMMdd") + "|1", SpUtils.getString(ctx, "k"));
        // A value that cannot be parsed does not block the limiter, and reading it resets the key
        // to an empty string.
        SpUtils.putString(ctx, "k", "garbage");
        assertTrue(limiter.isAllowed());
        assertEquals("", SpUtils.getString(ctx, "k"));
        // The same numbers with the second argument false give a limiter that refuses.
        assertFalse(new DailyCountLimiter(ctx, false, 5, 2, "k2").isAllowed());
    }

    @Test
    public void adSwitchAndChainingDecideTheLimit() {
        // The six-argument form reports its last argument, 7, as the limit.
        DailyCountLimiter limiter = new DailyCountLimiter(ctx, false, 0, 0, "k", 7);
        assertEquals(7, limiter.getLimit());
        // A chained limiter's limit takes precedence, so getLimit becomes 9.
        limiter.chained = new DailyCountLimiter(ctx, true, 9, 1, "k3");
        assertEquals(9, limiter.getLimit());
        // commit writes synchronously, so the limiter sees ad_switch state 1 at once: it allows,
        // and recordCount then stores nothing under "k".
        ctx.getSharedPreferences("ad_switch", 0).edit().putInt("state", 1).commit();
        assertTrue(limiter.isAllowed());
        limiter.recordCount(3);
        assertEquals("", SpUtils.getString(ctx, "k"));
    }

    // ---- small utilities
    @Test
    public void delegatingWriterForwardsButNeverCloses() throws IOException {
        // An array, so the anonymous writer below can set the flag.
        final boolean[] closed = {false};
        StringWriter target = new StringWriter() {
            @Override
            public void close() {
                closed[0] = true;
            }
        };
        PrintWriter out = new PrintWriter(new DelegatingWriter(null, new Object(), target));
        out.print("abc");
        // Closing the PrintWriter flushes "abc" through to the target, but the close itself stops
        // at the DelegatingWriter.
        out.close();
        assertEquals("abc", target.toString());
        assertFalse(closed[0]);
    }

    @Test
    public void asyncRecyclerPostsNestedRecyclesToTheMainLooper() {
        final AsyncRecycler recycler = new AsyncRecycler();
        final List<String> done = new ArrayList<>();
        final Recyclable<String> inner = () -> done.add("inner");
        // The outer recyclable runs at once on the calling thread.
        recycler.recycle(() -> {
            // A recycle issued while another is running is posted to the main looper instead of
            // running inline.
            recycler.recycle(inner);
            done.add("outer");
        });
        assertEquals("[outer]", done.toString());
        // Robolectric's main looper is paused, so the posted inner recycle runs only when it is
        // idled here.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[outer, inner]", done.toString());
    }

    @Test
    public void delayObservableShiftsValuesButNotPlainErrors() {
        // Virtual time, advanced by hand, so the 5-second delay costs no real time.
        TestScheduler scheduler = new TestScheduler();
        TestObserver<Integer> values = new DelayObservable<>(Observable.just(1, 2), 5, TimeUnit.SECONDS, scheduler, false).test();
        // At 4 s nothing has arrived; at 5 s both values are emitted together.
        scheduler.advanceTimeBy(4, TimeUnit.SECONDS);
        values.assertNoValues();
        scheduler.advanceTimeBy(1, TimeUnit.SECONDS);
        values.assertResult(1, 2);
        // With the last argument false, an error is not delayed: it is delivered on the first
        // trigger, and the value 1 still waiting is dropped.
        TestObserver<Integer> error = new DelayObservable<>(Observable.<Integer>error(new IOException()).startWith(1), 5, TimeUnit.SECONDS, scheduler, false).test();
        scheduler.triggerActions();
        error.assertFailure(IOException.class); // cut off the value still waiting
        // With true, the error queues behind the value, so after 5 s the observer sees 1 and then
        // the error.
        TestObserver<Integer> delayed = new DelayObservable<>(Observable.<Integer>error(new IOException()).startWith(1), 5, TimeUnit.SECONDS, scheduler, true).test();
        scheduler.advanceTimeBy(5, TimeUnit.SECONDS);
        delayed.assertFailure(IOException.class, 1);
    }

    @Test
    public void downloadObserverReportsProgressAndDropsFailedDownloads() throws Exception {
        // Progress may be reported on another thread, so the test waits on a latch rather than
        // checking at once.
        final CountDownLatch progress = new CountDownLatch(1);
        final List<String> events = new ArrayList<>();
        DownloadListener<String> listener = new DownloadListener<String>() {
            public void onData(String data) { events.add(data); }
            public void onFailed(Throwable e) { events.add("failed"); }
            public void onFinished() { events.add("finished"); }
            public void onProgress(long read, long total) { events.add(read + "/" + total); progress.countDown(); }
        };
        DownloadInfo info = new DownloadInfo();
        // Registered with the manager so the test can see a failed download removed from it.
        DownloadManager.getInstance().downloads.add(info);
        DownloadObserver<String> observer = new DownloadObserver<>(info, listener);
        // Emits "part", then completes, synchronously during subscribe.
        Observable.just("part").subscribe(observer);
        // Progress is delivered asynchronously, after the data and finished events already
        // recorded.
        observer.update(40, 100, false);
        assertTrue(progress.await(5, TimeUnit.SECONDS));
        assertEquals(DownState.DOWN, info.getState());
        DownloadObserver<String> failing = new DownloadObserver<>(info, listener);
        // A failing source records "failed", marks info ERROR and removes it from the manager's
        // downloads.
        Observable.<String>error(new IOException()).subscribe(failing);
        assertEquals("[part, finished, 40/100, failed]", events.toString());
        assertEquals(DownState.ERROR, info.getState());
        assertFalse(DownloadManager.getInstance().downloads.contains(info));
        // The listener, alive when progress came, is not lost before the io thread reports it.
        TestScheduler io = new TestScheduler();
        // Routes the io scheduler to a test scheduler so progress delivery waits for
        // triggerActions.
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        observer.update(60, 100, false);
        // The reference is cleared between update and delivery; the event still arrives, so update
        // must capture the listener when it is called.
        observer.listenerRef.clear();
        io.triggerActions();
        // Restores the default schedulers for later tests before the final assert.
        RxJavaPlugins.reset();
        assertEquals("60/100", events.get(events.size() - 1));
    }

    @Test
    public void smallUtilitiesDoTheirJobs() throws Exception {
        final String[] seen = new String[2];
        // DirectExecutor runs the task on the calling thread, so the names match.
        new DirectExecutor().execute(() -> seen[0] = Thread.currentThread().getName());
        assertEquals(Thread.currentThread().getName(), seen[0]);
        // Thread names are the prefix plus a counter starting at 0, so the first thread is
        // "pool-0".
        Thread t = new NamedThreadFactory("pool", 10).newThread(() -> seen[1] = Thread.currentThread().getName());
        t.start();
        t.join();
        assertEquals("pool-0", seen[1]);
        // closeQuietly returns false for null and for a close that throws, and true only when
        // close succeeds.
        assertFalse(IoUtils.closeQuietly(null));
        assertFalse(IoUtils.closeQuietly(() -> { throw new IOException(); }));
        assertTrue(IoUtils.closeQuietly(new StringReader("")));
        PreferenceUtils.putValue(ctx, "p", "n", 3L);
        // The default's type selects the getter; a Long default reads back the stored 3.
        assertEquals(3L, PreferenceUtils.getValue(ctx, "p", "n", 0L));
        // A Double default for a key holding a long yields null.
        assertNull(PreferenceUtils.getValue(ctx, "p", "n", 1.5));
        assertEquals(TimeFormat.format(System.currentTimeMillis(), "yyyy"), TimeFormatter.formatCurrentDate("yyyy"));
        // Null arguments make the cancel fail internally, and the exception does not escape.
        AlarmUtil.cancelAlarm(null, null); // swallowed
        AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pi = PendingIntent.getBroadcast(ctx, 0, new Intent("x"), PendingIntent.FLAG_IMMUTABLE);
        am.set(AlarmManager.RTC, 1000, pi);
        // After cancelling, the shadow alarm manager has nothing scheduled.
        AlarmUtil.cancelAlarm(am, pi);
        assertNull(Shadows.shadowOf(am).getNextScheduledAlarm());
        ReferenceQueue<Throwable> queue = new ReferenceQueue<>();
        ThrowableReference ref = new ThrowableReference(new Throwable(), queue);
        // Enqueueing by hand stands in for the garbage collector; poll then returns the same
        // reference, showing it was registered with the queue.
        assertTrue(ref.enqueue()); // as the collector does
        assertSame(ref, queue.poll());
    }

    // ---- beans
    @Test
    public void beansPassThroughParcelsAndSerialization() throws Exception {
        HealthInfoBean health = new HealthInfoBean();
        health.setTitle("t");
        // The null content must come back as null, which prints as "null" below.
        health.setContent(null);
        health.setImgRes(7);
        HealthInfoBean healthCopy = reparcel(health, HealthInfoBean.CREATOR);
        assertEquals("t null 7", healthCopy.getTitle() + " " + healthCopy.getContent() + " " + healthCopy.getImgRes());
        ThumbnailBean thumb = new ThumbnailBean();
        thumb.setName("n");
        thumb.setUri(Uri.parse("content://x/1"));
        // enabled and index are public fields, set and read directly.
        thumb.enabled = true;
        thumb.setIndex(4);
        ThumbnailBean thumbCopy = reparcel(thumb, ThumbnailBean.CREATOR);
        assertEquals("n content://x/1 true 4", thumbCopy.getName() + " " + thumbCopy.getUri() + " " + thumbCopy.enabled + " " + thumbCopy.index);
        // The arguments are type 2, preview "p", large "l" and the video source type, which prints
        // as 1 after the round trip.
        WallPaperBean paper = new WallPaperBean(2, "p", "l", WallPaperBean.SRC_TYPE_VIDEO);
        paper.locked = true;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The Java serialization round trip must also keep the locked flag.
        new ObjectOutputStream(bytes).writeObject(paper);
        WallPaperBean paperCopy = (WallPaperBean) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("2 p l 1 true", paperCopy.type + " " + paperCopy.previewUrl + " " + paperCopy.getLargeUrl() + " " + paperCopy.srcType + " " + paperCopy.locked);
    }

    /**
     * Writes the bean into a fresh Parcel and reads a copy back through its CREATOR.
     */
    private static <T extends Parcelable> T reparcel(T bean, Parcelable.Creator<T> creator) {
        Parcel p = Parcel.obtain();
        bean.writeToParcel(p, 0);
        // The write leaves the position at the end; without rewinding to 0 the read would find no
        // data.
        p.setDataPosition(0);
        return creator.createFromParcel(p);
    }
}
