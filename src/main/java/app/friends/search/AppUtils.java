/*
 * Groups unrelated static helpers behind a lazily created shared instance whose interface
 * callbacks do nothing or return fixed values. The Realm helpers chain together:
 * createObjectByKey, createObjectFromWrapper and createObjectFromContext ask the Mediator for a
 * new accessor, attachObjectByKey turns a key into a native object pointer, and attachObject
 * builds the ObjectContext and attaches it. For campaigns, parseCampaignJson turns a server JSON
 * object into a CampaignEntity, while parseCampaign and parseCampaigns read an entity's
 * campaignMeta JSON into PushPayload objects. The rest are list, index, byte-escaping and
 * cache-name utilities, plus two Compose helpers that open and close replaceable groups on the
 * Composer they are given. Checked exceptions from JSON and file reading escape unwrapped through
 * sneakyThrow.
 */
package app.friends.search;

import android.content.Context;
import android.text.TextUtils;

import campaigns.CampaignSubType;
import campaigns.InAppType;
import app.config2.ActionConfig;
import payloads.CampaignData;
import app.config2.CampaignState;
import app.config2.ConditionContainer;
import app.config2.DisplayControl;
import app.config2.DisplayRules;
import app.config2.FrequencyCapMeta;
import app.config2.PriorityConfig;
import app.config2.PushPayload;
import app.inapp.CampaignPayload;
import app.session.BitCodeBuilder;

import com.google.android.gms.ads.internal.util.zzbd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.internal.ads.zzftc;
import com.google.android.gms.internal.ads.zzhaa;
import com.google.android.gms.internal.measurement.zzle;
import com.google.android.gms.internal.play_billing.zzdg;
import com.google.android.gms.internal.vision.zzht;
import com.google.android.gms.stats.zzd;

import platform.ContinuePlayingMoreAction;

import io.realm.kotlin.internal.interop.LongPointerWrapper;
import io.realm.kotlin.internal.interop.NativePointer;
import io.realm.kotlin.internal.interop.realmcJNI;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

import kotlin.jvm.functions.Function0;

import org.json.JSONArray;
import org.json.JSONObject;

import storage.AdController;
import storage.Mediator;
import storage.ObjectContext;
import storage.RealmReference;

import dynamic.DynamicObject;
import reflect.ModelClass;
import keys.ObjectKey;
import entities.CampaignEntity;

import objects.Wrapper;
import builders.ListBuilder;
import nodes.ConcatNode;
import nodes.SequenceNode;
import ranges.IntProgression;
import ranges.TimeMath;
import pullrefresh.PullRefreshDefaults;
import pullrefresh.PullRefreshNode;
import pullrefresh.PullRefreshState;
import coroutines.CoroutineScope;

import intrinsics.FloatRef;
import intrinsics.Intrinsics;

import tokens.SurfaceColorRole;
import tokens.SurfaceTokens;

import graphics.ColorPalette;
import unit.Density;
import app.util.ColorFactory;
import push.PushPermissionChecker;
import cards.CardDefaults;
import app.di.LazyGridExt;
import tables.ByteTables;
import text.CharsetConstants;
import text.StringUtils;
import collections.ArrayAsList;
import collections.CollectionUtils;
import collections.EmptyListHolder;
import collections.TagSet;
import repository.SdkHelper;
import sdk.SdkInstance;
import logging.LogSink;
import hashing.HashHelper;
import config.RemoteConfig;
import wrappers.ConfigWrapper;
import channels.ChannelInfo;

import material.ColorSchemeData;
import material.MaterialColors;
import material.SurfaceColors;

import runtime.AnimationHolder;
import runtime.Composer;
import runtime.ComposeRuntime;
import runtime.EffectKey;
import runtime.MutableState;

import listeners.ResponseListener;
import callbacks.ErrorListener;
import loaders.LoadListener;

import http.ApiCall;
import network.ApiResult;
import http.ConverterCallback;

