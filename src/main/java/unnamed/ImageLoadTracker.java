/*
 * Tracks in-flight image loads per SpanConfig key so each one can be cancelled later. startRequest
 * builds a RenderRequest for the key's data with an ImageRequestListener and no placeholder, error
 * or fallback drawable, turns it into a TrackedRequest through the factory, and records it.
 * cancelRequest removes the entry and then either cancels a coroutine Job or releases an
 * ImageView's request, depending on the tracked kind.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.Job;

public final class ImageLoadTracker extends DrawableLoader {
    public final EmojiInitializer engine;
    /**
     * Maps SpanConfig to TrackedRequest. cancelRequest removes the entry before acting, so a
     * second cancel for the same key does nothing.
     */
    public final HashMap requests;
    public final RequestFactory factory;

    public ImageLoadTracker(EmojiInitializer engine, RequestFactory factory){
        this.requests = new HashMap(2);
        this.engine = engine;
        this.factory = factory;
    }

    @Override
    public final void cancelRequest(SpanConfig key){
        TrackedRequest request = (TrackedRequest) this.requests.remove(key);
        if(request == null) {
            return;
        }

        switch(request.kind){
            // For kind 0 the payload is a Job, and a Job that is no longer active is left alone.
            case 0:{
                Job job = (Job) request.payload;
                if(job.isActive()) {
                    job.cancel(null);
                }

                break;
            }
            default:{
                // Any other kind holds the target ImageView, whose holder is looked up through
                // ImageLoaderUtils.forView.
                ViewRequestHolder holder = ImageLoaderUtils.forView((ImageView)request.payload);

                boolean replaced;
                // holder.request is read under the holder's own lock for the comparison.
                synchronized(holder){
                    replaced = (request != holder.request);
                }

                // Only release the view's request if it is still this one
                if(!replaced){
                    ViewRequestHolder current = ImageLoaderUtils.forView((ImageView)request.payload);
                    current.release();
                }
            }
        }
    }

    @Override
    public final void startRequest(SpanConfig key){
        AtomicBoolean finished = new AtomicBoolean(false);
        ImageRequestListener listener = new ImageRequestListener(this, key, finished);

        ImageRequestBuilder builder = new ImageRequestBuilder(this.engine.appContext, (byte)0);
        builder.data = key.data;
        RenderRequest baseRequest = builder.build();
        Context context = baseRequest.context;
        // A second builder, seeded from the base request, adds the listener and clears the
        // placeholder, error and fallback drawables.
        ImageRequestBuilder listenerBuilder = new ImageRequestBuilder(baseRequest, context);
        listenerBuilder.listener = listener;
        listenerBuilder.placeholder = null;
        listenerBuilder.errorDrawable = null;
        listenerBuilder.fallback = null;
        RenderRequest request = listenerBuilder.build();

        TrackedRequest tracked = this.factory.create(request);

        // The same AtomicBoolean was given to the listener. The request is stored only if the flag
        // is still false after factory.create, and setting it here marks the entry as recorded.
        if(!finished.get()){
            finished.set(true);
            this.requests.put(key, tracked);
        }
    }
}
