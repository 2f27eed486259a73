/*
 * Creates instances that carry a code, a message and an argument array, tagged with the fixed
 * domain returned by getDomain. The two static factories each build a message naming the request's
 * placement, then pass the placement, its metadata and that message as arguments.
 */
package com.unity3d.scar.adapter.common;

import admodels.AdRequestInfo;

import text.Strings;

public final class a_2 extends i_2 {
    public a_2(Enum code, String message, Object[] args) {
        super(code, message, args);
    }

    @Override
    public String getDomain() {
        return "GMA";
    }

    public static a_2 a(AdRequestInfo placement) {
        String message = Strings.concat("Cannot show ad that is not loaded for placement ", placement.placement);
        return new a_2(b_2.AD_NOT_LOADED_ERROR, message, new Object[]{placement.placement, placement.metadata, message});
    }

    public static a_2 b(AdRequestInfo placement) {
        String message = Strings.concat("Missing queryInfoMetadata for ad ", placement.placement);
        return new a_2(b_2.QUERY_NOT_FOUND_ERROR, message, new Object[]{placement.placement, placement.metadata, message});
    }
}