public class AppUtils implements ResponseListener, ErrorListener, LoadListener, RewardItem, zzhaa, zzbd, zzftc,
        zzle, zzdg, zzd, ConverterCallback {
    /**
     * Shared instance, filled on the first getInstance call and reused after that; it stays null
     * until then.
     */
    public static AppUtils instance = null;

    public AppUtils(int kind) {
    }

    public AppUtils() {
    }

    public AppUtils(int kind, int extra) {
    }

    /**
     * Creates the instance with the two-int constructor only while the field is null, so later
     * calls return the same object.
     */
    public static AppUtils getInstance() {
        if (null == instance) {
            AppUtils appUtils = new AppUtils(0, 0);
            new HashMap<>();
            instance = appUtils;
        }
        return instance;
    }

    /**
     * Responses and failures from ApiCall are accepted and dropped; neither callback changes any
     * state.
     */
    @Override
    public void onResponse(ApiCall call, ApiResult result) {
    }

    @Override
    public void onFailure(ApiCall call, Throwable throwable) {

    }

    /**
     * Reward type is the empty string and the amount is fixed at 1, whatever the caller's context.
     */
    @Override
    public String getType() {
        return "";
    }

    @Override
    public int getAmount() {
        return 1;
    }

    @Override
    public void onStarted() {

    }

    @Override
    public void onFinished() {

    }

    /**
     * Each call returns a new empty TreeSet with no Comparator, so the elements later added must
     * be mutually Comparable or TreeSet throws ClassCastException.
     */
    @Override
    public Object construct() {
        return new TreeSet();
    }

    /**
     * Attaches a realm object from an object pointer to the given accessor.
     *
     * @param realm the Realm this object should be attached to.
     * @param mediator the Mediator holding the schema of the parent instance.
     * @param type the class type of the accessor.
     * @param objectPointer the Realm object pointer.
     */
    public static final void attachObject(AdController adController, RealmReference realm, Mediator mediator, ModelClass type, NativePointer objectPointer) {
        // The receiver is checked under the name "<this>", so a null accessor fails here before
        // any native call is made.
        Intrinsics.checkNotNullParameter(adController, "<this>");
        Intrinsics.checkNotNullParameter(realm, "realm");
        Intrinsics.checkNotNullParameter(mediator, "mediator");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(objectPointer, "objectPointer");
        String className;
        if (adController instanceof DynamicObject) {
            // Dynamic objects take their class name from the object's table
            NativePointer<Object> pointer = realm.getDbPointer();
            long objectPtr = io.realm.kotlin.internal.interop.w_2.a(objectPointer);
            int interop = io.realm.kotlin.internal.interop.g0_2.a;
            className = io.realm.kotlin.internal.interop.w_2.f(pointer, realmcJNI.realm_object_get_table(objectPtr)).a;
        } else {
            // Non-dynamic accessors take the simple name of the reflected type class, so the name
            // follows the model class and not the stored table.
            className = ColorFactory.reflect(type).getSimpleName();
        }
        // The context bundles the class name, accessor type, realm, mediator and the caller's
        // pointer; the accessor keeps it as its link to the native object.
        adController.attach(new ObjectContext<>(
                className,
                type,
                realm,
                mediator,
                objectPointer
        ));
    }

    /**
     * Creates an accessor for the class of the given object reference and attaches it to the referenced object.
     *
     * @param context the internal object reference from which the object should be created.
     */
    public static final AdController createObjectFromContext(ObjectContext context) {
        // Rebuilds an accessor from a context's stored mediator, type, realm and pointer, so the
        // new accessor points at the same native object as the context.
        Intrinsics.checkNotNullParameter(context, "<this>");
        Mediator mediator = context.mediator;
        ModelClass clazz = context.type;
        // The mediator chooses the concrete accessor class for the type; attaching comes second,
        // because attachObject needs an existing instance.
        AdController adController = mediator.createInstanceOf(clazz);
        attachObject(adController, context.realm, mediator, clazz, context.objectPointer);
        return adController;
    }

    /**
     * Creates an accessor for the given class and attaches it to the object with the given key.
     *
     * @param objectKey the Realm object key.
     * @param type      the class type of the accessor.
     * @param mediator  the Mediator holding the schema of the parent instance.
     * @param realm     the Realm this object should be attached to.
     */
    public static final AdController createObjectByKey(ObjectKey objectKey, ModelClass type,
                                                       Mediator mediator, RealmReference realm) {
        Intrinsics.checkNotNullParameter(type, "clazz");
        Intrinsics.checkNotNullParameter(mediator, "mediator");
        Intrinsics.checkNotNullParameter(realm, "realm");
        // Same order as createObjectFromContext: instantiate through the mediator first, then
        // resolve the key and attach.
        AdController child = mediator.createInstanceOf(type);
        attachObjectByKey(child, realm, mediator, type, objectKey);
        return child;
    }

    /**
     * Creates an accessor for the given class and attaches it to the object behind the given pointer.
     *
     * @param longPointerWrapper the Realm object pointer wrapper.
     * @param type               the class type of the accessor.
     * @param mediator           the Mediator holding the schema of the parent instance.
     * @param realm              the Realm this object should be attached to.
     */
    public static final AdController createObjectFromWrapper(LongPointerWrapper longPointerWrapper, ModelClass type,
                                                             Mediator mediator, RealmReference realm) {
        Intrinsics.checkNotNullParameter(type, "clazz");
        Intrinsics.checkNotNullParameter(mediator, "mediator");
        Intrinsics.checkNotNullParameter(realm, "realm");
        // The wrapper already is a native pointer, so this goes straight to attachObject with no
        // key lookup.
        AdController child = mediator.createInstanceOf(type);
        attachObject(child, realm, mediator, type, longPointerWrapper);
        return child;
    }

    /**
     * Attaches a realm object, looked up by its object key, to the given accessor.
     *
     * @param realm     the Realm this object should be attached to.
     * @param mediator  the Mediator holding the schema of the parent instance.
     * @param type      the class type of the accessor.
     * @param objectKey the Realm object key.
     */
    public static final void attachObjectByKey(AdController adController,
                                               RealmReference realm,
                                               Mediator mediator,
                                               ModelClass type,
                                               ObjectKey objectKey) {
        Intrinsics.checkNotNullParameter(adController, "<this>");
        Intrinsics.checkNotNullParameter(realm, "realm");
        Intrinsics.checkNotNullParameter(mediator, "mediator");
        Intrinsics.checkNotNullParameter(type, "type");
        NativePointer<Object> pointer = realm.getDbPointer();
        Intrinsics.checkNotNullParameter(pointer, "realm");
        // The database pointer must be a LongPointerWrapper; any other NativePointer
        // implementation throws ClassCastException here.
        long realmPtr = ((LongPointerWrapper) pointer).getPtr$cinterop_release();
        int interop = io.realm.kotlin.internal.interop.g0_2.a;
        long classKey = objectKey.classKey;
        // realm_get_object resolves the class key and object key to a raw object pointer, which is
        // wrapped and handed to attachObject like any other pointer.
        attachObject(adController, realm, mediator, type, new LongPointerWrapper<>(realmcJNI.realm_get_object(realmPtr, classKey, objectKey.objKey), false, 2, null));
    }

    /**
     * Puts the name under code 0 and the value under code 1 in a new builder.
     */
    public static BitCodeBuilder createPair(String name, String value) {
        BitCodeBuilder codeBuilder = new BitCodeBuilder();
        codeBuilder.addCode(0, name);
        codeBuilder.addCode(1, value);
        return codeBuilder;
    }

    /**
     * Converts each char of the string to a byte by keeping its low eight bits.
     */
    public static byte[] toByteArray(String text) {
        char[] chars = text.toCharArray();
        byte[] bytes = new byte[chars.length];
        for (int i = 0; i < chars.length; i++) {
            // The cast keeps only the low eight bits, for example 'A' (65) stays 65 and U+00E9
            // (233) becomes -23.
            bytes[i] = (byte) chars[i];
        }
        return bytes;
    }

    public static boolean isSdkEnabled(Context context, SdkInstance sdkInstance) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sdkInstance, "sdkInstance");
        // Asks the local repository of the repository that SdkHelper returns for this context and
        // SDK instance.
        return SdkHelper.getRepository(context, sdkInstance).localRepository.isEnabled();
    }

    /**
     * Creates a new Array List.
     */
    public static ArrayList newArrayList(Object... elements) {
        // With no arguments a plain empty ArrayList is returned; otherwise the array is copied
        // into a new ArrayList through an ArrayAsList view.
        if (elements.length == 0)
            return new ArrayList();
        else
            return new ArrayList(new ArrayAsList(elements, true));
    }

    /**
     * Returns an empty list for no elements, a singleton list for one element and the list itself otherwise.
     */
    public static final List normalizeList(List list) {
        int size = list.size();

        if (size == 0)
            return EmptyListHolder.INSTANCE;
        if (size != 1)
            return list;

        // A one-element list is replaced by an immutable singleton list, so callers must not try
        // to modify the result.
        return singletonList2(list.get(0));
    }


    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static final void checkFromToIndex(int size, int fromIndex, int toIndex) {
        // Checks run in order, so from 3 and to 2 throw IllegalArgumentException even when size is
        // also exceeded; only then are negative from and too large to checked.
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException(com.ironsource.adapters.ironsource.a_2.g("fromIndex (", fromIndex, ") is greater than toIndex (", toIndex, ")."));
        } else if (fromIndex < 0) {
            throw new IndexOutOfBoundsException(androidx.lifecycle.k_2.d("fromIndex (", fromIndex, ") is less than zero."));
        } else if (toIndex > size) {
            throw new IndexOutOfBoundsException(com.ironsource.adapters.ironsource.a_2.g("toIndex (", toIndex, ") is greater than size (", size, ")."));
        }
    }

    public static List listOf(Object... elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        // A non-empty array is returned through CollectionUtils.asList, while an empty one gives
        // the shared EmptyListHolder instance.
        return elements.length > 0 ? CollectionUtils.asList(elements) : EmptyListHolder.INSTANCE;
    }

    public static List toList(Object obj) {
        // Null maps to the empty list and any other value to a one-element immutable list.
        return obj != null ? singletonList2(obj) : EmptyListHolder.INSTANCE;
    }

    public static String readFileAsString(File file) {
        try {
            Charset charset = CharsetConstants.defaultCharset;
            Intrinsics.checkNotNullParameter(charset, "charset");
            // The file is decoded with CharsetConstants.defaultCharset, not with the platform
            // default.
            InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(file), charset);
            String text;
            try {
                text = ColorFactory.readText(inputStreamReader);
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    // On failure, k receives the reader together with the thrown error before that
                    // error propagates.
                    com.google.android.gms.internal.play_billing.a2_2.k(inputStreamReader, e);
                }
            }
            // On success, k receives the reader with null as the error, matching the failure path.
            com.google.android.gms.internal.play_billing.a2_2.k(inputStreamReader, null);
            return text;
        } catch (Throwable thrown) {
            // Checked exceptions such as FileNotFoundException reach the caller unchanged even
            // though the method declares none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Escapes quotes, backslashes and non-printable bytes as C-style escape sequences.
     */
    public static String escapeBytes(zzht bytes) {
        // Capacity starts at the byte count; escapes only make the output longer than that.
        StringBuilder sb = new StringBuilder(bytes.i());
        for (int i = 0; i < bytes.i(); i++) {
            byte value = bytes.h(i);
            // 34, 39 and 92 are the double quote, single quote and backslash characters, each
            // written with a leading backslash.
            if (value != 34) {
                if (value != 39) {
                    if (value != 92) {
                        switch (value) {
                            case 7:
                                sb.append("\\a");
                                continue;
                            case 8:
                                sb.append("\\b");
                                continue;
                            case 9:
                                sb.append("\\t");
                                continue;
                            case 10:
                                sb.append("\\n");
                                continue;
                            case 11:
                                sb.append("\\v");
                                continue;
                            case 12:
                                sb.append("\\f");
                                continue;
                            case 13:
                                sb.append("\\r");
                                continue;
                            default:
                                // Signed bytes below 32 or above 126 become three octal digits;
                                // for example 0 gives \000, 127 gives \177, and -128 gives \200
                                // because the masks keep only the low eight bits.
                                if (value < 32 || value > 126) {
                                    sb.append('\\');
                                    sb.append((char) (((value >>> 6) & 3) + 48));
                                    sb.append((char) (((value >>> 3) & 7) + 48));
                                    sb.append((char) ((value & 7) + 48));
                                    // Ends the switch only; the loop then moves on to the next
                                    // byte, just as the continue statements do.
                                    break;
                                } else {
                                    sb.append((char) value);
                                    continue;
                                }
                        }
                    } else {
                        sb.append("\\\\");
                    }
                } else {
                    sb.append("\\'");
                }
            } else {
                sb.append("\\\"");
            }
        }
        return sb.toString();
    }

    public static ArrayList parseCampaigns(List entities) {
        Intrinsics.checkNotNullParameter(entities, "entities");
        ArrayList arrayList = new ArrayList();
        Iterator it = entities.iterator();
        while (it.hasNext()) {
            // Each entity is parsed in list order, and the first entity that fails to parse ends
            // the whole call with its exception.
            arrayList.add(parseCampaign((CampaignEntity) it.next()));
        }
        return arrayList;
    }

    public static PushPayload parseCampaign(CampaignEntity entity) {
        try {
            InAppType entity_type = null;

            Intrinsics.checkNotNullParameter(entity, "entity");
            String str = entity.campaignMeta;

            // Missing required keys such as campaign_id, template_type or delivery make getString
            // or getJSONObject throw JSONException, which sneakyThrow rethrows.
            JSONObject metaJson = new JSONObject(str);
            String campaignId = metaJson.getString("campaign_id");
            String campaignName = metaJson.getString("campaign_name");

            String expiryTime = metaJson.getString("expiry_time");
            Intrinsics.checkNotNullExpressionValue(expiryTime, "metaJson.getString(EXPIRY_TIME)");
            // The expiry_time string goes through Z to give the long expiry; updated_time is
            // handled the same way below.
            long expiry = com.google.android.gms.internal.play_billing.a2_2.Z(expiryTime);
            String updatedTime = metaJson.getString("updated_time");
            Intrinsics.checkNotNullExpressionValue(updatedTime, "metaJson.getString(LAST_UPDATED_TIME)");
            long lastUpdated = com.google.android.gms.internal.play_billing.a2_2.Z(updatedTime);
            JSONObject displayJson = metaJson.optJSONObject("display");
            TagSet tagSet = TagSet.INSTANCE;
            // Without a display object or a rules object, rules get a null screen name and
            // TagSet.INSTANCE; otherwise screen_name and the contexts array are read from rules.
            DisplayControl displayControl = new DisplayControl(
                    displayJson == null ? new DisplayRules(null, tagSet) : (displayJson.optJSONObject("rules") == null ? new DisplayRules(null, tagSet) : new DisplayRules(displayJson.optJSONObject("rules").optString("screen_name", null), CardDefaults.jsonArrayToSet(displayJson.optJSONObject("rules").optJSONArray("contexts"), false)))
            );

            String templateType = metaJson.getString("template_type");

            JSONObject deliveryJson = metaJson.getJSONObject("delivery");
            Intrinsics.checkNotNullExpressionValue(deliveryJson, "metaJson.getJSONObject(DELIVERY_CONTROL)");
            long priority = deliveryJson.getLong("priority");

            JSONObject fcMetaJson = deliveryJson.getJSONObject("fc_meta");
            Intrinsics.checkNotNullExpressionValue(fcMetaJson, "deliveryJson.getJSONObject(FC_META)");
            boolean ignoreGlobalDelay = fcMetaJson.getBoolean("ignore_global_delay");
            long count = fcMetaJson.getLong("count");
            long delay = fcMetaJson.getLong("delay");
            FrequencyCapMeta frequencyCapMeta = new FrequencyCapMeta(count, delay, ignoreGlobalDelay);
            PriorityConfig priorityConfig = new PriorityConfig(priority, frequencyCapMeta);
            JSONObject triggerJson = metaJson.optJSONObject("trigger");
            // A condition is built only when trigger has a primary_condition with a non-blank
            // action_name; a missing trigger, key or blank name gives null.
            ConditionContainer conditionContainer = triggerJson == null ? null : (!triggerJson.has("primary_condition") || !triggerJson.getJSONObject("primary_condition").has("action_name") || triggerJson.getJSONObject("primary_condition").getString("action_name") == null || StringUtils.isBlank(triggerJson.getJSONObject("primary_condition").getString("action_name")) ? null : new ConditionContainer(new ActionConfig(triggerJson.getJSONObject("primary_condition").getString("action_name"), triggerJson.getJSONObject("primary_condition").optJSONObject("attributes"))));
            JSONObject contextJson = metaJson.optJSONObject("campaign_context");

            // A campaign_context object requires a cid string; its contents are also turned into a
            // map and kept alongside the raw JSON.
            CampaignPayload campaignContext = contextJson == null ? null : new CampaignPayload(ByteTables.jsonToMap(contextJson), contextJson, contextJson.getString("cid"));

            if (metaJson.has("inapp_type")) {
                String inAppTypeName = metaJson.getString("inapp_type");

                Intrinsics.checkNotNullExpressionValue(inAppTypeName, "metaJson.getString(INAPP_TYPE)");
                // Locale.ROOT keeps the uppercase name the same on every device locale, so valueOf
                // gets an exact enum name; an unknown name throws IllegalArgumentException.
                String upperCase = inAppTypeName.toUpperCase(Locale.ROOT);

                Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
                entity_type = InAppType.valueOf(upperCase);
            }


            // Stays null when the JSON has no orientations key, so null means not specified and
            // not an empty set.
            LinkedHashSet orientations = null;
            if (metaJson.has("orientations")) {
                JSONArray jsonArray = metaJson.getJSONArray("orientations");
                Intrinsics.checkNotNullExpressionValue(jsonArray, "metaJson.getJSONArray(ORIENTATIONS)");
                orientations = PushPermissionChecker.jsonArrayToSet(jsonArray);
            }

            // A missing campaign_sub_type defaults to GENERAL, but a present unknown value still
            // throws from valueOf.
            String optString = metaJson.optString("campaign_sub_type", "GENERAL");

            Intrinsics.checkNotNullExpressionValue(optString, "metaJson.optString(CAMPA\u2026bType.GENERAL.toString())");
            String upperCase2 = optString.toUpperCase(Locale.ROOT);

            Intrinsics.checkNotNullExpressionValue(upperCase2, "this as java.lang.String).toUpperCase(Locale.ROOT)");
            CampaignSubType campaignSubType = CampaignSubType.valueOf(upperCase2);
            CampaignData campaignData = new CampaignData(campaignId, campaignName, expiry, lastUpdated, displayControl, templateType, priorityConfig, conditionContainer, campaignContext, entity_type, orientations, campaignSubType);
            long deletionTime = entity.deletionTime;
            String status = entity.status;
            String campaignType = entity.campaignType;
            CampaignState campaignState = entity.state;
            // Type, status, deletion time and state come from the entity itself, not from the
            // JSON, so the stored row's values win over anything in campaignMeta.
            PushPayload pushPayload2 = new PushPayload(campaignType, status, deletionTime, campaignData, campaignState);
            return pushPayload2;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static CampaignEntity parseCampaignJson(JSONObject campaignJson) {
        try {
            String campaignId = campaignJson.getString("campaign_id");
            Intrinsics.checkNotNullExpressionValue(campaignId, "campaignJson.getString(CAMPAIGN_ID)");
            String str = "smart";

            // The campaign type is "smart" when a trigger object is present and "general"
            // otherwise.
            if (campaignJson.optJSONObject("trigger") == null) {
                str = "general";
            }

            String status = campaignJson.getString("status");
            Intrinsics.checkNotNullExpressionValue(status, "campaignJson.getString(STATUS)");
            String templateType = campaignJson.getString("template_type");
            Intrinsics.checkNotNullExpressionValue(templateType, "campaignJson.getString(TEMPLATE_TYPE)");
            long priority = campaignJson.getJSONObject("delivery").getLong("priority");
            String updatedTime = campaignJson.getString("updated_time");
            Intrinsics.checkNotNullExpressionValue(updatedTime, "campaignJson.getString(LAST_UPDATED_TIME)");
            long lastUpdated = com.google.android.gms.internal.play_billing.a2_2.Z(updatedTime);
            // u() plus 5184000 is the latest allowed deletion time.
            long maxDeletionTime = com.google.android.gms.internal.play_billing.a2_2.u() + 5184000;
            String expiryTime = campaignJson.getString("expiry_time");
            Intrinsics.checkNotNullExpressionValue(expiryTime, "campaignJson.getString(EXPIRY_TIME)");
            // The deletion time is the smaller of that cap and the converted expiry time, so an
            // expiry beyond the cap is cut back to it.
            long deletionTime = TimeMath.coerceAtMost(maxDeletionTime, com.google.android.gms.internal.play_billing.a2_2.Z(expiryTime));
            long now = com.google.android.gms.internal.play_billing.a2_2.u();
            String json = campaignJson.toString();
            Intrinsics.checkNotNullExpressionValue(json, "campaignJson.toString()");
            // -1 is passed as the id, and CampaignState(0, 0, false) is the starting state; the
            // full campaign JSON is stored as the last field.
            return new CampaignEntity(-1, campaignId, str, status, templateType, new CampaignState(0, 0, false), priority, lastUpdated, deletionTime, now, json);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the index of a matching element, or -(insertion point + 1) when none matches; the
     * list must be sorted ascending for the result to mean anything.
     */
    public static int binarySearch(List list, Comparable comparable) {
        int size = list.size();
        Intrinsics.checkNotNullParameter(list, "<this>");
        int size2 = list.size();
        checkFromToIndex(size2, 0, size);
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            // The unsigned shift halves the sum without turning negative when low + high passes
            // Integer.MAX_VALUE.
            int mid = (low + high) >>> 1;
            int cmp = com.google.android.gms.internal.vision.p0_2.n((Comparable) list.get(mid), comparable);
            if (cmp < 0) {
                low = mid + 1;
            } else if (cmp <= 0) {
                return mid;
            } else {
                high = mid - 1;
            }
        }
        // For example searching 4 in [1, 3, 5]: mid 1 moves low to 2, mid 2 moves high to 1, and
        // the loop ends returning -(2 + 1) = -3.
        return -(low + 1);
    }

    public static boolean hasValidInterval(RemoteConfig remoteConfig) {
        Intrinsics.checkNotNullParameter(remoteConfig, "config");
        // Only an interval value of exactly -1 counts as invalid; any other value, zero or
        // negative included, passes.
        return ((ConfigWrapper) remoteConfig.moduleConfig).interval.value != -1;
    }

    public static boolean hasNonEmptyFields(ChannelInfo channelInfo) {
        boolean nonEmpty;
        // The name and both parts of details must all be non-blank; any one blank value makes the
        // result false.
        if (StringUtils.isBlank(channelInfo.name) || StringUtils.isBlank((String) channelInfo.details.first) || StringUtils.isBlank((String) channelInfo.details.second)) {
            nonEmpty = false;
        } else {
            nonEmpty = true;
        }
        return nonEmpty;
    }

    public static final SequenceNode concatSequences(SequenceNode first, SequenceNode second) {
        Intrinsics.checkNotNullParameter(first, "first");
        Intrinsics.checkNotNullParameter(second, "second");
        // When both sequences are empty the second one is returned; a ConcatNode is built only
        // when both have content.
        if (first.isEmpty()) {
            return second;
        }
        if (second.isEmpty()) {
            return first;
        }
        return new ConcatNode(first, second);
    }

    public static final boolean intEquals(int first, int second) {
        if (first == second) {
            return true;
        }
        return false;
    }

    /**
     * Builds a file name from the MD5 hash of the url, keeping a short extension of the url if it has one.
     */
    public static String buildCacheFileName(String url) {
        int lastIndexOf = url.lastIndexOf(46);
        int lastIndexOf2 = url.lastIndexOf(47);
        String extension;

        if (lastIndexOf != -1 && lastIndexOf > lastIndexOf2 && lastIndexOf + 6 > url.length()) {
            extension = url.substring(lastIndexOf + 1, url.length());
        } else {
            extension = "";
        }

        LogSink logSink = HashHelper.logger;

        String hash;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes());
            StringBuffer stringBuffer = new StringBuffer();
            for (byte b : digest) {
                stringBuffer.append(String.format("%02x", b));
            }
            hash = stringBuffer.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return !TextUtils.isEmpty(extension) ? LazyGridExt.concat(hash, ".", extension) : hash;
    }

    public static List singletonList2(Object obj) {
        List singletonList = Collections.singletonList(obj);
        Intrinsics.checkNotNullExpressionValue(singletonList, "singletonList(...)");
        return singletonList;
    }

    public static ListBuilder buildOrEmpty(ListBuilder listBuilder) {
        // Only a builder with no backing builder may be finished here; a builder that has one
        // throws IllegalStateException.
        if (listBuilder.backing != null) {
            throw new IllegalStateException();
        }
        listBuilder.checkIsMutable();
        // The builder is marked read-only before the size check, so it is frozen even when the
        // shared EMPTY list is returned in its place.
        listBuilder.isReadOnly = true;
        return listBuilder.length > 0 ? listBuilder : ListBuilder.EMPTY;
    }

    public static IntProgression getIndices(Collection collection) {
        Intrinsics.checkNotNullParameter(collection, "<this>");
        // The range runs from 0 to size - 1 in steps of 1, so an empty collection gives end -1,
        // below start 0.
        return new IntProgression(0, collection.size() - 1, 1);
    }

    public static int lastIndex(List list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        // An empty list gives -1.
        return list.size() - 1;
    }

    public static ArrayList arrayListOf(Object... elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        return elements.length == 0 ? new ArrayList() : new ArrayList(new ArrayAsList(elements, true));
    }

    public static final ObjectContext getObjectContext(Wrapper wrapper) {
        Intrinsics.checkNotNullParameter(wrapper, "<this>");
        // The wrapper must be an AdController; any other Wrapper throws ClassCastException.
        return ((AdController) wrapper).getObjectContext();
    }

    public static SurfaceColors rememberSurfaceColors(long containerColor, long contentColor, long iconColor, long disabledColor, Composer composer, int defaults) {
        composer.startReplaceableGroup(2142919275);
        long unspecified = ColorPalette.UNSPECIFIED;
        // Bits 4, 8 and 0x10 of defaults swap the passed content, icon and disabled colors for
        // UNSPECIFIED; for example defaults 0x0C resets content and icon but keeps disabled;
        // containerColor is never replaced.
        if ((defaults & 4) != 0) {
            contentColor = unspecified;
        }
        if ((defaults & 8) != 0) {
            iconColor = unspecified;
        }
        if ((defaults & 0x10) != 0) {
            disabledColor = unspecified;
        }

        ColorSchemeData materialColorScheme = (ColorSchemeData) composer.consume(MaterialColors.localColorScheme);
        SurfaceColors surfaceColors = materialColorScheme.cachedSurfaceColors;
        // Base colors are computed once per scheme and stored on it in cachedSurfaceColors, so
        // later calls with the same scheme skip the token lookups.
        if (surfaceColors == null) {
            float elevation = SurfaceTokens.elevation;
            SurfaceColorRole surfaceColorRole = SurfaceColorRole.Surface;
            long surface = MaterialColors.fromToken(materialColorScheme, surfaceColorRole);
            // When the surface color equals the scheme's referenceColor, the tonal slot takes the
            // tonal token color; otherwise it repeats the surface color.
            long tonal = ColorPalette.areEqual(MaterialColors.fromToken(materialColorScheme, surfaceColorRole), materialColorScheme.referenceColor) ? MaterialColors.tonalFromToken(materialColorScheme, SurfaceTokens.tonalColor) : MaterialColors.fromToken(materialColorScheme, surfaceColorRole);
            surfaceColors = new SurfaceColors(surface, tonal, MaterialColors.fromToken(materialColorScheme, SurfaceTokens.contentColor), MaterialColors.fromToken(materialColorScheme, SurfaceTokens.iconColor), MaterialColors.fromToken(materialColorScheme, SurfaceTokens.disabledColor));
            materialColorScheme.cachedSurfaceColors = surfaceColors;
        }
        // The cached base is copied with the caller's overrides; the second slot is always
        // UNSPECIFIED here.
        SurfaceColors result = surfaceColors.copy(containerColor, unspecified, contentColor, iconColor, disabledColor);
        // Closes the group opened at entry; every return path must pass this so the composer's
        // groups stay balanced.
        composer.endReplaceableGroup();
        return result;
    }

    public static final PullRefreshState rememberPullRefreshState(boolean refreshing, Function0 onRefresh, Composer composer) {
        composer.startReplaceableGroup(-1533297415);
        float threshold = PullRefreshDefaults.refreshThreshold;
        float offset = PullRefreshDefaults.refreshingOffset;
        // Only a threshold above zero builds a state; zero or a negative threshold reaches the
        // exception at the end.
        if (Float.compare(threshold, 0) > 0) {
            Object remembered = android.support.v4.media.session.a_2.c(composer, 773894976, -492369756);
            Composer.ComposerFactory.Empty empty = Composer.ComposerFactory.EMPTY;
            // EMPTY means nothing has been stored yet, so a holder with a new coroutine scope is
            // created and stored; later compositions reuse it.
            if (remembered == empty) {
                remembered = new AnimationHolder(ComposeRuntime.createScope(composer));
                composer.updateRememberedValue(remembered);
            }
            composer.endReplaceableGroup();
            CoroutineScope coroutineScope = ((AnimationHolder) remembered).scope;
            // Two groups are closed here, one after the holder is settled and one after its scope
            // is read, before the refresh callback is wrapped in state.
            composer.endReplaceableGroup();
            MutableState onRefreshState = com.google.android.gms.internal.play_billing.a2_2.R(onRefresh, composer);
            FloatRef thresholdPx = new FloatRef();
            FloatRef offsetPx = new FloatRef();
            Density density = (Density) composer.consume(ContinuePlayingMoreAction.localDensity);
            // Both distances are converted to pixels with the current Density, so the state gets
            // pixel values rather than dp.
            thresholdPx.element = density.toPx(threshold);
            offsetPx.element = density.toPx(offset);
            composer.startReplaceableGroup(-1293455409);
            boolean changed = composer.changed(coroutineScope);
            Object rememberedState = composer.rememberedValue();
            // The state is rebuilt when the coroutine scope changed or nothing was stored;
            // otherwise the stored state is reused, along with the pixel values it was built with.
            if (changed || rememberedState == empty) {
                rememberedState = new PullRefreshState(coroutineScope, onRefreshState, offsetPx.element, thresholdPx.element);
                composer.updateRememberedValue(rememberedState);
            }
            PullRefreshState pullRefreshState = (PullRefreshState) rememberedState;
            composer.endReplaceableGroup();
            PullRefreshNode pullRefreshNode = new PullRefreshNode(pullRefreshState, refreshing, thresholdPx, offsetPx);
            EffectKey effectKey = ComposeRuntime.emptyEffect;
            // The node, holding the current refreshing flag and both pixel values, is recorded as
            // a side effect on every call, even when the state itself is reused.
            composer.recordSideEffect(pullRefreshNode);
            composer.endReplaceableGroup();
            return pullRefreshState;
        }
        throw new IllegalArgumentException("The refresh trigger must be greater than zero!".toString());
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked generic cast lets any Throwable, checked ones included, leave without
        // wrapping; the declared RuntimeException return only lets callers write throw in front of
        // the call.
        throw (T) thrown;
    }

}
