/*
 * Holder with final fields for one in-app campaign's settings. It passes the parent context to
 * BaseContext and keeps the app and campaign ids, storage handle, excluded ids, payload listener
 * and data store exactly as given.
 */
package app.inapp.model;

import app.inapp.CampaignPayload;

import tags.TagSet;

import java.util.Set;

import store.SdkDataStore;

import core.BaseContext;

import storage.StorageHandle;

public final
class InAppConfig extends BaseContext {

    public final String appId;
    public final StorageHandle storage;
    public final String campaignId;
    public final String sdkVersion;
    public final Set<String> excludedIds;
    public final CampaignPayload listener;


    public final SdkDataStore resolver;

    public InAppConfig( BaseContext ctx,  String appId,  String campaignId,
                       TagSet excludedIds,  StorageHandle storage,
                        CampaignPayload listener, SdkDataStore resolver) {
        super(ctx);
        this.appId = appId;
        this.storage = storage;
        this.campaignId = campaignId;
        // Fixed here rather than taken from a caller, so every instance reports the same version
        // string.
        this.sdkVersion = "6.7.0";
        this.excludedIds = excludedIds;
        this.listener = listener;
        this.resolver = resolver;
    }
}
