/*
 * Serves many unrelated callback interfaces from one class. The int kind, fixed at construction,
 * picks the branch in each method that switches on it, and target holds the object that branch
 * casts and works on. A method therefore only works for kinds whose target has the type it casts
 * to; any other kind fails with a ClassCastException. Roles include menu and toolbar callbacks,
 * Glide model-loader and fetcher factories, a job-id counter kept in a WorkDatabase, a one-way
 * binder request, ad timing reports and overlay event dispatch.
 */
package app.support;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.g4_2;
import androidx.appcompat.widget.m4_2;
import androidx.appcompat.widget.s2_2;
import androidx.appcompat.widget.u1_2;
import androidx.fragment.app.f1_2;
import androidx.fragment.app.t_2;
import androidx.work.impl.WorkDatabase;

import com.google.android.gms.internal.ads.c90;
import com.google.android.gms.internal.ads.cs;
import com.google.android.gms.internal.ads.do_;
import com.google.android.gms.internal.ads.fa;
import com.google.android.gms.internal.ads.fp1;
import com.google.android.gms.internal.ads.ne;
import com.google.android.gms.internal.ads.qf;
import com.google.android.gms.internal.ads.re;
import com.google.android.gms.internal.ads.rj0;
import com.google.android.gms.internal.ads.sh1;
import com.google.android.gms.internal.ads.su0;
import com.google.android.gms.internal.ads.uv0;
import com.google.android.gms.internal.ads.wi1;
import com.google.android.gms.internal.ads.wo;

import actionbar.ToolbarListener;
import ads.AdConfig;
import ads.AdFormat;
import api.RemoteTask;
import appbar.ActionBarHost;
import appbar.MultiCallback;
import checks.Guards;
import client.ApiClient;
import client.BaseClient;
import client.ParcelableRequest;
import config.ClientRegistry;
import db.Database;
import engine.JobListener;
import engine.LoadJob;
import engine.ResourceListener;
import executor.TaskExecutor;
import factory.ObjectFactory;
import fetch.FetchLoader;
import fonts.FontEntry;
import graphics.StyleReader;
import handlers.CancelListener;
import handlers.HandlerFactory;
import keys.DigestHolder;
import loader.ByteConverter;
import loader.DataLoader;
import loader.Loader;
import loader.LoaderFactory;
import loader.LocalUriLoader;
import loader.MultiLoaderFactory;
import loader.ResourceLoader;
import loader.UriFetcherFactory;
import menu.CascadingPopup;
import menu.DelayedShow;
import menu.MenuCallback;
import menu.MenuItemModel;
import menu.MenuModel;
import menu.PopupEntry;
import overlay.OverlayController;
import parcel.ParcelHelper;
import pools.ObjectPool;
import prefs.Preference;
import prefs.PreferenceDao;
import query.QueryCallback;
import reporting.AdReporter;
import service.ServiceClient;
import service.ServiceProxy;
import tasks.TaskSource;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Shared callback implementation; {@code kind} selects which role an instance plays
 * and {@code target} holds the object that role works on.
 */
public final class MultiHandler implements u1_2, s2_2, MenuCallback, StyleReader, ObjectFactory, ByteConverter, LoaderFactory, UriFetcherFactory, su0, RemoteTask, CancelListener, rj0 {
    /**
     * Selects the role. It is set once by a constructor and read by the switches below, where any
     * unlisted value falls to the default branch.
     */
    public final int kind;
    /**
     * Object the role works on; its runtime type must match what the selected branch casts it to.
     */
    public final Object target;

