// Stand-in for Agora RTM's RtmAttribute (the Agora RTM SDK is not served): one attribute of a
// user (a key and its value), as a room's players publish their name, avatar and mic state.
package io.agora.rtm;

/** A user attribute. */
public class RtmAttribute {
    private String key;
    private String value;

    public RtmAttribute(String key, String value) {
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
