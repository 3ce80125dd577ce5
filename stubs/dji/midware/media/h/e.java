package dji.midware.media.h;

import dji.midware.media.h.b.d;

// Stand-in for the video renderer's factory under the name DJICodecManager calls it by.
public class e {
    public static d a() {
        return new d();
    }
}
