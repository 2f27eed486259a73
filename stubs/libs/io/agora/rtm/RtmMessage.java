// Stand-in for Agora RTM's RtmMessage (the Agora RTM SDK is not served): a text message sent to
// a channel's members.
package io.agora.rtm;

/** A message; RtmClient.createMessage makes an empty one. */
public class RtmMessage {
    private String text = "";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
