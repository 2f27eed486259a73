/*
 * Packs many unrelated background tasks into one Runnable. The kind selects a case, and the three
 * Object slots are cast to whatever that case needs, so each kind must be paired with slots of the
 * matching types or run() fails with ClassCastException. Cases 2 to 11 forward to ad SDK helpers;
 * 12 updates a stored user unique id, 13 resolves a cached push payload for a listener, 14 queues
 * a test in-app task, 15 notifies token listeners, and any other kind hands an error to a handler.
 * The fields are final, so an instance always runs the same case.
 */
package app.tasks;

import app.analytics.MoEngageInstances;
import app.callbacks.TokenCallback;
import app.config2.PushPayload;
import app.converters.ErrorHandler;
import app.converters.ErrorWrapper;
import app.threading.Logger2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.datastore.preferences.protobuf.h1_2;

import attributes.AttributeHelper;
import attributes.DisabledLog;
import attributes.ErrorLog;
import attributes.NotAllowedLog;
import attributes.StartLog;
import attributes.UnchangedLog;
import attributes.UnsupportedTypeLog;

import com.applovin.exoplayer2.h.q_2;
import com.applovin.impl.mediation.b.g_2;
import com.applovin.impl.mediation.b.h_2;
import com.applovin.impl.mediation.d.b_2;
import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.impl.sdk.ae_2;
import com.applovin.impl.sdk.n_2;
import com.applovin.impl.sdk.network.i_2;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinPostbackListener;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.g6_2;

import common.LogAdapters;

import database.DatabaseHost;
import database.InterceptorProgram;

import entries.AttributeEntry;

import internal.Intrinsics;

import java.util.List;
import java.util.Set;

import jobs.Job;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import listeners.Listener;

import matching.ValueMatcher;

import messages.PushMessage;
import messages.PushResult;

import org.json.JSONObject;

import push.CampaignProvider;
import push.PushErrorLog;
import push.PushPayloadLog;
import push.PushPermissionChecker;
import push.PushRegistry;
import push.PushTokenLog;
import push.PushTokenManager;

import queries.Query;

import sdk.AttributeEvent;
import sdk.SdkInstance;
import sdk.UserAttribute;

import services.PushService;

import storage.StorageResult;

import tokens.TokenErrorLog;
import tokens.TokenListErrorLog;

import tracking.AttributeOwner;

import userdata.UserStorage;

import work.IndexedTask;

