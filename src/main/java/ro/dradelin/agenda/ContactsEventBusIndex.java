/*
 * Maps subscriber classes to prebuilt EventBus handler descriptions, so EventBus can look up
 * handler methods in a table instead of scanning each class by reflection. A static initializer
 * fills one shared map once, when the class loads, keyed by subscriber class. getSubscriberInfo
 * only reads that map. Each entry gives a handler method's name, the event type it receives and,
 * where set, the thread it runs on.
 */
package ro.dradelin.agenda;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import ro.dradelin.agenda.employees.list.tabbed.TabbedEmployeesListActivity;
import ro.dradelin.agenda.employees.list.tabbed.TabbedEmployeesListFragment;
import ro.dradelin.agenda.events.greenrobot.FinishAllActivitiesCommand;
import ro.dradelin.agenda.events.greenrobot.HideLoadingDialogCommand;
import ro.dradelin.agenda.events.greenrobot.OnSyncServiceStopedEvent;
import ro.dradelin.agenda.events.greenrobot.RefreshEmployeesListViewCommand;
import ro.dradelin.agenda.events.greenrobot.ShowLoadingDialogCommand;
import ro.dradelin.agenda.events.greenrobot.ShowToastCommand;
import ro.dradelin.agenda.utils.mvp.BaseActivity;

public class ContactsEventBusIndex implements SubscriberInfoIndex {
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // The true flag asks EventBus to also look in the subscriber's superclasses for indexed
        // handlers.
        putIndex(new SimpleSubscriberInfo(TabbedEmployeesListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refresh", RefreshEmployeesListViewCommand.class, ThreadMode.MAIN),
        }));

        // No thread mode is given here, so the SubscriberMethodInfo default of POSTING applies and
        // the handler runs on the posting thread.
        putIndex(new SimpleSubscriberInfo(App.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventBusException", SubscriberExceptionEvent.class),
        }));

        // MAIN_ORDERED events are queued on the main thread even when posted from it, so show and
        // hide loading calls run in the order they were posted. MAIN events run at once when
        // posted on the main thread.
        putIndex(new SimpleSubscriberInfo(BaseActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("showToast", ShowToastCommand.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("showLoadingView", ShowLoadingDialogCommand.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("hideLoadingView", HideLoadingDialogCommand.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("finish", FinishAllActivitiesCommand.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(TabbedEmployeesListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSyncServiceStoped", OnSyncServiceStopedEvent.class, ThreadMode.MAIN),
        }));

    }

    /**
     * A later entry for the same subscriber class would replace the earlier one, because the map
     * key is the class.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Any class not listed yields null, which tells EventBus there is no indexed info for that
        // class.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