    /** Rethrows any throwable, checked or not, without declaring it. */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        // The cast to T is erased at runtime, so checked exceptions pass through undeclared; the
        // return type lets callers write throw rethrowUnchecked(th) to satisfy the compiler.
        throw (T) th;
    }

    /**
     * When both flags are on, loading runs on the cs.b executor through BannerLoadTask; otherwise
     * do_ is built on the calling thread and handed the callback.
     */
    public static void loadBannerAd(Context context, AdConfig config, QueryCallback callback) {
        AdFormat format = AdFormat.BANNER;
        re.a(context);
        if (((Boolean) qf.j.m()).booleanValue() && ((Boolean) ClientRegistry.instance.flags.a(re.q9)).booleanValue()) {
            cs.b.execute(new BannerLoadTask(context, config, callback));
        } else {
            new do_(context, format, config.request, null, 0).Q(callback);
        }
    }

    /**
     * Kind 3 with an empty copy-on-write list, the list that removeListener walks.
     */
    public MultiHandler() {
        this.kind = 3;
        this.target = new CopyOnWriteArrayList();
    }

    /**
     * Derives the target from kind alone: 14 gets a main-looper Handler, 24 an empty
     * MultiCallback, 20 a MultiCallback pointing back at this instance, 21 a HashMap and any other
     * value an ArrayDeque.
     */
    public MultiHandler(int i) {
        this.kind = i;
        if (i != 14) {
            if (i != 24) {
                if (i != 20) {
                    if (i != 21) {
                        this.target = new ArrayDeque();
                        return;
                    }
                    this.target = new HashMap();
                    return;
                }
                this.target = new MultiCallback(12, this);
                return;
            }
            this.target = new MultiCallback((Object) null);
            return;
        }
        Looper mainLooper = Looper.getMainLooper();
        Handler handler;
        // API 28 and later offer an async-handler factory; older releases reach the hidden
        // Handler(Looper, Callback, boolean) constructor by reflection, passing true as the async
        // flag.
        if (Build.VERSION.SDK_INT >= 28) {
            handler = HandlerFactory.createAsync(mainLooper);
        } else {
            try {
                handler = (Handler) Handler.class.getDeclaredConstructor(new Class[]{Looper.class, Handler.Callback.class, Boolean.TYPE}).newInstance(new Object[]{mainLooper, null, Boolean.TRUE});
            } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                // If reflection fails, an ordinary synchronous main-looper Handler is used
                // instead.
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                handler = new Handler(mainLooper);
            } catch (InvocationTargetException e) {
                // An exception thrown inside the constructor is unwrapped and rethrown as-is when
                // unchecked; otherwise it is wrapped in a RuntimeException.
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw ((RuntimeException) cause);
                } else if (cause instanceof Error) {
                    throw ((Error) cause);
                } else {
                    throw new RuntimeException(cause);
                }
            }
        }
        this.target = handler;
    }

    /**
     * Pairs any kind with a caller-supplied target; nothing checks that the two agree.
     */
    public MultiHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void g(Object obj) {
        // Kind 0 hands the target to the listener's e method and every other kind hands it to i,
        // so the target must have the type that call expects.
        switch (this.kind) {
            case 0:
                wi1 listener = (wi1) obj;
                int i = sh1.U;
                listener.e((wo) this.target);
                return;
            default:
                ((wi1) obj).i((c90) this.target);
                return;
        }
    }

    @Override
    public void onCloseMenu(MenuModel menu) {
        // Kind 6 forwards to the callback held by the ActionMenuView target, if any; every other
        // kind treats the target as a Toolbar.
        switch (this.kind) {
            case 6:
                MenuCallback callback = ((ActionMenuView) this.target).E;
                if (callback != null) {
                    callback.onCloseMenu(menu);
                    return;
                }
                return;
            default:
                Toolbar toolbar = (Toolbar) this.target;
                androidx.appcompat.widget.m_2 presenter = toolbar.j.C;
                // The close reaches the toolbar's own callback when the presenter reports j() true
                // or the listener list P.l is empty; a nonempty list goes to Guards.check and then
                // to throw null, which raises NullPointerException.
                if ((presenter != null && presenter.j()) || !((CopyOnWriteArrayList) toolbar.P.l).iterator().hasNext()) {
                    MenuCallback toolbarCallback = toolbar.a0;
                    if (toolbarCallback != null) {
                        toolbarCallback.onCloseMenu(menu);
                        return;
                    }
                    return;
                }
                Guards.check(((CopyOnWriteArrayList) toolbar.P.l).iterator().next());
                throw null;
        }
    }

    @Override
    public boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem) {
        switch (this.kind) {
            case 6:
                // The click listener must be a MultiCallback whose target is a Toolbar; without a
                // listener the result is false.
                androidx.appcompat.widget.p_2 clickListener = ((ActionMenuView) this.target).J;
                if (clickListener != null) {
                    MultiCallback multiCallback = (MultiCallback) clickListener;
                    Iterator it = ((CopyOnWriteArrayList) ((Toolbar) multiCallback.target).P.l).iterator();
                    if (it.hasNext()) {
                        Guards.check(it.next());
                        throw null;
                    }
                    // With an empty listener list, the item goes to the host window callback with
                    // feature id 0, or the result is false when the toolbar has no listener.
                    g4_2 toolbarListener = ((Toolbar) multiCallback.target).R;
                    return toolbarListener != null ? ((ActionBarHost) ((ToolbarListener) toolbarListener).host).windowCallback.onMenuItemSelected(0, menuItem) : false;
                }
                return false;
            default:
                // For other kinds a null toolbar callback yields false rather than an exception.
                MenuCallback callback = ((Toolbar) this.target).a0;
                return callback != null && callback.onMenuItemSelected(menu, menuItem);
        }
    }

    @Override
    public Class getDataClass() {
        // Matches fromBytes, which produces a ByteBuffer.
        return ByteBuffer.class;
    }

    public void flushFragments() {
        ((t_2) this.target).H.M();
    }

    @Override
    public Loader createModelLoader(MultiLoaderFactory factory) {
        // Kind 20 and the default both need a MultiCallback target; kind 22 needs Resources and
        // delegates to the factory's Uri-to-InputStream loader; kind 23 passes this instance
        // itself to the loader.
        switch (this.kind) {
            case 20:
                return new DataLoader(1, (MultiCallback) this.target);
            case 22:
                return new ResourceLoader((Resources) this.target, factory.build(Uri.class, InputStream.class));
            case 23:
                return new LocalUriLoader(this);
            default:
                return new FetchLoader((MultiCallback) this.target);
        }
    }

    public void removeListener(wi1 listener) {
        // Removing inside the loop is allowed because the copy-on-write iterator walks a snapshot.
        // Matching is by identity, and every matching entry is flagged with c = true and removed,
        // not only the first.
        for (fp1 entry : (CopyOnWriteArrayList<fp1>) this.target) {
            if (entry.b == listener) {
                entry.c = true;
                ((CopyOnWriteArrayList) this.target).remove(entry);
            }
        }
    }

    @Override
    public Object createDigest() {
        // Kind 17 builds a LoadJob from an m4_2 target's seven fields, cast in order to four
        // executors, a job listener, a resource listener and a pool; other kinds return a fresh
        // SHA-256 DigestHolder.
        switch (this.kind) {
            case 17:
                m4_2 holder = (m4_2) this.target;
                return new LoadJob((TaskExecutor) holder.j, (TaskExecutor) holder.k, (TaskExecutor) holder.l, (TaskExecutor) holder.m, (JobListener) holder.n, (ResourceListener) holder.o, (ObjectPool) holder.p);
            default:
                try {
                    return new DigestHolder(MessageDigest.getInstance("SHA-256"));
                } catch (NoSuchAlgorithmException e) {
                    // Every Java platform must provide SHA-256, so this wrapping is not expected
                    // to run.
                    throw new RuntimeException(e);
                }
        }
    }

    @Override
    public Object fromBytes(byte[] bArr) {
        // Wraps without copying, so later writes to the array show through the buffer.
        return ByteBuffer.wrap(bArr);
    }

    @Override
    public com.bumptech.glide.load.data.e_2 openFetcher(Uri uri) {
        // The target must be a ContentResolver; the fetcher is built over it for the given uri.
        return new com.bumptech.glide.load.data.a_2((ContentResolver) this.target, uri, 0);
    }

    @Override
    public int getId(Object obj) {
        return ((FontEntry) obj).id;
    }

    /**
     * Returns the stored value for the key, or 0 when absent, and stores the next value within one
     * outer transaction so the read and write commit together. Example: stored 41 returns 41 and
     * stores 42.
     */
    public int getAndIncrementLong(String str) {
        int i;
        Database database = (WorkDatabase) this.target;
        database.beginTransaction();
        try {
            Long value = ((WorkDatabase) this.target).j().getLongValue(str);
            if (value != null) {
                // intValue keeps only the low 32 bits of a stored long.
                i = value.intValue();
            } else {
                i = 0;
            }
            int i2 = 0;
            // At Integer.MAX_VALUE the next value wraps to 0 instead of overflowing to a negative
            // number.
            if (i != Integer.MAX_VALUE) {
                i2 = i + 1;
            }
            PreferenceDao dao = ((WorkDatabase) this.target).j();
            Preference preference = new Preference(str, i2);
            Database daoDatabase = dao.database;
            daoDatabase.assertNotMainThread();
            // This DAO transaction nests inside the outer one, so nothing is committed until the
            // outer endTransaction runs.
            daoDatabase.beginTransaction();
            try {
                dao.insertAdapter.insert(preference);
                daoDatabase.setTransactionSuccessful();
            } finally {
                daoDatabase.endTransaction();
            }
            ((WorkDatabase) this.target).setTransactionSuccessful();
            return i;
        } finally {
            database.endTransaction();
        }
    }

    public int allocateJobSchedulerId(int i, int i2) {
        // Locking on the class serializes allocation across all instances, so two callers cannot
        // receive the same counter value.
        synchronized (MultiHandler.class) {
            int andIncrementLong = getAndIncrementLong("next_job_scheduler_id");
            // Results run from i to i2 inclusive. Example: range 10 to 20 with 25 stored returns
            // 10 and stores 11; with 15 stored it returns 15, which has already advanced the
            // counter to 16.
            if (andIncrementLong < i || andIncrementLong > i2) {
                int i3 = i + 1;
                PreferenceDao dao = ((WorkDatabase) this.target).j();
                Preference preference = new Preference("next_job_scheduler_id", i3);
                Database database = dao.database;
                database.assertNotMainThread();
                database.beginTransaction();
                try {
                    dao.insertAdapter.insert(preference);
                    database.setTransactionSuccessful();
                    return i;
                } finally {
                    database.endTransaction();
                }
            } else {
                i = andIncrementLong;
            }
            return i;
        }
    }

    @Override
    public boolean isEnabled(Object obj) {
        return ((FontEntry) obj).enabled;
    }

    @Override
    public void writeParcelable(ApiClient client, Object obj) {
        try {
            Parcelable parcelable = (ParcelableRequest) this.target;
            BaseClient baseClient = (ServiceClient) client;
            TaskSource source = (TaskSource) obj;
            fa proxy = (ServiceProxy) baseClient.getService();
            Parcel obtain = Parcel.obtain();
            obtain.writeInterfaceToken(proxy.l);
            int flag = ParcelHelper.sentinel;
            // A 0 marks a null request, and a 1 is followed by the request's contents, so the
            // receiver can tell the two apart.
            if (parcelable == null) {
                obtain.writeInt(0);
            } else {
                obtain.writeInt(1);
                parcelable.writeToParcel(obtain, 0);
            }
            try {
                // Flag 1 is FLAG_ONEWAY, so transact returns without a reply and no reply parcel
                // is needed.
                proxy.k.transact(1, obtain, null, 1);
            } finally {
                // The parcel is recycled even when transact throws.
                obtain.recycle();
            }
            source.task.setResult(null);
        } catch (Throwable th) {
            // Any throwable propagates unchanged, and the task is then left without a result.
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public void d(int i, long j) {
        ((AdReporter) this.target).tracker.recordLatency(i, System.currentTimeMillis() - j);
    }

    @Override
    public void j(int i, long j, String str) {
        ((AdReporter) this.target).tracker.recordEvent(i, System.currentTimeMillis() - j, null, null, str);
    }

    @Override
    public void e(MenuModel menu, MenuItemModel item) {
        CascadingPopup popup = (CascadingPopup) this.target;
        popup.handler.removeCallbacksAndMessages((Object) null);
        int size = popup.entries.size();
        int i = 0;
        while (true) {
            if (i >= size) {
                i = -1;
                break;
            } else if (menu == ((PopupEntry) popup.entries.get(i)).menu) {
                break;
            } else {
                i = i + 1;
            }
        }
        if (i != -1) {
            int i2 = i + 1;
            DelayedShow show = new DelayedShow(this, i2 < popup.entries.size() ? (PopupEntry) popup.entries.get(i2) : null, item, menu, 0);
            // Posting with the menu as token lets k cancel only this menu's pending show.
            popup.handler.postAtTime(show, menu, SystemClock.uptimeMillis() + 200);
        }
    }

    @Override
    public void k(MenuModel menu, MenuItem menuItem) {
        ((CascadingPopup) this.target).handler.removeCallbacksAndMessages(menu);
    }

    @Override
    public void clearAnimation() {
        // Kind 1 treats the target as a fragment; every other kind calls a() on an f1_2 target.
        switch (this.kind) {
            case 1:
                androidx.fragment.app.q_2 fragment = (androidx.fragment.app.q_2) this.target;
                View view = null;
                if ((fragment.Q == null ? null : fragment.Q.a) != null) {
                    androidx.fragment.app.o_2 animationInfo = fragment.Q;
                    if (animationInfo != null) {
                        view = animationInfo.a;
                    }
                    // The outer check proves Q and its view are non-null, so view is set before
                    // clearAnimation runs.
                    fragment.f().a = null;
                    view.clearAnimation();
                }
                // This line runs whether or not a view was animating.
                fragment.f().b = null;
                return;
            default:
                ((f1_2) this.target).a();
                return;
        }
    }

    public void handleOverlayEvent(uv0 event) {
        OverlayController controller = (OverlayController) this.target;
        String str = event.b;
        // A non-empty session id from the event is stored only while the registry flag is off.
        if (!TextUtils.isEmpty(str)) {
            ne neVar = re.z9;
            if (!((Boolean) ClientRegistry.instance.flags.a(neVar)).booleanValue()) {
                controller.sessionId = str;
            }
        }
        int i = event.a;
        switch (i) {
            case 8152:
                controller.sendEvent("onLMDOverlayOpened");
                return;
            case 8153:
                controller.sendEvent("onLMDOverlayClicked");
                return;
            // Codes 8154, 8156, 8158, 8159 and any unlisted code are ignored.
            case 8154:
            case 8156:
            default:
                return;
            case 8155:
                controller.sendEvent("onLMDOverlayClose");
                return;
            case 8157:
                // Code 8157 resets all session state and sends no event.
                controller.sessionId = null;
                controller.session = null;
                controller.active = false;
                return;
            case 8158:
            case 8159:
                return;
            case 8160:
            case 8161:
            case 8162:
                // The three failure codes share one event name and carry the numeric code as the
                // error param; for example, 8161 is sent as error "8161".
                HashMap hashMap = new HashMap();
                hashMap.put("error", String.valueOf(i));
                controller.sendEventWithParams("onLMDOverlayFailedToOpen", hashMap);
                return;
        }
    }
}
