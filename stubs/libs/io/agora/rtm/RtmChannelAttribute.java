// Stand-in for Agora RTM's RtmChannelAttribute (the Agora RTM SDK is not served): an attribute of
// a channel, as RtmChannelListener.onAttributesUpdated hands them on; this service keeps none.
package io.agora.rtm;

/** A channel attribute. */
public class RtmChannelAttribute {
}
