// Stand-in for Agora RTM's RtmChannelAttribute (the Agora RTM SDK is not served): an attribute of
// a channel, as RtmChannelListener.onAttributesUpdated hands them on.
package io.agora.rtm;

/** A channel attribute: a key and its value. */
public class RtmChannelAttribute {
    private final String key;
    private final String value;

    public RtmChannelAttribute(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
