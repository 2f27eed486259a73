/*
 * Describes one media item by ad id, placement, format and network, along with its segments and a
 * mutable loaded flag.
 */
package app.io;

import org.json.JSONArray;

public final class MediaInfo {

    public final String adId, placement, format, network;
    public boolean loaded = false;
    public final JSONArray segments;

    public MediaInfo(
            String adId,
            String placement,
            String format,
            String network,
            JSONArray segments
    ) {
        this.adId = adId;
        this.placement = placement;
        this.format = format;
        this.network = network;
        this.segments = segments;
    }

    public final String buildKey() {
        // For example, ad1, home, banner and net give ad1:home:banner:net. A null field appears as
        // the text null.
        return this.adId + ":" + this.placement + ":" + this.format + ":" + this.network;
    }
}
