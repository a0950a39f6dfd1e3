package com.belbeza.picture;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

/**
 * MyApp as this host runs it (robolectric.properties names it): the JVM can't load Fresco's Android
 * native libraries, so once MyApp has set Fresco up, the host sets it up again on Java memory and
 * decoders.
 */
public class HostApp extends MyApp {
    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.shutDown();
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build(), null, false);
    }
}