public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final Object first, second, third;

    public SwitchRunnable(final int kind, final Object first, final Object second, final Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void run() {
        int kind = this.kind;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;

        switch (kind) {
            case 1: {
                DatabaseHost host = (DatabaseHost) first;
                Query query = (Query) second;
                InterceptorProgram interceptorProgram = (InterceptorProgram) third;
                Intrinsics.checkParameter(host, "this$0");
                Intrinsics.checkParameter(query, "$query");
                Intrinsics.checkParameter(interceptorProgram, "$queryInterceptorProgram");
                query.prepare();
                throw null;
            }
            case 2:
                // Cases 2 to 11 carry no logic of their own: each casts the slots and passes them
                // to one static helper, in slot order unless noted.
                q_2.a_2.d((q_2.a_2) first, (q_2) second, (com.applovin.exoplayer2.h.m_2) third);
                return;
            case 3:
                b_2.a((b_2) first, (h_2) second, (g_2.a_2) third);
                return;
            case 4:
                com.applovin.impl.mediation.g_2.q((com.applovin.impl.mediation.g_2) first, (MaxAdapterResponseParameters) second, (Activity) third);
                return;
            case 5: {
                AppLovinAdServiceImpl impl = (AppLovinAdServiceImpl) first;
                AppLovinAdLoadListener loadListener = (AppLovinAdLoadListener) second;
                // The arguments are reordered here: the ad from the third slot goes before the
                // listener from the second.
                AppLovinAdServiceImpl.c(impl, (AppLovinAd) third, loadListener);
                return;
            }
            case 6:
                com.applovin.impl.sdk.a.b_2.a((com.applovin.impl.sdk.a.b_2) first, (View) second, (List) third);
                return;
            case 7:
                ae_2.d((ae_2) first, (i_2) second, (AppLovinPostbackListener) third);
                return;
            case 8:
                com.applovin.impl.sdk.utils.l_2.f((String) first, (n_2) second, (ImageView) third);
                return;
            case 9:
                com.inmobi.ads.controllers.a_2.a((com.inmobi.ads.controllers.a_2) first, (Function0) second, (Function1) third);
                return;
            case 10:
                // The first slot is cast to a_2 and the second to e_2, and both go to e_2.r
                // together with the status from the third slot.
                com.inmobi.ads.controllers.e_2.r((com.inmobi.ads.controllers.a_2) first,
                        (com.inmobi.ads.controllers.e_2) second, (InMobiAdRequestStatus) third);
                return;
            case 11:
                g6_2.a((g6_2) first, (String) second, (String) third);
                return;
            case 12: {
                AttributeOwner owner = (AttributeOwner) first;
                Context context = (Context) second;
                UserAttribute userAttribute = (UserAttribute) third;
                Intrinsics.checkParameter(owner, "this$0");
                Intrinsics.checkParameter(context, "$context");
                Intrinsics.checkParameter(userAttribute, "$attribute");
                // Case 12 replaces the stored unique id with the attribute's value. Every stop
                // before the save logs why and returns without changing storage.
                Object value = userAttribute.value;
                SdkInstance sdkInstance = owner.sdkInstance;
                AttributeHelper attributeHelper2 = new AttributeHelper(sdkInstance);
                Logger2 logger = sdkInstance.logger;
                try {
                    Logger2.logWithDefault(logger, 0, new StartLog(attributeHelper2, userAttribute), 3);
                    // When h1_2.g returns false for this context and instance, only the
                    // DisabledLog entry is written.
                    if (!h1_2.g(context, sdkInstance)) {
                        Logger2.logWithDefault(logger, 2, new DisabledLog(attributeHelper2), 2);
                        return;
                    }
                    // Only String, Integer, Long and Double values pass; a Boolean, a Float or a
                    // null value logs UnsupportedTypeLog and stops.
                    if (!(value instanceof String) && !(value instanceof Integer) && !(value instanceof Long) && !(value instanceof Double)) {
                        Logger2.logWithDefault(logger, 2, new UnsupportedTypeLog(attributeHelper2), 2);
                        return;
                    }

                    String key = userAttribute.name;
                    // The entry stores the value as text with the current time and the data type
                    // name from AttributeHelper, so 42 is stored as the text 42.
                    String data = value.toString();
                    long currentTimeMillis = System.currentTimeMillis();
                    String behaviour = AttributeHelper.dataTypeOf(value).toString();
                    AttributeEntry attribute = new AttributeEntry(currentTimeMillis, key, data, behaviour);
                    MoEngageInstances.INSTANCE.getClass();
                    StorageResult storageResult = MoEngageInstances.getStorage(context, sdkInstance);
                    UserStorage repository = storageResult.repository;
                    String existingUniqueId = repository.getUniqueId();
                    // With no stored unique id there is nothing to replace, so the attribute goes
                    // through the ordinary trackAttribute path instead.
                    if (existingUniqueId == null) {
                        attributeHelper2.trackAttribute(context, userAttribute);
                        return;
                    }
                    // Setting the id to the value already stored, for example u1 over u1, is
                    // logged as unchanged and skipped.
                    if (Intrinsics.areEqual(existingUniqueId, attribute.value)) {
                        Logger2.logWithDefault(logger, 2, new UnchangedLog(attributeHelper2), 2);
                        return;
                    }
                    ValueMatcher matcher = new ValueMatcher();
                    Set<String> idFilters = sdkInstance.config.userConfig.idFilters;
                    // Values rejected by the configured id filters are logged together with the
                    // entry and not saved.
                    if (!matcher.isAllowed(attribute.value, idFilters)) {
                        Logger2.logWithDefault(logger, 2, new NotAllowedLog(attributeHelper2, attribute), 2);
                        return;
                    }
                    // The new id is saved before the event is sent, so storage has already changed
                    // if sending the event then throws.
                    repository.saveAttribute(attribute);
                    // For an id change from u1 to u2 under the attribute name uid, the payload is
                    // {uid: u2, USER_ID_MODIFIED_FROM: u1}.
                    JSONObject payload = new JSONObject();
                    payload.put(userAttribute.name, value);
                    payload.put("USER_ID_MODIFIED_FROM", existingUniqueId);
                    AttributeEvent e = new AttributeEvent("EVENT_ACTION_USER_ATTRIBUTE", payload);
                    h1_2.j(context, e, sdkInstance);
                    return;
                } catch (Exception e) {
                    // An Exception from any step above is logged with ErrorLog at level 1 and not
                    // rethrown.
                    logger.log(1, e, new ErrorLog(attributeHelper2));
                    return;
                }
            }
            case 13: {
                Context context = (Context) first;
                SdkInstance sdkInstance = (SdkInstance) second;
                Listener listener = (Listener) third;
                Intrinsics.checkParameter(context, "$context");
                Intrinsics.checkParameter(sdkInstance, "$sdkInstance");
                Logger2 logger = sdkInstance.logger;
                Intrinsics.checkParameter(listener, "$listener");
                // Case 13 finds a push payload in the registry's cache and delivers it to the
                // listener. Each early exit calls onResult(null), so the listener hears back on
                // every path except an exception.
                PushTokenManager pushTokenManager = new PushTokenManager(context, sdkInstance);
                try {
                    Logger2.logWithDefault(logger, 0, new PushTokenLog(pushTokenManager), 3);
                    if (!PushPermissionChecker.canShow(context, sdkInstance)) {
                        listener.onResult(null);
                        return;
                    }
                    // Initialisation runs only after canShow passes, and before the cached payload
                    // is read.
                    PushPermissionChecker.initialise(context, sdkInstance);
                    PushRegistry.INSTANCE.getClass();
                    PushPayload parsedPayload = pushTokenManager.findPayload(PushRegistry.cacheFor(sdkInstance).payloadData);
                    if (parsedPayload == null) {
                        listener.onResult(null);
                        return;
                    }
                    Logger2.logWithDefault(logger, 0, new PushPayloadLog(pushTokenManager, parsedPayload), 3);
                    PushMessage message = pushTokenManager.buildMessage(parsedPayload, null);
                    if (message == null) {
                        listener.onResult(null);
                        return;
                    }
                    // The built message is cast to PushResult, so a message of another type fails
                    // here and lands in the catch below.
                    pushTokenManager.deliver((PushResult) message, listener);
                    return;
                } catch (Exception e2) {
                    // The listener is not called on this path; the exception is only logged at
                    // level 1.
                    logger.log(1, e2, new PushErrorLog(pushTokenManager));
                    return;
                }
            }
            case 14: {
                Context context = (Context) first;
                CampaignProvider campaignProvider = (CampaignProvider) second;
                String campaignId = (String) third;
                Intrinsics.checkParameter(context, "$context");
                Intrinsics.checkParameter(campaignProvider, "this$0");
                Intrinsics.checkParameter(campaignId, "$campaignId");
                SdkInstance sdkInstance = campaignProvider.sdkInstance;
                Intrinsics.checkParameter(sdkInstance, "sdkInstance");
                // Case 14 shows nothing itself. It wraps the context, the instance and the
                // campaign id in an IndexedTask, places that in a named Job and hands the Job to
                // the instance's task handler.
                IndexedTask task = new IndexedTask(15, context, sdkInstance, campaignId);
                Job job = new Job("INAPP_SHOW_TEST_INAPP_TASK", true, task);
                sdkInstance.taskHandler.execute(job);
                return;
            }
            case 15: {
                Set listeners = (Set) first;
                String token = (String) second;
                PushService pushService = (PushService) third;
                Intrinsics.checkParameter(listeners, "$listeners");
                Intrinsics.checkParameter(token, "$token");
                Intrinsics.checkParameter(pushService, "$pushService");
                try {
                    // Case 15 calls each token listener in turn. A listener's failure is caught
                    // and logged with TokenErrorLog, so the remaining listeners still run.
                    for (TokenCallback listener2 : (Set<TokenCallback>) listeners) {
                        try {
                            listener2.onTokenAvailable();
                        } catch (Throwable throwable) {
                            LogAdapters adapters = Logger2.globalAdapters;
                            Logger2.StaticLogger.logStatic(1, throwable, TokenErrorLog.INSTANCE);
                        }
                    }
                } catch (Throwable th) {
                    // Only failures outside a single callback, such as from the iteration itself,
                    // reach this catch; they end the loop and are logged with TokenListErrorLog.
                    LogAdapters adapters = Logger2.globalAdapters;
                    Logger2.StaticLogger.logStatic(1, th, TokenListErrorLog.INSTANCE);
                }
                return;
            }
            default: {
                // Every kind not matched above lands here, including 0, negatives and anything
                // above 15. The wrapper's outer value and the throwable from the third slot go to
                // the handler in the second slot.
                ErrorWrapper wrapper = (ErrorWrapper) first;
                ((ErrorHandler) second).onError(wrapper.outer, (Throwable) third);
                return;
            }
        }
    }
}
