/*
 * Carries one MediaType constant chosen at construction; the nested enum lists the six keys a
 * receiver can switch on.
 */
package com.syvolin.shaketool.Bean;

/** Event: send a media key. */
public class MediaTypeBean {
    private MediaType mediaType;

    public MediaTypeBean(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public enum MediaType {
        paly, pause, next, pre, volume_up, volume_down
    }
}
